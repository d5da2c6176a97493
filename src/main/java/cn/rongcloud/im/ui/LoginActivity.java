/*
 * Signs in with two server calls, a code request and then the login, and holds the steps every
 * signed-in start shares. onLogin is public and static because SplashActivity also calls it with a
 * cached Login. It writes the login to ACacheX and the "config" preferences, connects the IM with
 * the user token, then starts syncFriends. syncFriends fetches the friend list and hands it to
 * SealUserInfoManager; FriendList mirrors the JSON of that reply.
 */
package cn.rongcloud.im.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.rongcloud.im.R;
import cn.rongcloud.im.SealUserInfoManager;
import cn.rongcloud.im.db.Friend;
import cn.rongcloud.im.server.widget.LoadDialog;
import cn.rongcloud.im.utils.CMd;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.MD5Util;
import pellera.com.baselibrary.utils.StringUtil;
import pellera.com.baselibrary.utils.ToastUtils;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

/**
 * 登录: phone number and SMS code. A new number becomes a new user on the server.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * This is the friend list endpoint's path, kept here rather than in Constant.Url.
     */
    private static final String FRIEND_LIST = "app/member/friendList";

    private EditText editPhone;
    private EditText editCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        editPhone = findViewById(R.id.editPhone);
        editCode = findViewById(R.id.editCode);
        findViewById(R.id.textGetCode).setOnClickListener(v -> sendCode());
        findViewById(R.id.btnLogin).setOnClickListener(v -> login());
    }

    private void sendCode() {
        // The number is trimmed first, so spaces pasted around it do not fail the check.
        String mobile = editPhone.getText().toString().trim();
        // The number is checked locally, so no request is sent for a malformed one.
        if (!StringUtil.isMobileNO(mobile)) {
            ToastUtils.showToast(this, "请输入正确的手机号");
            return;
        }
        HashMap<String, String> params = CMd.getParams();
        params.put("mobile", mobile);
        params.put("ctype", "1");
        // The api_token is the MD5 of Constant.SCRENT followed by the number, so it differs for
        // each number.
        params.put("api_token", MD5Util.getMD5(Constant.SCRENT + mobile));
        ApiClient.post(this, new OkObject(params, Constant.Url.LOGIN_SENDMOBILECODE), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String s) {
                try {
                    HttpResult<Object> result = GsonUtils.parseToGenericObject(s, new GenericType<HttpResult<Object>>() {});
                    // Status 10000 means the code was sent; otherwise the server's message says
                    // why.
                    ToastUtils.showToast(LoginActivity.this, result.getStatus() == 10000 ? "验证码已发送" : result.getMsg());
                } catch (Exception e) {
                    ToastUtils.showToast(LoginActivity.this, "数据出错");
                }
            }

            @Override
            public void onError() {
                ToastUtils.showToast(LoginActivity.this, "请求失败");
            }
        });
    }

    private void login() {
        // The fields are sent as typed after trimming; there is no local check here.
        HashMap<String, String> params = CMd.getParams();
        params.put("mobile", editPhone.getText().toString().trim());
        params.put("code", editCode.getText().toString().trim());
        // The dialog is shown before the request and dismissed first in both callbacks, so it
        // closes whatever the outcome.
        LoadDialog.show(this);
        ApiClient.post(this, new OkObject(params, Constant.Url.LOGIN), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String s) {
                LoadDialog.dismiss(LoginActivity.this);
                try {
                    HttpResult<Login> result = GsonUtils.parseToGenericObject(s, new GenericType<HttpResult<Login>>() {});
                    if (result.getStatus() == 10000) {
                        // onLogin runs before MainActivity starts, so the cache and preferences
                        // are filled when the home screen reads them.
                        onLogin(LoginActivity.this, result.getResult());
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Finishing keeps back from returning to the login screen.
                        finish();
                    } else {
                        ToastUtils.showToast(LoginActivity.this, result.getMsg());
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(LoginActivity.this, "数据出错");
                }
            }

            @Override
            public void onError() {
                LoadDialog.dismiss(LoginActivity.this);
                ToastUtils.showToast(LoginActivity.this, "请求失败");
            }
        });
    }

    /**
     * Keeps the login where the screens read it (ACacheX and the "config" preferences), connects
     * the IM with its token and syncs the friend list into the local store.
     */
    public static void onLogin(final Context context, final Login login) {
        // This is the same cache name and key that SplashActivity, ConversationActivity and
        // MyAccountActivity read and ToLoginActivity clears.
        ACacheX.putAsObject(context, "app_zhuanxin", "login_zhuanxin", login);
        // These four keys are the ones ToLoginActivity removes on log out.
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("loginid", login.getUserid())
                .putString("loginnickname", login.getUsername())
                .putString("loginPortrait", login.getImage_url())
                .putString("loginphone", login.getMoble())
                .apply();
        // The connect call is asynchronous; syncFriends below starts without waiting for it.
        RongIM.connect(login.getUser_token(), new RongIMClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String userId) {
                // Once connected, the user's own name and portrait go into the IM's user-info
                // cache.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(login.getUserid(), login.getUsername(), Uri.parse(login.getImage_url())));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // The error code's message goes to the user unchanged.
                ToastUtils.showToast(context, errorCode.getMessage());
            }
        });
        syncFriends(context, login);
    }

    /**
     * 好友列表: replaces the local store with the server's list.
     */
    public static void syncFriends(Context context, Login login) {
        HashMap<String, String> params = CMd.getParams();
        params.put("user_token", login.getUser_token());
        ApiClient.post(context, new OkObject(params, FRIEND_LIST), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String s) {
                try {
                    HttpResult<FriendList> result = GsonUtils.parseToGenericObject(s, new GenericType<HttpResult<FriendList>>() {});
                    // Any status other than 10000 leaves the local store untouched.
                    if (result.getStatus() != 10000) {
                        return;
                    }
                    List<Friend> friends = new ArrayList<>();
                    for (FriendList.Row row : result.getResult().list) {
                        Friend friend = new Friend(row.userid, row.username, Uri.parse(row.image_url));
                        // The server's remark becomes the display name and its user name stays the
                        // name.
                        friend.setDisplayName(row.remarks);
                        friend.setPhoneNumber(row.mobile);
                        friends.add(friend);
                        // The IM shows the remark when one is set and the user name otherwise:
                        // remarks "" and username "Li" give "Li".
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(row.userid,
                                row.remarks == null || row.remarks.isEmpty() ? row.username : row.remarks, friend.getPortraitUri()));
                    }
                    // setFriends gets the whole list at once, only after every row has converted.
                    SealUserInfoManager.getInstance().setFriends(friends);
                } catch (Exception e) {
                    // A parse failure stops before setFriends, so the local store keeps its old
                    // list.
                    e.printStackTrace();
                }
            }

            // A failed request also leaves the old list in place.
            @Override
            public void onError() {
            }
        });
    }

    /**
     * The field names follow the JSON keys, since Gson fills the fields by name.
     */
    static class FriendList {
        List<Row> list;

        static class Row {
            String userid;
            String username;
            String image_url;
            String remarks;
            String mobile;
        }
    }
}
