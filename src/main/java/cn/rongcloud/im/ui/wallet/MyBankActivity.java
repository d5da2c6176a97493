/*
 * Shows the signed-in user's bound bank cards in a pull-to-refresh list and lets a card be unbound
 * by long-pressing it. onCreate sets up the list with a footer whose button opens
 * Z_AddBankActivity, then getData posts the cached user token to the bank-list endpoint and
 * replaces the adapter's items with the returned list. A long press stores the card's id in
 * bind_id and asks for confirmation. Confirming calls getData_jiebang, which posts that id and
 * reloads the list when the unbind succeeds. The list is also reloaded on every resume after the
 * first and when an "addBank" event arrives, and failures replace the list with an error view
 * whose button retries getData.
 */
package cn.rongcloud.im.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rongcloud.im.R;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.activity.BaseActivity;
import cn.rongcloud.im.ui.model.IMyBank_Model;
import cn.rongcloud.im.ui.viewholder.BankViewHolder;
import cn.rongcloud.im.utils.CMd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
import pellera.com.baselibrary.view.decoration.LineDividerItemDecoration;
import pellera.com.baselibrary.view.dialog.TwoBtnDialog;

public class MyBankActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Filled by initLogin from the cached Login object; getObject_jiebang reads its token, while
     * getOkObject reads the cache again on its own.
     */
    public Login login;
    /**
     * 判断是不是登录状态，默认没有没有登录
     */
    public boolean isLogin = false;

    /**
     * getData clears and refills this adapter, so after each successful load its rows match
     * results item for item.
     */
    private RecyclerArrayAdapter<IMyBank_Model.ListL> adapter;
    /**
     * Id of the card that was long-pressed last. It is set before the confirm dialog opens and
     * read when the unbind request is built, so only the most recent long press is unbound.
     */
    private String bind_id;

    /**
     * Last list returned by the server. The long-press handler uses adapter positions as indexes
     * into it, which works because the footer comes after every card row.
     */
    private List<IMyBank_Model.ListL> results = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank);
        ButterKnife.bind(this);
        setShouldReceiveEvent(true);
        setTitle("我的银行卡");
        initLogin();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new LineDividerItemDecoration(mContext, 15f, 0));
        recyclerView.setRefreshingColorResources(R.color.basic_color);
        // Sets the refresh spinner's end position to 190 pixels from the top, and the spinner
        // scales in as it appears.
        recyclerView.getSwipeToRefresh().setProgressViewOffset(true, 0, 190);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // setAdapterWithProgress shows the progress view until data arrives, and each row is a
        // BankViewHolder inflated from item_bank.
        recyclerView.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<IMyBank_Model.ListL>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BankViewHolder(parent, R.layout.item_bank);
            }
        });
        // The footer follows all card rows, so the add button is reachable with any number of
        // cards, including none. After a card is added, the list refreshes through onResume or the
        // "addBank" event.
        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.footer_banklist, null);
                contentView.findViewById(R.id.btnAdd).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, Z_AddBankActivity.class);
                        startActivity(intent);
                    }
                });
                return contentView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                // A position is accepted only when it lies inside the current results list; with a
                // null list or an out-of-range position the long press does nothing.
                if (results != null && results.size() > position) {
                    bind_id = results.get(position).getId();
                    showDeleteDialog();
                }
                return false;
            }
        });

        // First load; onResume skips its first call because this load already covers it.
        getData();
    }

    private void initLogin() {
        // Reads the Login stored under the same cache name and key that getOkObject uses. A
        // missing entry leaves login null and isLogin false.
        login = ACacheX.getAsObject(this, "app_zhuanxin", "login_zhuanxin", Login.class);
        if (login != null) {
            isLogin = true;
        } else {
            isLogin = false;
        }
    }

    /**
     * Builds the bank-list request from CMd's base parameters. user_token is added only when a
     * Login is cached; otherwise the request is sent without it.
     */
    private OkObject getOkObject() {
        String url = Constant.Url.app_pay_myBank;
        HashMap<String, String> map = CMd.getParams();
        Login login = ACacheX.getAsObject(mContext, "app_zhuanxin", "login_zhuanxin", Login.class);
        if (login != null) {
            map.put("user_token", login.getUser_token());
        }
        return new OkObject(map, url);
    }

    /**
     * Builds the unbind request from the login field's token and from bind_id, which the
     * long-press handler set before the dialog was shown.
     */
    private OkObject getObject_jiebang() {
        String url = Constant.Url.app_pay_unbind;
        HashMap<String, String> map = CMd.getParams();
        map.put("user_token", login.getUser_token());
        map.put("bind_id", bind_id);
        return new OkObject(map, url);
    }

    private void getData() {
        recyclerView.showProgress();
        ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.LogShitou("MyBankActivity--onSuccess", "" + result);
                try {
                    HttpResult<IMyBank_Model> httpResult = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<IMyBank_Model>>() {
                    });
                    // Only status 10000 counts as success. Status 20000 hands off to
                    // ToLoginActivity, and any other status shows the server's msg in the error
                    // view.
                    if (httpResult.getStatus() == 10000) {
                        if (results != null) {
                            results.clear();
                        } else {
                            results = new ArrayList<>();
                        }
                        // The server's list replaces results outright, so later long-press
                        // positions index into this new list. A null list leaves the adapter
                        // empty.
                        results = httpResult.getResult().getList();
                        CMd.Syo("当前银行卡列表数据=" + results);
                        if (results != null) {
                            adapter.clear();
                            adapter.addAll(results);
                        } else {
                            adapter.clear();
                            adapter.addAll(new ArrayList<>());
                        }
                    } else if (httpResult.getStatus() == 20000) {
                        ToLoginActivity.toLoginActivity(mContext);
                    } else {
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

    private void getData_jiebang() {
        recyclerView.showProgress();
        ApiClient.post(mContext, getObject_jiebang(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.LogShitou("MyBankActivity--jiebang--onSuccess", "" + result);
                try {
                    HttpResult<IMyBank_Model> httpResult = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<IMyBank_Model>>() {
                    });
                    // After a successful unbind, the whole list is fetched again rather than the
                    // row being removed locally, so the rows match what the server returns.
                    if (httpResult.getStatus() == 10000) {
                        ToastUtils.showToast(mContext, "解绑成功");
                        getData();
                    } else if (httpResult.getStatus() == 20000) {
                        ToLoginActivity.toLoginActivity(mContext);
                    } else {
                        // Unbind errors use the same error view, and its retry button reloads the
                        // list rather than repeating the unbind.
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

    /**
     * Builds a fresh error view on each call, with the given message and a reload button wired to
     * getData, and swaps it into the list. Any exception while inflating it is ignored.
     */
    public void showError(final EasyRecyclerView recyclerView, String msg) {
        try {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_loaderror, null);
            TextView textMsg = (TextView) view.findViewById(R.id.textMsg);
            textMsg.setText(msg);
            view.findViewById(R.id.buttonReLoad).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recyclerView.showProgress();
                    getData();
                }
            });
            recyclerView.setErrorView(view);
            recyclerView.showError();
        } catch (Exception e) {
        }
    }

    boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate, which has already started a load. Each later resume,
        // such as returning from Z_AddBankActivity, fetches the list again.
        if (isFirst) {
            isFirst = false;
        } else {
            CMd.Syo("执行数据刷新");
            getData();
        }
    }

    /**
     * Delivered on the main thread because it can start a load that touches the list. Only the
     * "addBank" key triggers a reload, and other keys fall through.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiver(EventBusMsg msg) {
        String key = msg.key;
        switch (key) {
            case "addBank":
                getData();
                break;
        }
    }

    /**
     * Confirming starts the unbind for the id already in bind_id; cancelling does nothing.
     */
    public void showDeleteDialog() {
        TwoBtnDialog dialog = new TwoBtnDialog(this, "解绑", "确定解绑银行卡吗", "确定", "取消", new TwoBtnDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                getData_jiebang();
            }

            @Override
            public void doCancel() {

            }
        });
        dialog.show();

    }

}
