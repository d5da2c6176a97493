/*
 * Builds the chat screen from the intent's data URI: the last path segment gives the conversation
 * type, and the query parameters give the peer id and the title. These are parsed before
 * SealExtensionModule is registered, with this activity as contact-card provider and click
 * listener. openDetail branches on the type: a private chat goes straight to the user's details,
 * while a group first asks the server for its info to learn whether the cached user owns it.
 */
package cn.rongcloud.im.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import cn.rongcloud.im.R;
import cn.rongcloud.im.db.DBManager;
import cn.rongcloud.im.db.Friend;
import cn.rongcloud.im.finalvalue.AddType;
import cn.rongcloud.im.message.module.SealExtensionModule;
import cn.rongcloud.im.server.response.GroupEntity;
import cn.rongcloud.im.ui.newactivity.GroupManagerActivity;
import cn.rongcloud.im.ui.newactivity.UserDetailNewActivity;
import cn.rongcloud.im.utils.CMd;
import io.rong.contactcard.IContactCardClickListener;
import io.rong.contactcard.IContactCardInfoProvider;
import io.rong.contactcard.message.ContactMessage;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.ToastUtils;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

/**
 * 会话页: opened by the IM SDK for rong://cn.rongcloud.im/conversation/&lt;type&gt;?targetId=..&amp;title=..
 * It registers the app's extension module for this conversation (message types, item providers,
 * plug-in panel, contact cards); the title bar's right button opens the peer's profile or, in a
 * group, the group's management.
 */
public class ConversationActivity extends AppCompatActivity implements IContactCardInfoProvider, IContactCardClickListener {

    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // A segment of "group" becomes "GROUP". Upper-casing with Locale.US keeps this independent
        // of the device language; an unknown segment makes valueOf throw.
        conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        // The module is registered before the fragment is added, so it already exists when the
        // conversation UI is built.
        RongIM.registerExtensionModule(new SealExtensionModule(this, targetId, this, this));
        setContentView(R.layout.activity_conversation);
        ((TextView) findViewById(R.id.tv_title)).setText(uri.getQueryParameter("title"));
        findViewById(R.id.btn_left).setOnClickListener(v -> finish());
        Button detail = findViewById(R.id.btn_right);
        detail.setText("详情");
        detail.setOnClickListener(v -> openDetail());
        // After a restore, the fragment manager re-creates the fragment itself, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.conversation, new ConversationFragment()).commit();
        }
    }

    private void openDetail() {
        // For any type other than PRIVATE or GROUP, the button does nothing.
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            startActivity(new Intent(this, UserDetailNewActivity.class).putExtra("TargetId", targetId));
        } else if (conversationType == Conversation.ConversationType.GROUP) {
            // This is the login cached by LoginActivity.onLogin. Its token authenticates the
            // request, and its user id is compared with the group owner.
            final Login login = ACacheX.getAsObject(this, "app_zhuanxin", "login_zhuanxin", Login.class);
            HashMap<String, String> params = CMd.getParams();
            params.put("user_token", login.getUser_token());
            params.put("group_id", targetId);
            ApiClient.post(this, new OkObject(params, Constant.Url.GROUPINFO), new ApiClient.CallBack() {
                @Override
                public void onSuccess(String s) {
                    try {
                        HttpResult<GroupEntity> result = GsonUtils.parseToGenericObject(s, new GenericType<HttpResult<GroupEntity>>() {});
                        // Status 10000 is success and 20000 sends the user back to login; any
                        // other status shows the server's own message.
                        if (result.getStatus() == 10000) {
                            startActivity(new Intent(ConversationActivity.this, GroupManagerActivity.class)
                                    .putExtra("id", targetId)
                                    .putExtra("type", TextUtils.equals(result.getResult().getOwner(), login.getUserid())));
                        } else if (result.getStatus() == 20000) {
                            ToLoginActivity.toLoginActivity(ConversationActivity.this);
                        } else {
                            ToastUtils.showToast(ConversationActivity.this, result.getMsg());
                        }
                    } catch (Exception e) {
                        ToastUtils.showToast(ConversationActivity.this, "数据出错");
                    }
                }

                @Override
                public void onError() {
                    ToastUtils.showToast(ConversationActivity.this, "请求失败");
                }
            });
        }
    }

    /**
     * 名片: my friends from the local store.
     */
    @Override
    public List<UserInfo> getContacts() {
        // The list is rebuilt on each call, so it follows the local store; an empty store gives an
        // empty list.
        List<UserInfo> contacts = new ArrayList<>();
        for (Friend friend : DBManager.getInstance().getDaoSession().getFriendDao().loadAll()) {
            contacts.add(new UserInfo(friend.getUserId(), friend.getName(), friend.getPortraitUri()));
        }
        return contacts;
    }

    @Override
    public void onContactCardClick(View view, ContactMessage content) {
        // AddType.card tells the detail screen that it was reached from a contact card.
        startActivity(new Intent(this, UserDetailNewActivity.class)
                .putExtra("TargetId", content.getId())
                .putExtra("type", AddType.card));
    }
}
