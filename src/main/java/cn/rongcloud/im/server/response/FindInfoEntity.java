/*
 * Read-only holder; type is an int, so a reply without type reads as 0 and takes the scanner
 * branch.
 */
package cn.rongcloud.im.server.response;

/**
 * 发现页入口：the Discover tab's one entry. type 1 opens url in a web page; any other type opens
 * the scanner.
 */
public class FindInfoEntity {

    private String title;
    private String url;
    private int type;
    private String image_url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public String getImage_url() {
        return image_url;
    }
}
