/*
 * Maps an agreement type to a title and built-in text, and wraps that text as a base64 data URL so
 * a WebView can show it without any request.
 */
package cn.rongcloud.im.finalvalue;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The two agreements the app shows: 0 the user agreement, 1 the privacy policy. XieYiActivity
 * shows the text itself; WebActivity opens the same text through getUrl. Any other type gives the
 * user agreement.
 */
public class XieYiType {

    public static final int yongHu = 0;
    public static final int yinSi = 1;

    public static String getTitle(int type) {
        // Any type other than yinSi, not only yongHu, gives the user agreement title.
        return type == yinSi ? "隐私政策" : "用户协议";
    }

    public static String getContent(int type) {
        // Uses the same test as getTitle, so title and text always belong to the same agreement.
        if (type == yinSi) {
            return "隐私政策\n\n" +
                    "1. 我们收集的信息：注册时的手机号，你填写的昵称、头像和签名，以及使用即时通讯、" +
                    "红包、转账和钱包时产生的记录与设备信息。\n" +
                    "2. 信息的用途：仅用于向你提供上述服务、保障账户与资金安全。\n" +
                    "3. 信息的共享：除法律法规要求或完成你发起的支付外，不向第三方提供你的个人信息。\n" +
                    "4. 你的权利：你可以在“设置”中查看、变更、删除个人信息并管理你的授权。";
        }
        return "用户协议\n\n" +
                "1. 你应使用本人手机号注册，并妥善保管账户、登录验证码和支付密码。\n" +
                "2. 你不得利用本服务发布违法信息或从事违法活动。\n" +
                "3. 红包、转账、充值与提现以实际到账为准；支付密码泄露造成的损失由你自行承担。\n" +
                "4. 你同意本协议并点击“同意”后，方可使用本服务。";
    }

    /**
     * The same text as a page WebActivity can load without a network.
     */
    public static String getUrl(int type) {
        // A pre element with pre-wrap keeps the text's line breaks and still wraps long lines to
        // the screen width.
        String html = "<html><head><meta charset=\"utf-8\"></head><body><pre style=\"white-space:pre-wrap\">"
                + getContent(type) + "</pre></body></html>";
        // NO_WRAP keeps the base64 on one line, which the URL requires; the charset tells the page
        // to decode the Chinese text as UTF-8.
        return "data:text/html;charset=utf-8;base64,"
                + Base64.encodeToString(html.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
