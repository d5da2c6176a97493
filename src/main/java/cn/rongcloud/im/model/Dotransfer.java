/*
 * Holds the single string tid, which is null if the reply lacks that key.
 */
package cn.rongcloud.im.model;

/**
 * 转账：the reply to a transfer, carrying the new transfer's id.
 */
public class Dotransfer {

    private String tid;

    public String getTid() {
        return tid;
    }
}
