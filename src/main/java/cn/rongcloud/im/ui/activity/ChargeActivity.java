/*
 * Runs the wallet top-up screen: the user picks an amount from a six-label grid and a payment row,
 * then the Next button sends a server order and hands off to a payment channel. Three fields carry
 * the choice between callbacks: payAmount (set by label clicks), and payType and bind_id (set when
 * the bank-card list loads and when a row is clicked). pay() dispatches on payType. The bank-card
 * path posts a payment order and opens a confirmation screen, and the Alipay path runs the SDK on
 * a worker thread and reports back on the UI thread. The WeChat path sends a request and waits for
 * a "pay_receiver" EventBus message. onResume reloads the card list on every resume after the
 * first, so a card added in another screen appears on return.
 */
package cn.rongcloud.im.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.finalvalue.PayAmount;
import cn.rongcloud.im.finalvalue.PayType;
import cn.rongcloud.im.model.AliPayBaseResult;
import cn.rongcloud.im.model.AliPayBean;
import cn.rongcloud.im.model.AliPayResult;
import cn.rongcloud.im.model.WxPayBean;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.model.IChargeBankModel;
import cn.rongcloud.im.ui.model.IMyBank_Model;
import cn.rongcloud.im.ui.model.UIChongzhiModel;
import cn.rongcloud.im.ui.viewholder.ChongzhiViewHoder;
import cn.rongcloud.im.ui.wallet.Z_AddBankActivity;
import cn.rongcloud.im.utils.CMd;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pellera.com.baselibrary.baseactivity.MyDialog;
import pellera.com.baselibrary.bean.LableImpl;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.easyrecyclerview.EasyRecyclerView;
import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;
import pellera.com.baselibrary.easyrecyclerview.adapter.RecyclerArrayAdapter;
import pellera.com.baselibrary.eventbus.EventBusMsg;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.ToastUtils;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;
import pellera.com.baselibrary.view.LableView;
import pellera.com.baselibrary.view.decoration.LineDividerItemDecoration;

/**
 * Description：充值
 */
