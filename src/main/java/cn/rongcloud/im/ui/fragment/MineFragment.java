/*
 * Builds the "mine" tab: a header with the logged-in user's nickname and portrait, and a row of
 * entries that open other screens or start an action. onCreateView reads the "config" preferences,
 * finds the views, routes their clicks to one onClick switch, starts a background version check
 * and listens for a "CHANGEINFO" broadcast that refreshes the header; onDestroy removes that
 * listener. The QR-code flow shares state across several methods: the open dialog, the bitmap
 * picked for sending or saving, and request codes that route permission results back to scanning,
 * sending or saving. Login data for the QR code, the wallet check and file names is read from the
 * ACacheX cache each time it is needed.
 */
package cn.rongcloud.im.ui.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.im.App;
import cn.rongcloud.im.R;
import cn.rongcloud.im.SealUserInfoManager;
import cn.rongcloud.im.ctrbag.ScanResultCtr;
import cn.rongcloud.im.finalvalue.EditPswType;
import cn.rongcloud.im.server.SealAction;
import cn.rongcloud.im.server.broadcast.BroadcastManager;
import cn.rongcloud.im.server.network.async.AsyncTaskManager;
import cn.rongcloud.im.server.network.async.OnDataListener;
import cn.rongcloud.im.server.network.http.HttpException;
import cn.rongcloud.im.server.response.Upgrade;
import cn.rongcloud.im.server.widget.LoadDialog;
import cn.rongcloud.im.server.widget.SelectableRoundedImageView;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.activity.AccountSettingActivity;
import cn.rongcloud.im.ui.activity.MyAccountActivity;
import cn.rongcloud.im.ui.activity.SetLanguageActivity;
import cn.rongcloud.im.ui.newactivity.CollectActivity;
import cn.rongcloud.im.ui.wallet.SetTradePswActivity;
import cn.rongcloud.im.ui.wallet.WalletActivity;
import cn.rongcloud.im.ui.widget.ErWeiMaDialog;
import cn.rongcloud.im.utils.CMd;

import com.baishi.zxlibrary.activity.CaptureActivity;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongConfigurationManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.utilities.LangUtils;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.BitmapUtil;
import pellera.com.baselibrary.utils.GlideApp;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.VersionUtils;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;
import pellera.com.baselibrary.view.dialog.TwoBtnDialog;

/**
 * Implements PermissionCallbacks so that EasyPermissions reports grants and denials back through
 * onPermissionsGranted and onPermissionsDenied.
 */
