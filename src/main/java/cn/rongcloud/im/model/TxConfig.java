/*
 * Holds eight values as they are given, with no parsing, range checks or links between them. Five
 * are strings (mytx_fee, mytx_num, balance, mytx_min, mytx_max) and three are ints (can_num,
 * had_num, had_bind_alipay). Unset strings read back as null and unset ints as 0.
 */
package cn.rongcloud.im.model;

public class TxConfig {

  /**
   * The fee, count, balance, minimum and maximum stay strings, so any numeric comparison needs
   * parsing at the caller.
   */
  private String mytx_fee;
  private String mytx_num;
  private String balance;
  private int can_num;
  private int had_num;
  private String mytx_min;
  private String mytx_max;
  private int had_bind_alipay;

  public int getHad_bind_alipay() {
    return had_bind_alipay;
  }

  public void setHad_bind_alipay(int had_bind_alipay) {
    this.had_bind_alipay = had_bind_alipay;
  }

  public String getBalance() {
    return balance;
  }

  public void setBalance(String balance) {
    this.balance = balance;
  }

  public int getCan_num() {
    return can_num;
  }

  public void setCan_num(int can_num) {
    this.can_num = can_num;
  }

  public int getHad_num() {
    return had_num;
  }

  public void setHad_num(int had_num) {
    this.had_num = had_num;
  }

  public String getMytx_fee() {
    return mytx_fee;
  }

  public void setMytx_fee(String mytx_fee) {
    this.mytx_fee = mytx_fee;
  }

  public String getMytx_max() {
    return mytx_max;
  }

  public void setMytx_max(String mytx_max) {
    this.mytx_max = mytx_max;
  }

  public String getMytx_min() {
    return mytx_min;
  }

  public void setMytx_min(String mytx_min) {
    this.mytx_min = mytx_min;
  }

  public String getMytx_num() {
    return mytx_num;
  }

  public void setMytx_num(String mytx_num) {
    this.mytx_num = mytx_num;
  }
}
