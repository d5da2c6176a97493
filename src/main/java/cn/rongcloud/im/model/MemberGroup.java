package cn.rongcloud.im.model;

import cn.rongcloud.im.server.response.GroupEntity;

/**
 * 群成员：a row of the group member list. It is the same group/member record as GroupEntity
 * (gid, owner, userid, username, image_url, is_manage), under the name the member screens use.
 */
public class MemberGroup extends GroupEntity {
}
