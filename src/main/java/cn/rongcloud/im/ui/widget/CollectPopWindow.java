/*
 * Shows a drop-down popup for one collected item that offers forward and delete. The constructor
 * inflates the layout, binds both rows through ViewHolder and attaches their handlers. Forward
 * dismisses the popup and opens ReSendActivity with the item; delete dismisses it and calls del.
 * del posts the request built by getOkObject through ApiClient and reports the outcome by toast,
 * by a redirect to login or by an EventBus "delCollect" message. The OnOkListener set by the
 * caller supplies the token and the loading indicator for that request.
 */
package cn.rongcloud.im.ui.widget;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rongcloud.im.R;
import cn.rongcloud.im.model.CollectList;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.newactivity.ReSendActivity;
import cn.rongcloud.im.utils.CMd;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.eventbus.EventBusMsg;
import pellera.com.baselibrary.interfacebag.OnOkListener;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.ToastUtils;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

/**
 * 收藏项的操作pop（转发、删除）
 */

public class CollectPopWindow extends PopupWindow {

    private View conentView;
    /**
     * The item the popup acts on: the whole bean goes to the forward screen, and its id goes into
     * the delete request.
     */
    CollectList.ListBean listBean;
    /**
     * Supplies the user token and the loading indicator. It must be set through setOnOkListener
     * before the delete row is tapped, because getOkObject and del call it directly.
     */
    OnOkListener onOkListener;
    Context context;

    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }

    @SuppressLint("InflateParams")
    public CollectPopWindow(Context context, CollectList.ListBean listBean) {
        this.listBean=listBean;
        this.context=context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popupwindow_collect, null);
        // The holder must exist before the click listeners below are attached to its rows.
        viewHolder = new ViewHolder(conentView);
        setContentView(conentView);
        setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Setting a background, even a fully transparent one, is what lets PopupWindow close on
        // outside touches.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.AnimationPreview);
        viewHolder.viewSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent1 = new Intent(context, ReSendActivity.class);
                // ReSendActivity receives the item under "bean1", with "type" set to 1.
                intent1.putExtra("type", 1);
                intent1.putExtra("bean1", CollectPopWindow.this.listBean);
                context.startActivity(intent1);
            }
        });
        viewHolder.viewDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                del();
            }
        });
    }


    private OkObject getOkObject(){
        String url= Constant.Url.REMOVECOLLECT;
        // Starts from the shared request parameters, then adds the caller's token and the item id;
        // the result is posted to the remove-collect URL.
        HashMap<String, String> param= CMd.getParams();
        param.put("user_token",onOkListener.getToken().getUser_token());
        param.put("id",listBean.getId());
        return new OkObject(param,url);
    }



    private void del() {
        // The loading indicator shown here is hidden in both the success and the error callback.
        onOkListener.showLoading();
        ApiClient.post(context, getOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.LogShitou("CollectPopWindow--onSuccess",""+result);
                onOkListener.hideLoading();
                try {
                    HttpResult httpResult= GsonUtils.parseToGenericObject(result,new GenericType<HttpResult<Object>>(){});
                    // Status 10000 means the item was removed: the code shows a toast and
                    // broadcasts "delCollect". Status 20000 sends the user to login, and any other
                    // status shows the server's message. A parse failure lands in the catch and
                    // shows a generic data error.
                    if (httpResult.getStatus()==10000){
                        ToastUtils.showToast(context,"删除成功");
                        EventBus.getDefault().post(new EventBusMsg("delCollect"));
                    }else if (httpResult.getStatus()==20000){
                        ToLoginActivity.toLoginActivity(context);
                    }else {
                        Toast.makeText(context, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(context, "数据出错", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                onOkListener.hideLoading();
                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Toggles the popup: it is shown under parent with no offset when hidden, and dismissed
     * otherwise.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent, 0,
                    0);
        } else {
            this.dismiss();
        }
    }

    private ViewHolder viewHolder;

    static class ViewHolder {
        @BindView(R.id.viewSend)
        RelativeLayout viewSend;
        @BindView(R.id.viewDel)
        RelativeLayout viewDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
