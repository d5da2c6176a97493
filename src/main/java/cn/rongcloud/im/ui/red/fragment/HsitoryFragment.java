/*
 * Shows a red-bag history list with pull-to-refresh that loads further pages as the user scrolls.
 * The position given at construction picks the server endpoint and the event tag used to publish
 * each first page, and it is handed to every row holder. initData resets page to 1 and fetches.
 * Each successful reply adds its rows and advances page, and the more-footer triggers the next
 * fetch. Status 10000 shows rows, 20000 sends the user to log in, and any other status or a parse
 * failure shows an error.
 */
package cn.rongcloud.im.ui.red.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseFragment;
import cn.rongcloud.im.model.RedBagHistory;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.viewholder.RedBagHistoryViewHolder;
import cn.rongcloud.im.utils.CMd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.easyrecyclerview.EasyRecyclerView;
import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;
import pellera.com.baselibrary.easyrecyclerview.adapter.RecyclerArrayAdapter;
import pellera.com.baselibrary.eventbus.EventBusMsg;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;
import pellera.com.baselibrary.view.decoration.LineDividerItemDecoration;

public class HsitoryFragment extends ZjbBaseFragment {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private View inflate;
    private Unbinder unbinder;
    /**
     * The next page to request. It is raised only after a successful reply, so a failed request is
     * retried later with the same number.
     */
    private int page;
    private RedBagHistory result;
    private RecyclerArrayAdapter<RedBagHistory.ListBean> adapter;

    /**
     * A value of 1 selects GETMYRPHIS instead of GETRPHIS. A value of 0 selects the
     * redBagHistory01 tag, and any other value selects redBagHistory02.
     */
    int position;

    public HsitoryFragment() {
    }

    /**
     * When the system recreates a fragment it uses the no-argument constructor, which leaves
     * position at 0.
     */
    @SuppressLint("ValidFragment")
    public HsitoryFragment(int position) {
        this.position = position;
    }

    @Override
    protected void initSP() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and set up only once and then reused, so the list and its loaded
        // rows survive the fragment's view being recreated.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_hsitory, container, false);
            unbinder = ButterKnife.bind(this, inflate);
            init();

        }
        unbinder = ButterKnife.bind(this, inflate);
        // A reused view may still sit in an earlier container. Android rejects adding a view that
        // already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) inflate.getParent();
        if (parent != null) {
            parent.removeView(inflate);
        }
        return inflate;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initRecyclerview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new LineDividerItemDecoration(mContext, 1.0F, 0));
        recyclerView.setRefreshingColorResources(R.color.basic_color);
        recyclerView.getSwipeToRefresh().setProgressViewOffset(true, 0, 190);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new RecyclerArrayAdapter<RedBagHistory.ListBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new RedBagHistoryViewHolder(parent, R.layout.item_red_history, position);
            }
        };
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Runs when the more-footer comes into view. It requests the current page, which
                // the last successful reply has already advanced.
                getData(); // 加载更多请求
            }

            @Override
            public void onMoreClick() {

            }
        });

        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Showing or tapping the error footer both call resumeMore, so loading more is
                // re-armed.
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
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initIntent() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    private OkObject getOkObject() {
        // For example, position 1 on page 3 posts user_token and page "3" to GETMYRPHIS. Any other
        // position posts to GETRPHIS.
        String url = Constant.Url.GETRPHIS;
        if (position == 1) {
            url = Constant.Url.GETMYRPHIS;
        }
        HashMap<String, String> map = CMd.getParams();
        map.put("user_token", login.getUser_token());
        map.put("page", page + "");
        return new OkObject(map, url);
    }

    @Override
    protected void initData() {
        page = 1;
        getData();
    }

    private void getData() {
        // A reply to a page asked for before a refresh is dropped, so it can't clear or add to
        // the refreshed list.
        final int asked = page;
        ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String data) {
                LogUtil.LogShitou("DataRankFragment--onSuccess", "" + data);
                if (asked != page) return;
                try {
                    HttpResult<RedBagHistory> httpResult = GsonUtils.parseToGenericObject(data,
                            new GenericType<HttpResult<RedBagHistory>>() {
                            });
                    if (httpResult.getStatus() == 10000) {
                        result = httpResult.getResult();
                        // Only the first page clears the list and publishes the whole reply on the
                        // event bus under the tag chosen by position.
                        if (page == 1) {
                            if (position == 0) {
                                EventBus.getDefault().post(new EventBusMsg("redBagHistory01", result));
                            } else {
                                EventBus.getDefault().post(new EventBusMsg("redBagHistory02", result));
                            }
                            adapter.clear();
                        }
                        List<RedBagHistory.ListBean> list = result.getList();
                        if (list != null) {
                            adapter.addAll(list);
                        } else {
                            adapter.addAll(new ArrayList<RedBagHistory.ListBean>());
                        }
                        // More than 10 rows held sets the no-more footer. With pages of 8 and then
                        // 5 rows, the count goes to 8 and then 13, so the footer is set after the
                        // second page.
                        if (adapter.getAllData().size() > 10) {
                            adapter.setNoMore(R.layout.view_nomore);
                        }
                        page++;
                    } else if (httpResult.getStatus() == 20000) {
                         // Status 20000 opens the login screen instead of showing rows.
                         ToLoginActivity.toLoginActivity(mContext);
                    } else {
                        showError(recyclerView, httpResult.getMsg());
                    }

                } catch (Exception e) {
                    // A reply that fails to parse, or that lacks a field read above, ends here
                    // with a generic message.
                    showError(recyclerView, "数据出错");
                }
            }

            @Override
            public void onError() {
                showError(recyclerView, "请求失败");
            }
        });
    }
}
