package cn.rongcloud.im.db;

/**
 * The reply to sending a red packet. The sender reads nothing from it, only that it arrived.
 */
public class RedPacket {
}
