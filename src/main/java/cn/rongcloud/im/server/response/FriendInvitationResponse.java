/*
 * Holds a server reply to a friend invitation: a status code, a message string and a ResultEntity
 * with a creation time and two user ids. The accessors for data and mes are named Result and
 * Message, not after the fields.
 */
package cn.rongcloud.im.server.response;

public class FriendInvitationResponse {

    /**
     * code : 200
     * data : {"ctime":1533630350,"f_userid":36,"userid":141}
     * mes :
     */
    private int code;

    private ResultEntity data;

    private String mes;

    public void setCode(int code) {
        this.code = code;
    }

    public void setResult(ResultEntity data) {
        this.data = data;
    }

    public void setMessage(String mes) {
        this.mes = mes;
    }

    public int getCode() {
        return code;
    }

    public ResultEntity getResult() {
        return data;
    }

    public String getMessage() {
        return mes;
    }

    /**
     * ctime is read as an int, while both user ids are kept as Strings.
     */
    public static class ResultEntity {
        /**
         * ctime : 1533630350
         * f_userid : 36
         * userid : 141
         */
        private int ctime;

        private String f_userid;

        private String userid;

        public int getCtime() {
            return ctime;
        }

        public void setCtime(int ctime) {
            this.ctime = ctime;
        }

        public String getF_userid() {
            return f_userid;
        }

        public void setF_userid(String f_userid) {
            this.f_userid = f_userid;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