public class MineFragment extends Fragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks{
    private SelectableRoundedImageView imageView;
    private TextView mName;
    private SharedPreferences sp;
    private ImageView mNewVersionView;
    /**
     * Request code passed to AsyncTaskManager; it comes back as requestCode in the version-check
     * callbacks.
     */
    private static final int COMPARE_VERSION = 54;
    /**
     * Broadcast action sent when the server reports a newer version than the installed one.
     */
    public static final String SHOW_RED = "SHOW_RED";
    /**
     * Download address taken from the upgrade result, set only when the server version is newer.
     */
    private String url;
    private TextView mCurrentLanguageTv;
    /**
     * Read from the "config" preference "isDebug" (default false); it decides whether the
     * mine_xiaoneng entry is shown.
     */
    private boolean isDebug;
    private boolean isHasNewVersion;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.seal_mine_fragment, container, false);
        // isDebug must be read before initViews, because initViews uses it to show or hide an
        // entry.
        isDebug=getContext().getSharedPreferences("config", getContext().MODE_PRIVATE).getBoolean("isDebug", false);
        initViews(view);
        // initData runs after initViews: updateUserInfo writes into mName and imageView, which
        // initViews looks up, and it reads sp, which initData assigns first.
        initData();

        // The receiver redraws the header whenever a "CHANGEINFO" action arrives; onDestroy
        // removes it under the same action name.
        BroadcastManager.getInstance(getActivity()).addAction("CHANGEINFO", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateUserInfo();
            }
        });

        compareVersion();
        // mContext is used by showQrcode, the storage checks, send and save, all of which run only
        // after a click, so the field is set by then.
        mContext=getContext();
        return view;
    }

    /**
     * Fetches the server version on a background thread and handles the Upgrade on the callback.
     * Code 10000 with a server version above the installed one shows the icon, stores url, sets
     * the flag and broadcasts SHOW_RED; code 20000 sends the user to login. Example: server 12,
     * installed 11, so the icon shows; server 11, installed 11, so nothing changes. A failed
     * request leaves everything as it was.
     */
    private void compareVersion() {
        AsyncTaskManager.getInstance(getActivity()).request(COMPARE_VERSION, new OnDataListener() {
            @Override
            public Object doInBackground(int requestCode, String id) throws HttpException {
                return new SealAction(getActivity()).getSealTalkVersion();
            }

            @Override
            public void onSuccess(int requestCode, Object result) {
                // A null result is ignored, leaving the icon hidden.
                if (result != null) {
                    Upgrade upgrade = (Upgrade) result;
                    if (upgrade.getCode() == 10000) {
                        if (upgrade.getResult().getVersion() > VersionUtils.getCurrVersion(getActivity())) {
                            mNewVersionView.setVisibility(View.VISIBLE);
                            url = upgrade.getResult().getUrl();
                            isHasNewVersion=true;
                            BroadcastManager.getInstance(getActivity()).sendBroadcast(SHOW_RED);
                        }
                    } else if (upgrade.getCode() == 20000) {//token失效
                        ToLoginActivity.toLoginActivity(getActivity());
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, int state, Object result) {

            }
        });
    }

    private void initData() {
        sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        updateUserInfo();

    }

    /**
     * Looks up the header views, fills the language label from getLanguageStr, shows mine_xiaoneng
     * only when isDebug is true, and points each entry's click at this fragment.
     */
    private void initViews(View view) {
        mNewVersionView = view.findViewById(R.id.new_version_icon);
        imageView = view.findViewById(R.id.mine_header);
        mName = view.findViewById(R.id.mine_name);
        LinearLayout ewmUser = view.findViewById(R.id.start_user_ewm);//我的二维码
        LinearLayout startUserInfo = view.findViewById(R.id.start_user_profile);//用户账户信息
        LinearLayout mineSetting = view.findViewById(R.id.mine_setting);//设置
        LinearLayout mineLanguge=view.findViewById(R.id.mine_language);//语言Setting
        LinearLayout mineService = view.findViewById(R.id.mine_service);//电话客服
        LinearLayout mineXiaoneng= view.findViewById(R.id.mine_xiaoneng);//小能客服
        LinearLayout mineAbout= view.findViewById(R.id.mine_about);//关于
        mCurrentLanguageTv = view.findViewById(R.id.tv_mine_current_language);
        // The label is set only here, when the view is created.
        mCurrentLanguageTv.setText(getLanguageStr());

        if(isDebug){
            mineXiaoneng.setVisibility(View.VISIBLE);
        }else {
            mineXiaoneng.setVisibility(View.GONE);
        }

        ewmUser.setOnClickListener(this);
        startUserInfo.setOnClickListener(this);
        mineSetting.setOnClickListener(this);
        mineLanguge.setOnClickListener(this);
        mineService.setOnClickListener(this);
        mineAbout.setOnClickListener(this);
        mineXiaoneng.setOnClickListener(this);
        view.findViewById(R.id.my_wallet).setOnClickListener(this);//我的钱包
        view.findViewById(R.id.mine_Scan).setOnClickListener(this);//扫一扫
        view.findViewById(R.id.viewCollect).setOnClickListener(this);//收藏
        // mine_keFu opens the customer-service chat in onClick.
        view.findViewById(R.id.mine_keFu).setOnClickListener(this);

    }

    /**
     * Dispatches by view id; ids without a case reach default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_keFu:
                // Province and city are both set from the same string resource. The nickname fills
                // nickname, name and login name, and the phone comes from "loginphone"; missing
                // preferences give empty strings.
                CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
                csBuilder.province(getString(R.string.beijing)); //省
                csBuilder.city(getString(R.string.beijing)); //市
                String nickname = sp.getString("loginnickname", "");//昵称
                String phoneNum = sp.getString("loginphone", "");//电话
                csBuilder.nickName(nickname); //昵称
                csBuilder.name(nickname); //真实姓名
                csBuilder.loginName(nickname);
                csBuilder.mobileNo(phoneNum);
                RongIM.getInstance().startCustomerServiceChat(getActivity(), "service", getString(R.string.online_custom_service), csBuilder.build());
                break;
            case R.id.mine_language:
                Intent language = new Intent(getActivity(), SetLanguageActivity.class);
                startActivity(language);
                break;
            case R.id.start_user_ewm:
                // A dialog left from an earlier tap is dismissed and dropped before a new one is
                // built, so at most one is open.
                if (erWeiMaDialog != null) {
                    erWeiMaDialog.dismiss();
                    erWeiMaDialog=null;
                }
                Login login = ACacheX.getAsObject(getActivity(), "app_zhuanxin", "login_zhuanxin", Login.class);
                // The loading dialog shown here is dismissed in showQrcode, which runs from either
                // Glide callback.
                LoadDialog.show(getActivity());
                // Glide loads the cached avatar URL as a center-cropped bitmap. On success it goes
                // to showQrcode; on failure R.mipmap.logo is decoded and passed instead, so the
                // dialog opens in both cases.
                GlideApp.with(getActivity())
                        .asBitmap()
                        .load(login.getImage_url())
                        .centerCrop()
                        .placeholder(R.mipmap.logo)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                showQrcode(resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                                showQrcode(bitmap);
                            }
                        });

                break;

            case R.id.start_user_profile:
                Intent account = new Intent(getActivity(), MyAccountActivity.class);
                startActivity(account);
                break;
            case R.id.mine_setting:
                Intent setting = new Intent(getActivity(), AccountSettingActivity.class);
                startActivity(setting);

                break;
            //我的钱包
            case R.id.my_wallet:
                toWallet();
                break;
            //我的收藏
            case R.id.viewCollect:
                Intent intent = new Intent(getActivity(), CollectActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_Scan://扫一扫
                // Scanning first goes through the camera permission check.
                methodRequiresTwoPermission();
                break;
            default:
                break;
        }
    }

    /**
     * Last bitmap handed over by the dialog's send or save; send() and save() read it, possibly
     * after a permission prompt has returned.
     */
    Bitmap qrCodeBitmap;
    protected Context mContext;
    private ErWeiMaDialog erWeiMaDialog;
    /**
     * The three request codes differ, so onPermissionsGranted can tell which action to resume:
     * 1991 for scanning, 1992 for sending, 1993 for saving.
     */
    private static final int CAMERA = 1991;
    private static final int sendCode = 1992;
    private static final int saveCode = 1993;
    /**
     * Closes the loading dialog and builds the QR dialog from the cached login and the given
     * image. The last flag is true only when getCan_qcode equals "1". Both listeners store the
     * bitmap and then pass through a storage permission check.
     */
    private void showQrcode(@NonNull Bitmap imageCode) {
        LoadDialog.dismiss(mContext);
        Login login = ACacheX.getAsObject(getActivity(), "app_zhuanxin", "login_zhuanxin", Login.class);
        erWeiMaDialog= new ErWeiMaDialog(mContext,login.getUsername(),login,imageCode,TextUtils.equals(login.getCan_qcode(),"1"));
        erWeiMaDialog.setOnSendWeChatListener(new ErWeiMaDialog.OnSendWeChatListener() {
            @Override
            public void send(Bitmap bitmap) {
                // The bitmap is stored in qrCodeBitmap before the permission check, because send()
                // reads it from this field rather than taking a parameter.
                qrCodeBitmap =bitmap;
                requiresPermission();
                }

            @Override
            public void sava(Bitmap bitmap) {
                // Same as above: save() reads qrCodeBitmap, so the field is set first.
                qrCodeBitmap =bitmap;
                requiresSavePermission();
                }
            });
                erWeiMaDialog.show();
    }


    /**
     * If WRITE_EXTERNAL_STORAGE is already granted, sends at once; otherwise asks under sendCode,
     * and send runs later from onPermissionsGranted.
     */
    private void requiresPermission() {
        String[] pers = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if(EasyPermissions.hasPermissions(mContext,pers)){
            send();
        }else {
            EasyPermissions.requestPermissions(this,"需要存储权限",sendCode,pers);
        }
    }

    /**
     * Same check as requiresPermission, but resumes with save under saveCode.
     */
    private void requiresSavePermission() {
        String[] pers = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if(EasyPermissions.hasPermissions(mContext,pers)){
            save();
        }else {
            EasyPermissions.requestPermissions(this,"需要存储权限",saveCode,pers);
        }
    }

    /**
     * Writes qrCodeBitmap to storage through BitmapUtil.saveBitmap, named from the cached username
     * plus a fixed suffix. It then passes the written file to BitmapUtil's share helper with empty
     * text.
     */
    private void send() {//分享二维码到微信
        Login login = ACacheX.getAsObject(getActivity(), "app_zhuanxin", "login_zhuanxin", Login.class);
        String imgPath = BitmapUtil.saveBitmap(mContext, qrCodeBitmap, login.getUsername() + "的二维码");
        File file = new File(imgPath);
        BitmapUtil.shareWechatFriend(mContext,  "", file);
    }

    /**
     * Writes the same file as send but does not share it; the returned path is discarded.
     */
    private void save() {
        Login login = ACacheX.getAsObject(getActivity(), "app_zhuanxin", "login_zhuanxin", Login.class);
        BitmapUtil.saveBitmap(mContext, qrCodeBitmap, login.getUsername() + "的二维码");
    }

    /**
     * Request for Constant.Url.ISSETPAYPASS: base parameters from CMd.getParams, plus user_token
     * when a login is cached. Without a cached login the token is left out.
     */
    private OkObject getOkObject() {//接口请求体
        String url = Constant.Url.ISSETPAYPASS;
        HashMap<String, String> map = CMd.getParams();
        Login login = ACacheX.getAsObject(getActivity(), "app_zhuanxin", "login_zhuanxin", Login.class);
        if (login != null) {
            map.put("user_token", login.getUser_token());
        }
        return new OkObject(map, url);
    }

    /**
     * Posts getOkObject and branches on the parsed status. 10000 opens WalletActivity and 20000
     * goes to login. Any other status, for example 10001, offers a dialog whose confirm opens
     * SetTradePswActivity with type EditPswType.setTrade; cancel does nothing. A network error
     * closes the loader and shows a toast.
     */
    private void toWallet() {
        LoadDialog.show(getActivity());
        ApiClient.post(getActivity(), getOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.LogShitou("MineFragment--onSuccess", "" + result);
                // The loader is closed before parsing, so it closes on every success branch.
                LoadDialog.dismiss(getActivity());
                HttpResult<Object> httpResult = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<Object>>() {
                });
                if (httpResult.getStatus() == 10000) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WalletActivity.class);
                    startActivity(intent);
                } else if (httpResult.getStatus() == 20000) {
                    ToLoginActivity.toLoginActivity(getActivity());
                } else {
                    final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(getActivity(), "未设置支付密码，是否立即设置", "去设置", "取消", new TwoBtnDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), SetTradePswActivity.class);
                            intent.putExtra("type", EditPswType.setTrade);
                            startActivity(intent);
                        }
                        @Override
                        public void doCancel() {

                        }
                    });
                    twoBtnDialog.show();
                }
            }
            @Override
            public void onError() {
                LoadDialog.dismiss(getActivity());
                Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removes the CHANGEINFO receiver registered in onCreateView, before the base class tears
        // down.
        BroadcastManager.getInstance(getActivity()).destroy("CHANGEINFO");
        super.onDestroy();
    }

    /**
     * Reads id, nickname and portrait from sp. The nickname is always written, as an empty string
     * if missing. The portrait is loaded only when the login id is non-empty, through
     * SealUserInfoManager.getPortraitUri on a UserInfo built from these values; an empty id leaves
     * the image untouched.
     */
    private void updateUserInfo() {

        String userId = sp.getString("loginid", "");
        String username = sp.getString("loginnickname", "");
        String portraitUri = sp.getString("loginPortrait", "");

        mName.setText(username);

        if (!TextUtils.isEmpty(userId)) {
            UserInfo userInfo = new UserInfo(userId, username, Uri.parse(portraitUri));
            String portrait = SealUserInfoManager.getInstance().getPortraitUri(userInfo);
            ImageLoader.getInstance().displayImage(portrait, imageView, App.getOptions());
        }
    }

    /**
     * Returns versionCode as a string in slot 0 and versionName in slot 1; if the package is not
     * found, both slots stay null.
     */
    private String[] getVersionInfo() {
        String[] version = new String[2];
        PackageManager packageManager = getActivity().getPackageManager();

        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            version[0] = String.valueOf(packageInfo.versionCode);
            version[1] = packageInfo.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * The app locale from RongConfigurationManager wins: LOCALE_CHINA gives lang_chs and LOCALE_US
     * gives lang_english. Otherwise the system language decides: Chinese gives lang_chs, English
     * gives lang_english, and any other gives lang_chs. Example: no app locale and a French system
     * gives lang_chs.
     */
    private String getLanguageStr() {
        String langStr = "";
        LangUtils.RCLocale appLocale = RongConfigurationManager.getInstance().getAppLocale(getContext());
        Locale systemLocale = RongConfigurationManager.getInstance().getSystemLocale();

        if (appLocale == LangUtils.RCLocale.LOCALE_CHINA) {
            langStr = getString(R.string.lang_chs);
        } else if (appLocale == LangUtils.RCLocale.LOCALE_US) {
            langStr = getString(R.string.lang_english);
        } else {
            if (systemLocale.getLanguage().equals(Locale.CHINESE.getLanguage())) {
                langStr = getString(R.string.lang_chs);
            } else if (systemLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                langStr = getString(R.string.lang_english);
            } else {
                langStr = getString(R.string.lang_chs);
            }
        }
        return langStr;
    }


    /**
     * Request code for the scanner activity; onActivityResult matches results against it.
     */
    public int reuestScanCode=0;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; on a matching request code the data Intent goes to
        // ScanResultCtr.init whatever the result.
        if(requestCode==reuestScanCode){
            ScanResultCtr.init(getActivity(),data);
        }
    }

    /**
     * Starts CaptureActivity for a result under reuestScanCode.
     */
    private void saoYiSao() {//开启扫描
        startActivityForResult(new Intent(getActivity(), CaptureActivity.class),reuestScanCode);
    }

    /**
     * Checks the single CAMERA permission: if granted, scans at once; otherwise asks under the
     * CAMERA code and scans from onPermissionsGranted.
     */
    public void methodRequiresTwoPermission() {
        String[] pers = {Manifest.permission.CAMERA};
        if(EasyPermissions.hasPermissions(getActivity(),pers)){
            saoYiSao();
        }else {
            EasyPermissions.requestPermissions(this,"需要开启相机权限",CAMERA,pers);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // A scan starts only when the camera grant arrives under the CAMERA request code; a
        // storage grant under sendCode or saveCode goes on with the QR code's send or save.
        if(list.contains(Manifest.permission.CAMERA)&&requestCode==CAMERA){
            saoYiSao();
        }else if (requestCode==sendCode){
            send();
        }else if (requestCode==saveCode){
            save();
        }
    }

    /**
     * If any permission was permanently denied, shows AppSettingsDialog so the user can change it
     * in system settings. Otherwise a camera denial requests again straight away, while a storage
     * denial for send or save ends that action.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).build().show();
        } else {
            if (list.contains(Manifest.permission.CAMERA)) {
                methodRequiresTwoPermission();
            }
        }
    }
}
