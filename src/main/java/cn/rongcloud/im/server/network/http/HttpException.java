/*
 * Checked, so every blocking request method declares it; the Throwable constructor keeps the
 * original failure as the cause.
 */
package cn.rongcloud.im.server.network.http;

/**
 * A request to the server that failed: no connection, a bad HTTP status or an unreadable reply.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