public class ChargeActivity extends ZjbBaseActivity {

    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.base_layout)
    LinearLayout baseLayout;
    @BindView(R.id.lableView)
    LableView lableView;
    @BindView(R.id.layout_container)
    ViewFlipper layoutContainer;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;

    //1支付宝支付 2微信支付 3银行卡支付
    private int payType = PayType.bank;

    //支付金额
    private int payAmount = 0;
    /**
     * 绑定银行卡后返回的id
     */
    private String bind_id = "-2";

    /**
     * The six amount labels built in initViews; the position that LableView reports indexes into
     * this list.
     */
    private List<LableImpl> lables;

    private RecyclerArrayAdapter<UIChongzhiModel> adapter;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.btnNext)
    Button btnNext;
    /**
     * Backing rows for the card list; the item click handler flips the select flags here before
     * refreshing the adapter.
     */
    private List<UIChongzhiModel> uiChongzhiModelList = new ArrayList<>();
    /**
     * Filled from the bank-card order response and passed on as the "order_no" extra.
     */
    private String order_no;


    @BindView(R.id.viewBank)
    LinearLayout viewBank;
    @BindView(R.id.viewAli)
    LinearLayout viewAli;
    @BindView(R.id.viewWx)
    LinearLayout viewWx;
    @BindView(R.id.imageBank)
    ImageView imageBank;
    @BindView(R.id.imageAli)
    ImageView imageAli;
    @BindView(R.id.imageWx)
    ImageView imageWx;
    @BindViews({R.id.imageAli, R.id.imageWx, R.id.imageBank})
    List<ImageView> imagePay;
    /**
     * Created in onCreate with a null app id; wxPay registers the server-supplied appid on it
     * before each request is sent.
     */
    private IWXAPI api;

    @Override
    protected void initIntent() {
    }

    @Override
    protected void initSP() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        // Binding must follow setContentView so the annotated views exist, and must come before
        // init() touches them.
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(mContext, null);
        // Opts in to receiving events; the WeChat flow depends on the "pay_receiver" message
        // handled in onEventReceiver.
        setShouldReceiveEvent(true);
        init();

    }


    @Override
    protected void initViews() {
        tvTitle.setText("零钱充值");
        viewWx.performClick();
        lables = new ArrayList<>();
        // Only the first label is passed true, so the grid opens with the smallest amount
        // highlighted; single mode keeps one highlighted, and a grid of 3 lays the six labels out
        // in two rows.
        lables.add(PayAmount.getLableBean(PayAmount.amount30, true));
        lables.add(PayAmount.getLableBean(PayAmount.amount50, false));
        lables.add(PayAmount.getLableBean(PayAmount.amount100, false));
        lables.add(PayAmount.getLableBean(PayAmount.amount300, false));
        lables.add(PayAmount.getLableBean(PayAmount.amount500, false));
        lables.add(PayAmount.getLableBean(PayAmount.amount1000, false));
        lableView.setGridNum(3);
        lableView.setSingle(true);
        lableView.addLables(lables, true);
        // The first card-list load starts here; onResume skips its first call through isFirst, so
        // this load covers the initial display.
        initData_banklist();
    }

    @Override
    protected void initRecyclerview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new LineDividerItemDecoration(
                mContext, 1.0F, 0));

        recyclerView.setRefreshingColorResources(R.color.basic_color);
        // Places the pull-to-refresh spinner between offsets 0 and 190.
        recyclerView.getSwipeToRefresh().setProgressViewOffset(true, 0, 190);

        recyclerView.setItemAnimator(new DefaultItemAnimator());


        recyclerView.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<UIChongzhiModel>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChongzhiViewHoder(parent, R.layout.listitem_chongzhi);
            }
        });
        // Both showing and clicking the error view call resumeMore on the adapter.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });


        // Marks only the clicked row as selected and copies its bind_id and type into the fields
        // pay() reads. Example: with three cards, a click on position 1 clears rows 0 and 2,
        // selects row 1 and takes row 1's bind_id. The "添加银行卡" placeholder row carries an empty
        // bind_id, so choosing it sends pay() to the add-card screen.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (uiChongzhiModelList != null) {
                    for (int i = 0; i < uiChongzhiModelList.size(); i++) {
                        if (i != position) {
                            uiChongzhiModelList.get(i).setSelect(false);
                        } else {
                            uiChongzhiModelList.get(i).setSelect(true);
                            bind_id = uiChongzhiModelList.get(i).getBind_id();
                            payType = uiChongzhiModelList.get(i).getTypeName();
                        }
                    }
                    CMd.Syo("执行刷新后数据=" + uiChongzhiModelList.toString());
                    adapter.notifyDataSetChanged();
                }
            }
        });


    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        lableView.setOnItemClickListener(new LableView.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Stores the label's id rather than its position; getOkObject and getOkObject_bank
                // map that id to money.
                payAmount = lables.get(position).getId();

            }
        });
    }

    @OnClick({R.id.btnNext, R.id.btn_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.btnNext:
                pay();
                break;
        }
    }

    //充值下单接口参数
    private OkObject getOkObject() {
        String interface_url = Constant.Url.app_pay_saveOrder;
        HashMap<String, String> object_map = CMd.getParams();
        object_map.put("money", String.valueOf(PayAmount.getAmount(payAmount)));
        object_map.put("paytype", String.valueOf(payType));
        object_map.put("user_token", login.getUser_token());
        return new OkObject(object_map, interface_url);
    }


    /**
     * 获取银行卡支付的接口参数
     * 参数：
     * user_token	用户登录凭证
     * amount	支付的金额
     * bind_id	绑定的id
     *
     * @return
     */
    private OkObject getOkObject_bank() {
        String interface_url = Constant.Url.app_pay_appPay;
        HashMap<String, String> object_map = CMd.getParams();
        object_map.put("user_token", login.getUser_token());
        object_map.put("amount", String.valueOf(PayAmount.getAmount(payAmount)));
        object_map.put("bind_id", bind_id);
        return new OkObject(object_map, interface_url);
    }

    /**
     * 查询已绑定的银行卡
     *
     * @return
     */
    private OkObject getOkObject_banklist() {
        String interface_url = Constant.Url.app_pay_myBank;
        HashMap<String, String> object_map = CMd.getParams();
        Login cachedLogin = ACacheX.getAsObject(mContext, "app_zhuanxin",
                "login_zhuanxin", Login.class);
        if (cachedLogin != null) {
            object_map.put("user_token", cachedLogin.getUser_token());
        }
        return new OkObject(object_map, interface_url);
    }


    /**
     * 获取已经绑定的银行卡列表
     */
    private void initData_banklist() {
        recyclerView.showProgress();
        ApiClient.post(mContext, getOkObject_banklist(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String s) {
                LogUtil.LogShitou("MyBankActivity--onSuccess", "" + s);
                try {
                    HttpResult<IMyBank_Model> result = GsonUtils.parseToGenericObject(s,
                            new GenericType<HttpResult<IMyBank_Model>>() {
                            });
                    if (result.getStatus() == 10000) {
                        List<IMyBank_Model.ListL> list = result.getResult().getList();
                        if (list != null) {
                            // The list is created at declaration, so normally it is just cleared;
                            // the else branch only covers it being null.
                            if (uiChongzhiModelList != null) {
                                uiChongzhiModelList.clear();
                            } else {
                                uiChongzhiModelList = new ArrayList<>();
                            }
                            for (int i = 0; i < list.size(); i++) {
                                UIChongzhiModel uiChongzhiModel = new UIChongzhiModel();
                                // Preselects the first card and copies its id into bind_id, so
                                // Next works without a row click.
                                if (i == 0) {
                                    uiChongzhiModel.setSelect(true);
                                    bind_id = list.get(i).getId();
                                } else {
                                    uiChongzhiModel.setSelect(false);
                                }
                                uiChongzhiModel.setTypeName(PayType.bank);
                                uiChongzhiModel.setBind_id(list.get(i).getId());
                                // Shows the last four digits of the card number, e.g.
                                // "6222001234567890" gives "银行卡(7890)". A number shorter than four
                                // characters throws inside substring and ends in the "数据出错" error
                                // through the catch below.
                                uiChongzhiModel.setName("银行卡(" +
                                        list.get(i).getBank_no().substring(list.get(i).getBank_no().length() - 4, list.get(i)
                                                .getBank_no().length())
                                        + ")");
                                uiChongzhiModelList.add(uiChongzhiModel);
                            }
                        }
                        // Covers both an empty list and a null list (the rows were then never
                        // cleared, but the list stays empty only if it was empty before). It adds
                        // one selected "添加银行卡" row and sets bind_id to "", so pay() routes to the
                        // add-card screen.
                        if (uiChongzhiModelList.size() == 0) {
                            UIChongzhiModel uiChongzhiModel = new UIChongzhiModel();
                            uiChongzhiModel.setSelect(true);
                            bind_id = "";
                            uiChongzhiModel.setTypeName(PayType.bank);
                            uiChongzhiModel.setBind_id("");
                            uiChongzhiModel.setName("添加银行卡");
                            uiChongzhiModelList.add(uiChongzhiModel);
                        }
                        // The adapter is cleared and refilled as a whole, so rows from an earlier
                        // load never pile up.
                        adapter.clear();
                        adapter.addAll(uiChongzhiModelList);

                    } else if (result.getStatus() == 20000) {
                        ToLoginActivity.toLoginActivity(mContext);
                    } else {
                        showError(recyclerView, result.getMsg());
                    }

                } catch (Exception e) {
                    showError(recyclerView, "数据出错");
                }
            }

            @Override
            public void onError() {
                showError(recyclerView, "请求失败");
            }
        });
    }

    @Override
    protected void onResume() {
        // After the first resume, every return to this screen (for example from Z_AddBankActivity)
        // reloads the cards, so a newly bound card replaces the placeholder row.
        super.onResume();
        // 返回时需要刷新银行卡列表，以显示是否绑定了银行卡
        if (isFirst) {
            isFirst = false;
        } else {
            initData_banklist();

        }
    }

    /**
     * True only until the first onResume, which initViews' own load already covers.
     */
    boolean isFirst = true;

    /**
     * A payType matching none of the three cases does nothing.
     */
    private void pay() {
        //1支付宝支付 2微信支付 3银行卡支付
        CMd.Syo("当前选中的类型是=" + payType);
        switch (payType) {
            case PayType.ali:
                aliPay();
                break;
            case PayType.wx:
                wxPay();
                break;
            case PayType.bank:
                // No chosen card (bind_id empty) opens the add-card screen instead of ordering;
                // onResume then reloads the list on return.
                if (CMd.isNull(bind_id)) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, Z_AddBankActivity.class);
                    startActivity(intent);
                } else {
                    // The loading dialog shown here is closed by every branch of getData_bank's
                    // callback.
                    showLoadingDialog();
                    getData_bank();
                }
                break;
        }


    }


    /**
     * 银行卡支付下单
     */
    private void getData_bank() {
        ApiClient.post(mContext, getOkObject_bank(), new ApiClient.CallBack() {

            @Override
            public void onSuccess(String s) {
                LogUtil.LogShitou("ChargeActivity--bank--onSuccess", s + "");
                try {

                    HttpResult<IChargeBankModel> result = GsonUtils.parseToGenericObject(s,
                            new GenericType<HttpResult<IChargeBankModel>>() {
                            });
                    if (result.getStatus() == 10000) {
                        order_no = result.getResult().getOrder_no();
                        cancelLoadingDialog();
                        Intent intent = new Intent(ChargeActivity.this, Charge_Bank_Ok_Activity.class);
                        intent.putExtra("order_no", order_no);
                        startActivity(intent);
                        finish();
                    } else if (result.getStatus() == 20000) {
                        cancelLoadingDialog();
                        ToLoginActivity.toLoginActivity(mContext);
                    } else {
                        Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                        cancelLoadingDialog();
                    }

                } catch (Exception e) {
                    cancelLoadingDialog();
                    Toast.makeText(mContext, "数据出错", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                cancelLoadingDialog();
                ToastUtils.showToast(mContext, "请求失败");
            }
        });


    }


    /**
     * Posts the order, then hands the returned order string to the Alipay SDK. Its result code is
     * turned into success, cancel or a failure message on the UI thread.
     */
    private void aliPay() {
        ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(final String s) {
                LogUtil.LogShitou("aliPay--onSuccess", "" + s);
                cancelLoadingDialog();
                try {
                    // The body is parsed twice: first as AliPayBaseResult to read code and mes,
                    // then, only on code 10000, as AliPayResult to pull the order data.
                    AliPayBaseResult alipayBaseResult = GsonUtils.parseToGenericObject(s,
                            new GenericType<AliPayBaseResult>() {
                            });
                    if (alipayBaseResult.getCode() == 10000) {
                        AliPayResult aliPayResult = GsonUtils.parseToGenericObject(s,
                                new GenericType<AliPayResult>() {
                                });
                        CMd.Syo("aliPay--onSuccess=" + aliPayResult.toString());
                        final String data = aliPayResult.getData();
                        LogUtil.LogShitou("ChargeActivity--onSuccess", "" + data);
                        showLoadingDialog();
                        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new
                        // thread; the second argument asks the SDK to show its own loading view.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    PayTask alipay = new PayTask(ChargeActivity.this);
                                    LogUtil.LogShitou("ChargeActivity--run", "" + data);
                                    Map<String, String> stringStringMap = alipay.payV2(data, true);
                                    // The "result" entry is JSON; if parsing it gives null, the UI
                                    // step below reports the payment as cancelled.
                                    String result = stringStringMap.get("result");
                                    final AliPayBean aliPayBean = GsonUtils.parseJSON(result, AliPayBean.class);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cancelLoadingDialog();
                                            if (aliPayBean == null) {
                                                ToastUtils.showToast(mContext, "取消支付");
                                                return;
                                            }
                                            // Codes 10000 (paid) and 8000 (processing) both count
                                            // as success, and 6001 (user cancelled) only toasts.
                                            // Every other code, including unknown ones, goes to
                                            // payFail with a matching message.
                                            switch (aliPayBean.getAlipay_trade_app_pay_response().getCode()) {
                                                case 10000://订单支付成功
                                                    paySuccess();
                                                    break;
                                                case 8000://正在处理中
                                                    paySuccess();
                                                    break;
                                                case 4000://订单支付失败
                                                    payFail("订单支付失败");

                                                    break;
                                                case 6001://用户中途取消
                                                    ToastUtils.showToast(mContext, "取消支付");
                                                    break;
                                                case 6002://网络连接出错
                                                    payFail("网络连接错误");

                                                    break;
                                                case 6004://支付结果未知
                                                    payFail("支付结果未知");

                                                    break;
                                                case 5000://重复请求
                                                    payFail("重复请求");

                                                    break;
                                                default://其他支付错误
                                                    payFail("支付失败");

                                                    break;
                                            }
                                        }
                                    });
                                } catch (Exception e1) {
                                    // Any exception from the SDK call or result parsing ends in a
                                    // generic "支付失败" message posted to the UI thread.
                                    cancelLoadingDialog();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            payFail("支付失败");
                                        }
                                    });

                                }
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else if (alipayBaseResult.getCode() == 20000) {
                        ToLoginActivity.toLoginActivity(mContext);
                    } else {

                        Toast.makeText(mContext, alipayBaseResult.getMes(), Toast.LENGTH_SHORT).show();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "数据出错", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onError() {
                cancelLoadingDialog();
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Logs and toasts the message; the screen stays open so the user can retry.
     */
    private void payFail(String mes) {
        LogUtil.LogShitou("ChargeActivity--payFail", mes + "");
        ToastUtils.showToast(mContext, mes);
    }

    /**
     * Common success end for the Alipay codes 10000 and 8000 and the WeChat result 0; it shows the
     * dialog with "充值成功".
     */
    private void paySuccess() {


        MyDialog.dialogFinish(this, "充值成功");

    }

    /**
     * 微信支付
     */
    private void wxPay() {
        boolean sup = checkIsSupportedWeachatPay();
        if (!sup) {
            Toast.makeText(mContext, "您暂未安装微信或您的微信版本暂不支持支付功能\n请下载安装最新版本的微信",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingDialog();
        ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String s) {
                LogUtil.LogShitou("--onSuccess", "" + s);
                cancelLoadingDialog();
                try {
                    HttpResult<WxPayBean> result = GsonUtils.parseToGenericObject(s, new GenericType<HttpResult<WxPayBean>>() {
                    });
                    if (result.getStatus() == 10000) {
                        WxPayBean wxPayBean = result.getResult();
                        // The dialog closed at the response is shown again while WeChat handles
                        // the payment. onEventReceiver closes it when the "pay_receiver" result
                        // arrives, and the catch below when the request can't be sent.
                        showLoadingDialog();
                        // The app id comes from the order response, so it is registered here just
                        // before the request that uses it.
                        api.registerApp(wxPayBean.getAppid());
                        PayReq request = new PayReq();
                        request.appId = wxPayBean.getAppid();
                        request.partnerId = wxPayBean.getPartnerid();
                        request.prepayId = wxPayBean.getPrepayid();
                        request.packageValue = wxPayBean.getPackageX();
                        request.nonceStr = wxPayBean.getNoncestr();
                        request.timeStamp = wxPayBean.getTimestamp();
                        // The server's sign is upper-cased before it is placed in the request.
                        request.sign = wxPayBean.getSign().toUpperCase();
                        api.sendReq(request);
                    } else if (result.getStatus() == 20000) {
                        ToLoginActivity.toLoginActivity(mContext);
                    } else {
                        Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    cancelLoadingDialog();
                    Toast.makeText(mContext, "数据出错", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onError() {
                cancelLoadingDialog();
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });


    }

    //检查微信支付版本（支持支付的最低 SDK 版本）
    private boolean checkIsSupportedWeachatPay() {
        return api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    //EventBus方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiver(EventBusMsg data) {
        String key = data.key;
        switch (key) {
            case "pay_receiver":
                cancelLoadingDialog();
                Integer value = (Integer) data.value;
                if (value == 0) {
                    paySuccess();
                } else if (value == -1) {
                    MyDialog.dialogFinish(this, "充值失败");
                } else if (value == -2) {
                    ToastUtils.showToast(mContext, "取消支付");
                }
                break;

            default:
                break;
        }

    }
}
