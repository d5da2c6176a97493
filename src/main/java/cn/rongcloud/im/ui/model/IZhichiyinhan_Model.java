/*
 * Read-only holder for a single title string, with no setter.
 */
package cn.rongcloud.im.ui.model;

/**
 * 支持银行：one bank that cards can be added for.
 */
public class IZhichiyinhan_Model {

    private String title;

    public String getTitle() {
        return title;
    }
}
