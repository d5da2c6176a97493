/*
 * Screen where a group owner or manager changes group-wide settings: an all-member mute switch
 * plus five permission switches. getGroupInfo loads the group and sets every switch. After that,
 * each toggle by the user posts a request: mute uses its own endpoint, and the other five go
 * through setGroup with a ctype code. A success posts a notice into the group conversation through
 * sendNotice, while any rejection or failure flips the switch back. Flips made from code raise a
 * per-switch boolean guard so the listeners skip them, and the intent's "type" flag decides which
 * rows show and which role prefix the notices use.
 */
package cn.rongcloud.im.ui.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.ctrbag.NoSayCtr;
import cn.rongcloud.im.model.NoSayBean;
import cn.rongcloud.im.server.response.GroupEntity;
import cn.rongcloud.im.server.widget.LoadDialog;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.utils.CMd;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;
import io.rong.message.InformationNotificationMessage;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.eventbus.EventBusMsg;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.ToastUtils;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

public class GroupManagerActivity extends ZjbBaseActivity {


    @BindView(R.id.base_layout)
    LinearLayout baseLayout;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.layout_container)
    ViewFlipper layoutContainer;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.text0001)
    TextView text0001;
    @BindView(R.id.text0002)
    TextView text0002;
    @BindView(R.id.text0003)
    TextView text0003;
    @BindView(R.id.text0004)
    TextView text0004;
    @BindView(R.id.text0005)
    TextView text0005;
    @BindView(R.id.text0006)
    TextView text0006;
    @BindView(R.id.text0007)
    TextView text0007;
    @BindView(R.id.text0008)
    TextView text0008;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewSetMananger)
    RelativeLayout viewSetMananger;
    @BindView(R.id.switchInvite)
    Switch switchInvite;
    @BindView(R.id.viewZhuanRang)
    RelativeLayout viewZhuanRang;
    @BindView(R.id.switchNoSay)
    Switch switchNoSay;
    /**
     * Guard for switchNoSay. It is true only while code sets that switch, so its listener skips
     * the mute request.
     */
    private boolean isSetNoSay;
    /**
     * Read from the intent's boolean extra "type", defaulting to false. When false, initViews
     * hides five rows and sendNotice prefixes notices with the manager role text instead of the
     * owner one.
     */
    private boolean isCreate;
    /**
     * Group id from the intent. It is sent as group_id in every request and is the target of every
     * group message sent here.
     */
    private String id;
    @BindView(R.id.switch_edit_head)
    Switch switchEditHead;
    /**
     * Last group loaded by getGroupInfo, and null until that succeeds. The unmute path reads its
     * allow_up_owner, and a ctype 1 success in setGroup updates it.
     */
    private GroupEntity groupEntity;
    @BindView(R.id.switchSure)
    Switch switchSure;
    @BindView(R.id.switchSee)
    Switch switchSee;
    @BindView(R.id.viewSure)
    RelativeLayout viewSure;
    @BindView(R.id.switchQrCode)
    Switch switchQrCode;
    @BindView(R.id.viewQrcode)
    RelativeLayout viewQrcode;
    @BindView(R.id.viewDetail)
    RelativeLayout viewDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind needs this layout set first so the ids resolve against it.
        setContentView(R.layout.activity_group_manager);
        ButterKnife.bind(this);
        setShouldReceiveEvent(true);
        init();
    }

    @Override
    protected void initSP() {
        Intent intent = getIntent();
        isCreate = intent.getBooleanExtra("type", false);
        id = intent.getStringExtra("id");
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initRecyclerview() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("群管理");
        // The five rows are hidden unless isCreate is true, and everything else stays visible in
        // both cases.
        if (!isCreate) {
            viewDetail.setVisibility(View.GONE);
            viewQrcode.setVisibility(View.GONE);
            viewSure.setVisibility(View.GONE);
            viewSetMananger.setVisibility(View.GONE);
            viewZhuanRang.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the mute request, where can_say is the inverse of the switch: checked (mute on) sends
     * "0" and unchecked sends "1". user_token is added only when a cached login exists.
     */
    private OkObject getNoSayOkObject(boolean isChecked) {
        String apistr = Constant.Url.FORBIDGROUP;
        HashMap<String, String> map = CMd.getParams();
        Login login = ACacheX.getAsObject(mContext,"app_zhuanxin","login_zhuanxin", Login.class);
        if (login != null) {
            map.put("user_token", login.getUser_token());
        }
        map.put("group_id", id);
        map.put("can_say", isChecked ? "0" : "1");
        return new OkObject(map, apistr);
    }

    @Override
    protected void initListener() {
        switchNoSay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips the request when code rather than the user changed the switch.
                if (!isSetNoSay) {
                    // The dialog is dismissed early in either callback, before the result is
                    // handled.
                    LoadDialog.show(mContext);
                    ApiClient.post(mContext, getNoSayOkObject(isChecked), new ApiClient.CallBack() {
                        @Override
                        public void onSuccess(String response) {
                            LogUtil.LogShitou("GroupDetailActivity--onSuccess", "" + response);
                            LoadDialog.dismiss(mContext);
                            HttpResult<Object> baseEntity = GsonUtils.parseToGenericObject(response, new GenericType<HttpResult<Object>>() {
                            });
                            // Muting also forces the edit switch off. Unmuting restores it from
                            // groupEntity's allow_up_owner ("1" means on), or sets it off if the
                            // group was never loaded. Both run under isAllowEditHead, so no ctype
                            // 1 request is sent.
                            if (baseEntity.getStatus() == 10000) {
                                if (isChecked) {
                                    isAllowEditHead = true;
                                    switchEditHead.setChecked(false);
                                    isAllowEditHead = false;
                                } else {
                                    isAllowEditHead = true;
                                    switchEditHead.setChecked(groupEntity != null && TextUtils.equals(groupEntity.getAllow_up_owner(), "1"));
                                    isAllowEditHead = false;
                                }
                                ToastUtils.showToast(mContext, isChecked ? "开启全员禁言" : "关闭全员禁言");
                                // Type 0 makes sendNotice follow the notice with the noSay
                                // command.
                                sendNotice(0, isChecked, "开启了全员禁言", "关闭了全员禁言");
                            } else if (baseEntity.getStatus() == 20000) {
                                // Every non-success outcome sets the switch back under the
                                // isSetNoSay guard, so the revert does not post a second request.
                                // For example, the user turns mute on and the server answers
                                // 20000: the switch returns to off and the login screen opens.
                                isSetNoSay = true;
                                switchNoSay.setChecked(!isChecked);
                                isSetNoSay = false;
                                ToLoginActivity.toLoginActivity(mContext);
                            } else {
                                isSetNoSay = true;
                                switchNoSay.setChecked(!isChecked);
                                isSetNoSay = false;
                                Toast.makeText(mContext, baseEntity.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError() {
                            LoadDialog.dismiss(mContext);
                            // A network failure reverts the switch the same way a rejected status
                            // does.
                            isSetNoSay = true;
                            switchNoSay.setChecked(!isChecked);
                            isSetNoSay = false;
                            Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        switchEditHead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each permission switch passes its own ctype to setGroup: 1 edit head, 2 invite,
                // 3 see, 4 sure, 5 QR code. The listeners for sure and see are registered in the
                // opposite order of their codes.
                if (!isAllowEditHead)
                    setGroup(switchEditHead, isChecked, 1);
            }
        });
        switchInvite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isAllowInvite)
                    setGroup(switchInvite, isChecked, 2);
            }
        });
        switchSure.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isAllowByOwner)
                    setGroup(switchSure, isChecked, 4);
            }
        });
        switchSee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isAllowSee)
                    setGroup(switchSee, isChecked, 3);
            }
        });
        switchQrCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isAllowQrcode)
                    setGroup(switchQrCode, isChecked, 5);
            }
        });
    }

    // Set while a switch is changed from code, so its listener sends no request
    private boolean isAllowEditHead;
    /**
     * isAllowInvite guards switchInvite (ctype 2), isAllowByOwner guards switchSure (ctype 4),
     * isAllowSee guards switchSee (ctype 3), and isAllowQrcode guards switchQrCode (ctype 5).
     * isAllowEditHead guards switchEditHead (ctype 1).
     */
    private boolean isAllowInvite;
    private boolean isAllowByOwner;
    private boolean isAllowSee;
    private boolean isAllowQrcode;


    /**
     * Posts an information notification to the group. Its text is the role prefix plus onNotice
     * when isChecked, otherwise plus offNotice, and the same text is passed as push content. For
     * example, isCreate true and isChecked false give the owner-role text followed by offNotice.
     * Only type 0, used by the mute switch, goes on to the command step.
     */
    private void sendNotice(int type, boolean isChecked, String onNotice, String offNotice) {
        String role = isCreate ? "群主" : "管理员";
        InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage.obtain(isChecked ? (role + onNotice) : (role + offNotice));
        RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, GroupManagerActivity.this.id, informationNotificationMessage, isChecked ? role + onNotice : role + offNotice, null, new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Integer integer) {
                if(type == 0){
                    // Runs only after the notice send succeeds. The bean's flag is !isChecked,
                    // following can_say, so turning mute on stores false. The bean goes to
                    // NoSayCtr locally, then to the group as a "noSay" command whose content is
                    // the bean as JSON.
                    NoSayBean noSayBean = new NoSayBean(GroupManagerActivity.this.id,!isChecked);
                    noSayBean.setSendUserId(RongIMClient.getInstance().getCurrentUserId());
                    NoSayCtr.init(mContext,noSayBean);
                    CommandMessage msg = CommandMessage.obtain("noSay", GsonUtils.parseObject(noSayBean));
                    // These callbacks and the notice's onError take no action. The server-side
                    // change made earlier stays in place whatever these sends return.
                    RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, GroupManagerActivity.this.id, msg, isChecked ? role + onNotice : role + offNotice, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                        }
                    });
                }

            }

            @Override
            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {

            }
        });
    }


    /**
     * Builds the permission request. ctype picks the setting, and status is "1" for on and "0" for
     * off, the reverse sense of can_say in the mute request. user_token comes from the login field
     * rather than the cache read used by the other builders.
     */
    private OkObject getOkObject(boolean isChecked, int ctype) {
        String apistr = Constant.Url.MEMBER_UPGROUPSET;
        HashMap<String, String> map = CMd.getParams();
        map.put("user_token", login.getUser_token());
        map.put("group_id", id);
        map.put("ctype", String.valueOf(ctype));
        map.put("status", isChecked ? "1" : "0");

        return new OkObject(map, apistr);
    }

    /**
     * Posts one permission change for switch sw. On status 10000 it sends only a type 1 notice, so
     * no command message follows. On any other status, a parse exception or a network error, it
     * sets sw back to !isChecked while the guard flag matching ctype is raised, then lowers the
     * flag. For example, the user turns switchQrCode on and the request fails: isAllowQrcode goes
     * true, the switch returns to off without a new request, and the flag drops to false.
     */
    private void setGroup(Switch sw, boolean isChecked, int ctype) {
        showLoadingDialog();
        ApiClient.post(mContext, getOkObject(isChecked, ctype), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String response) {
                LogUtil.LogShitou("GroupManagerActivity--onSuccess", "" + response);
                cancelLoadingDialog();
                try {
                    HttpResult<Object> baseEntity = GsonUtils.parseToGenericObject(response, new GenericType<HttpResult<Object>>() {
                    });
                    if (baseEntity.getStatus() == 10000) {
                        if (ctype == 1) {
                            // Keeps the cached group in step, so a later unmute restores the edit
                            // switch to this new value.
                            if (groupEntity != null)
                                groupEntity.setAllow_up_owner(isChecked ? "1":"0");
                            sendNotice(1, isChecked, "允许群成员修改群名称和群头像", "关闭了允许群成员修改群名称和群头像");
                        } else if (ctype == 2) {
                            sendNotice(1, isChecked, "允许群成员邀请联系人入群", "关闭了允许群成员邀请联系人入群");
                        } else if (ctype == 3) {
                            sendNotice(1, isChecked, "允许群成员互相之间查看用户详情", "关闭了允许群成员互相之间查看用户详情");
                        } else if (ctype == 4) {
                            sendNotice(1, isChecked, "开启了群邀请确认，需群主确认", "关闭了群邀请确认");
                        } else if (ctype == 5) {
                            sendNotice(1, isChecked, "开启了群二维码", "关闭了群二维码");
                        }
                    } else if (baseEntity.getStatus() == 20000) {
                        // Status 20000 opens the login screen and still reverts the switch.
                        ToLoginActivity.toLoginActivity(mContext);
                        if (ctype == 1) {
                            isAllowEditHead = true;
                            sw.setChecked(!isChecked);
                            isAllowEditHead = false;
                        } else if (ctype == 2) {
                            isAllowInvite = true;
                            sw.setChecked(!isChecked);
                            isAllowInvite = false;
                        } else if (ctype == 4) {
                            isAllowByOwner = true;
                            sw.setChecked(!isChecked);
                            isAllowByOwner = false;
                        } else if (ctype == 3) {
                            isAllowSee = true;
                            sw.setChecked(!isChecked);
                            isAllowSee = false;
                        } else if (ctype == 5) {
                            isAllowQrcode = true;
                            sw.setChecked(!isChecked);
                            isAllowQrcode = false;
                        }
                    } else {
                        // Any other status shows the server's msg and reverts the switch.
                        Toast.makeText(mContext, baseEntity.getMsg(), Toast.LENGTH_SHORT).show();
                        if (ctype == 1) {
                            isAllowEditHead = true;
                            sw.setChecked(!isChecked);
                            isAllowEditHead = false;
                        } else if (ctype == 2) {
                            isAllowInvite = true;
                            sw.setChecked(!isChecked);
                            isAllowInvite = false;
                        } else if (ctype == 4) {
                            isAllowByOwner = true;
                            sw.setChecked(!isChecked);
                            isAllowByOwner = false;
                        } else if (ctype == 3) {
                            isAllowSee = true;
                            sw.setChecked(!isChecked);
                            isAllowSee = false;
                        } else if (ctype == 5) {
                            isAllowQrcode = true;
                            sw.setChecked(!isChecked);
                            isAllowQrcode = false;
                        }
                    }
                } catch (Exception e) {
                    // A response that fails to parse counts as a failure and is reverted the same
                    // way.
                    Toast.makeText(mContext, "数据出错", Toast.LENGTH_SHORT).show();
                    if (ctype == 1) {
                        isAllowEditHead = true;
                        sw.setChecked(!isChecked);
                        isAllowEditHead = false;
                    } else if (ctype == 2) {
                        isAllowInvite = true;
                        sw.setChecked(!isChecked);
                        isAllowInvite = false;
                    } else if (ctype == 4) {
                        isAllowByOwner = true;
                        sw.setChecked(!isChecked);
                        isAllowByOwner = false;
                    } else if (ctype == 3) {
                        isAllowSee = true;
                        sw.setChecked(!isChecked);
                        isAllowSee = false;
                    } else if (ctype == 5) {
                        isAllowQrcode = true;
                        sw.setChecked(!isChecked);
                        isAllowQrcode = false;
                    }
                }
            }

            @Override
            public void onError() {
                // The dialog closes first, and the toast appears after the revert.
                cancelLoadingDialog();
                if (ctype == 1) {
                    isAllowEditHead = true;
                    sw.setChecked(!isChecked);
                    isAllowEditHead = false;
                } else if (ctype == 2) {
                    isAllowInvite = true;
                    sw.setChecked(!isChecked);
                    isAllowInvite = false;
                } else if (ctype == 4) {
                    isAllowByOwner = true;
                    sw.setChecked(!isChecked);
                    isAllowByOwner = false;
                } else if (ctype == 3) {
                    isAllowSee = true;
                    sw.setChecked(!isChecked);
                    isAllowSee = false;
                } else if (ctype == 5) {
                    isAllowQrcode = true;
                    sw.setChecked(!isChecked);
                    isAllowQrcode = false;
                }
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initData() {
        // This is the only load step. Until it finishes, the switches show the layout defaults and
        // every guard is false, so a user toggle goes straight to the server.
        getGroupInfo();
    }

    /**
     * Reads the login from the same cache name and key as getNoSayOkObject and pairs its token
     * with the intent's group id.
     */
    private OkObject getGroupOkObject() {
        String apistr = Constant.Url.GROUPINFO;
        HashMap<String, String> map = CMd.getParams();
        Login login = ACacheX.getAsObject(mContext,"app_zhuanxin","login_zhuanxin", Login.class);
        map.put("user_token", login.getUser_token());
        map.put("group_id", id);
        return new OkObject(map, apistr);
    }

    /**
     * Loads the group and sets every switch from it. Each setChecked runs with its guard flag
     * raised, so filling in the screen sends no update requests. groupEntity is assigned here and
     * nowhere else; it stays null when this fails, so the mute request, the mute notice and
     * setGroup use the intent's group id, and every outcome closes the loading dialog.
     */
    private void getGroupInfo() {
        showLoadingDialog();
        ApiClient.postAcache(mContext, getGroupOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String response) {
                LogUtil.LogShitou("GroupDetailActivity--onSuccess", "" + response);
                try {
                    HttpResult<GroupEntity> baseEntity = GsonUtils.parseToGenericObject(response, new GenericType<HttpResult<GroupEntity>>() {
                    });
                    if (baseEntity.getStatus() == 10000) {
                        cancelLoadingDialog();
                        groupEntity = baseEntity.getResult();
                        isSetNoSay = true;
                        // Mute shows as on when can_say is 0.
                        switchNoSay.setChecked(groupEntity.getCan_say() == 0);
                        isSetNoSay = false;

                        isAllowEditHead = true;
                        // While muted, edit head and invite show off whatever allow_up_owner and
                        // allow_invit hold. For example, can_say 0 with allow_invit "1" leaves
                        // switchInvite off.
                        if (groupEntity.getCan_say() == 0) {
                            switchEditHead.setChecked(false);
                        } else {
                            switchEditHead.setChecked(TextUtils.equals(groupEntity.getAllow_up_owner(), "1"));
                        }
                        isAllowEditHead = false;
                        isAllowInvite = true;
                        if (groupEntity.getCan_say() == 0) {
                            switchInvite.setChecked(false);
                        } else {
                            switchInvite.setChecked(TextUtils.equals(groupEntity.getAllow_invit(), "1"));
                        }
                        isAllowInvite = false;
                        isAllowByOwner = true;
                        // The remaining three switches follow their fields directly. Only the
                        // string "1" counts as on, so null or any other value shows off.
                        switchSure.setChecked(TextUtils.equals(groupEntity.getAllow_invit_check(), "1"));
                        isAllowByOwner = false;

                        isAllowSee = true;
                        switchSee.setChecked(TextUtils.equals(groupEntity.getAllow_see(), "1"));
                        isAllowSee = false;
                        isAllowQrcode = true;
                        switchQrCode.setChecked(TextUtils.equals(groupEntity.getOpen_qcode(), "1"));
                        isAllowQrcode = false;
                    } else if (baseEntity.getStatus() == 20000) {
                        cancelLoadingDialog();
                        ToLoginActivity.toLoginActivity(mContext);
                    } else {
                        LoadDialog.dismiss(mContext);
                        Toast.makeText(mContext, baseEntity.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    cancelLoadingDialog();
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
     * Both rows open GroupMembersActivity for this group and differ only in the type extra: 1 for
     * viewSetMananger, 2 for viewZhuanRang. These rows are visible only when isCreate is true.
     */
    @OnClick({R.id.btn_left, R.id.viewSetMananger, R.id.viewZhuanRang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.viewSetMananger:
                Intent intent = new Intent();
                intent.setClass(mContext, GroupMembersActivity.class);
                intent.putExtra("targetId", this.id);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.viewZhuanRang:
                Intent intent2 = new Intent();
                intent2.setClass(mContext, GroupMembersActivity.class);
                intent2.putExtra("targetId", this.id);
                intent2.putExtra("type",2);
                startActivity(intent2);
                break;
            default:
                break;

        }
    }

    /**
     * Handled on the main thread. A "changeOwner" event closes this screen, and other keys do
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiver(EventBusMsg msg) {
        String key = msg.key;
        switch (key) {
            case "changeOwner":
                finish();
                break;
        }
    }


}
