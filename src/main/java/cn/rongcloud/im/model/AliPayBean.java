/*
 * Models only the path needed to reach alipay_trade_app_pay_response.code; any other keys in the
 * JSON are ignored.
 */
package cn.rongcloud.im.model;

/**
 * The "result" JSON Alipay's PayTask returns; only the response code is read.
 */
public class AliPayBean {

    /**
     * Null when the JSON lacks this key, so check it before calling getCode.
     */
    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class AlipayTradeAppPayResponseBean {

        private int code;

        public int getCode() {
            return code;
        }
    }
}
