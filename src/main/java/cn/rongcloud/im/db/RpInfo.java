/*
 * Deserialized reply for a packet's details, Serializable so the whole object can travel in an
 * Intent. The shares in list are read as they come, except that client code may set max on one of
 * them.
 */
package cn.rongcloud.im.db;

import java.io.Serializable;
import java.util.List;

/**
 * 红包详情：one share per entry in list, plus how long the packet took to empty (datediff, empty
 * while shares are left) and its text (timezw).
 */
public class RpInfo implements Serializable {

    private List<ListBean> list;
    /**
     * Kept as text exactly as the server sends it.
     */
    private String datediff;
    private String timezw;

    public List<ListBean> getList() {
        return list;
    }

    public String getDatediff() {
        return datediff;
    }

    public String getTimezw() {
        return timezw;
    }

    /**
     * One share. status 1 = open, 2 = taken, 3 = expired; ctime is in seconds. max is set on the
     * client for the best share of a lucky packet and is not sent by the server.
     */
    public static class ListBean implements Serializable {

        /**
         * The share's amount as a double.
         */
        private double amount;
        private int status;
        private String userid;
        private String username;
        private String image_url;
        private String ctime;
        /**
         * Defaults to false for every share until client code calls setMax.
         */
        private boolean max;

        public double getAmount() {
            return amount;
        }

        public int getStatus() {
            return status;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getCtime() {
            return ctime;
        }

        public boolean isMax() {
            return max;
        }

        public void setMax(boolean max) {
            this.max = max;
        }
    }
}
