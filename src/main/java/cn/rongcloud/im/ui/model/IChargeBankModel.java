/*
 * Read-only holder for a single order_no string, with no setter.
 */
package cn.rongcloud.im.ui.model;

/**
 * 银行卡充值下单：the order that the SMS confirmation then pays.
 */
public class IChargeBankModel {

    private String order_no;

    public String getOrder_no() {
        return order_no;
    }
}
