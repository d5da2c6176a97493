/*
 * Shows the members of one group (the "targetId" extra) and, by the "type" extra, lets the user
 * set or remove administrators, pick a new group owner, or open a member's detail page. getData
 * posts the member request, sorts the result into owner, administrators, then others, and stores
 * it in memberGroupList. The search box refills the adapter from that list. Row taps run a confirm
 * dialog and then setManager or setOwer, or fetch group info to decide whether details may be
 * opened. setManager posts a "setManager" event, and onEventReceiver handles it by calling getData
 * again.
 */
package cn.rongcloud.im.ui.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import cn.rongcloud.im.model.MemberGroup;
import cn.rongcloud.im.server.response.GroupEntity;
import cn.rongcloud.im.server.widget.LoadDialog;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.viewholder.MembersViewHolder;
import cn.rongcloud.im.utils.CMd;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.easyrecyclerview.EasyRecyclerView;
import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;
import pellera.com.baselibrary.easyrecyclerview.adapter.RecyclerArrayAdapter;
import pellera.com.baselibrary.eventbus.EventBusMsg;
import pellera.com.baselibrary.listener.MyTextWatcher;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.DpUtils;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.ToastUtils;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;
import pellera.com.baselibrary.view.dialog.TwoBtnDialog;

/**
 * @类说明：群成员
 */
