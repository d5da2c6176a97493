package io.rong.imkit.userInfoCache;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the IM SDK's user and group info cache, filled by RongIM.refreshUserInfoCache and refreshGroupInfoCache. */
public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> cache = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /** Null when the user was never put in the cache. */
    public UserInfo getUserInfo(String userId) {
        // A miss only returns null here, for users and groups alike, while the SDK's manager also
        // fetches the missing entry through the app's UserInfoProvider or GroupInfoProvider.
        return cache.get(userId);
    }

    public void setUserInfo(UserInfo info) {
        cache.put(info.getUserId(), info);
    }

    /** Null when the group was never put in the cache. */
    public Group getGroupInfo(String groupId) {
        return groups.get(groupId);
    }

    public void setGroupInfo(Group group) {
        groups.put(group.getId(), group);
    }
}
