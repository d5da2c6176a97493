/*
 * Shows a QR-code dialog in one of two modes, picked by which constructor ran: a personal code
 * carrying the login's phone number, or a group code carrying the group id. init, run from
 * onCreate, serializes an ErWeiMaBean to JSON and Base64-encodes it. It then renders that with a
 * logo into qrCodeBitmap and loads the bitmap into the image view. A cover view is laid over the
 * code when adding is not allowed. The save and send buttons dismiss the dialog and pass
 * qrCodeBitmap to the OnSendWeChatListener, and the window is sized to 80% of screen width.
 */
package cn.rongcloud.im.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rongcloud.im.R;
import cn.rongcloud.im.finalvalue.ErWeiMaType;
import cn.rongcloud.im.model.ErWeiMaBean;
import cn.rongcloud.im.server.response.GroupEntity;

import com.baishi.zxlibrary.activity.CodeUtils;

import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.utils.Base64Util;
import pellera.com.baselibrary.utils.GlideApp;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.view.RatioImageView;

public class ErWeiMaDialog extends Dialog {
    private Context context;
    String nickName;
    Login login;
    Bitmap bitmap, qrCodeBitmap;
    /**
     * Read only in personal mode; false shows the cover over the code.
     */
    boolean canAddProfile;
    ErWeiMaDialog.OnSendWeChatListener onSendWeChatListener;
    /**
     * Set only by the group constructor; init reads it whenever login is null.
     */
    GroupEntity groupInfoX;

    public void setOnSendWeChatListener(ErWeiMaDialog.OnSendWeChatListener onSendWeChatListener) {
        this.onSendWeChatListener = onSendWeChatListener;
    }


    /**
     * Personal mode is taken only when login is non-null. Otherwise init falls to the group
     * branch, which needs groupInfoX, and that is left null here.
     */
    public ErWeiMaDialog(Context context, String nickName, Login login, Bitmap bitmap, boolean canAddProfile) {
        super(context, R.style.dialog);
        this.context = context;
        this.nickName = nickName;
        this.login = login;
        this.bitmap = bitmap;
        this.canAddProfile = canAddProfile;
    }

    /**
     * Leaves login null, which is what sends init down the group branch.
     */
    public ErWeiMaDialog(Context context, GroupEntity groupInfoX, Bitmap bitmap) {
        super(context, R.style.dialog);
        this.context = context;
        this.groupInfoX = groupInfoX;
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init inflates and binds the views, so it must follow super.onCreate; it runs each time
        // the dialog is created.
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_erweima, null);
        setContentView(view);
        viewHolder = new ErWeiMaDialog.ViewHolder(view);

        // The cover starts hidden, and each branch reveals it only when adding is blocked.
        viewHolder.viewNot.setVisibility(View.GONE);
        if (login != null) {
            ErWeiMaBean erWeiMaBean = new ErWeiMaBean();
            erWeiMaBean.setType(ErWeiMaType.frinend);
            erWeiMaBean.setPhone(login.getMoble());
            // The expiry is in epoch seconds: now plus 604800, which is seven days of 86400
            // seconds. At now = 1000 s it gives "605800".
            erWeiMaBean.setTimeStamp(String.valueOf((System.currentTimeMillis() / 1000 + 604800)));
            String json = GsonUtils.parseObject(erWeiMaBean);
            Bitmap logo = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.seal_logo);
            // The QR content is this string, not the raw JSON. What is displayed and handed out is
            // qrCodeBitmap, not the constructor bitmap.
            String base64 = Base64Util.encodeData(json);
            qrCodeBitmap = CodeUtils.createImage(base64, 2, 0, 400, 400, logo);

