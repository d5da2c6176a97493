/*
 * Shows the signed-in user's block list as a paged, pull-to-refresh list and lets each row act on
 * its entry. onRefresh resets page to 1 and calls getData, which posts the page number and user
 * token built by getOkObject. A successful reply clears the list on page 1, appends rows and
 * advances page, so the next load-more request asks for the following page. Row view holders reach
 * the activity's login state and loading dialog through an OnOkListener, and report back a
 * position whose row is then removed.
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
import cn.rongcloud.im.model.BlockList;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.viewholder.BlackViewHolder;
import cn.rongcloud.im.utils.CMd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.easyrecyclerview.EasyRecyclerView;
import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;
import pellera.com.baselibrary.easyrecyclerview.adapter.RecyclerArrayAdapter;
import pellera.com.baselibrary.interfacebag.OnOkListener;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;
import pellera.com.baselibrary.view.decoration.LineDividerItemDecoration;

/**
 * 文件描述：黑名单界面
 */
public class BlackActivity extends ZjbBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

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
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private RecyclerArrayAdapter<BlockList.ListBean> adapter;
    /**
     * Next page to request, counted from 1: onRefresh sets it to 1 and each accepted successful
     * reply adds one, e.g. a refresh asks for page 1, then scrolling to the end asks for page 2.
     */
    private int page;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black);
        // Bind after setContentView, since the views are looked up in the inflated layout; the
        // title and list fields stay null until this runs.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initSP() {

    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("黑名单");
    }

    @Override
    protected void initListener() {

    }

    /**
     * 初始化recyclerview
     */
    @Override
    protected void initRecyclerview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new LineDividerItemDecoration(mContext, 8.0F, 0));
        recyclerView.setRefreshingColorResources(R.color.basic_color);
        // The spinner end offset is a raw 190 pixels, not converted from dp, so where it lands on
        // screen varies with screen density.
        recyclerView.getSwipeToRefresh().setProgressViewOffset(true, 0, 190);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new RecyclerArrayAdapter<BlockList.ListBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                BlackViewHolder blackViewHolder = new BlackViewHolder(parent, R.layout.item_black);
                // Gives each row holder the activity's current login and loading dialog, plus a
                // callback that drops its row once the holder reports its action done.
                blackViewHolder.setOnOkListener(new OnOkListener() {
                    @Override
                    public Login getToken() {
                        return login;
                    }

                    @Override
                    public boolean isLogin() {
                        return isLogin;
                    }

                    @Override
                    public void showLoading() {
                        showLoadingDialog();
                    }

                    @Override
                    public void hideLoading() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void ok(int position) {
                        adapter.remove(position);//删除item数据
                    }
                });
                return blackViewHolder;
            }
        };
        recyclerView.setAdapterWithProgress(adapter);
        // When the load-more footer becomes visible, getData fetches whatever page the last
        // success already advanced to.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                getData();
            }

            @Override
            public void onMoreClick() {
            }
        });
        // Showing or tapping the error footer both call resumeMore, so paging can go on after a
        // failed page.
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

    /**
     * 封装请求参数
     */
    private OkObject getOkObject() {
        String url = Constant.Url.BLOCKLIST;
        HashMap<String, String> hashMap = CMd.getParams();
        // Needs a non-null login, since the token is read from it for every page request.
        hashMap.put("user_token", login.getUser_token());
        hashMap.put("page", String.valueOf(page));
        return new OkObject(hashMap, url);
    }

    @Override
    protected void initData() {
        onRefresh();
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

    private void getData() {
        // A reply to a page asked for before a refresh is dropped, so it can't clear or add to
        // the refreshed list.
        final int asked = page;
        ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {
                // Worked case: a page-3 reply that arrives after a refresh has reset page to 1
                // compares asked 3 against page 1 and is ignored.
                if (asked != page) return;
                try {
                    HttpResult<BlockList> httpResult = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<BlockList>>() {
                    });
                    if (httpResult.getStatus() == 10000) {
                        List<BlockList.ListBean> list = httpResult.getResult().getList();
                        // A missing list counts as empty, so page still advances and, on page 1,
                        // the old rows are still cleared.
                        if (list == null)
                            list = new ArrayList<>();
                        // Only the first page replaces the rows; later pages append to them.
                        if (page == 1) adapter.clear();
                        adapter.addAll(list);
                        page++;
                    } else if (httpResult.getStatus() == 20000) {
                        // Status 20000 sends the user to the login screen without touching the
                        // list or page.
                        ToLoginActivity.toLoginActivity(mContext);
                    } else {
                        showError(recyclerView, httpResult.getMsg());
                    }
                } catch (Exception e) {
                    // Any exception while parsing or applying the reply, such as a null result on
                    // status 10000, ends here with a generic data error.
                    showError(recyclerView, "数据出错");
                }
            }

            @Override
            public void onError() {
                // A network failure shows an error and leaves page unchanged, so the same page is
                // asked for again next time.
                showError(recyclerView, "请求失败");
            }
        });
    }
}
