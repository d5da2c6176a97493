/*
 * Lets the user edit the remark for a friend passed as a SearchBean in the "bean" extra. The edit
 * box starts with the current remark, and the confirm button is disabled and faded whenever the
 * text equals that remark. Confirming posts the trimmed text with the friend's id and the login
 * token. On success the local Friend record, if there is one, gets the new display name, the IM
 * user-info cache is refreshed with the remark (or the username when it is blank) and an avatar,
 * two EventBus messages are posted and the screen closes. Status 20000 opens the login screen, and
 * other failures are shown as toasts.
 */
package cn.rongcloud.im.ui.newactivity;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.SealUserInfoManager;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.db.Friend;
import cn.rongcloud.im.db.SearchBean;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.utils.CMd;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.eventbus.EventBusMsg;
import pellera.com.baselibrary.listener.MyTextWatcher;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.KeyBoardUtils;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.RongGenerate;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

public class SetMarkActivity extends ZjbBaseActivity {


    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.textSure)
    TextView textSure;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.base_layout)
    LinearLayout baseLayout;
    @BindView(R.id.editMark)
    EditText editMark;

    /**
     * Friend being edited; read in initIntent and then used by initViews, the text watcher and the
     * request.
     */
    private SearchBean searchBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_mark);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initSP() {


    }

    @Override
    protected void initIntent() {
        searchBean = (SearchBean) getIntent().getSerializableExtra("bean");

    }

    @Override
    protected void initViews() {
        // Prefills the box with the current remark, which is also the value the watcher compares
        // against.
        editMark.setText(searchBean.getRemarks());

    }

    @Override
    protected void initRecyclerview() {

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        editMark.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChangedX(Editable s) {
                //编辑
                if (TextUtils.equals(s.toString(), searchBean.getRemarks())) {

                    // The comparison uses the untrimmed text, so typing "Tom " over a remark of
                    // "Tom" enables the button even though the trimmed value sent is the same.
                    textSure.setEnabled(false);
                    textSure.setAlpha(0.4f);
                } else {
                    textSure.setEnabled(true);
                    textSure.setAlpha(1.0f);
                }

            }
        });
    }

    /**
     * 好友备注
     */

    private OkObject getOkObject() {

        String url = Constant.Url.ADDFRIENDDESC;
        HashMap<String, String> map = CMd.getParams();
        // login is inherited from the base activity; its user token identifies the caller.
        map.put("user_token", login.getUser_token());
        map.put("f_userid", searchBean.getId());
        // Trimmed, so an entry of only spaces is sent as an empty remark.
        map.put("remarks", editMark.getText().toString().trim());

        return new OkObject(map, url);


    }


    @OnClick({R.id.imageBack, R.id.textSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                onBackPressed();


                break;
            case R.id.textSure:

                //提交好友备注
                showLoadingDialog();


                // Both callbacks cancel the loading dialog shown above before doing anything else.
                ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.LogShitou("SetMarkActivity--onSuccess", "" + response);
                        cancelLoadingDialog();
                        // Only the status and message are read, so the payload is parsed as a
                        // plain Object.
                        HttpResult result = GsonUtils.parseToGenericObject(response, new GenericType<HttpResult<Object>>() {
                        });

                        if (result.getStatus() == 10000) {


                            //去数据库找一下
                            Friend friend = SealUserInfoManager.getInstance().getFriendByID(searchBean.getId());
                            // The friend may be missing from the local database; in that case only
                            // the IM cache below is updated.
                            if (friend != null) {
                                friend.setDisplayName(editMark.getText().toString().trim());
                                SealUserInfoManager.getInstance().addFriend(friend);
                            }

                            String avatarUrl;
                            // With no stored image URL, a default avatar is generated from the new
                            // remark and the friend id.
                            if (TextUtils.isEmpty(searchBean.getImage_url())) {
                                avatarUrl = RongGenerate.generateDefaultAvatar(editMark.getText().toString().trim(), searchBean.getId());
                            } else {
                                avatarUrl = searchBean.getImage_url();
                            }
                            LogUtil.LogShitou("SetMarkActivity-onSuccess", "刷新头像昵称" + searchBean.getId() + " " + editMark.getText().toString().trim() + " " + avatarUrl);
                            // A blank remark falls back to the username in the IM cache; for
                            // example, remark "" with username "user01" caches "user01".
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(searchBean.getId(), TextUtils.isEmpty(editMark.getText().toString().trim()) ? searchBean.getUsername() : editMark.getText().toString().trim(), Uri.parse(avatarUrl)));
                            // "reMark" and then "refreshFriend" go out to EventBus subscribers
                            // before finish() closes this screen.
                            EventBus.getDefault().post(new EventBusMsg("reMark"));
                            EventBus.getDefault().post(new EventBusMsg("refreshFriend"));
                            finish();
                        } else if (result.getStatus() == 20000) {

                            ToLoginActivity.toLoginActivity(mContext);

                        } else {
                            Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError() {
                        cancelLoadingDialog();
                        Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();


                    }
                });


                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard tied to the edit box before leaving; the imageBack button also
        // goes through this method.
        KeyBoardUtils.closeKeybord(editMark, mContext);
        super.onBackPressed();
    }
}
