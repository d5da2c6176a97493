/*
 * Shows one user's profile and the actions you can take on them, for the user id passed in the
 * "TargetId" extra. initData first reads the cached Rong user info to load the top and
 * do-not-disturb switches. It then posts a profile request, and the response decides which buttons
 * and labels are visible: it depends on whether the target is a friend or the current user. Most
 * click handlers read searchBean, which only that response fills. Blacklisting and deleting call
 * the server first and change Rong state only when the server returns status 10000. A "reMark"
 * event reruns initData so an edited remark shows up.
 */
package cn.rongcloud.im.ui.newactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.ctrbag.AddFriendCtr;
import cn.rongcloud.im.db.DBManager;
import cn.rongcloud.im.db.Friend;
import cn.rongcloud.im.db.FriendDao;
import cn.rongcloud.im.db.SearchBean;
import cn.rongcloud.im.finalvalue.AddType;
import cn.rongcloud.im.model.SealSearchConversationResult;
import cn.rongcloud.im.server.broadcast.BroadcastManager;
import cn.rongcloud.im.server.utils.NToast;
import cn.rongcloud.im.server.utils.OperationRong;
import cn.rongcloud.im.server.widget.LoadDialog;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.activity.SealSearchChattingDetailActivity;
import cn.rongcloud.im.ui.widget.AudioDialog;
import cn.rongcloud.im.ui.widget.UserDetailMenuDialog;
import cn.rongcloud.im.ui.widget.switchbutton.SwitchButton;
import cn.rongcloud.im.utils.CMd;

import io.rong.callkit.RongCallAction;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utilities.PromptPopupDialog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pellera.com.baselibrary.baseactivity.MyDialog;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.eventbus.EventBusMsg;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.GlideApp;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.RongGenerate;
import pellera.com.baselibrary.utils.ToastUtils;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

/**
 * Acts as the checked-change listener for both switches, so onCheckedChanged tells them apart by
 * view id.
 */
