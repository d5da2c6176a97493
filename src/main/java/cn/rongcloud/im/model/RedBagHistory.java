/*
 * Holds the summary values and one list of ListBean rows. count and total_amount arrive as
 * strings, so parse them before any arithmetic.
 */
package cn.rongcloud.im.model;

import java.util.List;

/**
 * 红包记录：the totals (count, total_amount) and one page of packets received or sent.
 */
public class RedBagHistory {

    private String count;
    private String total_amount;
    private List<ListBean> list;

    public String getCount() {
        return count;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * gid is empty for a personal packet. type 3 is a lucky packet; status "3" is refunded. ctime is
     * in seconds.
     */
    public static class ListBean {

        private String username;
        /**
         * A missing gid key leaves this null rather than empty, so test for both.
         */
        private String gid;
        private int type;
        /**
         * Unlike type, this is a string, so compare it with equals, as in "3".equals(status), not
         * with ==.
         */
        private String status;
        private String counts;
        /**
         * A string of seconds here, unlike the int ctime in Mytranshis. Parse it as a long and
         * multiply by 1000 to get milliseconds.
         */
        private String ctime;
        private String amount;

        public String getUsername() {
            return username;
        }

        public String getGid() {
            return gid;
        }

        public int getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public String getCounts() {
            return counts;
        }

        public String getCtime() {
            return ctime;
        }

        public String getAmount() {
            return amount;
        }
    }
}
