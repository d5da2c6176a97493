/*
 * Loads every friend from the local DAO into a multiple-choice ListView and joins the ids of the
 * checked rows with commas. It posts those ids, with the group name, to the create-group endpoint.
 * The friends field and the adapter's names are built in the same order, so one list position
 * indexes both. The server's reply decides the next step: the new group chat opens and this page
 * closes, the user is sent to log in, or the server's message is shown.
 */
package cn.rongcloud.im.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.db.DBManager;
import cn.rongcloud.im.db.Friend;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.utils.CMd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.ToastUtils;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

/**
 * 发起群聊: pick friends from the local friend store, name the group, create it on the server
 * and open its chat. "createGroup" (true from the "+" menu) is the only mode.
 */
public class SelectFriendsActivity extends ZjbBaseActivity {

    /**
     * Relative path given to OkObject for the create-group request.
     */
    private static final String CREATEGROUP = "app/group/createGroup";

    private EditText editGroupName;
    private ListView listFriends;
    /**
     * Starts empty, so getSelectedIds finds nothing if it runs before initData; loadAll then
     * replaces the whole list.
     */
    private List<Friend> friends = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_friends);
        init();
    }

    @Override
    protected void initSP() {

    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("发起群聊");
        editGroupName = findViewById(R.id.edit_group_name);
        listFriends = findViewById(R.id.list_friends);
    }

    @Override
    protected void initRecyclerview() {

    }

    @Override
    protected void initData() {
        friends = DBManager.getInstance().getDaoSession().getFriendDao().loadAll();
        List<String> names = new ArrayList<>();
        for (Friend friend : friends) {
            // A friend with a non-empty display name shows that name; otherwise the plain name is
            // shown.
            names.add(TextUtils.isEmpty(friend.getDisplayName()) ? friend.getName() : friend.getDisplayName());
        }
        // Rows are added in friends order, and getSelectedIds depends on this to map a checked
        // position back to a Friend.
        listFriends.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_multiple_choice, names));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_create_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createGroup();
            }
        });
    }

    /**
     * 选中好友的 id, 以逗号分隔
     */
    private String getSelectedIds() {
        StringBuilder ids = new StringBuilder();
        // get(i) returns false for positions that were never touched, so unchecked rows and
        // untouched rows are both skipped.
        SparseBooleanArray checked = listFriends.getCheckedItemPositions();
        for (int i = 0; i < friends.size(); i++) {
            if (checked.get(i)) {
                // A comma goes only before ids after the first. For example, checking rows 0 and
                // 2, whose user ids are a and c, yields "a,c".
                ids.append(ids.length() == 0 ? "" : ",").append(friends.get(i).getUserId());
            }
        }
        return ids.toString();
    }

    private OkObject getOkObject(String name, String ids) {
        HashMap<String, String> params = CMd.getParams();
        // user_token is taken from the inherited login object.
        params.put("user_token", login.getUser_token());
        params.put("name", name);
        params.put("f_userids", ids);
        return new OkObject(params, CREATEGROUP);
    }

    private void createGroup() {
        // The name is trimmed but not validated, so an empty name is sent as it is.
        final String name = editGroupName.getText().toString().trim();
        String ids = getSelectedIds();
        // Only the member selection is checked locally; with nothing checked, no request is made.
        if (TextUtils.isEmpty(ids)) {
            ToastUtils.showToast(mContext, "请选择群成员");
            return;
        }
        // Both callbacks below dismiss this dialog before doing anything else, whatever the
        // outcome.
        showLoadingDialog();
        ApiClient.post(mContext, getOkObject(name, ids), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String s) {
                cancelLoadingDialog();
                LogUtil.LogShitou("SelectFriendsActivity--onSuccess", "创建群组" + s);
                try {
                    HttpResult<Map<String, String>> httpResult = GsonUtils.parseToGenericObject(s, new GenericType<HttpResult<Map<String, String>>>() {
                    });
                    // Status 10000 opens the group chat with the returned group_id and closes this
                    // page. Status 20000 routes to login. Any other status shows the server's
                    // message.
                    if (httpResult.getStatus() == 10000) {
                        RongIM.getInstance().startGroupChat(mContext, httpResult.getResult().get("group_id"), name);
                        finish();
                    } else if (httpResult.getStatus() == 20000) {
                        ToLoginActivity.toLoginActivity(mContext);
                    } else {
                        ToastUtils.showToast(mContext, httpResult.getMsg());
                    }
                } catch (Exception e) {
                    // Any failure to parse the reply ends here with a generic toast. So does a
                    // missing result map on status 10000, because reading group_id from it throws.
                    ToastUtils.showToast(mContext, "数据出错");
                }
            }

            @Override
            public void onError() {
                cancelLoadingDialog();
                ToastUtils.showToast(mContext, "请求失败");
            }
        });
    }
}
