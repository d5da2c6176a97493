/*
 * Lists the user's saved favourites page by page, with pull-to-refresh and load-more, and opens a
 * detail screen for a tapped item. Each item's ctype picks its row layout: 0 gets the image row,
 * any other value the text row. onRefresh resets page to 1 and getData posts it with the user
 * token; accepted successes clear on page 1, append, and advance page. The list reloads from page
 * 1 whenever a "delCollect" event arrives on the main thread, an event CollectDetailActivity also
 * listens for.
 */
package cn.rongcloud.im.ui.newactivity;

import android.content.Intent;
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
import cn.rongcloud.im.model.CollectList;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.viewholder.CollectTextViewHolder;
import cn.rongcloud.im.ui.viewholder.CollectViewHolder;
import cn.rongcloud.im.utils.CMd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.easyrecyclerview.EasyRecyclerView;
import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;
import pellera.com.baselibrary.easyrecyclerview.adapter.RecyclerArrayAdapter;
import pellera.com.baselibrary.eventbus.EventBusMsg;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.DpUtils;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;
import pellera.com.baselibrary.view.decoration.LineDividerItemDecoration;

/**
 * 文件描述：收藏夹
 */
public class CollectActivity extends ZjbBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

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

    private RecyclerArrayAdapter<CollectList.ListBean> adapter;
    /**
     * Next page to request, counted from 1; reset by onRefresh and raised by one after each
     * accepted successful reply.
     */
    private int page;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        // Needed for onEventReceiver to get the delete notice that triggers a reload.
        setShouldReceiveEvent(true);//开启eventbus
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
        tvTitle.setText("收藏");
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
        // Unlike the block list, the spinner offset is 100 dp converted to pixels, so it lands in
        // the same place on any density.
        recyclerView.getSwipeToRefresh().setProgressViewOffset(true, 0, (int) DpUtils.convertDpToPixel(100f, mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new RecyclerArrayAdapter<CollectList.ListBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder viewHolder = null;
                // View type 0 gets the image layout; every other value, including unexpected ones,
                // falls to the text layout.
                switch (viewType) {
                    case 0:
                        viewHolder = new CollectViewHolder(parent, R.layout.item_collect_img);
                        break;
                    default:
                        viewHolder = new CollectTextViewHolder(parent, R.layout.item_collect_text);
                        break;
                }
                return viewHolder;
            }

            @Override
            public int getViewType(int position) {
                // Returns the item's ctype unchanged as the view type, so the row layout follows
                // the same ctype test the detail screen uses.
                return adapter.getItem(position).getCtype();

            }
        };
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Fetches whatever page the previous success advanced to.
                getData();
            }

            @Override
            public void onMoreClick() {
            }
        });
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Both a shown and a tapped error footer call resumeMore, so paging can go on
                // after a failed page.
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
                // Tapping an item opens its detail screen, which reads the same item back and
                // picks image or text by its ctype.
                Intent intent = new Intent();
                intent.setClass(mContext, CollectDetailActivity.class);
                // The key "bean" must match the one CollectDetailActivity reads. The item goes
                // as a Serializable extra.
                intent.putExtra("bean", adapter.getItem(position));
                startActivity(intent);
            }
        });
        recyclerView.setRefreshListener(this);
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

    /**
     * 封装请求参数
     */
    private OkObject getOkObject() {
        String url = Constant.Url.COLLECTLIST;
        HashMap<String, String> hashMap = CMd.getParams();
        // Needs a non-null login, as the token is read from it on each page request.
        hashMap.put("user_token", login.getUser_token());
        hashMap.put("page", String.valueOf(page));
        return new OkObject(hashMap, url);
    }

    private void getData() {
        // A reply to a page asked for before a refresh is dropped, so it can't clear or add to
        // the refreshed list.
        final int asked = page;
        ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {
                // Logs every raw reply, including stale ones that the check below then drops.
                LogUtil.LogShitou("CollectActivity--onSuccess", result + "");
                // For example, a page-2 reply that arrives after a delete-driven refresh has set
                // page to 1 is ignored.
                if (asked != page) return;
                try {
                    HttpResult<CollectList> httpResult = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<CollectList>>() {
                    });
                    if (httpResult.getStatus() == 10000) {
                        CollectList collectList = httpResult.getResult();
                        // Clearing comes before the null checks, so an empty or missing first page
                        // still empties the list.
                        if (page == 1) adapter.clear();
                        List<CollectList.ListBean> list = collectList == null ? null : collectList.getList();
                        // A missing result or list appends nothing, and page still advances.
                        if (collectList == null || list == null)
                            adapter.addAll(new ArrayList<>());
                        else
                            adapter.addAll(list);
                        // Counts all loaded rows, not just this page: once more than 10 are
                        // loaded, e.g. 12 after two pages, the no-more footer is set; at exactly
                        // 10 load-more stays.
                        if (adapter.getAllData().size() > 10)
                            adapter.setNoMore(R.layout.view_nomore);
                        page++;
                    } else if (httpResult.getStatus() == 20000) {
                        // Status 20000 opens the login screen and leaves the list and page
                        // untouched.
                        ToLoginActivity.toLoginActivity(mContext);
                    } else {
                        showError(recyclerView, httpResult.getMsg());
                    }
                } catch (Exception e) {
                    // Any exception while parsing or applying the reply shows a generic data
                    // error.
                    showError(recyclerView, "数据出错");
                }
            }

            @Override
            public void onError() {
                // A failed request leaves page as it was, so the same page is asked for next time.
                showError(recyclerView, "请求失败");
            }
        });
    }

    /**
     * eventbus通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiver(EventBusMsg msg) {
        // Only the "delCollect" key is handled and other keys are ignored; it reloads from page 1
        // so the deleted item disappears.
        switch (msg.key) {
            case "delCollect":
                onRefresh();
                break;
        }
    }
}
