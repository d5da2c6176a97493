/*
 * Models one group from server data: its ids, name, owner, permission strings, management fields
 * and a nested list of members. The group's image getter, and the member's image and name getters,
 * compute display values and write them back into the fields. Placeholder logo URLs are dropped,
 * missing images are replaced by generated default avatars, and a member's remarks replace the
 * member's username. The group and member getters handle the placeholder differently: the group
 * getter swaps in a generated avatar, while the member getter returns null.
 */
package cn.rongcloud.im.server.response;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import pellera.com.baselibrary.utils.RongGenerate;

    public class GroupEntity implements Serializable {

    private String ctime;
    private String gid;
    private String glid;
    private String group_name;
    private String image_url;
    private String mobile;
    private String owner;
    private String status;
    private String userid;
    private String username;
    private String allow_invit;
    private String allow_invit_check;
    private String allow_see;
    private String allow_up_owner;
    /**
     * Typed as Object, so any value type is accepted, and callers must check its type before use.
     */
    private Object is_bot;
    private String open_qcode;
    private String is_manage;//是否是群主或管理员
    private int can_say;//群管理员禁言模式
    private String group_notice;//群公告
    /**
     * Stays 0 unless it is set.
     */
    private int groupNums;
    /**
     * May be null if it was never set. getMlist returns this same list, so changes made through it
     * change the entity.
     */
    private List<menberBean> mlist;

    public int getGroupNums() {
        return groupNums;
    }

    public void setGroupNums(int groupNums) {
        this.groupNums = groupNums;
    }

    public List<menberBean> getMlist() {
        return mlist;
    }

    public void setMlist(List<menberBean> mlist) {
        this.mlist = mlist;
    }

    public String getIs_manage() {
        return is_manage;
    }

    public void setIs_manage(String is_manage) {
        this.is_manage = is_manage;
    }

    public int getCan_say() {
        return can_say;
    }

    public void setCan_say(int can_say) {
        this.can_say = can_say;
    }

    public String getGroup_notice() {
        return group_notice;
    }

    public void setGroup_notice(String group_notice) {
        this.group_notice = group_notice;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGlid() {
        return glid;
    }

    public void setGlid(String glid) {
        this.glid = glid;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getImage_url() {
        // The placeholder logo is cleared to "", so the next step replaces it with a generated
        // avatar and stores that in place of the placeholder.
        if (image_url != null && image_url.contains("Public/src/img/logo.png")) {
            image_url = "";
        }
        if (!TextUtils.isEmpty(image_url)) {
            return image_url;
        } else {
            // The avatar is generated from group_name and userid and stored, so later calls skip
            // generating it again.
            image_url = RongGenerate.generateDefaultAvatar(group_name, userid);
        }
        // Never returns null: if the generator gives null, an empty string is returned, and the
        // field stays null, so the next call tries again.
        return image_url == null ? "" : image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAllow_invit() {
        return allow_invit;
    }

    public void setAllow_invit(String allow_invit) {
        this.allow_invit = allow_invit;
    }

    public String getAllow_invit_check() {
        return allow_invit_check;
    }

    public void setAllow_invit_check(String allow_invit_check) {
        this.allow_invit_check = allow_invit_check;
    }

    public String getAllow_see() {
        return allow_see;
    }

    public void setAllow_see(String allow_see) {
        this.allow_see = allow_see;
    }

    public String getAllow_up_owner() {
        return allow_up_owner;
    }

    public void setAllow_up_owner(String allow_up_owner) {
        this.allow_up_owner = allow_up_owner;
    }

    public Object getIs_bot() {
        return is_bot;
    }

    public void setIs_bot(Object is_bot) {
        this.is_bot = is_bot;
    }

    public String getOpen_qcode() {
        return open_qcode;
    }

    public void setOpen_qcode(String open_qcode) {
        this.open_qcode = open_qcode;
    }

    /**
     * One member of the group, as listed in mlist.
     */
    public static class menberBean {

        private String id;
        private String mobile;
        private String image_url;
        private String username;
        private Object endtime;
        private String signature;
        private String nickyname;//群昵称
        private String add_need_check;
        private String can_mobile;
        private String can_username;
        private String can_group;
        private String can_qcode;
        private String can_mingpian;
        private String remarks;
        /**
         * These three int flags stay 0 unless set.
         */
        private int is_friend;
        private int is_owner;
        private int is_manage;
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getImage_url() {
            // Unlike the group getter, a placeholder URL returns null here and the field is left
            // unchanged, so every call returns null until the URL is replaced.
            if (image_url != null && image_url.contains("Public/src/img/logo.png")) {
                return null;
            }
            if (TextUtils.isEmpty(image_url)) {
                // Reads the username field directly, not through getUsername, so remarks change
                // the generated avatar only if getUsername has already run.
                image_url = RongGenerate.generateDefaultAvatar(username, id);
            }
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getUsername() {
            // When remarks is non-empty, it overwrites username for good. For example, username
            // "Wang" with remarks "Team lead" returns "Team lead" from then on.
            if(!TextUtils.isEmpty(remarks)){
                username = remarks;
            }
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public Object getEndtime() {
            return endtime;
        }

        public void setEndtime(Object endtime) {
            this.endtime = endtime;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getNickyname() {
            return nickyname;
        }

        public void setNickyname(String nickyname) {
            this.nickyname = nickyname;
        }

        public String getAdd_need_check() {
            return add_need_check;
        }

        public void setAdd_need_check(String add_need_check) {
            this.add_need_check = add_need_check;
        }

        public String getCan_mobile() {
            return can_mobile;
        }

        public void setCan_mobile(String can_mobile) {
            this.can_mobile = can_mobile;
        }

        public String getCan_username() {
            return can_username;
        }

        public void setCan_username(String can_username) {
            this.can_username = can_username;
        }

        public String getCan_group() {
            return can_group;
        }

        public void setCan_group(String can_group) {
            this.can_group = can_group;
        }

        public String getCan_qcode() {
            return can_qcode;
        }

        public void setCan_qcode(String can_qcode) {
            this.can_qcode = can_qcode;
        }

        public String getCan_mingpian() {
            return can_mingpian;
        }

        public void setCan_mingpian(String can_mingpian) {
            this.can_mingpian = can_mingpian;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getIs_friend() {
            return is_friend;
        }

        public void setIs_friend(int is_friend) {
            this.is_friend = is_friend;
        }

        public int getIs_owner() {
            return is_owner;
        }

        public void setIs_owner(int is_owner) {
            this.is_owner = is_owner;
        }

        public int getIs_manage() {
            return is_manage;
        }

        public void setIs_manage(int is_manage) {
            this.is_manage = is_manage;
        }
    }
}
