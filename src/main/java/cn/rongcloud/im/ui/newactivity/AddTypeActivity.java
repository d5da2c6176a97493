/*
 * Settings screen with five switches, one for each of the login flags mobile, username, group,
 * qcode and mingpian, stored as "1" or "0". initData copies each flag onto its switch, and every
 * switch's change listener calls setType. setType posts the new value to the server behind a
 * loading dialog. On status 10000 it updates the matching flag on login and writes login back to
 * the ACacheX cache; 20000 sends the user to the login screen, and any other status shows the
 * server's message.
 */
package cn.rongcloud.im.ui.newactivity;

import android.os.Bundle;
import android.text.TextUtils;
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
import cn.rongcloud.im.finalvalue.AddType;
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

public class AddTypeActivity extends ZjbBaseActivity {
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
    @BindView(R.id.switchPhone)
    SwitchButton switchPhone;
    @BindView(R.id.switchJuLiaoHao)
    SwitchButton switchJuLiaoHao;
    @BindView(R.id.switchGroup)
    SwitchButton switchGroup;
    @BindView(R.id.switchQrCode)
    SwitchButton switchQrCode;
    @BindView(R.id.switchCard)
    SwitchButton switchCard;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_add_type);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initViews() {
        tvTitle.setText("添加我的方式");
    }

    @Override
    protected void initData() {
        // TextUtils.equals is false for null, so a flag that is missing or anything other than "1"
        // shows the switch as off.
        switchPhone.setChecked(TextUtils.equals(login.getCan_mobile(), "1"));
        switchJuLiaoHao.setChecked(TextUtils.equals(login.getCan_username(), "1"));
        switchGroup.setChecked(TextUtils.equals(login.getCan_group(), "1"));
        switchQrCode.setChecked(TextUtils.equals(login.getCan_qcode(), "1"));
        switchCard.setChecked(TextUtils.equals(login.getCan_mingpian(), "1"));
    }

    @Override
    protected void initSP() {

    }

    @Override
    protected void initRecyclerview() {

    }

    @Override
    protected void initIntent() {

    }


    @Override
    protected void initListener() {
        // Each listener passes its own AddType constant, so one setType serves all five switches.
        switchPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setType(AddType.phone, isChecked);

            }
        });
        switchJuLiaoHao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setType(AddType.juLiaoHao, isChecked);
            }
        });
        switchGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setType(AddType.group, isChecked);
            }
        });
        switchQrCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setType(AddType.qrCode, isChecked);
            }
        });
        switchCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setType(AddType.card, isChecked);
            }
        });



    }


    /**
     * Builds the request from CMd.getParams() plus the user's token, ctype as the decimal string
     * of the type constant, and data as "1" for checked or "0" for unchecked; for example, turning
     * the QR switch on sends ctype = AddType.qrCode as text and data = "1".
     */
    private OkObject getOkObject(int type, boolean isChecked) {
        String url = Constant.Url.SETADDTYPE;
        HashMap parmas = CMd.getParams();
        parmas.put("user_token", login.getUser_token());
        parmas.put("ctype", type + "");
        parmas.put("data", isChecked ? "1" : "0");


        return new OkObject(parmas, url);

    }

    private void setType(int type, boolean isChecked) {
        // Both callbacks below cancel this dialog, so it closes on success, on a server error
        // status and on a failed request.
        showLoadingDialog();

        ApiClient.post(mContext, getOkObject(type, isChecked), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String response) {
                LogUtil.LogShitou("SafeActivity--onSuccess", "" + response);
                cancelLoadingDialog();
                try {
                    // Any parse or read failure in this block is caught below and shown as a
                    // generic data-error toast.
                    HttpResult r = GsonUtils.parseToGenericObject(response, new GenericType<HttpResult<Object>>() {
                    });

                    // The local flag changes only after the server accepts with 10000, so the
                    // cached login matches what the server stored.
                    if (r.getStatus() == 10000) {
                        // Type and isChecked come from the setType arguments, so the update goes
                        // to the same flag that was sent.
                        switch (type) {
                            case AddType.phone:
                                login.setCan_mobile(isChecked ? "1" : "0");
                                break;
                            case AddType.juLiaoHao:
                                login.setCan_username(isChecked ? "1" : "0");
                                break;
                            case AddType.group:
                                login.setCan_group(isChecked ? "1" : "0");
                                break;
                            case AddType.qrCode:
                                login.setCan_qcode(isChecked ? "1" : "0");
                                break;
                            case AddType.card:
                                login.setCan_mingpian(isChecked ? "1" : "0");
                                break;
                            default:
                                break;
                        }

                        // Writes the whole login object back under fixed cache keys so the new
                        // flag survives a restart.
                        ACacheX.putAsObject(mContext, "app_zhuanxin", "login_zhuanxin", login);


                    } else if (r.getStatus() == 20000) {
                        // Status 20000 leaves login unchanged and sends the user to the login
                        // screen instead.
                        ToLoginActivity.toLoginActivity(mContext);
                    } else {
                        Toast.makeText(mContext, r.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(mContext, "数据出错", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onError() {
                // A failed request only shows a toast; login and the cache stay as they were.
                cancelLoadingDialog();

                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @OnClick(R.id.btn_left)
    public void onViewClicked() {

        this.onBackPressed();
    }
}
