/*
 * Holds a list of AddGroupBean; the constructor and setter store the given list itself, without
 * copying it.
 */
package cn.rongcloud.im.model;

import java.util.List;

public class AddGroup {

  private List<AddGroupBean> inviteList;

  public AddGroup(List<AddGroupBean> inviteList) {
    this.inviteList = inviteList;
  }

  public List<AddGroupBean> getInviteList() {
    return inviteList;
  }

  public void setInviteList(List<AddGroupBean> inviteList) {
    this.inviteList = inviteList;
  }
}
