/*
 * Holds one list of ListBean rows with amount, display time and description, all strings. list is
 * null when the reply omits it.
 */
package cn.rongcloud.im.model;

import java.util.List;

/**
 * 款项追回：one page of refunded amounts.
 */
public class MoneyRecord {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * This is text, so parse it before arithmetic.
         */
        private String money;
        private String showtime;
        private String content;

        public String getMoney() {
            return money;
        }

        public String getShowtime() {
            return showtime;
        }

        public String getContent() {
            return content;
        }
    }
}
