/*
 * Shows a group's name and image in a centered dialog and, when the user confirms, asks the server
 * to let the user join that group. onCreate runs init, which inflates the layout, binds it through
 * ViewHolder, sizes the window and wires the two buttons. The confirm path closes the dialog,
 * shows LoadDialog and posts the request that getOkObject builds. The status in the response picks
 * the outcome: 10000 opens the group chat through RongIM, 20000 sends the user to login, and any
 * other value shows the server's message.
 */
package cn.rongcloud.im.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rongcloud.im.R;
import cn.rongcloud.im.server.response.GroupEntity;
import cn.rongcloud.im.server.widget.LoadDialog;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.utils.CMd;

import io.rong.imkit.RongIM;

import java.util.HashMap;

import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.GlideApp;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

public class AddGroupDialog extends Dialog {
    private Context context;
    /**
     * The group being joined. init reads its name and image URL, and getOkObject reads its gid, so
     * it must be non-null before the dialog is shown.
     */
    GroupEntity groups;
    private ViewHolder viewHolder;

    public AddGroupDialog(Context context, GroupEntity groups) {
        super(context, R.style.dialog);
        this.context = context;
        this.groups = groups;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_group, null);
        setContentView(view);
        viewHolder = new ViewHolder(view);
        viewHolder.textName.setText(groups.getGroup_name());
        // The logo mipmap is shown while the group image loads.
        GlideApp.with(context).load(groups.getImage_url()).centerCrop().placeholder(R.mipmap.logo).into(viewHolder.imageLogo);
        viewHolder.textQuXiao.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dismiss();
            }
        });
        viewHolder.textQueDing.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The dialog closes before the request goes out, so the outcome is shown through
                // LoadDialog, a toast, the chat screen or the login screen rather than through
                // this dialog.
                dismiss();
                LoadDialog.show(context);
                ApiClient.post(context, getOkObject(), new ApiClient.CallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.LogShitou("AddGroupDialog--onSuccess", "" + result);
                        // The spinner is hidden before parsing, so it closes whatever status comes
                        // back.
                        LoadDialog.dismiss(context);
                        HttpResult<Object> httpResult = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<Object>>() {
                        });
                        if (httpResult.getStatus() == 10000) {
                            RongIM.getInstance().startGroupChat(context, groups.getGid(), groups.getGroup_name());
                            dismiss();
                        } else if (httpResult.getStatus() == 20000) {
                            ToLoginActivity.toLoginActivity(context);
                        } else {
                            Toast.makeText(context, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError() {
                        LoadDialog.dismiss(context);
                        Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 80% of the screen width, truncated to an int. On a 1080-pixel-wide display
        // this gives 864 pixels.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    private OkObject getOkObject() {
        String url = Constant.Url.JOINGROUP;
        HashMap<String, String> hashMaps = CMd.getParams();
        // user_token is added only when a cached login exists. Without one, the request carries
        // only the common params from CMd and the gid.
        Login login = ACacheX.getAsObject(context, "app_zhuanxin", "login_zhuanxin", Login.class);
        if (login != null) {
            hashMaps.put("user_token", login.getUser_token());
        }
        hashMaps.put("gid", groups.getGid());
        return new OkObject(hashMaps, url);
    }

    static class ViewHolder {
        @BindView(R.id.imageLogo)
        ImageView imageLogo;
        @BindView(R.id.textName)
        TextView textName;
        @BindView(R.id.textQuXiao)
        TextView textQuXiao;
        @BindView(R.id.textQueDing)
        TextView textQueDing;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
