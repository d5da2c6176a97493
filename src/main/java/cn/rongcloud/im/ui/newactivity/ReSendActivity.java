/*
 * Lets the user pick a conversation, then forwards a message, sends a collected item or shares to
 * it. The intent supplies the message, a mode in type and a collected item. A two-tab pager from
 * ReSendPageAdapter shows the choices, and this activity registers as RongIM's global conversation
 * list listener so clicks reach onConversationClick. Type 1 sends the collected item after a
 * confirm dialog, 2 hands off to ShareSelfCtr, and any other value forwards the message content
 * after a confirm dialog. The listener is removed in onDestroy; a closeSendActivity event also
 * finishes the screen.
 */
package cn.rongcloud.im.ui.newactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.ctrbag.ShareSelfCtr;
import cn.rongcloud.im.model.CollectList;
import cn.rongcloud.im.ui.adapter.ReSendPageAdapter;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pellera.com.baselibrary.eventbus.EventBusMsg;
import pellera.com.baselibrary.utils.GlideApp;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.ToastUtils;
import pellera.com.baselibrary.view.dialog.TwoBtnDialog;

public class ReSendActivity extends ZjbBaseActivity implements RongIM.ConversationListBehaviorListener {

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

    @BindView(R.id.base_layout)
    LinearLayout baseLayout;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Message whose content is forwarded; only the default branch of onConversationClick reads it.
     */
    private Message message;
    /**
     * Chooses the branch in onConversationClick; it is 0 when the extra is missing, which takes
     * the forward path.
     */
    private int type;
    /**
     * Tab labels, appended in initViews; calling initViews a second time would add them again.
     */
    List<String> itemList = new ArrayList<>();
    /**
     * Collected item read in the type 1 branch; its getCtype chooses between image and text
     * sending.
     */
    private CollectList.ListBean beanCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_send);
        ButterKnife.bind(this);
        // Opts this screen in to receiving events before init() runs, which onEventReceiver below
        // relies on.
        setShouldReceiveEvent(true);
        init();
    }

    @Override
    protected void initSP() {

    }

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        // The message and the collected item arrive under different keys, bean and bean1; a field
        // is null when its extra is absent.
        message = intent.getParcelableExtra("bean");
        type = intent.getIntExtra("type", 0);
        beanCollect = (CollectList.ListBean) intent.getSerializableExtra("bean1");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("转发");
        //选项卡
        ReSendPageAdapter reSendPageAdapter = new ReSendPageAdapter(getSupportFragmentManager(), mContext, type, message,beanCollect);
        viewPager.setAdapter(reSendPageAdapter);
        tablayout.setupWithViewPager(viewPager);
        // setupWithViewPager builds tabs from the adapter, and removeAllTabs discards them so the
        // custom-view tabs added below take their place. The pager stays linked by position, so
        // the first label sits over the first page.
        tablayout.removeAllTabs();
        itemList.add("会话");
        itemList.add("联系人");
        for (int i = 0; i < itemList.size(); i++) {
            // Inflated without a parent; the tab takes it as its custom view.
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_tablayout_resend, null);
            TextView textTitle = (TextView) item.findViewById(R.id.textTitle);
            textTitle.setText(itemList.get(i));
            // Only the first tab is added as selected, matching the pager's starting page.
            if (i == 0) {
                tablayout.addTab(tablayout.newTab().setCustomView(item), true);
            } else {
                tablayout.addTab(tablayout.newTab().setCustomView(item), false);
            }

        }
    }

    @Override
    protected void initRecyclerview() {

    }

    @Override
    protected void initListener() {

        // The listener is a single static slot in RongIM, so it is cleared in onDestroy; while it
        // is set, RongIM conversation list clicks come here.
        RongIM.setConversationListBehaviorListener(this);
    }

    @Override
    protected void initData() {


    }


    @OnClick(R.id.btn_left)
    public void onViewClicked() {
        onBackPressed();
    }


    @Override
    public boolean onConversationClick(final Context context, View view, final UIConversation uiConversation) {
        // Only private and group conversations are handled; returning false for the rest leaves
        // the click to RongIM's default handling.
        if (uiConversation.getConversationType() != Conversation.ConversationType.PRIVATE
                && uiConversation.getConversationType() != Conversation.ConversationType.GROUP) {
            return false;
        }
        if (type == 1) {
            TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mContext, "发送消息", "确定发送给：" + uiConversation.getUIConversationTitle(), "发送", "取消", new TwoBtnDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    // getCtype 0 sends getImage_url as an image; any other value sends the same
                    // string as a text message.
                    if (beanCollect.getCtype() == 0) {
                        showLoadingDialog();
                        // Glide downloads the URL to a local file; the loading dialog stays up
                        // until onResourceReady or onLoadFailed cancels it.
                        GlideApp.with(mContext)
                                .asFile()
                                .load(beanCollect.getImage_url())
                                .centerCrop()
                                .placeholder(R.mipmap.ic_empty)
                                .into(new SimpleTarget<File>() {
                                    @Override
                                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                        cancelLoadingDialog();
                                        // The same file URI is given to ImageMessage.obtain for
                                        // both of its arguments.
                                        Uri uri = Uri.parse("file://" + resource.getPath());
                                        try {
                                            ImageMessage imageMessage = ImageMessage.obtain(uri, uri);
                                            RongIMClient.getInstance().sendImageMessage(uiConversation.getConversationType(), uiConversation.getConversationTargetId(), imageMessage, "", "", new RongIMClient.SendImageMessageCallback() {
                                                @Override
                                                public void onAttached(Message message) {

                                                }

                                                @Override
                                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                                    ToastUtils.showToast(mContext, "发送失败");
                                                    LogUtil.LogShitou("ReSendActivity--onError", "" + errorCode.getMessage());
                                                }

                                                @Override
                                                public void onSuccess(Message message) {

                                                }

                                                @Override
                                                public void onProgress(Message message, int i) {

                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Unlike the text path, the conversation opens and the
                                        // screen finishes right after the send starts; a failure
                                        // shows up later only as the toast in onError.
                                        RongIM.getInstance().startConversation(mContext, uiConversation.getConversationType(), uiConversation.getConversationTargetId(), uiConversation.getUIConversationTitle());
                                        finish();
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        // A failed download cancels the dialog and shows the
                                        // send-failed toast, and the screen stays open.
                                        super.onLoadFailed(errorDrawable);
                                        cancelLoadingDialog();
                                        ToastUtils.showToast(mContext, "发送失败");
                                    }
                                });
                    } else {
                        // getImage_url supplies the text body here.
                        TextMessage textMessage = TextMessage.obtain(beanCollect.getImage_url());
                        RongIMClient.getInstance().sendMessage(uiConversation.getConversationType(), uiConversation.getConversationTargetId(), textMessage, "", "", new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {
                                // For text, the conversation opens only after the send succeeds.
                                // On error the screen stays open with a toast.
                                RongIM.getInstance().startConversation(mContext, uiConversation.getConversationType(), uiConversation.getConversationTargetId(), uiConversation.getUIConversationTitle());
                                finish();
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                ToastUtils.showToast(mContext, "发送失败");
                            }
                        });
                    }
                }

                @Override
                public void doCancel() {

                }
            });
            twoBtnDialog.show();

        } else if (type == 2) {
            //分享给好友&&分享到群聊
            ShareSelfCtr.share(this, uiConversation.getConversationTargetId(), uiConversation.getConversationType(), uiConversation.getUIConversationTitle());

        } else {
            TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mContext, "转发消息", "确定转发给：" + uiConversation.getUIConversationTitle(), "转发", "取消", new TwoBtnDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    // The original content object is sent unchanged to the chosen target; this is
                    // the only branch that reads message.
                    MessageContent messageContent = message.getContent();
                    LogUtil.LogShitou("ReSendActivity--onConversationClick", "" + uiConversation.getUIConversationTitle());
                    RongIMClient.getInstance().sendMessage(uiConversation.getConversationType(), uiConversation.getConversationTargetId(), messageContent, "", "", new RongIMClient.SendMessageCallback() {
                        @Override
                        public void onSuccess(Integer integer) {
                            // The conversation opens and the screen finishes only after the send
                            // succeeds; on error the toast shows and the screen stays open.
                            RongIM.getInstance().startConversation(mContext, uiConversation.getConversationType(), uiConversation.getConversationTargetId(), uiConversation.getUIConversationTitle());
                            finish();
                        }

                        @Override
                        public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                            ToastUtils.showToast(mContext, "转发失败");
                        }
                    });
                }


                @Override
                public void doCancel() {

                }
            });
            twoBtnDialog.show();
        }
        // Every private or group click is consumed, including type 2 and clicks the user later
        // cancels in the dialog.
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static listener, so conversation list clicks made after this screen is gone
        // no longer reach it.
        RongIM.setConversationListBehaviorListener(null);
    }

    /**
     * This and the two portrait hooks return false, leaving long clicks and portrait clicks to
     * RongIM's defaults.
     */
    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {

        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiver(EventBusMsg eventBusMsg) {
        // Only the closeSendActivity key finishes the screen; other keys are ignored.
        switch (eventBusMsg.key) {
            case "closeSendActivity":
                finish();
                break;
        }
    }
}
