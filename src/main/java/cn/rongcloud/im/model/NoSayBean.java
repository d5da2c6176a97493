/*
 * Holds a target id and a can-speak flag set by the constructor; sendUserId is not a constructor
 * argument and stays null until setSendUserId is called.
 */
package cn.rongcloud.im.model;

public class NoSayBean {
  private String sendUserId;
  private String targetId;
  private boolean canSay ; // false 不能说话  true  能说话

  public NoSayBean(String targetId, boolean canSay) {
    this.targetId = targetId;
    this.canSay = canSay;
  }

  public String getSendUserId() {
    return sendUserId;
  }

  public void setSendUserId(String sendUserId) {
    this.sendUserId = sendUserId;
  }

  public boolean isCanSay() {
    return canSay;
  }

  public void setCanSay(boolean canSay) {
    this.canSay = canSay;
  }

  public String getTargetId() {
    return targetId;
  }

  public void setTargetId(String targetId) {
    this.targetId = targetId;
  }
}