public class UserDetailNewActivity extends ZjbBaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.imageHead)
    ImageView imageHead;
    @BindView(R.id.textMark)
    TextView textMark;
    @BindView(R.id.imageMore)
    ImageView imageMore;
    @BindView(R.id.textNickName)
    TextView textNickName;
    @BindView(R.id.textSign)
    TextView textSign;
    @BindView(R.id.textJuLiaoHao)
    TextView textJuLiaoHao;
    /**
     * Opens a dialog that offers a voice or a video call; it is visible only for friends.
     */
    @BindView(R.id.textAudio)
    TextView textAudio;
    /**
     * Add-friend button; it is visible only for non-friends, and the click handler may hide it
     * again according to the target's privacy flags.
     */
    @BindView(R.id.textAdd)
    TextView textAdd;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.textSend)
    TextView textSend;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    /**
     * Remark row; tapping it opens SetMarkActivity with the whole searchBean.
     */
    @BindView(R.id.viewMark)
    LinearLayout viewMark;
    @BindView(R.id.base_layout)
    LinearLayout baseLayout;
    @BindView(R.id.ac_ll_search_messages)
    LinearLayout acLlSearchMessages;
    /**
     * Checked means the private conversation is do-not-disturb; getState sets it from the stored
     * notification status.
     */
    @BindView(R.id.sw_friend_notfaction)
    SwitchButton swFriendNotfaction;
    /**
     * Checked means the private conversation is pinned to the top; getState sets it from
     * Conversation.isTop.
     */
    @BindView(R.id.sw_freind_top)
    SwitchButton swFreindTop;
    /**
     * Row that asks for confirmation, then clears the local and remote message history with the
     * target.
     */
    @BindView(R.id.clean_friend)
    LinearLayout cleanFriend;

    /**
     * Comes from the "TargetId" extra and may be null or empty. It is used for the cache lookup,
     * the request's userid parameter, the self check and the history search.
     */
    private String targetId;
    /**
     * Comes from the "type" extra and is 0 when the extra is absent; textAdd's handler switches on
     * it.
     */
    private int typeAdd;
    /**
     * Only a status-10000 profile response assigns this; it stays null until one arrives and is
     * replaced on each reload.
     */
    private SearchBean searchBean;
    /**
     * The last call-choice dialog is kept so that a new tap dismisses it before a fresh one is
     * built.
     */
    private AudioDialog audioDialog;
    /**
     * The last menu dialog is kept so that reopening the menu dismisses the old instance first.
     */
    private UserDetailMenuDialog userDetailMenuDialog;
    /**
     * Built from the Rong cache, or from the id alone, in initData; it stays null when targetId is
     * empty.
     */
    private UserInfo mUserInfo;
    /**
     * Passed as the "flag" extra to the chat-history search screen.
     */
    private static final int SEARCH_TYPE_FLAG = 1;
    /**
     * A new result is built on every searchLog call and handed to the search screen.
     */
    private SealSearchConversationResult mResult;

    /**
     * ButterKnife.bind must run after setContentView, because it looks the views up in the
     * inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail2);
        ButterKnife.bind(this);
        setShouldReceiveEvent(true);
        init();
    }

    /**
     * Reads the launch extras; a missing "TargetId" leaves targetId null, and initData then skips
     * the cache step.
     */
    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        targetId = intent.getStringExtra("TargetId");
        typeAdd = intent.getIntExtra("type", 0);
        LogUtil.LogShitou("UserDetailNewActivity--initIntent",typeAdd+"");

    }

    /**
     * Hides every profile-dependent view, so no action button shows until the profile response
     * picks the layout.
     */
    @Override
    protected void initViews() {
        textNickName.setVisibility(View.GONE);
        viewMark.setVisibility(View.GONE);
        textAdd.setVisibility(View.GONE);
        textSend.setVisibility(View.GONE);
        textAudio.setVisibility(View.GONE);
        imageMore.setVisibility(View.GONE);
    }

    @Override
    protected void initRecyclerview() {

    }

    /**
     * Both switches report to the same onCheckedChanged.
     */
    @Override
    protected void initListener() {
        swFriendNotfaction.setOnCheckedChangeListener(this);
        swFreindTop.setOnCheckedChangeListener(this);
    }

    /**
     * The request carries CMd's common parameters, the current user's token from the inherited
     * login field, and the target id as "userid".
     */
    private OkObject getOkObject() {
        String url = Constant.Url.GETUSERINFO;
        HashMap<String, String> params = CMd.getParams();
        params.put("user_token", login.getUser_token());
        params.put("userid", targetId);
        return new OkObject(params, url);
    }

    /**
     * Runs twice in a row: a synchronous cache pass that sets up the switches, then a network pass
     * that fills the profile. It is also rerun after a "reMark" event, which repeats both passes.
     */
    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(targetId)) {
            /**
             * 刚进来这页，先从缓存去取数据点亮页面，之后每次请求数据进行刷新
             */
            mUserInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
            // mUserInfo comes from the Rong cache. When the cache has no entry for targetId, it
            // holds the id alone, so the switches, the switch handlers and history clearing
            // still act on this conversation.
            if (mUserInfo == null)
                mUserInfo = new UserInfo(targetId, "", Uri.EMPTY);
            updateUI();
        }
        // Every exit path, success, server error, parse error or network failure, cancels this
        // loading dialog.
        showLoadingDialog();
        ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String s) {
                LogUtil.LogShitou("UserDetailNewActivity--onSuccess", s + "");
                cancelLoadingDialog();
                // The try block covers both parsing and view updates. Any exception inside it,
                // such as a null result body, ends in the generic data-error toast.
                try {
                    HttpResult<SearchBean> httpResult = GsonUtils.parseToGenericObject(s, new GenericType<HttpResult<SearchBean>>() {
                    });
                    // Status 10000 is treated as success, 20000 sends the user to the login
                    // screen, and any other status shows the server's message.
                    if (httpResult.getStatus() == 10000) {
                        searchBean = httpResult.getResult();
                        // The remark wins over the username when it is non-empty. For example,
                        // remark "Amy" with username "amy01" gives "Amy", and an empty remark
                        // gives "amy01". The same rule is used for textMark and for the cache
                        // refresh below.
                        String userName = TextUtils.isEmpty(searchBean.getRemarks()) ? searchBean.getUsername() : searchBean.getRemarks();
                        // A generated avatar built from the display name and id; it is used
                        // wherever the profile has no image URL.
                        String generateDefaultAvatar = RongGenerate.generateDefaultAvatar(userName, searchBean.getId());
                        GlideApp.with(mContext).load(TextUtils.isEmpty(searchBean.getImage_url()) ? generateDefaultAvatar : searchBean.getImage_url()).centerCrop().placeholder(R.mipmap.ic_empty).into(imageHead);
                        String sign = searchBean.getSignature();
                        // An empty or null signature shows a fixed placeholder text instead of a
                        // blank line.
                        if (TextUtils.isEmpty(sign)) {
                            textSign.setText("暂无");
                        } else {
                            textSign.setText(sign);
                        }
                        // The ID line is set only when cx_id is non-empty; otherwise the label
                        // keeps its layout text.
                        if (!TextUtils.isEmpty(searchBean.getCx_id())) {
                            textJuLiaoHao.setText("专信号：" + searchBean.getCx_id());
                        }
                        // is_friend == 1 picks the friend layout: more menu, remark title,
                        // nickname line, chat and call buttons. Any other value shows only the
                        // username and the add button.
                        if (searchBean.getIs_friend() == 1) {
                            imageMore.setVisibility(View.VISIBLE);
                            textMark.setText(TextUtils.isEmpty(searchBean.getRemarks()) ? searchBean.getUsername() : searchBean.getRemarks());
                            textNickName.setVisibility(View.VISIBLE);
                            // For friends the nickname line uses xUsername, while the title above
                            // may show the remark.
                            textNickName.setText("昵称：" + searchBean.getxUsername());
                            viewMark.setVisibility(View.VISIBLE);
                            textAdd.setVisibility(View.GONE);
                            textSend.setVisibility(View.VISIBLE);
                            textAudio.setVisibility(View.VISIBLE);
                        } else {
                            imageMore.setVisibility(View.GONE);
                            textMark.setText(searchBean.getUsername());
                            textNickName.setVisibility(View.GONE);
                            viewMark.setVisibility(View.VISIBLE);
                            textSend.setVisibility(View.GONE);
                            textAudio.setVisibility(View.GONE);
                            textAdd.setVisibility(View.VISIBLE);
                        }
                        // This runs after the friend branch and overrides it. Viewing your own
                        // profile, even with is_friend 1, ends with every action button and the
                        // remark row hidden, and the nickname is taken from username.
                        if (TextUtils.equals(targetId, login.getUserid())) {
                            textNickName.setVisibility(View.VISIBLE);
                            textNickName.setText("昵称：" + searchBean.getUsername());
                            viewMark.setVisibility(View.GONE);
                            imageMore.setVisibility(View.GONE);
                            textSend.setVisibility(View.GONE);
                            textAudio.setVisibility(View.GONE);
                            textAdd.setVisibility(View.GONE);
                        }
                        LogUtil.LogShitou("UserDetailNewActivity-onSuccess", "刷新头像昵称" + searchBean.getId() + " " + userName + " " + (TextUtils.isEmpty(searchBean.getImage_url()) ? generateDefaultAvatar : searchBean.getImage_url()));
                        // Pushes the fresh display name and avatar into Rong's user cache, using
                        // the same remark-first rule and fallback avatar as this page, so chat
                        // screens show the same values.
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(searchBean.getId(), TextUtils.isEmpty(searchBean.getRemarks()) ? searchBean.getUsername() : searchBean.getRemarks(), Uri.parse(TextUtils.isEmpty(searchBean.getImage_url()) ? generateDefaultAvatar : searchBean.getImage_url())));
                    } else if (httpResult.getStatus() == 20000) {
                        ToLoginActivity.toLoginActivity(mContext);
                    } else {
                        Toast.makeText(mContext, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(mContext, "数据出错", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                cancelLoadingDialog();
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the switch state comes from here; all profile text and button visibility come from the
     * network response.
     */
    private void updateUI() {
        if (mUserInfo != null) {
            getState(mUserInfo.getUserId());
        }
    }

    /**
     * 会话置顶与免打扰状态
     */
    private void getState(String targetId) {
        // Both lookups are asynchronous and independent, so either switch can be set first, or not
        // at all if its lookup fails.
        if (targetId != null && RongIM.getInstance() != null) {
            RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Conversation>() {
                @Override
                public void onSuccess(Conversation conversation) {
                    // A null conversation, which means no chat exists yet, leaves the top switch
                    // in its layout state.
                    if (conversation == null) {
                        return;
                    }
                    if (conversation.isTop()) {
                        // setChecked calls onCheckedChanged only when the state actually changes,
                        // and then the loaded value is written back through OperationRong.
                        swFreindTop.setChecked(true);
                    } else {
                        swFreindTop.setChecked(false);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }
            });
            RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, targetId,
                    new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                        @Override
                        public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                            // Only DO_NOT_DISTURB checks the switch; every other status unchecks
                            // it.
                            if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                                swFriendNotfaction.setChecked(true);
                            } else {
                                swFriendNotfaction.setChecked(false);
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {

                        }
                    });
        }
    }


    @OnClick({R.id.imageBack, R.id.imageMore, R.id.textSend, R.id.textAudio, R.id.textAdd, R.id.viewMark, R.id.ac_ll_search_messages, R.id.clean_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                onBackPressed();
                break;
            case R.id.imageMore:               // 更多
                /**
                 * 查询与目标会话的关系
                 */
                RongIM.getInstance().getBlacklistStatus(searchBean.getId(),
                        new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                            @Override
                            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                                LogUtil.LogShitou("UserDetailNewActivity--onSuccess", blacklistStatus + "");
                                // A still-open menu from an earlier tap is dismissed before the
                                // new one replaces it.
                                if (userDetailMenuDialog != null) {
                                    userDetailMenuDialog.dismiss();
                                    userDetailMenuDialog = null;
                                }
                                userDetailMenuDialog = new UserDetailMenuDialog(mContext, blacklistStatus, new UserDetailMenuDialog.OnDoListener() {
                                    @Override
                                    public void black() {
                                        blackDo(blacklistStatus);
                                    }

                                    @Override
                                    public void del() {
                                        UserDetailNewActivity.this.del();
                                    }
                                });
                                userDetailMenuDialog.show();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                LogUtil.LogShitou("UserDetailNewActivity--onError", errorCode + "");
                            }
                        }
                );
                break;
            case R.id.textAdd:
                // typeAdd picks which privacy flag of the target applies: 2 phone, 3 username, 4
                // group, 5 QR code, 6 card. For 4 to 6, a flag other than "1" shows a tip and
                // stops. For 2 and 3 it hides the button and stops. 0, 1 and any other value add
                // without a check.
                switch (typeAdd){
                    case AddType.phone://手机号查找
                        if (TextUtils.equals(searchBean.getCan_mobile(),"1")){
                            textAdd.setVisibility(View.VISIBLE);
                        }else {
                            textAdd.setVisibility(View.GONE);
                            return;
                        }
                        break;
                    case AddType.juLiaoHao://用户名查找
                        if (TextUtils.equals(searchBean.getCan_username(),"1")){
                            textAdd.setVisibility(View.VISIBLE);
                        }else {
                            textAdd.setVisibility(View.GONE);
                            return;
                        }
                        break;
                    case AddType.group://群查找
                        if (TextUtils.equals(searchBean.getCan_group(),"1")){
                            textAdd.setVisibility(View.VISIBLE);
                        }else {
                            MyDialog.showTipDialog(mContext,"由于对方隐私设置，你无法通过群聊将其添加到通讯录。");
                            return;
                        }
                        break;
                    case AddType.qrCode://二维码查找
                        if (TextUtils.equals(searchBean.getCan_qcode(),"1")){
                            textAdd.setVisibility(View.VISIBLE);
                        }else {
                            MyDialog.showTipDialog(mContext,"由于对方隐私设置，你无法通过扫描二维码将其添加到通讯录。");
                            return;
                        }
                        break;
                    case AddType.card://个人名片
                        if (TextUtils.equals(searchBean.getCan_mingpian(),"1")){
                            textAdd.setVisibility(View.VISIBLE);
                        }else {
                            MyDialog.showTipDialog(mContext,"由于对方隐私设置，你无法通过个人名片将其添加到通讯录。");
                            return;
                        }
                        break;
                    case 0:
                    case 1:
                    default:
                        textAdd.setVisibility(View.VISIBLE);
                        break;
                }
                // The target's add_need_check flag picks between AddFriendCtr.add() for "1" and
                // addX("") for anything else, including null.
                if (TextUtils.equals(searchBean.getAdd_need_check(), "1")) {
                    new AddFriendCtr(mContext, searchBean.getId(), "", 1).add();
                } else {
                    new AddFriendCtr(mContext, searchBean.getId(), "", 1).addX("");
                }
                break;
            case R.id.viewMark:            //备注 设置
                // The remark screen gets the whole profile bean; onEventReceiver reloads this page
                // when a "reMark" event arrives.
                Intent intent = new Intent(mContext, SetMarkActivity.class);
                intent.putExtra("bean", searchBean);
                startActivity(intent);
                break;
            case R.id.textAudio:               // 音视频呼叫
                // Dismissing the previous dialog keeps repeated taps from stacking call dialogs.
                if (audioDialog != null) {
                    audioDialog.dismiss();
                    audioDialog = null;
                }
                audioDialog = new AudioDialog(mContext, new AudioDialog.OnCallListener() {
                    @Override
                    public void vedio() {
                        startVideo();
                    }

                    @Override
                    public void audio() {
                        startVoice();
                    }
                });
                audioDialog.show();
                break;
            case R.id.textSend:                // 发消息
                // startChat also finishes this activity.
                startChat();
                break;
            case R.id.ac_ll_search_messages:         //查找聊天记录
                searchLog();
                break;
            case R.id.clean_friend:
                // clear only shows a confirmation; nothing is deleted until the positive button is
                // pressed.
                clear();
                break;
        }
    }

    /**
     * 删除聊天记录
     */
    private void clear() {
        // Uses Rong's warning-style prompt layout for a destructive action.
        PromptPopupDialog popupDialog = PromptPopupDialog.newInstance(mContext, getString(R.string.clean_private_chat_history));
        popupDialog.setLayoutRes(R.layout.rc_dialog_popup_prompt_warning);
        popupDialog.setPromptButtonClickedListener(new PromptPopupDialog.OnPromptButtonClickedListener() {
            @Override
            public void onPositiveButtonClicked() {
                // Needs mUserInfo, which initData sets; without it, confirming does nothing.
                if (RongIM.getInstance() != null && mUserInfo != null) {

                    // Local messages are cleared first and the result is reported by toast.
                    RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, mUserInfo.getUserId(), new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean bool) {
                            NToast.shortToast(mContext, getString(R.string.clear_success));
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                            NToast.shortToast(mContext, getString(R.string.clear_failure));
                        }
                    });

                    /**
                     * 清除当前聊天对象的远端历史消息
                     */
                    RongIMClient.getInstance().cleanRemoteHistoryMessages(Conversation.ConversationType.PRIVATE, mUserInfo.getUserId(), System.currentTimeMillis(), null);
                }
            }
        });

        popupDialog.show();
    }

    /**
     * 搜索聊天记录
     */
    private void searchLog() {
        // The search screen starts with an empty filter and an empty message list, scoped to the
        // private conversation with targetId.
        Intent intent = new Intent(this, SealSearchChattingDetailActivity.class);
        intent.putExtra("filterString", "");
        intent.putParcelableArrayListExtra("filterMessages", new ArrayList<>());
        mResult = new SealSearchConversationResult();
        Conversation conversation = new Conversation();
        //目标 Id
        conversation.setTargetId(targetId);
        // 单聊
        conversation.setConversationType(Conversation.ConversationType.PRIVATE);
        mResult.setConversation(conversation);
        // The local friend table is tried first; unique() returns null when there is no row for
        // this id, and the other sources below are tried.
        Friend friend = DBManager.getInstance().getDaoSession().getFriendDao().queryBuilder().where(FriendDao.Properties.UserId.eq(targetId)).unique();
        // The current user's id, nickname and portrait come from the "config" preferences,
        // defaulting to "" when absent.
        SharedPreferences sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
        String loginid = sharedPreferences.getString("loginid", "");
        String loginnickname = sharedPreferences.getString("loginnickname", "");
        String loginPortrait = sharedPreferences.getString("loginPortrait", "");
        if (friend != null) {
            // A friend's portrait is used only when its string form is non-empty; otherwise the
            // result keeps its default.
            String portraitUri = friend.getPortraitUri().toString();
            mResult.setId(friend.getUserId());
            if (!TextUtils.isEmpty(portraitUri))
                mResult.setPortraitUri(portraitUri);
            // The friend's display name is preferred, falling back to the plain name.
            if (!TextUtils.isEmpty(friend.getDisplayName()))
                mResult.setTitle(friend.getDisplayName());
            else
                mResult.setTitle(friend.getName());
        } else {
            // For your own id the saved nickname is used, and the id itself when no nickname was
            // saved.
            if (targetId.equals(loginid)) {
                mResult.setId(loginid);
                if (!TextUtils.isEmpty(loginPortrait))
                    mResult.setPortraitUri(loginPortrait);
                if (!TextUtils.isEmpty(loginnickname))
                    mResult.setTitle(loginnickname);
                else
                    mResult.setTitle(loginid);
            } else {
                // Without an entry in the Rong cache, mUserInfo (the id alone) stands in. The id
                // becomes the title when the name is empty.
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
                if (userInfo == null)
                    userInfo = mUserInfo;
                mResult.setId(conversation.getTargetId());
                String portraitUri = userInfo.getPortraitUri().toString();
                if (!TextUtils.isEmpty(portraitUri))
                    mResult.setPortraitUri(portraitUri);
                if (!TextUtils.isEmpty(userInfo.getName()))
                    mResult.setTitle(userInfo.getName());
                else
                    mResult.setTitle(userInfo.getUserId());
            }
        }
        intent.putExtra("searchConversationResult", mResult);
        intent.putExtra("flag", SEARCH_TYPE_FLAG);
        startActivity(intent);
    }


    /**
     * The token is read from the ACacheX login cache rather than the login field. If that cache is
     * empty the token parameter is left out, and the target goes in as "f_userid".
     */
    private OkObject getBlackOkObject() {
        String url = Constant.Url.ADDBLOCK;
        HashMap<String, String> params = CMd.getParams();
        Login login = ACacheX.getAsObject(mContext, "app_zhuanxin", "login_zhuanxin", Login.class);
        if (login != null) {
            params.put("user_token", login.getUser_token());
        }
        params.put("f_userid", searchBean.getId());
        return new OkObject(params, url);
    }

    /**
     * Same shape as getBlackOkObject, but the target id goes under "fid".
     */
    private OkObject getDelBlackOkObject() {
        String url = Constant.Url.REMOVEBLOCK;
        HashMap<String, String> params = CMd.getParams();
        Login login = ACacheX.getAsObject(mContext, "app_zhuanxin", "login_zhuanxin", Login.class);
        if (login != null) {
            params.put("user_token", login.getUser_token());
        }
        params.put("fid", searchBean.getId());
        return new OkObject(params, url);
    }

    /**
     * 加入或移出黑名单
     */
    private void blackDo(RongIMClient.BlacklistStatus blacklistStatus) {
        // Removal from the blacklist runs at once without a prompt, while adding asks for
        // confirmation first. In both cases the server call comes before the Rong blacklist
        // change, which only runs on status 10000.
        if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
            LoadDialog.show(mContext);
            ApiClient.post(mContext, getDelBlackOkObject(), new ApiClient.CallBack() {
                @Override
                public void onSuccess(String s) {
                    LogUtil.LogShitou("UserDetailNewActivity--onSuccess", s + "");
                    LoadDialog.dismiss(mContext);
                    HttpResult<Object> httpResult = GsonUtils.parseToGenericObject(s, new GenericType<HttpResult<Object>>() {
                    });
                    if (httpResult.getStatus() == 10000) {
                        // A successful removal is silent; only a Rong failure shows a toast.
                        RongIM.getInstance().removeFromBlacklist(searchBean.getId(), new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                NToast.shortToast(mContext, mContext.getString(R.string.remove_failed));

                            }
                        });
                    } else if (httpResult.getStatus() == 20000) {
                        ToLoginActivity.toLoginActivity(mContext);
                    } else {
                        Toast.makeText(mContext, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError() {
                    LoadDialog.dismiss(mContext);
                    Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Adding to the blacklist waits for the positive button of this prompt.
            PromptPopupDialog.newInstance(mContext,
                    mContext.getString(R.string.join_the_blacklist),
                    mContext.getString(R.string.des_add_friend_to_black_list)
            ).setPromptButtonClickedListener(new PromptPopupDialog.OnPromptButtonClickedListener() {
                @Override
                public void onPositiveButtonClicked() {
                    LoadDialog.show(mContext);
                    ApiClient.post(mContext, getBlackOkObject(), new ApiClient.CallBack() {
                        @Override
                        public void onSuccess(String s) {
                            LogUtil.LogShitou("SinglePopWindow--onSuccess", s + "");
                            LoadDialog.dismiss(mContext);
                            HttpResult<Object> httpResult = GsonUtils.parseToGenericObject(s, new GenericType<HttpResult<Object>>() {
                            });
                            if (httpResult.getStatus() == 10000) {
                                // The Rong blacklist is updated only after the server accepted the
                                // request; success shows a toast.
                                RongIM.getInstance().addToBlacklist(searchBean.getId(), new RongIMClient.OperationCallback() {
                                    @Override
                                    public void onSuccess() {
                                        ToastUtils.showToast(mContext, "加入黑名单");
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        NToast.shortToast(mContext, mContext.getString(R.string.join_failed));
                                    }
                                });
                            } else if (httpResult.getStatus() == 20000) {
                                ToLoginActivity.toLoginActivity(mContext);
                            } else {
                                Toast.makeText(mContext, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError() {
                            LoadDialog.dismiss(mContext);
                            Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }).show();
        }
    }

    /**
     * The chat title follows the remark-first rule. finish() closes this page, so going back from
     * the chat skips it.
     */
    public void startChat() {
        String reMark = searchBean.getRemarks();
        if (!TextUtils.isEmpty(reMark)) {   //判断是否需要备注名 没设置就是昵称
            RongIM.getInstance().startPrivateChat(mContext, searchBean.getId(), reMark);
        } else {
            RongIM.getInstance().startPrivateChat(mContext, searchBean.getId(), searchBean.getUsername());
        }
        finish();
    }

    /**
     * Refuses to start while any call is active (activeTime > 0), with a toast naming the media
     * type of that call. It then requires a connected, available network. Finally it fires the
     * voice-call action as an intent limited to this app's package.
     */
    public void startVoice() {
        RongCallSession profile = RongCallClient.getInstance().getCallSession();
        if (profile != null && profile.getActiveTime() > 0) {
            if (profile.getMediaType() == RongCallCommon.CallMediaType.AUDIO) {
                Toast.makeText(mContext, getString(R.string.rc_voip_call_audio_start_fail), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, getString(R.string.rc_voip_call_video_start_fail), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        NetworkInfo ni = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (ni == null || !ni.isConnected() || !ni.isAvailable()) {
            Toast.makeText(mContext, getString(R.string.rc_voip_call_network_error), Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent("io.rong.intent.action.voip.SINGLEAUDIO");
        intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US));
        intent.putExtra("targetId", searchBean.getId());
        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());

        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(getPackageName());

        getApplicationContext().startActivity(intent);
    }

    /**
     * Same checks and intent extras as startVoice; only the intent action differs, asking for a
     * video call.
     */
    public void startVideo() {

        RongCallSession profile = RongCallClient.getInstance().getCallSession();
        if (profile != null && profile.getActiveTime() > 0) {
            if (profile.getMediaType() == RongCallCommon.CallMediaType.AUDIO) {
                Toast.makeText(mContext, getString(R.string.rc_voip_call_audio_start_fail), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, getString(R.string.rc_voip_call_video_start_fail), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        NetworkInfo ni = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (ni == null || !ni.isConnected() || !ni.isAvailable()) {
            Toast.makeText(mContext, getString(R.string.rc_voip_call_network_error), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent("io.rong.intent.action.voip.SINGLEVIDEO");
        intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US));
        intent.putExtra("targetId", searchBean.getId());
        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(getPackageName());
        getApplicationContext().startActivity(intent);
    }

    /**
     * 删除好友
     */
    private OkObject getDelOkObject() {
        // The friend-delete request uses the token from the ACacheX login cache, when present, and
        // the target as "f_userid".
        String url = Constant.Url.MEMBER_DELFRIENDS;
        HashMap<String, String> params = CMd.getParams();
        Login login = ACacheX.getAsObject(mContext, "app_zhuanxin", "login_zhuanxin", Login.class);
        if (login != null) {
            params.put("user_token", login.getUser_token());
        }
        params.put("f_userid", searchBean.getId());
        return new OkObject(params, url);
    }

    /**
     * 拉黑 删除
     */
    private void del() {
        // The server delete comes first; local cleanup in delData runs only after status 10000, so
        // a failed request leaves the conversation and history in place.
        LoadDialog.show(mContext);
        ApiClient.post(mContext, getDelOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String json) {
                LoadDialog.dismiss(mContext);
                HttpResult<Object> result = GsonUtils.parseToGenericObject(json, new GenericType<HttpResult<Object>>() {
                });
                if (result.getStatus() == 10000) {
                    delData();
                } else if (result.getStatus() == 20000) {
                    ToLoginActivity.toLoginActivity(mContext);
                } else {
                    Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                LoadDialog.dismiss(mContext);
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 删除不要数据
     */
    private void delData() {
        //删除聊天会话
        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, searchBean.getId(), new RongIMClient.ResultCallback<Boolean>() {
            // The three Rong calls below are started together and not awaited; their callbacks are
            // empty, so a failure in any of them goes unreported.
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        //加入融云黑名单
        RongIMClient.getInstance().addToBlacklist(searchBean.getId(), new RongIMClient.OperationCallback() {
            // Deleting a friend also puts them on the Rong blacklist, not only removes the
            // conversation.
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        //清除聊天记录
        RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, searchBean.getId(), new RongIMClient.ResultCallback<Boolean>() {
            // Clears the local messages of the private conversation with the deleted friend.
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        //刷新列表
        BroadcastManager.getInstance(mContext).sendBroadcast("update_friend");
        // A general "update_friend" broadcast is followed by "del_friend" carrying the removed id.
        // finish() then closes the page without waiting for the Rong calls above.
        BroadcastManager.getInstance(mContext).sendBroadcast("del_friend",searchBean.getId());
        finish();

    }

    /**
     * Runs on the main thread, so initData can touch views directly; any key other than "reMark"
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiver(EventBusMsg msg) {
        switch (msg.key) {
            case "reMark": //设置备注
                initData();
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch change is applied at once to the private conversation with mUserInfo. When
        // mUserInfo is null (no target id) the switch still moves, but nothing is saved.
        switch (buttonView.getId()) {
            //消息免打扰
            case R.id.sw_friend_notfaction:
                // Checked turns on do-not-disturb for the private conversation, matching how
                // getState reads DO_NOT_DISTURB.
                if (isChecked) {
                    if (mUserInfo != null)
                        OperationRong.setConverstionNotif(mContext, Conversation.ConversationType.PRIVATE, mUserInfo.getUserId(), true);
                } else {
                    if (mUserInfo != null)
                        OperationRong.setConverstionNotif(mContext, Conversation.ConversationType.PRIVATE, mUserInfo.getUserId(), false);
                }
                break;
            //聊天置顶
            case R.id.sw_freind_top:
                // Checked pins the private conversation to the top, the same state getState reads
                // back through isTop.
                if (isChecked) {
                    if (mUserInfo != null)
                        OperationRong.setConversationTop(mContext, Conversation.ConversationType.PRIVATE, mUserInfo.getUserId(), true);
                } else {
                    if (mUserInfo != null)
                        OperationRong.setConversationTop(mContext, Conversation.ConversationType.PRIVATE, mUserInfo.getUserId(), false);
                }
                break;
        }
    }

    @Override
    protected void initSP() {

    }
}
