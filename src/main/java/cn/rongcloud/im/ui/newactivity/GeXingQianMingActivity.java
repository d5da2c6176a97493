/*
 * Screen for editing the signed-in user's signature. It prefills an input from the login object
 * and, on confirm, posts the trimmed text to the SAVESIGN endpoint. onCreate binds the views
 * before calling the inherited init. The click handler checks the input, shows a loading dialog
 * and sends the request. The callback closes the dialog, then, by status, stores the new signature
 * in the login object and the cache and finishes through a dialog, opens the login screen, or
 * shows the server's message. No EventBus message is posted after a save.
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

import pellera.com.baselibrary.baseactivity.MyDialog;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.ToastUtils;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

public class GeXingQianMingActivity extends ZjbBaseActivity {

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
        // Every id bound below must exist in this layout, or binding throws.
        setContentView(R.layout.activity_ge_xing_qian_ming);
        // Binding runs before init so the view fields are populated when init runs.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("个性签名");
        textRight.setText("确认");
        // Making the confirm text visible exposes the text_right branch of onViewClicked.
        textRight.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
        // Fills the input from the shared login object, which the success path updates later.
        updateName.setText(login.getSignature());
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
     * Adds the user token and the trimmed input, under "sign", to the base map from CMd.getParams.
     * The text is read when the request is built.
     */
    private OkObject getOkObject() {
        String url = Constant.Url.SAVESIGN;
        HashMap<String, String> params = CMd.getParams();
        params.put("user_token", login.getUser_token());
        params.put("sign", updateName.getText().toString().trim());
        return new OkObject(params, url);
    }

    @OnClick({R.id.btn_left, R.id.text_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.text_right:
                // A blank or all-space signature trims to empty and is stopped here with a toast,
                // so no request is sent.
                if (TextUtils.isEmpty(updateName.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入个性签名");
                    return;
                }
                // Cancelled in both onSuccess and onError, so the dialog never outlives the
                // request.
                showLoadingDialog();
                ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.LogShitou("GeXingQianMingActivity--onSuccess", result + "");
                        cancelLoadingDialog();
                        HttpResult<Object> httpResult = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<Object>>() {
                        });
                        // Only status 10000 changes local state; 20000 routes to login, and other
                        // codes surface the server's message.
                        if (httpResult.getStatus() == 10000) {
                            // Re-reads the input instead of reusing the sent value, so any edit
                            // made during the request is what gets stored.
                            login.setSignature(updateName.getText().toString().trim());
                            // Caching the whole login object keeps the new signature available to
                            // later screens that read it back.
                            ACacheX.putAsObject(mContext, "app_zhuanxin", "login_zhuanxin", login);
                            MyDialog.dialogFinish(GeXingQianMingActivity.this, "更新成功");
                        } else if (httpResult.getStatus() == 20000) {
                            ToLoginActivity.toLoginActivity(mContext);
                        } else {
                            Toast.makeText(mContext, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError() {
                        // A failed request leaves the signature unchanged both in memory and in
                        // the cache.
                        cancelLoadingDialog();
                        Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }
}
