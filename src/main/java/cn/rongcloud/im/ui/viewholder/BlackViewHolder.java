/*
 * Shows one blacklisted user's avatar and username, and lets the row's remove button take that
 * user off the blacklist. A click runs remove, which posts the request built by getOkObject. Only
 * when the reply status is 10000 does it also remove the user from the RongIM client blacklist,
 * and then it reports the row position through OnOkListener. setData must have run before a click,
 * because the request and the RongIM call both read the stored data field. An OnOkListener must
 * also be set, since remove calls it directly.
 */
package cn.rongcloud.im.ui.viewholder;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.im.R;
import cn.rongcloud.im.model.BlockList;
import cn.rongcloud.im.server.utils.NToast;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.utils.CMd;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;

import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;
import pellera.com.baselibrary.interfacebag.OnOkListener;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.GlideApp;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

public class BlackViewHolder extends BaseViewHolder<BlockList.ListBean> {
    private final ImageView imageImg;
    private final TextView textName;
    private final TextView btnRemove;
    /**
     * Holds the item from the latest setData call; the click path reads its f_userid.
     */
    BlockList.ListBean data;

    /**
     * Gets showLoading and hideLoading around the request, and ok(position) once both removals
     * succeed.
     */
    private OnOkListener onOkListener;

    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }

    public BlackViewHolder(ViewGroup root, @LayoutRes int res) {
        super(root, res);
        imageImg = $(R.id.imageImg);
        textName = $(R.id.textName);
        btnRemove = $(R.id.btnRemove);
        // The listener is attached once and acts on whatever item is bound at click time, so a
        // recycled row removes its current user.
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });
    }

    /**
     * 移除黑名单
     */
    private OkObject getOkObject() {
        String url = Constant.Url.REMOVEBLOCK;
        HashMap<String, String> params = CMd.getParams();
        // The session comes from the ACacheX cache under 'app_zhuanxin'/'login_zhuanxin'. With no
        // cached Login, the request goes out without user_token.
        Login login = ACacheX.getAsObject(getContext(), "app_zhuanxin", "login_zhuanxin", Login.class);
        if (login != null) {
            params.put("user_token", login.getUser_token());
        }
        params.put("f_userid", data.getF_userid());
        return new OkObject(params, url);
    }

    private void remove() {
        onOkListener.showLoading();
        ApiClient.post(getContext(), getOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String json) {
                LogUtil.LogShitou("BlackViewHolder--onSuccess", json + "");
                // Loading is hidden before the status is checked, so every server reply ends the
                // loading state whatever its status.
                onOkListener.hideLoading();
                HttpResult<Object> result = GsonUtils.parseToGenericObject(json, new GenericType<HttpResult<Object>>() {
                });
                if (result.getStatus() == 10000) {

                    /**
                     * 将好友从黑名单中移出
                     */
                    RongIM.getInstance().removeFromBlacklist(data.getF_userid(), new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            // getDataPosition lets the owner drop this row. It fires only after
                            // the RongIM removal succeeds.
                            onOkListener.ok(getDataPosition());
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            NToast.shortToast(getContext(), getContext().getString(R.string.remove_failed));
                        }
                    });
                } else if (result.getStatus() == 20000) {
                    // Status 20000 opens the login screen through ToLoginActivity instead of
                    // showing a message.
                    ToLoginActivity.toLoginActivity(getContext());
                } else {
                    // Any other status shows the server's msg text.
                    Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                // A failed request also hides loading, then shows a fixed failure toast.
                onOkListener.hideLoading();
                Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void setData(BlockList.ListBean data) {
        super.setData(data);

        this.data = data;

        GlideApp
                .with(getContext())
                .load(data.getImage_url())
                .centerCrop()
                .placeholder(R.mipmap.ic_empty)
                .into(imageImg);
        textName.setText(data.getUsername());
    }
}
