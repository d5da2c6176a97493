/*
 * Wraps the server reply that lists all of a user's friends: a code, a message string and a list
 * of FriendBean, read and written through getResult and setResult.
 */
package cn.rongcloud.im.server.response;

import java.util.List;

/**
 * 获取属于用户的所有好友
 */
public class UserRelationshipResponse {

    private int code;
    private List<FriendBean> data;
    private String mes;

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResult(List<FriendBean> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public List<FriendBean> getResult() {
        return data;
    }
}
