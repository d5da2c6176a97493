/*
 * Holds two ints, code and is_last, which read back as 0 until set.
 */
package cn.rongcloud.im.model;

public class BetRed {

  private int code;
  private int is_last;

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public int getIs_last() {
    return is_last;
  }

  public void setIs_last(int is_last) {
    this.is_last = is_last;
  }
}
