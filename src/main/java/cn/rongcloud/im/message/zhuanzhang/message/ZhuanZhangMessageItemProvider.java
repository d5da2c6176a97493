/*
 * Renders a ZhuanZhangMessage as a chat row with an amount, an icon, a background and a text line,
 * and handles taps on that row. newView inflates the row and keeps a ViewHolder in its tag, and
 * bindView reads the tag back and styles the row from the message status and the local extra. A
 * tap posts the transfer id with the cached user token. On success it opens ShouKuanStatusActivity
 * with the server's Traninfo and, when that status is "1", marks the local message so later binds
 * show the received style. The login field is shared between requests and rewritten by each one.
 */
package cn.rongcloud.im.message.zhuanzhang.message;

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
import cn.rongcloud.im.model.Traninfo;
import cn.rongcloud.im.server.broadcast.BroadcastManager;
import cn.rongcloud.im.server.widget.LoadDialog;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.zhuanzhang.ShouKuanStatusActivity;
import cn.rongcloud.im.utils.CMd;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.HashMap;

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
 * Registers this provider with RongIM for ZhuanZhangMessage content, with no send progress shown
 * and read state shown.
 */
@ProviderTag(messageContent = ZhuanZhangMessage.class, showProgress = false, showReadState = true)
public class ZhuanZhangMessageItemProvider extends IContainerItemProvider.MessageProvider<ZhuanZhangMessage> {

    private static final String TAG = "RedMessageItemProvider";
    /**
     * Overwritten on every getOkObject call, so it only ever holds the login read for the latest
     * request.
     */
    private Login login;

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // With a null parent the root layout_* attributes of zhuanzhang_item are not applied to
        // the inflated view.
        View view = LayoutInflater.from(context).inflate(R.layout.zhuanzhang_item, null);
        ViewHolder holder = new ViewHolder(view);
        // bindView gets the holder back from this tag, so every view passed to bindView must come
        // from newView.
        view.setTag(holder);


