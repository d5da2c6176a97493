/*
 * Holds only the image address the server returns for the captcha.
 */
package cn.rongcloud.im.db;

/**
 * 图片验证码：the captcha image the slide check shows before an SMS code is sent.
 */
public class IndexGetvimg {

    private String image_url;

    public String getImage_url() {
        return image_url;
    }
}
