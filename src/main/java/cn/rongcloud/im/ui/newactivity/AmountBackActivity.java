/*
 * Lists money records from MEMBER_MONEYRECORD with ctype "1", one page at a time. Pulling to
 * refresh, and the first load through initData, sets page to 1 and replaces the list. Showing the
 * load-more footer asks for the current page and appends it. The page field is shared between
 * these paths: it is raised only after a successful reply, and replies whose page no longer
 * matches are ignored.
 */
package cn.rongcloud.im.ui.newactivity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import cn.rongcloud.im.model.MoneyRecord;
import cn.rongcloud.im.ui.viewholder.BackAmountViewHolder;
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
import pellera.com.baselibrary.utils.DpUtils;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;
import pellera.com.baselibrary.view.decoration.LineDividerItemDecoration;

public class AmountBackActivity extends ZjbBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.base_layout)
    LinearLayout baseLayout;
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
    /**
     * The next page to request. onRefresh sets it to 1, and a successful reply adds 1.
     */
    private int page;
    private RecyclerArrayAdapter<MoneyRecord.ListBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount_back);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initViews() {
        tvTitle.setText("退款记录");
    }

    @Override
    protected void initRecyclerview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new LineDividerItemDecoration(mContext, 1f, 0));
        recyclerView.setRefreshingColorResources(R.color.basic_color);
        recyclerView.getSwipeToRefresh().setProgressViewOffset(
                true,
                0,
                (int) DpUtils.convertDpToPixel(100, mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new RecyclerArrayAdapter<MoneyRecord.ListBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Every row uses BackAmountViewHolder with the item_amount_back layout.
                return new BackAmountViewHolder(parent, R.layout.item_amount_back);
            }
        };
        recyclerView.setAdapterWithProgress(adapter);
        // When the load-more footer comes into view, getData requests the current page; the footer
        // does nothing on click.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                getData();
            }

            @Override
            public void onMoreClick() {

            }
        });
        // Both showing and clicking the error footer call resumeMore.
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
        recyclerView.setRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The first load goes through onRefresh so that it starts at page 1.
        onRefresh();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initSP() {

    }

    /**
     * Builds the record request: base params, the login token, ctype "1" and the page as a decimal
     * string.
     */
    private OkObject getOkObject() {
        String url = Constant.Url.MEMBER_MONEYRECORD;
        HashMap<String, String> params = CMd.getParams();
        params.put("user_token", login.getUser_token());
        params.put("ctype", "1");
        params.put("page", String.valueOf(page));
        return new OkObject(params, url);
    }

    private void getData() {
        // A reply to a page asked for before a refresh is dropped, so it can't clear or add to
        // the refreshed list.
        final int asked = page;
        ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String json) {
                LogUtil.LogShitou("AmountBackActivity--onSuccess", "" + json);
                // For example, if a page-3 request is still out when a refresh sets page to 1,
                // then asked is 3 and page is 1, so the late reply is dropped.
                if (asked != page) return;
                try {
                    HttpResult<MoneyRecord> result =
                            GsonUtils.parseToGenericObject(json, new GenericType<HttpResult<MoneyRecord>>() {
                            });
                    if (result.getStatus() == 10000) {
                        List<MoneyRecord.ListBean> records = result.getResult().getList();
                        // A null list counts as empty, so the page still advances and an empty
                        // result adds nothing.
                        List<MoneyRecord.ListBean> list = records != null ? records : new ArrayList<MoneyRecord.ListBean>();
                        // Page 1 replaces the rows; later pages are appended.
                        if (page == 1) {
                            adapter.clear();
                        }
                        adapter.addAll(list);
                        // This checks the total row count, not the size of the page: with 10 rows
                        // load-more stays on, and with 11 the no-more footer replaces it.
                        if (adapter.getAllData().size() > 10)
                            adapter.setNoMore(R.layout.view_nomore);
                        // page goes up only after a successful page, so an error or a bad status
                        // leaves page unchanged and the same page is asked for again.
                        page++;
                    } else {
                        // A status other than 10000 shows the server's message through showError.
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

    @OnClick(R.id.btn_left)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }
}
