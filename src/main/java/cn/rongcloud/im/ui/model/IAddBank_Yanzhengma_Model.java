/*
 * Read-only holder for a single bind_id string, with no setter.
 */
package cn.rongcloud.im.ui.model;

/**
 * 绑卡发送验证码：the pending binding that the confirmation step completes.
 */
public class IAddBank_Yanzhengma_Model {

    private String bind_id;

    public String getBind_id() {
        return bind_id;
    }
}
