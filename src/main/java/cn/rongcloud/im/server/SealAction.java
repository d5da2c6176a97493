/*
 * Sends blocking POST requests to the app server and returns the parsed reply. Each public method
 * starts from CMd.getParams, adds its own keys and calls post. post adds the stored login token,
 * sends the request synchronously and parses the JSON into the requested class. Because every call
 * blocks, none may run on the main thread.
 */
package cn.rongcloud.im.server;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;

import cn.rongcloud.im.server.network.http.HttpException;
import cn.rongcloud.im.server.response.GetGroupMemberResponse;
import cn.rongcloud.im.server.response.Upgrade;
import cn.rongcloud.im.utils.CMd;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.gson.GsonUtils;

/**
 * 同步请求: the calls that run inside AsyncTaskManager's doInBackground, so they block and return
 * the parsed reply.
 */
public class SealAction {

    private static final String VERSION = "app/index/version";
    private static final String GROUP_MEMBER = "app/group/groupMember";

    private final Context mContext;

    public SealAction(Context context) {
        this.mContext = context;
    }

    private <T> T post(HashMap<String, String> params, String url, Class<T> cls) throws HttpException {
        // The login is read from the cache on every call, so a token stored after this object was
        // built is still used. Without a stored login, the request goes out with no user_token.
        Login login = ACacheX.getAsObject(mContext, "app_zhuanxin", "login_zhuanxin", Login.class);
        if (login != null) {
            params.put("user_token", login.getUser_token());
        }
        try {
            // Only IOException becomes HttpException; unchecked exceptions from the call or from
            // parsing pass through unchanged.
            return GsonUtils.parseJSON(ApiClient.postSync(new OkObject(params, url)), cls);
        } catch (IOException e) {
            throw new HttpException(e);
        }
    }

    /**
     * 获取最新版本
     */
    public Upgrade getSealTalkVersion() throws HttpException {
        return post(CMd.getParams(), VERSION, Upgrade.class);
    }

    /**
     * 群成员
     *
     * @param groupId 群id
     * @param from    who asks, for the log only
     */
    public GetGroupMemberResponse getGroupMember(String groupId, String from) throws HttpException {
        HashMap<String, String> params = CMd.getParams();
        params.put("group_id", groupId);
        return post(params, GROUP_MEMBER, GetGroupMemberResponse.class);
    }
}
