/*
 * Decides whether the current user may speak in a group and records the outcome. init posts a
 * group-info request for the bean's target group. On a success status, it combines the bean's
 * canSay flag, the group's is_manage value and the group owner id to decide, then inserts or
 * deletes the group's row in the local nosay table through MySql. The bean is updated to match and
 * posted on the default EventBus under the key noSay.
 */
package cn.rongcloud.im.ctrbag;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.rongcloud.im.model.NoSayBean;
import cn.rongcloud.im.server.response.GroupEntity;
import cn.rongcloud.im.sql.MySql;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.utils.CMd;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.eventbus.EventBusMsg;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

public class NoSayCtr {

    /**
     * Needs a cached login, because its token goes into the group-info request.
     */
    private static OkObject getGroupOkObject(Context context,NoSayBean noSayBean) {
        String url = Constant.Url.GROUPINFO;
        HashMap<String, String> param = CMd.getParams();
        Login login = ACacheX.getAsObject(context, "app_zhuanxin", "login_zhuanxin", Login.class);
        param.put("user_token", login.getUser_token());
        param.put("group_id", noSayBean.getTargetId());
        return new OkObject(param, url);
    }


    public static void init(Context context,NoSayBean noSayBean) {
        ApiClient.postAcache(context, getGroupOkObject(context,noSayBean), new ApiClient.CallBack() {

            @Override
            public void onSuccess(String data) {
                LogUtil.LogShitou("GroupDetailActivity--onSuccess", data + "");
                // Parsing and the database writes both sit inside this try, so an exception ends
                // the callback quietly and no event is posted.
                try {
                    HttpResult<GroupEntity> response = GsonUtils.parseToGenericObject(data, new GenericType<HttpResult<GroupEntity>>() {
                    });
                    if (response.getStatus() == 10000) {
                        Login login = ACacheX.getAsObject(context, "app_zhuanxin", "login_zhuanxin", Login.class);
                        MySql mySql = new MySql(context);
                        SQLiteDatabase db = mySql.getWritableDatabase();
                        // The group is recorded as muted only when all three hold: the bean
                        // already says it cannot speak, is_manage is not "1", and the user is not
                        // the returned userid. For example, a bean with canSay false for a group
                        // whose returned userid is the current user takes the else branch and is
                        // set to canSay true.
                        if (!noSayBean.isCanSay() && !TextUtils.equals(response.getResult().getIs_manage(),"1") && !TextUtils.equals(response.getResult().getUserid(),login.getUserid())){
                            LogUtil.LogShitou("NoSayCtr--onReceived", "添加禁言群");
                            ContentValues values = new ContentValues();
                            values.put("groupId", noSayBean.getTargetId());
                            db.insert("nosay", null, values);
                            db.close();
                            noSayBean.setCanSay(false);
                        }else {
                            LogUtil.LogShitou("NoSayCtr--onReceived", "移除禁言群");
                            noSayBean.setCanSay(true);
                            // The delete matches every row with this groupId.
                            db.delete("nosay","groupId = ?",new String[]{noSayBean.getTargetId()});
                            db.close();
                        }
                        // Posted only after a 10000 status and after the table change, so
                        // listeners see the bean and the stored state in agreement.
                        EventBus.getDefault().post(new EventBusMsg("noSay",noSayBean));
                    } else if (response.getStatus() == 20000) {
                        ToLoginActivity.toLoginActivity(context);
                    }

                } catch (Exception e) {

                }
            }

            // A failed request leaves the table and the bean untouched and posts no event.
            @Override
            public void onError() {

            }

        });
    }
}