            GlideApp.with(getContext())
                    .load(qrCodeBitmap)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_empty)
                    .into(viewHolder.imageErWeiMa);
            SharedPreferences sp = getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
            // The shown name comes from the "config" preferences under "loginnickname", or is
            // empty if absent; it does not come from the nickName argument.
            String nickname = sp.getString("loginnickname", "");
            viewHolder.textNickName.setText(nickname);

            if (!canAddProfile) {
                viewHolder.viewNot.setVisibility(View.VISIBLE);
                // Deferred with post so that viewQrcode has been laid out and getHeight returns
                // its real height rather than 0. The cover then matches the height of the code
                // area.
                viewHolder.viewQrcode.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams layoutParams = viewHolder.viewNot.getLayoutParams();
                        layoutParams.height = viewHolder.viewQrcode.getHeight();
                        viewHolder.viewNot.setLayoutParams(layoutParams);
                    }
                });
            }

            viewHolder.textDes.setText("扫一扫，加我好友");
        } else {
            ErWeiMaBean erWeiMaBean = new ErWeiMaBean();
            erWeiMaBean.setType(ErWeiMaType.group);
            // The group code carries the group id instead of a phone number; the expiry uses the
            // same one-week offset.
            erWeiMaBean.setId(groupInfoX.getGid());
            erWeiMaBean.setTimeStamp(String.valueOf((System.currentTimeMillis() / 1000 + 604800)));
            String json = GsonUtils.parseObject(erWeiMaBean);
            Bitmap logo = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.seal_logo);
            String base64 = Base64Util.encodeData(json);
            qrCodeBitmap = CodeUtils.createImage(base64, 2, 0, 400, 400, logo);


            GlideApp.with(getContext())
                    .load(qrCodeBitmap)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_empty)
                    .into(viewHolder.imageErWeiMa);
            viewHolder.textNickName.setText(groupInfoX.getGroup_name());
            // The group cover is shown unless open_qcode is exactly "1". TextUtils.equals treats
            // null as not equal, so a missing value also puts the code behind the cover.
            if (!TextUtils.equals(groupInfoX.getOpen_qcode(), "1")) {
                viewHolder.viewNot.setVisibility(View.VISIBLE);
                viewHolder.textNotTitle.setText("群主关闭了群二维");
                viewHolder.textNotDes.setVisibility(View.GONE);

                viewHolder.viewQrcode.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams layoutParams = viewHolder.viewNot.getLayoutParams();
                        layoutParams.height = viewHolder.viewQrcode.getHeight();
                        viewHolder.viewNot.setLayoutParams(layoutParams);
                    }
                });
            }

            viewHolder.textDes.setText("扫一扫，加入群聊");
        }


        viewHolder.textSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the tap does nothing and the dialog stays open.
                if (ErWeiMaDialog.this.onSendWeChatListener != null) {
                    dismiss();
                    onSendWeChatListener.sava(qrCodeBitmap);
                }
            }
        });
        viewHolder.textSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ErWeiMaDialog.this.onSendWeChatListener != null) {
                    dismiss();
                    onSendWeChatListener.send(qrCodeBitmap);
                }
            }
        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        // Width is 80% of the screen width, truncated: a 1080 px screen gives 864 px. Height keeps
        // whatever value the window attributes already had.
        lp.width = (int) (screenWidth * 0.8);

        dialogWindow.setAttributes(lp);
    }

    private ViewHolder viewHolder;

    /**
     * Holds the dialog's views, filled by ButterKnife.bind from the layout inflated in init.
     */
    static class ViewHolder {
        @BindView(R.id.textNickName)
        TextView textNickName;
        @BindView(R.id.imageErWeiMa)
        RatioImageView imageErWeiMa;
        @BindView(R.id.textSave)
        TextView textSave;
        @BindView(R.id.textSend)
        TextView textSend;
        @BindView(R.id.textNotTitle)
        TextView textNotTitle;
        @BindView(R.id.textNotDes)
        TextView textNotDes;
        @BindView(R.id.textDes)
        TextView textDes;
        @BindView(R.id.viewNot)
        View viewNot;
        @BindView(R.id.viewQrcode)
        View viewQrcode;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both callbacks run after dismiss and receive the rendered QR bitmap.
     */
    public interface OnSendWeChatListener {
        void send(Bitmap bitmap);

        void sava(Bitmap bitmap);
    }
}
