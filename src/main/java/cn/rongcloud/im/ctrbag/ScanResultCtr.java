/*
 * Handles the result bundle returned by a code scanner. init acts on result_type 1, shows a
 * failure toast for result_type 2, and ignores any other value. For a QR_CODE result, the text is
 * decoded and parsed into ErWeiMaBean and rejected as expired unless its timeStamp lies in the
 * future. A valid code is then routed by its type: a friend code opens SearchActivity with the
 * phone number, and a group code fetches group info and shows AddGroupDialog on success.
 */
package cn.rongcloud.im.ctrbag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.rongcloud.im.finalvalue.AddType;
import cn.rongcloud.im.finalvalue.ErWeiMaType;
import cn.rongcloud.im.model.ErWeiMaBean;
import cn.rongcloud.im.server.response.GroupEntity;
import cn.rongcloud.im.server.widget.LoadDialog;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.newactivity.SearchActivity;
import cn.rongcloud.im.ui.widget.AddGroupDialog;
import cn.rongcloud.im.utils.CMd;

import java.util.HashMap;

import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.Base64Util;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.ToastUtils;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

public class ScanResultCtr {
    /**
     * Needs a cached login; its token and the scanned group id make up the group-info request.
     */
    private static OkObject getOkObject(Context context, String groupId) {
        String url = Constant.Url.GROUPINFO;
        HashMap<String, String> param = CMd.getParams();
        Login login = ACacheX.getAsObject(context, "app_zhuanxin", "login_zhuanxin", Login.class);
        param.put("user_token", login.getUser_token());
        param.put("group_id", groupId);
        return new OkObject(param, url);
    }

    /**
     * A null intent or missing extras make init return without any message.
     */
    public static void init(Context context, Intent intent) {
        if (null == intent) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        if (bundle.getInt("result_type") == 1) {
            //判断是否是二维码
            String result = bundle.getString("result_string");
            // Only QR_CODE scans are decoded; other code types skip to the log line and the user
            // sees nothing.
            if (TextUtils.equals(bundle.getString("result_code_type"), "QR_CODE")) {
                try {
                    // The payload goes through Base64Util.decodeData before JSON parsing. Parse
                    // errors, null fields or a non-numeric timeStamp all reach the catch and show
                    // "识别失败".
                    ErWeiMaBean bean = GsonUtils.parseJSON(Base64Util.decodeData(result), ErWeiMaBean.class);
                    // The comparison is in seconds: currentTimeMillis()/1000 turns a clock of 5999
                    // ms into 5, so a timeStamp of 6 is accepted and a timeStamp of 5 is reported
                    // as expired.
                    if (Long.parseLong(bean.getTimeStamp()) > System.currentTimeMillis() / 1000) {
                        // A type that matches neither case does nothing and shows no message.
                        switch (bean.getType()) {
                            case ErWeiMaType.frinend:
                                Intent searchIntent = new Intent();
                                searchIntent.setClass(context, SearchActivity.class);
                                searchIntent.putExtra("type", AddType.qrCode);
                                searchIntent.putExtra("Phone", bean.getPhone());
                                context.startActivity(searchIntent);
                                break;
                            case ErWeiMaType.group:
                                LoadDialog.show(context);
                                // The loader is dismissed before the status check, so it closes
                                // whichever branch follows; only a 10000 status builds the join
                                // dialog from the returned group.
                                ApiClient.post(context, getOkObject(context, bean.getId()), new ApiClient.CallBack() {

                                    @Override
                                    public void onSuccess(String data) {
                                        LogUtil.LogShitou("ScanResultCtr--onSuccess", data + "");
                                        LoadDialog.dismiss(context);
                                        HttpResult<GroupEntity> response = GsonUtils.parseToGenericObject(data, new GenericType<HttpResult<GroupEntity>>() {
                                        });
                                        if (response.getStatus() == 10000) {
                                            GroupEntity result = response.getResult();
                                            AddGroupDialog addGroupDialog = new AddGroupDialog(context, result);
                                            addGroupDialog.show();
                                        } else if (response.getStatus() == 20000) {
                                            ToLoginActivity.toLoginActivity(context);
                                        } else {
                                            Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError() {
                                        LoadDialog.dismiss(context);
                                        Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                break;
                        }
                    } else {
                        ToastUtils.showToast(context, "二维码已过期");
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "识别失败", Toast.LENGTH_SHORT).show();
                }
            }
            // Runs for every result_type 1 scan after the QR branch, whether the code was a QR
            // code and whether decoding worked.
            Log.e("解析结果", result);
        } else if (bundle.getInt("result_type") == 2) {
            LogUtil.LogShitou("ShouYeFragment--onActivityResult", "解析失败");
            Toast.makeText(context, "识别失败", Toast.LENGTH_SHORT).show();
        }
    }
}
