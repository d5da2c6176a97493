/*
 * Shows the user's account records from app_member_accountRecord as a paged list with
 * pull-to-refresh and load-more. onRefresh sets page to 1 and calls getData. Each successful reply
 * either replaces the rows (page 1) or appends them, and then advances page; the adapter's more
 * view calls getData again for the next page. page is the state all of these share, and getData
 * drops any reply whose requested page no longer matches it.
 */
package cn.rongcloud.im.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.model.IZhangdan;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.viewholder.ZhangdanViewHolder;
import cn.rongcloud.im.utils.CMd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.easyrecyclerview.EasyRecyclerView;
import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;
import pellera.com.baselibrary.easyrecyclerview.adapter.RecyclerArrayAdapter;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;
import pellera.com.baselibrary.view.decoration.LineDividerItemDecoration;

/**
 * 账单
 */
public class Z_ZhangdanActivity extends ZjbBaseActivity implements SwipeRefreshLayout.OnRefreshListener{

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

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    int position;
    private RecyclerArrayAdapter<IZhangdan.ListBean> adapter;
    /**
     * Next page to request; onRefresh resets it to 1 and it grows by one only after a 10000 reply,
     * so a failed page is asked for again with the same number.
     */
    private int page;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_z_zhangdan);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initViews() {
        tvTitle.setText("账单");
    }

    @Override
    protected void initRecyclerview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new LineDividerItemDecoration(mContext, 1, 0));
        recyclerView.setRefreshingColorResources(R.color.basic_color);
        recyclerView.getSwipeToRefresh().setProgressViewOffset(true,0,190);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<IZhangdan.ListBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ZhangdanViewHolder(parent, R.layout.item_zhuanzhang);
            }
        });
        // Reaching the more view fetches the page currently held in page; clicking it does
        // nothing.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                getData();
            }
            @Override
            public void onMoreClick() {
            }
        });
        // Both showing and tapping the error view call resumeMore so loading more can continue.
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
            }
        });
        // Pull-to-refresh calls this activity's onRefresh.
        recyclerView.setRefreshListener(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // The first load goes through onRefresh so it starts at page 1, the same as a
        // pull-to-refresh.
        onRefresh();
    }

    @Override
    protected void initIntent() {
    }

    @Override
    protected void initSP() {
    }

    @OnClick(R.id.btn_left)
    public void onViewClicked() {
        onBackPressed();
    }

    // region ===================网络请求获取数据=======================

    private OkObject getOkObject() {
        // Sends user_token, the current page and the fixed filters ctype=liutong and dotype=0
        // along with the CMd.getParams values.
        String url = Constant.Url.app_member_accountRecord;
        HashMap<String, String> map = CMd.getParams();
        map.put("user_token", login.getUser_token());
        map.put("page", String.valueOf(page));
        //类型
        map.put("ctype", "liutong");
        map.put("dotype",  "0");
        return new OkObject(map, url);
    }

    private void getData() {
        // A reply to a page asked for before a refresh is dropped, so it can't clear or add to
        // the refreshed list.
        final int asked = page;
        ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.LogShitou("Z_ZhangdanActivity--onSuccess", "转账列表" + result);
                // Example: page 3 is in flight when the user pulls to refresh; page becomes 1, so
                // the late page-3 reply sees asked 3 against page 1 and returns.
                if (asked != page) return;
                try {
                    HttpResult<IZhangdan> httpResult = GsonUtils
                            .parseToGenericObject(result, new GenericType<HttpResult<IZhangdan>>() {
                            });
                    if (httpResult.getStatus() == 10000) {
                        IZhangdan model = httpResult.getResult();
                        List<IZhangdan.ListBean> itemList = model == null ? null : model.getList();
                        // A missing result or list is treated as an empty page, so addAll still runs.
                        if (model == null || itemList == null) {
                            itemList = new ArrayList<>();
                        }
                        // Page 1 replaces the old rows and later pages append. Example: a refresh
                        // clears the list and adds the first page, page becomes 2, and the next
                        // more-view fetch appends page 2.
                        if (page == 1) {
                            adapter.clear();
                        }
                        adapter.addAll(itemList);
                        // Advances even after an empty page, so the next fetch asks for the
                        // following number.
                        page++;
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

    // endregion


    @Override
    public void onRefresh() {
        CMd.Syo("执行——账单——onRefresh");
        // Resetting page before getData makes the reply clear the list and restarts numbering from
        // 1.
        page = 1;
        getData();
    }
}
