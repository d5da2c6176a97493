package cn.rongcloud.im.utils;

/**
 * State shared between the wallet screens for as long as the process lives.
 */
public class Z_Data {

    /**
     * The card chosen for withdrawal: "-1" no card chosen (Alipay), "" no card exists.
     */
    public static String tixian_bind_id = "-1";
    /**
     * The label of the chosen card, shown as "到账" + name.
     */
    public static String tixian_name = "";
    /**
     * "1" once the balance account is opened, "0" before.
     */
    public static String is_open_balance = "0";
    /**
     * The red packet plug-in is hidden while this is 4.
     */
    public static int status = 0;
}
