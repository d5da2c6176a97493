/*
 * Holds one list of ListBean rows, each a username, time, amount and an int type.
 */
package cn.rongcloud.im.model;

import java.util.List;

/**
 * 转账记录：one page of transfers out or in.
 */
public class Mytranshis {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * ctime is in seconds.
     */
    public static class ListBean {

        private String username;
        /**
         * Multiply by 1000L rather than 1000 to get a Date, since 1,000,000,000 seconds times int
         * 1000 overflows past 2,147,483,647.
         */
        private int ctime;
        private String amount;
        private int type;

        public String getUsername() {
            return username;
        }

        public int getCtime() {
            return ctime;
        }

        public String getAmount() {
            return amount;
        }

        public int getType() {
            return type;
        }
    }
}
