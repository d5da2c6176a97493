/*
 * The JSON key is data but the getter is getResult. Check getCode before reading it, since
 * getResult is null when the reply has no data object.
 */
package cn.rongcloud.im.server.response;

/**
 * 版本检查：code 10000 carries the latest version number and its download url in data.
 */
public class Upgrade {

    private int code;

    private ResultEntity data;

    public int getCode() {
        return code;
    }

    public ResultEntity getResult() {
        return data;
    }

    public static class ResultEntity {

        private int version;

        private String url;

        public int getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }
    }
}
