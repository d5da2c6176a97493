/*
 * Holds one page of ListBean rows, each a description, time, direction and amount, all kept as
 * strings.
 */
package cn.rongcloud.im.model;

import java.util.List;

/**
 * 账单：one page of account records.
 */
public class IZhangdan {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * do_type "2" is money out, anything else money in.
     */
    public static class ListBean {

        private String content;
        private String addtime;
        private String do_type;
        /**
         * This is text, so parse it before any arithmetic; whether the money went out or came in
         * is taken from do_type.
         */
        private String money;

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getDo_type() {
            return do_type;
        }

        public String getMoney() {
            return money;
        }
    }
}
