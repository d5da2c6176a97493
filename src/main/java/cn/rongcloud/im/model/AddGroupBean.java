/*
 * Holds a member's name, id and portrait; getPortraitUri swaps unusable portraits for a generated
 * default avatar.
 */
package cn.rongcloud.im.model;

import android.text.TextUtils;

import pellera.com.baselibrary.utils.RongGenerate;

public class AddGroupBean {

  private String name;
  private String userId;
  private String portraitUri;

  public AddGroupBean(String name, String userId, String portraitUri) {
    this.name = name;
    this.userId = userId;
    this.portraitUri = portraitUri;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getPortraitUri() {
    if (portraitUri != null) {
      if (portraitUri.contains("Public/src/img/logo.png") || portraitUri.startsWith("file")) {
        portraitUri = null;
      }
    }
    if (TextUtils.isEmpty(portraitUri)) {
      portraitUri = RongGenerate.generateDefaultAvatar(name, userId);
    }
    return portraitUri;
  }

  public void setPortraitUri(String portraitUri) {
    this.portraitUri = portraitUri;
  }


}
