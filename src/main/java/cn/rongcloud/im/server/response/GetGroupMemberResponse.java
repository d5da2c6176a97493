package cn.rongcloud.im.server.response;

/**
 * 获取群成员：the same code/mes/data reply as GetGroupResponse, its data being the group's member
 * rows.
 */
public class GetGroupMemberResponse extends GetGroupResponse {
}
