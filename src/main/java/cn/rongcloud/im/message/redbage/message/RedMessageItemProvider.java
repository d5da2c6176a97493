/*
 * Draws red-packet (RedBagMessage) rows in RongCloud IM conversations and handles taps on them.
 * bindView picks the sent or received layout and shows a claimed, expired or open look, letting
 * the message's local extra ("1" or "3") override the status in the content. A tap either goes
 * straight to getDetail or opens a RedBagDialog whose callback leads to getBag. getBag posts a
 * grab request and on success posts notice messages, stores extra "1" and calls getDetail, which
 * fetches packet info and then opens RedBagDetailActivity or updates the dialog. The redBagDialog
 * field is shared between the tap handler and these network callbacks so they can close or update
 * the dialog that is open.
 */
package cn.rongcloud.im.message.redbage.message;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rongcloud.im.R;
import cn.rongcloud.im.db.RpInfo;
import cn.rongcloud.im.message.redbage.RedBagDialog;
import cn.rongcloud.im.model.BetRed;
import cn.rongcloud.im.server.broadcast.BroadcastManager;
import cn.rongcloud.im.server.widget.LoadDialog;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.red.RedBagDetailActivity;
import cn.rongcloud.im.utils.CMd;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import java.util.HashMap;
import java.util.List;

import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.DpUtils;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.ToastUtils;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

/**
 * Registers this provider for RedBagMessage content, hides the sending progress indicator and
 * shows read state.
 */
@ProviderTag(messageContent = RedBagMessage.class,
        showProgress = false,
        showReadState = true)
public class RedMessageItemProvider extends IContainerItemProvider.MessageProvider<RedBagMessage> {

