/*
 * Shows a settings screen whose switch toggles the login record's add_need_check flag on the
 * server, and whose rows open further screens. Each switch change posts the new state with the
 * user token. The cached login is updated and stored only when the reply status is 10000. Status
 * 20000 sends the user to login, and any other status shows the server's message. initData seeds
 * the switch from the cached login, and onViewClicked dispatches the back button and three rows by
 * id.
 */
package cn.rongcloud.im.ui.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.widget.switchbutton.SwitchButton;
import cn.rongcloud.im.utils.CMd;

import java.util.HashMap;

import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

public class SafeActivity extends ZjbBaseActivity {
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
    @BindView(R.id.switch_check)
    SwitchButton switch_check;
    @BindView(R.id.viewAddMetho)
    LinearLayout viewAddMetho;
    @BindView(R.id.viewBlack)
    LinearLayout viewBlack;
    @BindView(R.id.viewPswLock)
    LinearLayout viewPswLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe);
        // Binding must follow setContentView, because the lookups search the inflated layout and
        // fail on a missing required id.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {

        tvTitle.setText("隐私安全");
    }

    /**
     * Builds the request from CMd's base parameters plus the token and the switch state, read at
     * call time. Checked sends data "1" and unchecked sends "0". ctype is always "1" here.
     */
    private OkObject getOkObject() {
        String url = Constant.Url.SETADDTYPE;
        HashMap<String, String> params = CMd.getParams();
        params.put("user_token", login.getUser_token());
        params.put("ctype", "1");
        params.put("data", switch_check.isChecked() ? "1" : "0");
        return new OkObject(params, url);
    }

    @Override
    protected void initListener() {
        // Each change of the switch sends exactly one request, with a loading dialog shown until
        // either onSuccess or onError dismisses it.
        switch_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showLoadingDialog();
                ApiClient.post(mContext,getOkObject(), new ApiClient.CallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.LogShitou("SafeActivity--onSuccess", "" + result);
                        cancelLoadingDialog();
                        try {
                            // Any parse failure, including a malformed body, falls into the catch
                            // and shows a generic error toast.
                            HttpResult<Object> httpResult = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<Object>>() {
                            });
                            if (httpResult.getStatus() == 10000) {
                                // The flag is read from the switch again rather than from
                                // isChecked, so it reflects the switch at reply time. It is then
                                // written back to the cache so that the stored login matches.
                                login.setAdd_need_check(switch_check.isChecked() ? 1 : 0);
                                ACacheX.putAsObject(mContext, "app_zhuanxin", "login_zhuanxin", login);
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
        });
    }

    @Override
    protected void initData() {
        LogUtil.LogShitou("SafeActivity--initData", "" + GsonUtils.parseObject(login));
        // Only a stored value of 1 checks the switch. Zero or any other value leaves it unchecked.
        switch_check.setChecked(login.getAdd_need_check() == 1 ? true : false);
    }

    @Override
    protected void initSP() {

    }

    @Override
    protected void initRecyclerview() {

    }


    /**
     * One handler serves four ids. The binding passes in the tapped view, so the switch on its id
     * picks the action, and any other id does nothing.
     */
    @OnClick({R.id.btn_left, R.id.viewAddMetho, R.id.viewBlack,R.id.viewPswLock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.viewAddMetho:
                startActivity(new Intent(this, AddTypeActivity.class));
                break;
            case R.id.viewBlack:
                startActivity(new Intent(this, BlackActivity.class));
                break;
            case R.id.viewPswLock:
                startActivity(new Intent(this, PswLockActivity.class));
                break;
        }
    }
}