        return view;
    }

    @Override
    public void bindView(View view, final int i, ZhuanZhangMessage message, final UIMessage uiMessage) {

        // A local extra of "1" is written once the server reports status "1", so the item shows as
        // received without asking the server again.
        final ViewHolder holder = (ViewHolder) view.getTag();
        if (TextUtils.equals(uiMessage.getExtra(), "1")) {
            // This changes the message object in memory only; the check below then picks the
            // received style.
            message.setStatus("2");
        }
        try {
            // Both directions end up with a 15dp left margin on the image and 15dp left padding on
            // the name, converted to pixels for the screen density.
            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向，自己发送的


                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageZhuanZhang.getLayoutParams();
                params.leftMargin = (int) DpUtils.convertDpToPixel(15, view.getContext());
                holder.imageZhuanZhang.setLayoutParams(params);


                holder.textName.setPadding((int) DpUtils.convertDpToPixel(15, view.getContext()), 0, 0, 0);
            } else {

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageZhuanZhang.getLayoutParams();
                params.leftMargin = (int) DpUtils.convertDpToPixel(15, view.getContext());
                holder.imageZhuanZhang.setLayoutParams(params);

                holder.textName.setPadding((int) DpUtils.convertDpToPixel(15, view.getContext()), 0, 0, 0);
            }
            // The amount is shown as stored, for example "12.50" becomes "¥12.50"; a null amount
            // becomes "¥null" through string concatenation.
            holder.textAmount.setText("¥" + message.getAmount());

            LogUtil.LogShitou("ZhuanZhangMessageItemProvider--bindView",message.getStatus()+"");
            // Only status "2" gives the received look; any other value, null included, falls to
            // the else branch.
            if (TextUtils.equals(message.getStatus() , "2")) {
                holder.viewBg.setBackgroundResource(R.color.color_ZhuanZhangFalse);
                holder.imageZhuanZhang.setImageResource(R.drawable.zhuanzhang_true);
                holder.textDes.setText("已收钱");

            } else {
                holder.viewBg.setBackgroundResource(R.color.color_ZhuanZhangTrue);
                holder.imageZhuanZhang.setImageResource(R.drawable.zhuanzhang);
                // When the current user id equals the conversation target id, the description is
                // shown as it is, even if empty. Otherwise an empty description becomes the sender
                // name followed by "的转账", for example sender "A" gives "A的转账".
                if(TextUtils.equals(RongIMClient.getInstance().getCurrentUserId() , uiMessage.getTargetId())){
                    holder.textDes.setText(message.getDes());
                }else {
                    if(TextUtils.isEmpty(message.getDes())){
                        holder.textDes.setText(message.getSendUserName() + "的转账");
                    }else {
                        holder.textDes.setText(message.getDes());
                    }
                }

            }


        } catch (Exception e) {
            // Any exception above, such as a cast failure on the image's layout params, leaves the
            // fields set so far and replaces only the description text.
            holder.textDes.setText("错误的转账");
        }

    }

    @Override
    public Spannable getContentSummary(ZhuanZhangMessage data) {
        // Returns no summary here; the overload that takes a Context supplies the text.
        return null;
    }


    @Override
    public Spannable getContentSummary(Context context, ZhuanZhangMessage data) {
        // Every path, including null data and empty ids, returns the same "转账" text, so the checks
        // do not change the result.
        if (data != null) {
            if (!TextUtils.isEmpty(data.getSendUserId()) && !TextUtils.isEmpty(data.getTransferId())) {
                String sendUserId = data.getSendUserId();
                if (sendUserId.equals(RongIM.getInstance().getCurrentUserId())) {
                    return new SpannableString("转账");
                } else {
                    return new SpannableString("转账");
                }
            }
        }
        return new SpannableString("转账");
    }

    @Override
    public void onItemClick(View view, int i, ZhuanZhangMessage content, UIMessage uiMessage) {


        // Only exceptions thrown while starting the request reach this catch; anything thrown
        // later inside the network callbacks does not.
        try {
            getZhuanZhangInfo(view.getContext(), content, uiMessage);
        } catch (Exception e) {
            ToastUtils.showToast(view.getContext(), "错误的转账");
        }

    }


    /**
     * Builds the request body from the shared base params of CMd.getParams, adds the user token
     * when a cached login exists, and adds the transfer id as "tid".
     */
    private OkObject getOkObject(Context context, ZhuanZhangMessage content) {
        String url = Constant.Url.GETTRANINFO;
        HashMap<String, String> params = CMd.getParams();
        // The login is read from cache on every request, so the user token reflects the latest
        // saved login. Without one the request goes without user_token.
        login = ACacheX.getAsObject(context, "app_zhuanxin", "login_zhuanxin", Login.class);
        if (login != null) {
            params.put("user_token", login.getUser_token());
        }
        params.put("tid", content.getTransferId());
        return new OkObject(params, url);
    }


    private void getZhuanZhangInfo(final Context context, final ZhuanZhangMessage content, final UIMessage uiMessage) {
        // The dialog is shown before the post and dismissed in both onSuccess and onError, so each
        // outcome closes it.
        LoadDialog.show(context);
        ApiClient.post(context, getOkObject(context, content), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String json) {
                LogUtil.LogShitou("ZhuanZhangMessageItemProvider--onSuccess",json+"");
                LoadDialog.dismiss(context);

                HttpResult<Traninfo> result = GsonUtils.parseToGenericObject(json, new GenericType<HttpResult<Traninfo>>() {
                });
                // 10000 continues to the status screen, 20000 opens ToLoginActivity, and any other
                // status shows the server's msg in a toast.
                if (result.getStatus() == 10000) {


                    final Traninfo traninfo = result.getResult();
                    // Status "1" saves extra "1" on the local message, which bindView reads. The
                    // "LingQU" broadcast carries the sent time and goes out only after the extra
                    // is saved; a failed save is ignored.
                    if(TextUtils.equals(traninfo.getStatus() , "1")){
                        RongIMClient.getInstance().setMessageExtra(uiMessage.getMessageId(), "1", new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                BroadcastManager.getInstance(context).sendBroadcast("LingQU",String.valueOf(uiMessage.getSentTime()));
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    }


                    // The screen opens for every 10000 result whatever the Traninfo status, and it
                    // does not wait for the setMessageExtra callback above.
                    Intent intent = new Intent();
                    intent.setClass(context , ShouKuanStatusActivity.class);
                    // Both objects go in as extras, so Traninfo and ZhuanZhangMessage must each be
                    // Serializable or Parcelable for these calls to compile.
                    intent.putExtra("bean" , traninfo);
                    intent.putExtra("bean1" , content);
                    intent.putExtra("msgId" , uiMessage.getMessageId());
                    intent.putExtra("sendId" , uiMessage.getSenderUserId());
                    // The sent time goes as a String, the same form used in the "LingQU"
                    // broadcast.
                    intent.putExtra("msgTime" , String.valueOf(uiMessage.getSentTime()));
                    context.startActivity(intent);


                } else if (result.getStatus() == 20000) {
                    ToLoginActivity.toLoginActivity(context);
                } else {
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                LoadDialog.dismiss(context);
                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * ButterKnife.bind fills these fields from the ids in zhuanzhang_item; the row must contain
     * all five ids, or binding throws.
     */
    static class ViewHolder {

        @BindView(R.id.imageZhuanZhang)
        ImageView imageZhuanZhang;
        @BindView(R.id.textAmount)
        TextView textAmount;
        @BindView(R.id.textDes)
        TextView textDes;
        @BindView(R.id.textName)
        TextView textName;
        @BindView(R.id.viewBg)
        View viewBg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
