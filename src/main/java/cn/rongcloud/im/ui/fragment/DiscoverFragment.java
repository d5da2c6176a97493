/*
 * Shows one discover tile whose content comes from the server. On view creation it posts
 * CMd.getParams to the find-info URL, and a reply with status 10000 fills the tile's title and
 * image and stores title, url and type for later taps. A tap opens WebActivity when type is 1;
 * otherwise it gets camera permission through EasyPermissions and starts CaptureActivity, whose
 * result goes to ScanResultCtr. Permission results are forwarded to EasyPermissions, which calls
 * onPermissionsGranted or onPermissionsDenied here.
 */
package cn.rongcloud.im.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.rongcloud.im.App;
import cn.rongcloud.im.R;
import cn.rongcloud.im.ctrbag.ScanResultCtr;
import cn.rongcloud.im.server.response.FindInfoEntity;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.activity.WebActivity;
import cn.rongcloud.im.utils.CMd;

import com.baishi.zxlibrary.activity.CaptureActivity;

import io.rong.imageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

public class DiscoverFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    private static final int GETDEFCONVERSATION = 333;

    /**
     * Assigned by the generated binding during ButterKnife.bind and set back to null by unbind.
     */
    @BindView(R.id.viewShop)
    LinearLayout viewShop;
    /**
     * Set in onCreateView and released in onDestroyView; it must not be unbound twice, because the
     * binding throws on a second call.
     */
    Unbinder unbinder;
    public Context mContext;
    private ImageView mImageView;

    //扫描二维码的请求码
    public int reuestScanCode=0;
    private TextView mtitle;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chatroom_list, container, false);
        // Runs before ButterKnife.bind. It sets mContext and the two views by findViewById, which
        // getFindInfo's callback relies on.
        initViews(view);
        unbinder = ButterKnife.bind(this, view);

        getFindInfo();
        return view;
    }

    private void initViews(View view) {
        mContext = getActivity();
        mImageView = (ImageView)view.findViewById(R.id.icon_imag);
        mtitle = (TextView)view.findViewById(R.id.title_lab);
    }
    private OkObject getImgOkObject() {
        String requesStr = Constant.Url.INDEX_GETFINDINFO;
        HashMap<String, String> params = CMd.getParams();
        return new OkObject(params, requesStr);
    }
    private void getFindInfo() {
        ApiClient.post(mContext, getImgOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String s) {
                LogUtil.LogShitou("EditPhoneActivity--onSuccess","" + s);

                // The trailing braces create an anonymous subclass so the full generic type
                // HttpResult<FindInfoEntity> is still available to the parser at runtime.
                HttpResult<FindInfoEntity> objectHttpResult = GsonUtils.parseToGenericObject(s, new GenericType<HttpResult<FindInfoEntity>>() {
                });

                // Status 10000 fills the tile, status 20000 opens the login screen, and any other
                // status shows the server's message as a toast.
                if (objectHttpResult.getStatus() == 10000) {

                    FindInfoEntity result = objectHttpResult.getResult();

                    mtitle.setText(result.getTitle());

                    // onClick reads these three fields. Until a 10000 response arrives, type
                    // stays 0, so a tap takes the scan path.
                    title = result.getTitle();
                    selectUri=result.getUrl();
                    type=result.getType();

                    // The image loads asynchronously into mImageView, using the shared display
                    // options from App.
                    ImageLoader.getInstance().displayImage(result.getImage_url(),mImageView, App.getOptions());

                }else if (objectHttpResult.getStatus() == 20000) {
                    ToLoginActivity.toLoginActivity(mContext);
                }else {
                    Toast.makeText(mContext,objectHttpResult.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                // A failed request leaves title, selectUri and type unchanged, so taps keep using
                // any earlier values.
                Toast.makeText(mContext,"请求失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears viewShop and its click listener.
        unbinder.unbind();
    }

    /**
     * These are written only by a reply with status 10000 and read only by onClick.
     */
    private String title;
    private String selectUri;
    private int type;

    @OnClick(R.id.viewShop)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewShop:
                //商城
                if(type==1){
                    Intent intent = new Intent();
                    intent.setClass(getContext(), WebActivity.class);
                    intent.putExtra("title",title);
                    intent.putExtra("url",selectUri);
                    startActivity(intent);
                }else{
                    methodRequiresTwoPermission();
                }


                break;
            default:
                break;
        }
    }

    /**
     * 扫一扫
     */
    private static final int CAMERA = 1991;

    private void saoYiSao() {
        // The scanner's answer comes back to onActivityResult under reuestScanCode.
        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), reuestScanCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a cancelled scan also reaches ScanResultCtr.init, possibly
        // with a null data intent.
        if (requestCode == reuestScanCode) {
            ScanResultCtr.init(getActivity(), data);

        }
    }

    public void methodRequiresTwoPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // Already have permission, do the thing
            saoYiSao();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "需要开启相机权限", CAMERA, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Without this forward, EasyPermissions would never call onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // Both checks are needed, so a grant from some other request never opens the scanner.
        if (perms.contains(Manifest.permission.CAMERA) && requestCode == CAMERA) {
            saoYiSao();
        }
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 用户点了拒绝后走这里
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        } else if (perms.contains(Manifest.permission.CAMERA)) {
            // A refusal that is not permanent prompts again, so each such denial repeats the
            // request until it is granted or becomes permanent.
            methodRequiresTwoPermission();
        }
    }

}
