/*
 * Screen for editing one text value of the signed-in user. It fills an input from the login
 * object's nickname and, on confirm, posts the trimmed text to the SAVENICK endpoint. onCreate
 * binds the views before calling the inherited init. A confirm click checks the input, shows a
 * loading dialog and sends the request. The callback closes the dialog, then acts on the returned
 * status: it updates and caches the shared login object, posts an EventBus message and finishes
 * through a dialog; or it opens the login screen; or it shows the server's message.
 */
package cn.rongcloud.im.ui.newactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import cn.rongcloud.im.server.widget.ClearWriteEditText;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.utils.CMd;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import pellera.com.baselibrary.baseactivity.MyDialog;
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

public class EditJuLiaoHaoActivity extends ZjbBaseActivity {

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
    @BindView(R.id.update_name)
    ClearWriteEditText updateName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold every bound id, because binding throws on a missing required view.
        setContentView(R.layout.activity_edit_ju_liao_hao);
        // Binding comes before init so the view fields are already set when init runs.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("专信号");
        textRight.setText("确认");
        // textRight is the confirm control. Showing it is what makes the text_right branch of
        // onViewClicked reachable.
        textRight.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
        // login comes from the base activity. The same object is changed and cached after a save,
        // so this shows the latest stored value.
        updateName.setText(login.getNickyname());
    }

    @Override
    protected void initSP() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initRecyclerview() {

    }


    /**
     * Starts from the map CMd.getParams returns and adds the token and the trimmed input under
     * "nickyname". The text is read at call time, so the request carries what the field holds when
     * confirm is pressed.
     */
    private OkObject getOkObject() {
        String url = Constant.Url.SAVENICK;
        HashMap<String, String> params = CMd.getParams();
        params.put("user_token", login.getUser_token());
        params.put("nickyname", updateName.getText().toString().trim());
        return new OkObject(params, url);
    }

    /**
     * Clicks reach this method through the binder's debounced listeners and are told apart by view
     * id.
     */
    @OnClick({R.id.btn_left, R.id.text_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.text_right:
                // Input that is only whitespace trims to empty and is rejected here. For example,
                // "   " never produces a request.
                if (TextUtils.isEmpty(updateName.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入专信号");
                    return;
                }
                // Both callbacks cancel this dialog, so it closes whatever the result.
                showLoadingDialog();
                ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.LogShitou("GeXingQianMingActivity--onSuccess", result + "");
                        cancelLoadingDialog();
                        HttpResult<Object> httpResult = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<Object>>() {
                        });
                        // Status 10000 applies the change locally, 20000 sends the user to login,
                        // and any other status shows the message returned by the server.
                        if (httpResult.getStatus() == 10000) {
                            // The field is read and trimmed again, so the stored value is whatever
                            // the input holds when the response arrives.
                            login.setNickyname(updateName.getText().toString().trim());
                            // Writes the updated login object to the cache under its keys, so the
                            // new value outlives this screen.
                            ACacheX.putAsObject(mContext, "app_zhuanxin", "login_zhuanxin", login);
                            // Posted only on status 10000, for any subscriber to the "juLiaoHao"
                            // message.
                            EventBus.getDefault().post(new EventBusMsg("juLiaoHao"));
                            MyDialog.dialogFinish(EditJuLiaoHaoActivity.this, "更新成功");
                        } else if (httpResult.getStatus() == 20000) {
                            ToLoginActivity.toLoginActivity(mContext);
                        } else {
                            Toast.makeText(mContext, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError() {
                        // On a failed request the login object and the cache are left untouched
                        // and only a generic toast appears.
                        cancelLoadingDialog();
                        Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }
}
