/*
 * Shows the people listed in a group-invite chat message and, when confirmed, asks the server to
 * add them all to the group. initIntent reads the message, its local id, its send time and two
 * strings from the Intent, then parses the message's invite list into addGroupBeanList.
 * initRecyclerview shows a header built from the message above one row per invitee. The confirm
 * button posts the joined user ids with the group id. On status 10000 it posts a notice into the
 * group, marks the original message's extra and closes; 20000 opens login, and any other status
 * shows the server's message.
 */
package cn.rongcloud.im.ui.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.finalvalue.AddType;
import cn.rongcloud.im.message.addgroup.AddGroupMessage;
import cn.rongcloud.im.model.AddGroup;
import cn.rongcloud.im.model.AddGroupBean;
import cn.rongcloud.im.server.broadcast.BroadcastManager;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.headfoot.AgreeAddGroupHeadItem;
import cn.rongcloud.im.ui.viewholder.AgreeAddGroupViewHolder;
import cn.rongcloud.im.utils.CMd;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.InformationNotificationMessage;

import java.util.HashMap;
import java.util.List;

import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.easyrecyclerview.EasyRecyclerView;
import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;
import pellera.com.baselibrary.easyrecyclerview.adapter.RecyclerArrayAdapter;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.DpUtils;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

public class AgreeAddGroupActivity extends ZjbBaseActivity {
    @BindView(R.id.base_layout)
    LinearLayout baseLayout;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.layout_container)
    ViewFlipper layoutContainer;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.btnSure)
    Button btnSure;

    /**
     * The invite message from the "bean" extra. It is read by initIntent, the header item and
     * sendNotice, so it must be set before initRecyclerview runs.
     */
    private AddGroupMessage addGroupMessage;
    /**
     * Taken from the "value" extra and passed only to the header item.
     */
    private String userId;
    /**
     * Taken from the "id" extra. It is sent as group_id and is also the group conversation that
     * receives the notice.
     */
    private String targetId;
    /**
     * Local id of the chat message that opened this screen; it is 0 when the extra is absent. It
     * is the message whose extra is set after a successful join.
     */
    private int messageId;
    /**
     * Send time of that message, sent as the payload of the "LingQU" broadcast.
     */
    private long sendTime;

    /**
     * Parsed once. The same list fills the rows, builds f_userids and builds the names in the
     * notice.
     */
    private List<AddGroupBean> addGroupBeanList;

    private RecyclerArrayAdapter<AddGroupBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree_add_group);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        addGroupMessage = intent.getParcelableExtra("bean");
        messageId = intent.getIntExtra("msgId", 0);
        sendTime = intent.getLongExtra("msgTime", 0L);

        userId = intent.getStringExtra("value");
        targetId = intent.getStringExtra("id");

        // The invite list is stored on the message as a JSON string, parsed as an AddGroup, and
        // only its inner list is kept.
        addGroupBeanList = GsonUtils.parseToGenericObject(addGroupMessage.getInviteList(), new GenericType<AddGroup>() {
        }).getInviteList();
    }

    @Override
    protected void initViews() {
        tvTitle.setText("邀请详情");
    }

    @Override
    protected void initRecyclerview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setRefreshingColorResources(R.color.basic_color);
        // Moves the pull-to-refresh spinner 100 dp down from the top.
        recyclerView.getSwipeToRefresh().setProgressViewOffset(
                true,
                0,
                (int) DpUtils.convertDpToPixel(100, mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Every row uses AgreeAddGroupViewHolder with the share_item layout; there is only one
        // view type.
        adapter = new RecyclerArrayAdapter<AddGroupBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new AgreeAddGroupViewHolder(parent, R.layout.share_item);
            }
        };
        recyclerView.setAdapterWithProgress(adapter);
        // A tap opens UserDetailNewActivity for that row's user id, with AddType.group as the
        // type.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.setClass(mContext, UserDetailNewActivity.class);
                intent.putExtra("TargetId", adapter.getItem(position).getUserId());
                intent.putExtra("type", AddType.group);
                startActivity(intent);
            }
        });
        // The header is added before the rows. clear followed by addAll replaces any rows with the
        // parsed invitees.
        adapter.addHeader(new AgreeAddGroupHeadItem(mContext, addGroupMessage, userId));
        adapter.clear();
        adapter.addAll(addGroupBeanList);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initSP() {

    }

    /**
     * Builds the add-to-group request: CMd's base params plus the login token, the group id and
     * f_userids.
     */
    private OkObject getOkObject() {
        String url = Constant.Url.MEMBER_ADDTOGROUP;
        HashMap<String, String> params = CMd.getParams();
        params.put("user_token", login.getUser_token());
        params.put("group_id", targetId);
        String names = "";
        // The first id is added with no leading comma. For example, ids 12, 34 and 56 give
        // "12,34,56", and an empty list sends "".
        for (int i = 0; i < addGroupBeanList.size(); i++) {
            if (i == 0) {
                names += addGroupBeanList.get(i).getUserId();
            } else {
                names += "," + addGroupBeanList.get(i).getUserId();
            }

        }
        params.put("f_userids", names);

        return new OkObject(params, url);
    }

    /**
     * Both buttons reach this method through the click listeners set up in the view binding.
     */
    @OnClick({R.id.btnSure, R.id.btn_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSure:
                // The loading dialog is closed in both callbacks before anything else happens.
                showLoadingDialog();
                ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {
                    @Override
                    public void onSuccess(String json) {
                        LogUtil.LogShitou("AgreeAddGroupActivity--onSuccess", "" + json);
                        cancelLoadingDialog();
                        try {
                            HttpResult<Object> result =
                                    GsonUtils.parseToGenericObject(json, new GenericType<HttpResult<Object>>() {
                                    });
                            // Status 10000 means the members were added.
                            if (result.getStatus() == 10000) {
                                String names = "";
                                // Joins display names with a full-width comma, so names A and B
                                // give "A，B".
                                for (int i = 0; i < addGroupBeanList.size(); i++) {
                                    if (i == 0) {
                                        names += addGroupBeanList.get(i).getName();
                                    } else {
                                        names += "，" + addGroupBeanList.get(i).getName();
                                    }
                                }
                                // The notice is sent first, and its result is not waited for
                                // before the message extra is set.
                                sendNotice(names);
                                // Stores extra "1" on the original chat message. Only after that
                                // succeeds is the "LingQU" broadcast sent with the send time. The
                                // join is done either way, so the screen closes in both cases.
                                RongIMClient.getInstance().setMessageExtra(messageId, "1", new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                        BroadcastManager.getInstance(mContext).sendBroadcast("LingQU", String.valueOf(sendTime));
                                        AgreeAddGroupActivity.this.finish();
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        AgreeAddGroupActivity.this.finish();
                                    }
                                });

                            } else if (result.getStatus() == 20000) {
                                // The server asked for a new login, so the login screen opens and
                                // this screen stays open.
                                ToLoginActivity.toLoginActivity(mContext);
                            } else {
                                Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Any exception in parsing or in the success branch ends up here; the
                            // dialog is already closed.
                            Toast.makeText(mContext, "数据出错", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError() {
                        // A network failure closes the dialog and leaves the screen open, so
                        // confirm can be pressed again.
                        cancelLoadingDialog();
                        Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.btn_left:
                onBackPressed();
                break;
        }
    }

    /**
     * Builds one sentence from the inviter's name and the joined names. It uses that sentence both
     * as the notification body and as the push text, and sends it to the group targetId. Both
     * callbacks are empty, so the result of the send has no effect here.
     */
    private void sendNotice(String names) {
        InformationNotificationMessage infoMsg = InformationNotificationMessage.obtain(addGroupMessage.getSendUserName() + "邀请了 " + names + " 进群");
        RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, targetId, infoMsg, addGroupMessage.getSendUserName() + "邀请了 " + names + " 进群", null, new RongIMClient.SendMessageCallback() {
            @Override
            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
            }

            @Override
            public void onSuccess(Integer integer) {

            }
        });

    }
}
