/*
 * Wraps one list of ListBean rows, each a user id, avatar URL and name, all strings. list is null
 * when the reply has no list key.
 */
package cn.rongcloud.im.model;

import java.util.List;

/**
 * 黑名单：one page of blocked users.
 */
public class BlockList {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String f_userid;
        private String image_url;
        private String username;

        public String getF_userid() {
            return f_userid;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getUsername() {
            return username;
        }
    }
}
