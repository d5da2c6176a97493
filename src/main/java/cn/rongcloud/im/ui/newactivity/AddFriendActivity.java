/*
 * Screen for adding friends that sends taps to a search screen, a QR-code dialog for the current
 * user and a camera scanner, with storage and camera work gated behind runtime permissions. Every
 * tap lands in onViewClicked. The QR branch loads the user's avatar with Glide and builds the
 * dialog; the dialog's send and save callbacks park its bitmap in qrCodeBitmap, then ask for
 * storage permission. Each permission request carries its own code so onPermissionsGranted can
 * resume the right action. The scanner is started with REQUEST_CODE_TOP so onActivityResult can
 * pass its result to ScanResultCtr.
 */
package cn.rongcloud.im.ui.newactivity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.ctrbag.ScanResultCtr;
import cn.rongcloud.im.server.widget.LoadDialog;
import cn.rongcloud.im.ui.widget.ErWeiMaDialog;

import com.baishi.zxlibrary.activity.CaptureActivity;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import pellera.com.baselibrary.utils.BitmapUtil;
import pellera.com.baselibrary.utils.GlideApp;

/**
 * 添加好友
 */

public class AddFriendActivity extends ZjbBaseActivity implements EasyPermissions.PermissionCallbacks {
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
    @BindView(R.id.textSearch)
    TextView textSearch;
    @BindView(R.id.image0000)
    ImageView image0000;
    @BindView(R.id.viewSaoYiSao)
    RelativeLayout viewSaoYiSao;
    @BindView(R.id.image0100)
    ImageView image0100;
    @BindView(R.id.viewLianXiRen)
    RelativeLayout viewLianXiRen;
    /**
     * The QR dialog last built by this screen, or null. A new QR tap dismisses and drops it before
     * loading again, so only one such dialog is referenced at a time.
     */
    private ErWeiMaDialog erWeiMaDialog;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_add_friend);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initViews() {
        tvTitle.setText("添加好友");
    }

    @Override
    protected void initData() {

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


    }

    /**
     * One handler for five views, chosen by the clicked view's id; the contacts case does nothing.
     */
    @OnClick({R.id.btn_left, R.id.textSearch, R.id.viewErWeiMa, R.id.viewSaoYiSao, R.id.viewLianXiRen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                this.onBackPressed();
                break;
            case R.id.textSearch://搜索

                Intent intent = new Intent();
                intent.setClass(mContext, SearchActivity.class);
                startActivity(intent);

                break;
            case R.id.viewErWeiMa://二维码
                // Closing the old dialog first keeps a second tap from leaving two QR dialogs on
                // screen.
                if (null != erWeiMaDialog) {
                    erWeiMaDialog.dismiss();
                    erWeiMaDialog = null;
                }
                // The loading dialog stays up while the avatar loads. It is dismissed in
                // onResourceReady once the bitmap is ready, or the load has failed.
                LoadDialog.show(mContext);

                // Loads the avatar as a centre-cropped Bitmap into a SimpleTarget instead of an
                // ImageView, so the bitmap itself can be handed to the dialog.
                GlideApp.with(mContext)
                        .asBitmap()
                        .load(login.getImage_url())
                        .centerCrop()
                        .placeholder(R.mipmap.ic_empty)
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                LoadDialog.dismiss(mContext);
                                // The last argument is true only when getCan_qcode() equals "1";
                                // TextUtils.equals is false for null, so a missing flag counts as
                                // off.
                                erWeiMaDialog = new ErWeiMaDialog(mContext, login.getUsername(), login, resource, TextUtils.equals(login.getCan_qcode(), "1"));
                                erWeiMaDialog.setOnSendWeChatListener(new ErWeiMaDialog.OnSendWeChatListener() {
                                    @Override
                                    public void send(Bitmap bitmap) {//发送至我的设备或微信好友
                                        // Stored in a field rather than passed along because, if
                                        // permission must be requested, send() runs later from
                                        // onPermissionsGranted.
                                        qrCodeBitmap = bitmap;
                                        requiresPermission();
                                    }

                                    @Override
                                    public void sava(Bitmap bitmap) {//保存二维码至我的设备
                                        // Same hand-over as send: save() reads qrCodeBitmap once
                                        // storage permission is granted.
                                        qrCodeBitmap = bitmap;
                                        requiresSavePermission();
                                    }
                                });
                                erWeiMaDialog.show();

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // If the avatar fails to load, the app logo is used instead, so
                                // the loading dialog closes and the QR dialog still opens.
                                onResourceReady(BitmapFactory.decodeResource(getResources(), R.mipmap.logo), null);
                            }
                        });


                break;
            case R.id.viewSaoYiSao://扫一扫
                // Must be set before the permission check: saoYiSao starts the scanner with this
                // code, and onActivityResult reacts only to REQUEST_CODE_TOP, so with the default
                // 0 a scan result would be ignored.
                reuestScanCode = REQUEST_CODE_TOP;
                methodRequiresTwoPermission();

                break;
            case R.id.viewLianXiRen://通讯录


                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only scanner results are handled, and the Intent is handed over without checking
        // resultCode.
        if (requestCode == REQUEST_CODE_TOP) {
            ScanResultCtr.init(mContext, data);


        }


    }

    /**
     * Bitmap handed from the dialog callbacks to send() and save(); null until one of those
     * callbacks has run.
     */
    Bitmap qrCodeBitmap;

    /**
     * 发送至我的设备或微信好友
     */
    private void send() {

        // Saves the bitmap under the username followed by "的二维码", wraps the path that saveBitmap
        // returns in a File, and shares that file with empty text.
        BitmapUtil.shareWechatFriend(mContext, "", new File(BitmapUtil.saveBitmap(mContext, qrCodeBitmap, login.getUsername() + "的二维码")));

    }

    /**
     * 保存二维码至手机本地
     */
    private void save() {

        // Unlike send(), the file name here is built from the true name, and nothing is shared
        // after saving.
        BitmapUtil.saveBitmap(mContext, qrCodeBitmap, login.getTruename() + "的二维码");
    }

    /**
     * The permission request codes tell the callbacks below which action to resume;
     * REQUEST_CODE_TOP marks the scanner's activity result instead.
     */
    private static final int CAMERA = 1991;
    private static final int sendCode = 1992;
    private static final int saveCode = 1993;
    public static final int REQUEST_CODE_TOP = 111;

    /**
     * 发送至我的设备或微信好友
     * 权限
     */
    private void requiresPermission() {
        // If storage permission is held, sharing starts at once. Otherwise the system prompt is
        // shown, and the answer comes back through onRequestPermissionsResult to
        // onPermissionsGranted or onPermissionsDenied with sendCode.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            send();
        } else {
            EasyPermissions.requestPermissions(this, "需要存储权限", sendCode, perms);
        }
    }

    /**
     * 保存二维码至手机本地
     * 权限
     */
    private void requiresSavePermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            save();
        } else {
            EasyPermissions.requestPermissions(this, "需要存储权限", saveCode, perms);
        }
    }
    //扫一扫
    public int reuestScanCode = 0;

    /**
     * 扫一扫
     */
    private void saoYiSao() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        startActivityForResult(intent, reuestScanCode);

    }

    /**
     * 扫一扫
     * 权限
     */
    public void methodRequiresTwoPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        // Same pattern as the storage checks, but with the CAMERA code, so a grant resumes at
        // saoYiSao.
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            saoYiSao();

        } else {
            EasyPermissions.requestPermissions(this, "需要开启相机权限", CAMERA, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions matches the result to this activity's callbacks, calling
        // onPermissionsGranted and/or onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //保存至本地需要读写权限
        if (perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) && requestCode == sendCode) {
            send();
        }
        if (perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) && requestCode == saveCode) {
            save();
        }
        if (perms.contains(Manifest.permission.CAMERA) && requestCode == CAMERA) {
            saoYiSao();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // If the user chose not to be asked again, only the settings dialog can help. Otherwise
        // the same request is made again, so the prompt returns after each plain denial.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        } else {
            if (perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) && requestCode == sendCode) {
                requiresPermission();
            }
            if (perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) && requestCode == saveCode) {
                requiresSavePermission();
            }
            if (perms.contains(Manifest.permission.CAMERA) && requestCode == CAMERA) {
                methodRequiresTwoPermission();
            }
        }
    }
}