public class GroupMembersActivity extends ZjbBaseActivity {
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.layout_container)
    ViewFlipper layoutContainer;
    @BindView(R.id.base_layout)
    LinearLayout baseLayout;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * Holds the rows on screen. After a search this is a filtered subset of memberGroupList, so
     * positions passed to click handlers index this adapter, not the full list.
     */
    private RecyclerArrayAdapter<MemberGroup> adapter;
    /**
     * Screen mode from the intent: 1 manages administrators, 2 transfers ownership, and any other
     * value (including the default 0) only views members.
     */
    private int type;
    /**
     * Group id from the "targetId" extra. It is used for the member-list, group-info and transfer
     * requests and as the target of the group notifications sent after a change.
     */
    private String mGroupID;
    /**
     * Full sorted member list from the last successful load. It is the source the search filter
     * copies from, and getData replaces it with a new list on each load.
     */
    private List<MemberGroup> memberGroupList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_members);
        ButterKnife.bind(this);
        // Turns on event delivery for this activity, which onEventReceiver needs to see the
        // "setManager" event that setManager posts after a successful change.
        setShouldReceiveEvent(true);
        init();
    }

    @Override
    protected void initIntent() {
        // A missing "type" extra gives 0, which selects the view-only mode.
        type = getIntent().getIntExtra("type", 0);
        mGroupID = getIntent().getStringExtra("targetId");
    }

    @Override
    protected void initViews() {
        // Title follows the mode: "set administrator" for 1, "choose new owner" for 2, "group
        // members" otherwise.
        if (type == 1) {
            tvTitle.setText("设置管理员");
        } else if (type == 2) {
            tvTitle.setText("选择新群主");
        } else {
            tvTitle.setText("群成员");
        }
    }

    @Override
    protected void initRecyclerview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(GroupMembersActivity.this.mContext));
        recyclerView.setRefreshingColorResources(R.color.basic_color);
        // Moves the pull-to-refresh spinner so it comes to rest 100dp down instead of at the top
        // edge.
        recyclerView.getSwipeToRefresh().setProgressViewOffset(true, 0,
                (int) DpUtils.convertDpToPixel(100, GroupMembersActivity.this.mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter field is assigned inside this call, so the search listener and getData must
        // not run before this point. Each row uses MembersViewHolder with the share_item layout.
        recyclerView.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<MemberGroup>(GroupMembersActivity.this.mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MembersViewHolder(parent, R.layout.share_item);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Click behaviour is picked by type; modes 1 and 2 confirm through a two-button
                // dialog, and any other mode asks the server before opening details.
                if (type == 1) {
                    // The owner's row is ignored here: a row whose userid equals its owner field
                    // cannot be made or unmade an administrator.
                    if (!TextUtils.equals(adapter.getItem(position).getOwner(), adapter.getItem(position).getUserid())) {
                        MemberGroup item = adapter.getItem(position);
                        // The prompt follows the row's current flag. With is_manage "1" it offers
                        // to remove the role; with any other value it offers to grant it.
                        String message = TextUtils.equals(item.getIs_manage(), "1") ? "是否取消" + adapter.getItem(position).getUsername() + "的管理员身份" : "是否设置" + adapter.getItem(position).getUsername() + "为管理员";
                        TwoBtnDialog.ClickListenerInterface clickListener = new TwoBtnDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                // The flag is read again at confirm time; "1" sends ctype 1
                                // (remove) and anything else sends ctype 2 (grant), matching the
                                // prompt shown.
                                if (TextUtils.equals(item.getIs_manage(), "1")) {
                                    setManager(1, item, position);
                                } else {
                                    setManager(2, item, position);
                                }
                            }

                            @Override
                            public void doCancel() {
                            }
                        };
                        new TwoBtnDialog(mContext, message, "确定", "取消", clickListener).show();
                    }
                } else if (type == 2) {
                    // The owner's row cannot be chosen as the new owner, so taps on it do nothing.
                    if (!TextUtils.equals(adapter.getItem(position).getOwner(), adapter.getItem(position).getUserid())) {
                        MemberGroup item = adapter.getItem(position);
                        String message = "是否设置" + adapter.getItem(position).getUsername() + "为新的群主";
                        TwoBtnDialog.ClickListenerInterface clickListener = new TwoBtnDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                setOwer(item);
                            }

                            @Override
                            public void doCancel() {
                            }
                        };
                        new TwoBtnDialog(mContext, message, "确定", "取消", clickListener).show();
                    }
                } else {
                    // Group info is fetched on every tap, so the permission check below uses
                    // current server settings rather than a cached copy.
                    LoadDialog.show(GroupMembersActivity.this.mContext);
                    ApiClient.post(GroupMembersActivity.this.mContext, getGroupOkObject(), new ApiClient.CallBack() {
                        @Override
                        public void onSuccess(String result) {
                            LogUtil.LogShitou("GroupDetailActivity--onSuccess", result + "");
                            LoadDialog.dismiss(GroupMembersActivity.this.mContext);
                            try {
                                HttpResult<GroupEntity> httpResult = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<GroupEntity>>() {
                                });
                                if (httpResult.getStatus() == 10000) {
                                    groupEntity = httpResult.getResult();
                                    // Details open at once when the current user is the group's
                                    // owner (group userid equals the login user id) or an
                                    // administrator. Other members may open them only when
                                    // allow_see is "1"; otherwise a toast says the owner has
                                    // turned member details off.
                                    if (TextUtils.equals(groupEntity.getUserid(), GroupMembersActivity.this.login.getUserId()) || TextUtils.equals(groupEntity.getIs_manage(), "1")) {
                                        Intent intent = new Intent(GroupMembersActivity.this.mContext, UserDetailNewActivity.class);
                                        intent.putExtra("type", AddType.group);
                                        intent.putExtra("TargetId", adapter.getItem(position).getUserid());
                                        startActivity(intent);
                                    } else {
                                        if (TextUtils.equals(groupEntity.getAllow_see(), "1")) {
                                            Intent intent = new Intent(GroupMembersActivity.this.mContext, UserDetailNewActivity.class);
                                            intent.putExtra("type", AddType.group);
                                            intent.putExtra("TargetId", adapter.getItem(position).getUserid());
                                            startActivity(intent);
                                        } else {
                                            ToastUtils.showToast(GroupMembersActivity.this.mContext, "群主关闭了查看群成员详情");
                                        }
                                    }
                                } else if (httpResult.getStatus() == 20000) {
                                    // Status 20000 sends the user to the login screen instead of
                                    // showing a message.
                                    ToLoginActivity.toLoginActivity(mContext);
                                } else {
                                    LoadDialog.dismiss(GroupMembersActivity.this.mContext);
                                    Toast.makeText(GroupMembersActivity.this.mContext, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // Any exception while parsing or handling the reply, such as a
                                // missing result, ends in a generic "data error" toast.
                                Toast.makeText(GroupMembersActivity.this.mContext, "数据出错", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError() {
                            // Network failure closes the loading dialog and shows "request
                            // failed".
                            LoadDialog.dismiss(GroupMembersActivity.this.mContext);
                            Toast.makeText(GroupMembersActivity.this.mContext, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initListener() {
        editSearch.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChangedX(Editable editable) {
                // Leading and trailing spaces are trimmed, so a query of only spaces counts as
                // empty and restores the full list.
                String s = editable.toString().trim();
                if (TextUtils.isEmpty(s)) {
                    adapter.clear();
                    adapter.addAll(memberGroupList);
                } else {
                    adapter.clear();
                    for (int i = 0; i < memberGroupList.size(); i++) {
                        // Matching is a case-sensitive substring test. For example, "an" keeps
                        // "Zhang" but drops "Anna", and the kept rows stay in the owner,
                        // administrators, others order of memberGroupList.
                        if (memberGroupList.get(i).getUsername().contains(s)) {
                            adapter.add(memberGroupList.get(i));
                        }
                    }
                    // Redraws the list once the filtered rows have been added.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Builds the ownership-transfer request. It sends the session token, this screen's group id,
     * and the chosen member as f_userid.
     */
    private OkObject getOkObject(MemberGroup item) {
        String url = Constant.Url.MEMBER_GROUPTRANSFER;
        HashMap<String, String> map = CMd.getParams();
        map.put("user_token", login.getUser_token());
        map.put("group_id", mGroupID);
        map.put("f_userid", item.getUserid());

        return new OkObject(map, url);
    }

    /**
     * Transfers group ownership to item. On success it tells other screens, announces the change
     * in the group chat, and closes this screen, because mode 2 has nothing left to do.
     */
    private void setOwer(MemberGroup item) {
        showLoadingDialog();
        ApiClient.post(GroupMembersActivity.this.mContext, getOkObject(item), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.LogShitou("GroupMembersActivity--onSuccess", result + "");
                GroupMembersActivity.this.cancelLoadingDialog();
                try {
                    HttpResult<Object> httpResult = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<Object>>() {
                    });
                    if (httpResult.getStatus() == 10000) {
                        // Broadcasts "changeOwner" so other screens can refresh. This activity's
                        // own handler ignores that key.
                        EventBus.getDefault().post(new EventBusMsg("changeOwner"));
                        InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage.obtain("”" + item.getUsername() + "“成为了新的群主");
                        Message message = Message.obtain(mGroupID, Conversation.ConversationType.GROUP, informationNotificationMessage);
                        IRongCallback.ISendMessageCallback iSendMessageCallback = new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {

                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                            }
                        };
                        // Sends the notice as a group message. The callback methods are empty, so
                        // a failed send is not reported and finish() does not wait for it.
                        RongIM.getInstance().sendMessage(message, "", "", iSendMessageCallback);
                        finish();
                    } else if (httpResult.getStatus() == 20000) {
                        ToLoginActivity.toLoginActivity(mContext);
                    } else {
                        Toast.makeText(GroupMembersActivity.this.mContext, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(GroupMembersActivity.this.mContext, "数据出错", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                GroupMembersActivity.this.cancelLoadingDialog();
                Toast.makeText(GroupMembersActivity.this.mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Group info from the most recent row tap in view-only mode, overwritten on each successful
     * fetch.
     */
    private GroupEntity groupEntity;

    private OkObject getGroupOkObject() {
        String url = Constant.Url.GROUPINFO;
        HashMap<String, String> map = CMd.getParams();
        // The token here is read from the ACacheX login cache, not from the login field used by
        // the other request builders.
        map.put("user_token", ACacheX.getAsObject(mContext, "app_zhuanxin", "login_zhuanxin", Login.class).getUser_token());
        map.put("group_id", mGroupID);
        return new OkObject(map, url);
    }

    /**
     * Builds the administrator request. group_id comes from the member row's gid, not from
     * mGroupID.
     */
    private OkObject getOkObject(int ctype, MemberGroup item) {
        String url = Constant.Url.MEMBER_SETGROUPMANAGE;
        HashMap<String, String> map = CMd.getParams();
        map.put("user_token", login.getUser_token());
        map.put("group_id", item.getGid());
        map.put("userid", item.getUserid());
        map.put("ctype", String.valueOf(ctype));//ctype(1取消2设为)
        return new OkObject(map, url);
    }

    /**
     * Grants (ctype 2) or removes (ctype 1) administrator status for the member at position. On
     * success it updates the row, announces the change in the group chat, and triggers a reload.
     */
    private void setManager(int ctype, MemberGroup item, int position) {
        showLoadingDialog();
        ApiClient.post(GroupMembersActivity.this.mContext, getOkObject(ctype, item), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.LogShitou("GroupMembersActivity--onSuccess", result + "");
                GroupMembersActivity.this.cancelLoadingDialog();
                try {
                    HttpResult<Object> httpResult = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<Object>>() {
                    });
                    if (httpResult.getStatus() == 10000) {
                        // Updates the row's flag at once so the next tap offers the opposite
                        // action before the reload arrives.
                        if (ctype == 1) {
                            adapter.getItem(position).setIs_manage("0");
                            InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage.obtain(item.getUsername() + "被取消了管理员身份");
                            Message message = Message.obtain(mGroupID, Conversation.ConversationType.GROUP, informationNotificationMessage);
                            IRongCallback.ISendMessageCallback iSendMessageCallback = new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {

                                }

                                @Override
                                public void onSuccess(Message message) {

                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                }
                            };
                            RongIM.getInstance().sendMessage(message, "", "", iSendMessageCallback);

                        } else {
                            adapter.getItem(position).setIs_manage("1");
                            InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage.obtain(item.getUsername() + "被设置为管理员");
                            Message message = Message.obtain(mGroupID, Conversation.ConversationType.GROUP, informationNotificationMessage);
                            IRongCallback.ISendMessageCallback iSendMessageCallback = new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {

                                }

                                @Override
                                public void onSuccess(Message message) {

                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                }
                            };
                            RongIM.getInstance().sendMessage(message, "", "", iSendMessageCallback);


                        }
                        // Redraws rows so the changed flag shows straight away.
                        adapter.notifyDataSetChanged();
                        getGroupListOkObject();
                        // Posting "setManager" reaches this activity's own onEventReceiver, which
                        // calls getData. The reload re-sorts the list, so a member just made
                        // administrator moves up into the administrator group.
                        EventBus.getDefault().post(new EventBusMsg("setManager"));
                    } else if (httpResult.getStatus() == 20000) {
                        ToLoginActivity.toLoginActivity(mContext);
                    } else {
                        Toast.makeText(GroupMembersActivity.this.mContext, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(GroupMembersActivity.this.mContext, "数据出错", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                GroupMembersActivity.this.cancelLoadingDialog();
                Toast.makeText(GroupMembersActivity.this.mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the member-list request for mGroupID, sent as "gid", with the token taken from the
     * ACacheX login cache.
     */
    private OkObject getGroupListOkObject() {
        String url = Constant.Url.MEMBER_GROUPLIST;
        HashMap<String, String> map = CMd.getParams();
        map.put("user_token", ACacheX.getAsObject(mContext, "app_zhuanxin", "login_zhuanxin", Login.class).getUser_token());
        map.put("gid", mGroupID);
        return new OkObject(map, url);
    }


    /**
     * Loads members through postAcache and rebuilds both the master list and the adapter. It runs
     * at start-up and after each "setManager" event.
     */
    private void getData() {
        ApiClient.postAcache(GroupMembersActivity.this.mContext, getGroupListOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.LogShitou("GroupMembersActivity--onSuccess", result + "");
                try {
                    HttpResult<List<MemberGroup>> httpResult = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<List<MemberGroup>>>() {
                    });
                    if (httpResult.getStatus() == 10000) {
                        List<MemberGroup> memberGroups = httpResult.getResult();
                        // A new list is built rather than the old one cleared, so the search
                        // filter reads only the finished result.
                        memberGroupList = new ArrayList<>();
                        List<MemberGroup> owerList = new ArrayList<>();
                        List<MemberGroup> managerList = new ArrayList<>();
                        List<MemberGroup> otherList = new ArrayList<>();
                        for (int i = 0; i < memberGroups.size(); i++) {
                            // Each member goes into exactly one group: the owner is checked first,
                            // then is_manage "1", and everyone else falls into the last group.
                            if (TextUtils.equals(memberGroups.get(i).getUserid(), memberGroups.get(i).getOwner())) {
                                owerList.add(memberGroups.get(i));
                            } else if (TextUtils.equals(memberGroups.get(i).getIs_manage(), "1")) {
                                managerList.add(memberGroups.get(i));
                            } else {
                                otherList.add(memberGroups.get(i));
                            }
                        }

                        // Groups are joined in order and keep the server's order inside each
                        // group. For example, server order [B manager, A owner, C, D manager]
                        // becomes [A, B, D, C].
                        memberGroupList.addAll(owerList);
                        memberGroupList.addAll(managerList);
                        memberGroupList.addAll(otherList);

                        // The adapter gets the whole list here, even if the search box still holds
                        // text.
                        adapter.clear();
                        adapter.addAll(memberGroupList);
                    } else if (httpResult.getStatus() == 20000) {
                        ToLoginActivity.toLoginActivity(mContext);
                    } else {
                        LoadDialog.dismiss(GroupMembersActivity.this.mContext);
                        // Other statuses show the server's message in the list's error view.
                        showError(recyclerView, httpResult.getMsg());
                    }
                } catch (Exception e) {
                    // Parse or handling failures show "data error" in the list's error view.
                    showError(recyclerView, "数据出错");
                }
            }

            @Override
            public void onError() {
                // Network failure shows "request failed" in the list's error view.
                showError(recyclerView, "请求失败");
            }
        });
    }


    @OnClick(R.id.btn_left)
    public void onViewClicked() {
        // The header's left button behaves like the system back key.
        onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiver(EventBusMsg msg) {
        // Only "setManager" is handled; other keys, including "changeOwner", are ignored here.
        switch (msg.key) {
            case "setManager":
                getData();
                break;
        }
    }

    @Override
    protected void initSP() {
    }

}
