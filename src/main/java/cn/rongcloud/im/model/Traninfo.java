/*
 * Read-only view of one transfer, all fields strings; it is Serializable so an instance can be
 * written out whole.
 */
package cn.rongcloud.im.model;

import java.io.Serializable;

/**
 * 转账详情：one transfer. ctime and etime are in seconds (etime is empty until it is received);
 * fuserid is the receiver.
 */
public class Traninfo implements Serializable {

    private String tid;
    private String fuserid;
    private String amount;
    private String ctime;
    /**
     * Check for empty before parsing, because Long.parseLong on an empty string throws
     * NumberFormatException.
     */
    private String etime;
    private String status;

    public String getTid() {
        return tid;
    }

    public String getFuserid() {
        return fuserid;
    }

    public String getAmount() {
        return amount;
    }

    public String getCtime() {
        return ctime;
    }

    public String getEtime() {
        return etime;
    }

    public String getStatus() {
        return status;
    }
}
