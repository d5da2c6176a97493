/*
 * Fetches the logged-in user's bank cards from app_pay_myBank and shows them as a single-choice
 * list. The chosen card's bind id and label are written into the shared Z_Data.tixian_bind_id and
 * Z_Data.tixian_name fields. initData_banklist loads the cards and preselects the first one, and
 * the item click handler moves the selection. btnNext reads Z_Data to open either
 * Z_AddBankActivity or TiXianActivity. uiChongzhiModelList is the list both the loader and the
 * click handler edit, and the adapter is redrawn after each change; every onResume after the first
 * reloads the cards, so a card added elsewhere shows up on return.
 */
package cn.rongcloud.im.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.finalvalue.PayType;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.model.IMyBank_Model;
import cn.rongcloud.im.ui.model.UIChongzhiModel;
import cn.rongcloud.im.ui.viewholder.ChongzhiViewHoder;
import cn.rongcloud.im.ui.wallet.Z_AddBankActivity;
import cn.rongcloud.im.utils.CMd;
import cn.rongcloud.im.utils.Z_Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.easyrecyclerview.EasyRecyclerView;
import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;
import pellera.com.baselibrary.easyrecyclerview.adapter.RecyclerArrayAdapter;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;
import pellera.com.baselibrary.view.decoration.LineDividerItemDecoration;

