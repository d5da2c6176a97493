/*
 * Holds two strings, param and target_id, with no checks; unset fields read back as null.
 */
package cn.rongcloud.im.model;

public class AliTiXian {
  private String param;
  private String target_id;

  public String getParam() {
    return param;
  }

  public void setParam(String param) {
    this.param = param;
  }

  public String getTarget_id() {
    return target_id;
  }

  public void setTarget_id(String target_id) {
    this.target_id = target_id;
  }
}
