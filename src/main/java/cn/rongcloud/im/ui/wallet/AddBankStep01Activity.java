/*
 * Collects the cardholder name, ID number and card number, then starts AddBankStep02Activity with
 * them. Each field must be non-empty after trimming. The values are packed into a BankBean and
 * passed under the "bean" extra. The screen also listens for the "addBank" event message, which
 * step two posts after a successful submission, and closes itself when it arrives.
 */
package cn.rongcloud.im.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.db.BankBean;
import cn.rongcloud.im.ui.activity.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pellera.com.baselibrary.eventbus.EventBusMsg;
import pellera.com.baselibrary.utils.ToastUtils;

public class AddBankStep01Activity extends BaseActivity {

    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editIdCode)
    EditText editIdCode;
    @BindView(R.id.editBankCode)
    EditText editBankCode;
    @BindView(R.id.btnNext)
    Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_step01);
        ButterKnife.bind(this);
        setShouldReceiveEvent(true);
        setTitle("添加银行卡");
    }

    /**
     * The checks run in field order and stop at the first empty one, so each tap shows at most one
     * toast. Input made only of whitespace counts as empty because of trim.
     */
    @OnClick(R.id.btnNext)
    public void onViewClicked() {
        if (TextUtils.isEmpty(editName.getText().toString().trim())){
            ToastUtils.showToast(mContext,"请输入持卡人");
            return;
        }else if (TextUtils.isEmpty(editIdCode.getText().toString().trim())){
            ToastUtils.showToast(mContext,"请输入证件号");
            return;
        }else if (TextUtils.isEmpty(editBankCode.getText().toString().trim())){
            ToastUtils.showToast(mContext,"请输入银行卡号");
            return;
        }
        // The values are trimmed again here rather than cached. AddBankStep02Activity.initIntent
        // reads the bean back as a Serializable under the same "bean" key.
        Intent intent = new Intent();
        BankBean bankBean = new BankBean();
        bankBean.setName(editName.getText().toString().trim());
        bankBean.setIdcardno(editIdCode.getText().toString().trim());
        bankBean.setBankcard(editBankCode.getText().toString().trim());
        intent.putExtra("bean",bankBean);
        intent.setClass(mContext, AddBankStep02Activity.class);
        startActivity(intent);
    }

    /**
     * Runs on the main thread. Every key other than addBank is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiver(EventBusMsg msg){
        switch (msg.key){
            case "addBank":
                finish();
                break;
        }
    }

}
