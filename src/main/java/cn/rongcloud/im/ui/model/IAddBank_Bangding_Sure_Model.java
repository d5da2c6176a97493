package cn.rongcloud.im.ui.model;

/**
 * 绑卡确认：the reply to the binding confirmation; only its status and message are read.
 */
public class IAddBank_Bangding_Sure_Model {
}
