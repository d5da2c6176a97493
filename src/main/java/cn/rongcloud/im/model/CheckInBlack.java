/*
 * Holds one int, is_black, which is 0 until set.
 */
package cn.rongcloud.im.model;

public class CheckInBlack {

  private int is_black;

  public int getIs_black() {
    return is_black;
  }

  public void setIs_black(int is_black) {
    this.is_black = is_black;
  }
}
