/*
 * Read-only holder; getList returns the stored list itself, which is null when none was set.
 */
package cn.rongcloud.im.ui.model;

import java.util.List;

/**
 * 我的银行卡：the bound cards. id is the bind_id that top-up, withdrawal and unbinding send.
 */
public class IMyBank_Model {

    private List<ListL> list;

    public List<ListL> getList() {
        return list;
    }

    /**
     * One card row, with its string fields exposed through getters only.
     */
    public static class ListL {

        private String id;
        private String bank_no;
        private String realname;

        public String getId() {
            return id;
        }

        public String getBank_no() {
            return bank_no;
        }

        public String getRealname() {
            return realname;
        }
    }
}