    /**
     * Prefix for this class's log lines.
     */
    private static final String TAG = "RedMessageItemProvider";
    /**
     * Set by each tap that opens a dialog, so it holds the most recent one; getDetail and getBag
     * check it for null before dismissing it or setting its empty text.
     */
    private RedBagDialog redBagDialog;
    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent view group, so the layout is not attached to any container
        // here.
        View view  = LayoutInflater.from(context).inflate(R.layout.redbag_item, null);
        ViewHolder holder = new ViewHolder(view);
        // bindView reads the holder back from the tag instead of looking the views up again.
        view.setTag(holder);
        return view;
    }
    /**
     * Fields are package-private so the generated binding class can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.imageStatusTo)
        ImageView imageStatusTo;
        @BindView(R.id.textDesTo)
        TextView textDesTo;
        @BindView(R.id.texrLingQu)
        TextView texrLingQu;
        @BindView(R.id.textName)
        TextView textName;
        @BindView(R.id.viewBgTo)
        RelativeLayout viewBgTo;
        @BindView(R.id.layout)
        RelativeLayout layout;
        ViewHolder(View view){
            // Fills the annotated fields through RedMessageItemProvider$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }

    }
    @Override
    public void bindView(View v, int position, RedBagMessage content, UIMessage data) {
        // The cast relies on the view having been created by newView, which stores a ViewHolder as
        // its tag.
        ViewHolder holder= (ViewHolder) v.getTag();

        // 刷新之后根据消息更新领取红包状态
        if (TextUtils.equals(data.getExtra(), "1")){
            // The extra is written locally by setRedStatus, so it overrides the status carried in
            // the content; any other extra leaves the content's status unchanged.
            content.setStatus(1);
        } else if (TextUtils.equals(data.getExtra(), "3")){
            content.setStatus(3);
        }
        try {
            // Sent rows get left margins of 12dp and 6dp, the outgoing background and a hidden
            // claim label; received rows get 18dp for both margins and a visible label.
            if (data.getMessageDirection() == Message.MessageDirection.SEND){//消息方向，自己发送的
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imageStatusTo.getLayoutParams();
                layoutParams.leftMargin = (int)DpUtils.convertDpToPixel(12, v.getContext());
                holder.imageStatusTo.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.textName.getLayoutParams();
                layoutParams1.leftMargin = (int)DpUtils.convertDpToPixel(6, v.getContext());
                holder.textName.setLayoutParams(layoutParams1);
                holder.viewBgTo.setBackgroundResource(R.drawable.jrmf_trans_bg_to);
                holder.texrLingQu.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imageStatusTo.getLayoutParams();
                layoutParams.leftMargin = (int)DpUtils.convertDpToPixel(18, v.getContext());
                holder.imageStatusTo.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.textName.getLayoutParams();
                layoutParams1.leftMargin = (int)DpUtils.convertDpToPixel(18, v.getContext());
                holder.textName.setLayoutParams(layoutParams1);
                holder.viewBgTo.setBackgroundResource(R.drawable.jrmf_trans_bg_from);
                holder.texrLingQu.setVisibility(View.VISIBLE);
            }
            // Removes the "[专信红包]" prefix, which getContentSummary adds, from the bubble text.
            holder.textDesTo.setText(content.getDes().replace("[专信红包]", ""));
            // Status 1 (claimed) and 3 (expired) dim the bubble to 40% opacity and switch the
            // icon. Any other status resets the opacity to 1, so a view that was last bound to a
            // claimed packet does not stay dimmed.
            if (content.getStatus() == 1){
                holder.viewBgTo.setAlpha(0.4f);
                holder.texrLingQu.setText("已领取");
                holder.imageStatusTo.setImageResource(R.drawable.red_packet_message_row_general_collection_icon);
            } else if (content.getStatus() == 3){
                holder.viewBgTo.setAlpha(0.4f);
                holder.texrLingQu.setText("已过期");
                holder.imageStatusTo.setImageResource(R.drawable.red_packet_message_row_general_collection_icon);
            } else {
                holder.viewBgTo.setAlpha(1f);
                holder.texrLingQu.setText("领取红包");
                holder.imageStatusTo.setImageResource(R.drawable.red_packet_message_row_general_icon);
            }
        } catch (Exception e){
            // Any exception while binding, such as a null description making replace fail, leaves
            // the row showing an error text.
            holder.textDesTo.setText("错误的红包");
        }
    }

    @Override
    public Spannable getContentSummary(RedBagMessage redBagBean) {
        // Summary text for the conversation list: the prefix followed by the description. A null
        // description is joined as the text "null".
        return new SpannableString("[专信红包]" + redBagBean.getDes());
    }

    @Override
    public Spannable getContentSummary(Context context, RedBagMessage redBagMessage) {
        // Gives the same summary as the one-argument overload; the context is not used.
        return new SpannableString("[专信红包]" + redBagMessage.getDes());
    }

    /**
     * 单击消息触发的事件
     */
    @Override
    public void onItemClick(View v, int position, RedBagMessage redBagBean, UIMessage data) {
        /**
         * 这里有个逻辑，我的红包和别人一对一的红包直接看详情
         */
        // 判读的是发送者，和发送者在会话的现实类型
        if (TextUtils.equals(RongIM.getInstance().getCurrentUserId(), redBagBean.getSendUserId()) && (data.getConversationType() == Conversation.ConversationType.PRIVATE)
                || TextUtils.equals(data.getExtra(), "1") || TextUtils.equals(data.getExtra(), "3")) {
            // Goes straight to details when the current user sent the packet in a private chat, or
            // when the local extra is already "1" or "3". Since && binds tighter than ||, the
            // extra checks apply in every conversation type. Passing clickStatus 0 makes getDetail
            // choose its branch by extra and packet type.
            getDetail(v.getContext(), true, redBagBean, data, 0);
        } else {
            try {
                // Logs the packet serialized by GsonUtils.
                LogUtil.LogShitou(TAG + "--onItemClick", "" + GsonUtils.parseObject(redBagBean));
                // Otherwise a dialog is shown. Its callback hands the packet and a status to
                // getBag, where status 1 loads details and any other value tries to grab the
                // packet.
                redBagDialog = new RedBagDialog(v.getContext(), redBagBean, data, new RedBagDialog.ClickListenerInterface() {
                    @Override
                    public void doWhat(RedBagMessage redBagMessage, int status) {
                        getBag(v, redBagMessage, data, status);
                    }
                });
                redBagDialog.show();
            } catch (Exception e){
                // An exception while building or showing the dialog is reported with a toast
                // instead.
                ToastUtils.showToast(v.getContext(), "错误的红包");
            }
        }
    }

    /**
     * 获取红包的详情
     *
     * @param context Context
     * @param key     红包id
     */
    private OkObject getDetailOkObject(Context context, String key) {
        String url = Constant.Url.GETRPINFO;
        // Starts from the map returned by CMd.getParams, adds the cached login token when one is
        // stored, and then adds the packet id under "rpid".
        HashMap<String, String> params = CMd.getParams();
        Login login = ACacheX.getAsObject(context, "app_zhuanxin", "login_zhuanxin", Login.class);
        if (login != null) {
            params.put("user_token", login.getUser_token());
        }
        params.put("rpid", key);
        return new OkObject(params, url);
    }

    /**
     * Fetches packet info for the content's red id and decides what to show. isShowDailog only
     * controls the loading dialog. clickStatus 1 means the call comes after a grab or from the
     * dialog's details action.
     */
    private void getDetail(Context context, boolean isShowDailog, RedBagMessage content, UIMessage message, int clickStatus) {//查看领取到的红包
        if (isShowDailog) {
            LoadDialog.show(context);
        }
        ApiClient.post(context, getDetailOkObject(context, content.getRedId()), new ApiClient.CallBack() {

            @Override
            public void onSuccess(String json) {
                LogUtil.LogShitou(TAG + "--onSuccess", "" + json);
                // The loader is dismissed before parsing, so it closes on any server reply.
                LoadDialog.dismiss(context);
                HttpResult<RpInfo> result = GsonUtils.parseToGenericObject(json, new GenericType<HttpResult<RpInfo>>() {
                });
                // Only status 10000 leads to the display logic below. Status 20000 sends the user
                // to the login screen, and any other code shows the server's message in a toast.
                if (result.getStatus() == 10000) {
                    RpInfo rpInfo = result.getResult();
                    // After a grab or a details action, the dialog is closed and the detail screen
                    // opens without checking extras or counts.
                    if (clickStatus == 1) {
                        // 如果是由跳转进入查看界面，需要取消弹框
                        if (redBagDialog != null) {
                            redBagDialog.dismiss();
                        }
                        Intent intent = new Intent();
                        intent.setClass(context, RedBagDetailActivity.class);
                        intent.putExtra("bean", content);
                        intent.putExtra("bean1", rpInfo);
                        context.startActivity(intent);
                    }
                    // 一对一判断是否外露，群组得判断是否抢完或者过期
                    else if (TextUtils.equals(message.getExtra(), "1")) {
                        // Already claimed: the extra "1" is written again, which sends the refresh
                        // broadcast once more, and then the detail screen opens.
                        setRedStatus(message, context, "1");
                        if (redBagDialog != null) {
                            redBagDialog.dismiss();
                        }
                        Intent intent = new Intent();
                        intent.setClass(context, RedBagDetailActivity.class);
                        intent.putExtra("bean", content);
                        intent.putExtra("bean1", rpInfo);
                        context.startActivity(intent);
                    } else if (TextUtils.equals(message.getExtra(), "3")) {
                        // Expired: the detail screen opens and the stored extra is left unchanged.
                        Intent intent = new Intent();
                        intent.setClass(context, RedBagDetailActivity.class);
                        intent.putExtra("bean", content);
                        intent.putExtra("bean1", rpInfo);
                        context.startActivity(intent);
                    } else {
                        // Reached with clickStatus 0 and no stored "1" or "3" extra, which
                        // onItemClick only allows for a packet the current user sent in a private
                        // chat. Type 1 is marked claimed right away; any other type counts its
                        // share list first.
                        if (content.getType() == 1) {
                            setRedStatus(message, context, "1");
                        } else {
                            // Entries with status 1 count as still open and status 2 is skipped.
                            // The first status 3 stops the method: if a dialog exists, it shows
                            // the expired text and extra "3" is stored. Example: statuses [2,1,1]
                            // give openCount 2, and [2,2] give 0.
                            List<RpInfo.ListBean> list = rpInfo.getList();
                            int openCount = 0;
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getStatus() == 2) {

                                } else if (list.get(i).getStatus() == 1) {
                                    openCount++;
                                } else if (list.get(i).getStatus() == 3) {
                                    if (redBagDialog != null) {
                                        redBagDialog.setEmpty("红包已过期");
                                        setRedStatus(message, context, "3");
                                    }
                                    return;
                                }
                            }
                            // With no open entry the packet is treated as used up. When a dialog
                            // exists it shows the "too slow, all handed out" text and extra "1" is
                            // stored, and the detail screen is not opened.
                            if (openCount == 0) {
                                if (clickStatus == 1){
                                    Intent intent = new Intent();
                                    intent.setClass(context, RedBagDetailActivity.class);
                                    intent.putExtra("bean", content);
                                    intent.putExtra("bean1", rpInfo);
                                    context.startActivity(intent);
                                    return;
                                }
                                if (redBagDialog != null) {
                                    redBagDialog.setEmpty("手慢了，红包派完了");
                                    setRedStatus(message, context, "1");
                                }
                                return;
                            }
                        }
                        // Reads the cached login again and compares its user id with the sender's;
                        // extra "1" is stored only when they differ.
                        Login login = ACacheX.getAsObject(context, "app_zhuanxin", "login_zhuanxin", Login.class);
                        // 排除自己的红包抢完
                        if (!TextUtils.equals(login.getUserid(), content.getSendUserId()))
                            setRedStatus(message, context, "1");
                        // Any open dialog is closed before the detail screen opens.
                        if (redBagDialog != null) {
                            redBagDialog.dismiss();
                        }
                        Intent intent = new Intent();
                        intent.setClass(context, RedBagDetailActivity.class);
                        intent.putExtra("bean", content);
                        intent.putExtra("bean1", rpInfo);
                        context.startActivity(intent);
                    }

                } else if (result.getStatus() == 20000) {
                    ToLoginActivity.toLoginActivity(context);
                } else {
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                LoadDialog.dismiss(context);
                // A failed request shows a generic failure toast.
                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 红包状态修改
     */
    private void setRedStatus(final UIMessage message, final Context context, String extra) {
        // Stores the extra string on the local message through the IM client. Only on success is a
        // "LingQU" broadcast sent, with the message's sent time as its value; an error is ignored
        // and nothing else changes.
        RongIMClient.getInstance().setMessageExtra(message.getMessageId(), extra, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                BroadcastManager.getInstance(context).sendBroadcast("LingQU", String.valueOf(message.getSentTime()));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private OkObject getOkObject(Context context, String key) {
        // Built like getDetailOkObject but for the grab endpoint, with the packet id under "rid".
        String url = Constant.Url.BETRED;
        HashMap<String, String> params = CMd.getParams();
        Login login = ACacheX.getAsObject(context, "app_zhuanxin", "login_zhuanxin", Login.class);
        if (login != null) {
            params.put("user_token", login.getUser_token());
        }
        params.put("rid", key);
        return new OkObject(params, url);
    }

    /**
     * 获取红包（拆红包网络请求）
     */
    private void getBag(final View v, final RedBagMessage redBagBean, final UIMessage data, final int status) {
        // Status 1 from the dialog skips the grab and loads details with the loader shown.
        if (status == 1) {
            getDetail(v.getContext(), true, redBagBean, data, status);
            return;
        }
        LoadDialog.show(v.getContext());

        ApiClient.post(v.getContext(), getOkObject(v.getContext(), redBagBean.getRedId()), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String json) {
                LogUtil.LogShitou(TAG + "--onSuccess抢红包返回", "" + json);
                LoadDialog.dismiss(v.getContext());
                try {
                    // Parsing happens inside the try, so malformed JSON, like any other exception
                    // in this callback, ends in the data-error toast.
                    final HttpResult<BetRed> result = GsonUtils.parseToGenericObject(json, new GenericType<HttpResult<BetRed>>() {
                    });
                    if (result.getStatus() == 10000) {
                        /**
                         * 红包抢到之后向发红包的人发送一条定向消息：XXX领取了你的红包
                         */
                        Login login = ACacheX.getAsObject(v.getContext(), "app_zhuanxin", "login_zhuanxin", Login.class);
                        // When someone other than the sender grabs the packet, the content is
                        // marked claimed and a directional notice goes only to the sender. A local
                        // incoming notice also tells this user whose packet they got.
                        if (!TextUtils.equals(login.getUserid(), redBagBean.getSendUserId())) {
                            redBagBean.setStatus(1);
                            InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage.obtain(login.getUsername() + "领取了你的红包");
                            LogUtil.LogShitou(TAG + "--onSuccess", login.getUsername() + "领取了你的红包");
                            RongIM.getInstance().sendDirectionalMessage(data.getConversationType(), data.getTargetId(), informationNotificationMessage, new String[]{redBagBean.getSendUserId()},
                                    login.getUsername() + "领取了你的红包", login.getUsername() + "领取了你的红包", new IRongCallback.ISendMessageCallback() {
                                        @Override
                                        public void onAttached(Message message) {

                                        }

                                        @Override
                                        public void onSuccess(Message message) {
                                            // Once the directional notice is sent, it is deleted
                                            // locally by id, and only then does redBagEnd check
                                            // whether this was the last share.
                                            RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()});
                                            redBagEnd(v.getContext(), result, data, redBagBean);
                                        }

                                        @Override
                                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                        }
                                    });
                            InformationNotificationMessage informationNotificationMessage1 = InformationNotificationMessage.obtain("你领取了" + redBagBean.getSendUserName() + "的红包");
                            // Inserted locally as an incoming message under the current user's id;
                            // on success a "SCROLL_BTM" broadcast is sent.
                            RongIM.getInstance().insertIncomingMessage(data.getConversationType(), data.getTargetId(), login.getUserid(), new Message.ReceivedStatus(1), informationNotificationMessage1, new RongIMClient.ResultCallback<Message>() {
                                @Override
                                public void onSuccess(Message message) {
                                    BroadcastManager.getInstance(v.getContext()).sendBroadcast("SCROLL_BTM");
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });
                        } else {
                            // Grabbing one's own packet only inserts a local notice. redBagEnd
                            // runs after that insert succeeds, so it is skipped if the insert
                            // fails.
                            redBagBean.setStatus(1);
                            InformationNotificationMessage informationNotificationMessage1 = InformationNotificationMessage.obtain("你领取了自己的红包");
                            RongIM.getInstance().insertIncomingMessage(data.getConversationType(), data.getTargetId(), login.getUserid(), new Message.ReceivedStatus(1), informationNotificationMessage1, new RongIMClient.ResultCallback<Message>() {
                                @Override
                                public void onSuccess(Message message) {
                                    BroadcastManager.getInstance(v.getContext()).sendBroadcast("SCROLL_BTM");
                                    redBagEnd(v.getContext(), result, data, redBagBean);
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });
                        }
                        // Runs right after the notice calls start, without waiting for them: it
                        // stores extra "1" and calls getDetail with clickStatus 1, which closes
                        // the dialog and opens the detail screen.
                        setRedStatus(data, v.getContext(), "1");
                        getDetail(v.getContext(), false, redBagBean, data, 1);
                    } else if (result.getStatus() == 20000) {
                        LoadDialog.dismiss(v.getContext());
                        ToLoginActivity.toLoginActivity(v.getContext());
                    } else {
                        // Any other server status puts the server's message in the dialog and
                        // stores extra "1", but only when a dialog exists.
                        if (redBagDialog != null) {
                            redBagDialog.setEmpty(result.getMsg());
                            setRedStatus(data, v.getContext(), "1");
                        }
                    }

                } catch (Exception e) {// 后台返回数据问题
                    LoadDialog.dismiss(v.getContext());
                    Toast.makeText(v.getContext(), "数据出错", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onError() {
                LoadDialog.dismiss(v.getContext());
                Toast.makeText(v.getContext(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 判断是否为最后一个红包，如果是最后一个且为群组会话则发送红包提醒
     */
    private void redBagEnd(final Context context, HttpResult<BetRed> result, final UIMessage data, final RedBagMessage redBagBean) {
        // Acts only when the grab result reports is_last equal to 1 and the conversation is a
        // group; private chats send no notice.
        if (result.getResult().getIs_last() == 1) {
            InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage.obtain("你的红包被抢完了");
            if (data.getConversationType() == Conversation.ConversationType.GROUP){
                // The notice goes only to the packet's sender. On success, the grabbing device
                // deletes its local copy unless the current user is that sender.
                RongIM.getInstance().sendDirectionalMessage(data.getConversationType(), data.getTargetId(), informationNotificationMessage, new String[]{redBagBean.getSendUserId()},
                        "你的红包被抢完了", "你的红包被抢完了", new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {
                                Login login = ACacheX.getAsObject(context, "app_zhuanxin", "login_zhuanxin", Login.class);
                                if (!TextUtils.equals(redBagBean.getSendUserId(), login.getUserid())){
                                    RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()});
                                }
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                            }
                        });
            }

        }
    }
}