public class Z_TiXian_Select_Activity extends ZjbBaseActivity {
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
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.btnNext)
    Button btnNext;
    private RecyclerArrayAdapter<UIChongzhiModel> adapter;

    private String bind_id = "-2";
    /**
     * Rows the loader builds and the click handler edits; the select flag on each row decides
     * which one is marked, and exactly one row is set true after every load or tap.
     */
    private List<UIChongzhiModel> uiChongzhiModelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_z_tixian_select);
        ButterKnife.bind(this);
        this.setShouldReceiveEvent(true);
        init();
    }

    @Override
    protected void initViews() {
        tvTitle.setText("提现选择");
        // The opening load comes from here; isFirst makes the first onResume skip its own reload
        // so the cards are not fetched twice on open.
        initData_banklist();
    }

    @Override
    protected void initRecyclerview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new LineDividerItemDecoration(mContext, 1, 0));
        recyclerView.setRefreshingColorResources(R.color.basic_color);
        recyclerView.getSwipeToRefresh().setProgressViewOffset(true,0,190);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Every row, whether a card or the add-card placeholder, uses ChongzhiViewHoder with
        // listitem_chongzhi.
        recyclerView.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<UIChongzhiModel>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChongzhiViewHoder(parent, R.layout.listitem_chongzhi);
            }
        });
        // Both showing and tapping the error view call resumeMore on the adapter.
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
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Marks only the tapped row as selected and copies its bind id and name into
                // Z_Data, which btnNext reads later. Example: with three cards and position 1
                // tapped, rows 0 and 2 get false, row 1 gets true and Z_Data takes row 1's values.
                // Tapping the 添加银行卡 placeholder stores an empty bind id and that placeholder's
                // name.
                UIChongzhiModel data;
                if(uiChongzhiModelList!=null)
                {
                    for (int i = 0; i < uiChongzhiModelList.size(); i++) {
                        if(i!=position)
                        {
                            data =uiChongzhiModelList.get(i);
                            data.setSelect(false);
                        }
                        else
                        {
                            data =uiChongzhiModelList.get(i);
                            data.setSelect(true);
                            Z_Data.tixian_bind_id = uiChongzhiModelList.get(i).getBind_id();
                            Z_Data.tixian_name = uiChongzhiModelList.get(i).getName();
                        }
                    }
                    CMd.Syo("执行刷新后数据="+uiChongzhiModelList.toString());
                    // The select flags were changed in place on the row objects, so the whole list
                    // is redrawn to move the marker.
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Builds the request from CMd.getParams plus user_token read from the Login cached under
     * app_zhuanxin/login_zhuanxin; with no cached login the token is simply left out.
     */
    private OkObject getOkObject_banklist() {
        String url = Constant.Url.app_pay_myBank;
        HashMap<String, String> map = CMd.getParams();
        Login loginmodel = ACacheX.getAsObject(mContext, "app_zhuanxin", "login_zhuanxin", Login.class);
        if (loginmodel != null) {
            map.put("user_token", loginmodel.getUser_token());
        }
        return new OkObject(map, url);
    }
    private void initData_banklist() {
        // The progress view stays up until the adapter is filled or showError runs.
        recyclerView.showProgress();
        ApiClient.post(mContext, getOkObject_banklist(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.LogShitou("MyBankActivity--onSuccess", "" + result);
                try {
                    HttpResult<IMyBank_Model> httpResult = GsonUtils
                            .parseToGenericObject(result, new GenericType<HttpResult<IMyBank_Model>>() {
                            });
                    // Only status 10000 rebuilds the list; 20000 goes to ToLoginActivity and any
                    // other status shows the server's msg.
                    if (httpResult.getStatus() == 10000) {
                        IMyBank_Model iMyBank_model = httpResult.getResult();
                        UIChongzhiModel uiChongzhiModel;
                        List<IMyBank_Model.ListL> list = iMyBank_model.getList();
                        if (list != null) {
                            // The list is emptied before rebuilding so a reload replaces, rather
                            // than appends to, the rows from the last load.
                            if (uiChongzhiModelList != null) {
                                uiChongzhiModelList.clear();
                            } else {
                                uiChongzhiModelList = new ArrayList<>();
                            }
                            for (int i = 0; i < list.size(); i++) {
                                uiChongzhiModel = new UIChongzhiModel();
                                // The first card is preselected and written to Z_Data, so btnNext
                                // has a card to use without any tap.
                                if (i == 0) {
                                    uiChongzhiModel.setSelect(true);
                                    Z_Data.tixian_bind_id = list.get(i).getId();
                                    // The label takes the last four characters of bank_no: for
                                    // 6222021234567890 (length 16) substring(12, 16) gives 7890,
                                    // so the name is 银行卡(7890). A bank_no shorter than four
                                    // characters makes substring throw, and the catch below
                                    // reports 数据出错.
                                    Z_Data.tixian_name ="银行卡("+ list.get(i).getBank_no().substring(list.get(i).getBank_no().length() - 4, list.get(i).getBank_no().length() )+")";
                                }
                                else
                                {
                                    uiChongzhiModel.setSelect(false);
                                }
                                uiChongzhiModel.setTypeName(PayType.bank);
                                uiChongzhiModel.setBind_id(list.get(i).getId());
                                uiChongzhiModel.setName("银行卡(" + list.get(i).getBank_no().substring(list.get(i).getBank_no().length() - 4, list.get(i).getBank_no().length()) + ")");
                                uiChongzhiModelList.add(uiChongzhiModel);
                            }
                        }
                            // When no card rows exist, a single preselected 添加银行卡 row with an
                            // empty bind id is added, and Z_Data is set to match it, so the list
                            // is never blank.
                            if(uiChongzhiModelList.size()==0)
                            {
                                UIChongzhiModel addBankModel = new UIChongzhiModel();
                                addBankModel.setSelect(true);
                                Z_Data.tixian_bind_id = "";
                                Z_Data.tixian_name ="银行卡";
                                addBankModel.setTypeName(PayType.bank);
                                addBankModel.setBind_id("");
                                addBankModel.setName("添加银行卡");
                                uiChongzhiModelList.add(addBankModel);
                            }
                        // The adapter is cleared and refilled from uiChongzhiModelList on every
                        // successful load.
                        adapter.clear();
                        adapter.addAll(uiChongzhiModelList);
                    }
                    else if(httpResult.getStatus()==20000){
                        ToLoginActivity.toLoginActivity(mContext);
                    }
                    else {
                        showError(recyclerView, httpResult.getMsg());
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
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initIntent() {
    }

    @Override
    protected void initSP() {

    }

    @OnClick({R.id.btn_left,  R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.btnNext:
                // With no card chosen (CMd.isNull on Z_Data.tixian_bind_id) the user goes to
                // Z_AddBankActivity and this screen stays open, so onResume reloads on return;
                // otherwise TiXianActivity opens and this screen closes.
                if (CMd.isNull(Z_Data.tixian_bind_id)) {
                    startActivity(new Intent(mContext, Z_AddBankActivity.class));
                } else {
                    startActivity(new Intent(mContext, TiXianActivity.class));
                    onBackPressed();
                }
                break;
        }
    }
    boolean isFirst=true;
    @Override
    protected void onResume() {
        super.onResume();
        // The first resume right after onCreate is skipped. Any later one, such as returning from
        // Z_AddBankActivity, fetches the cards again and resets the selection to the first card.
        if(isFirst)
        {
            isFirst=false;
        }
        else
        {
            initData_banklist();
        }

    }
}
