/*
 * Wraps a server reply that lists the user's groups: a code, a message string and a list of
 * GroupEntity, read and written through getResult and setResult.
 */
package cn.rongcloud.im.server.response;

import java.util.List;

/**
 * 获取用户群组
 */

public class GetGroupResponse {

    private int code;
    private String mes;
    private List<GroupEntity> data;

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResult(List<GroupEntity> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public List<GroupEntity> getResult() {
        return data;
    }
}
