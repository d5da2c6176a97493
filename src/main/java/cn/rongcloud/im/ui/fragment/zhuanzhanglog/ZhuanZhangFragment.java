/*
 * Shows a paged list of Mytranshis entries for one tab, picked by the index given to the
 * constructor. initRecyclerview builds the adapter and sends pull-to-refresh to onRefresh and the
 * load-more row to getData, and initData starts the first load through onRefresh. The page field
 * is the cursor these paths share: onRefresh sets it to 1, getOkObject sends it, and an accepted
 * reply clears or extends the list and then advances it.
 */
package cn.rongcloud.im.ui.fragment.zhuanzhanglog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import cn.rongcloud.im.model.Mytranshis;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.viewholder.ZhuanZhangViewHolder;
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

public class ZhuanZhangFragment extends ZjbBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Root view, inflated once and returned again on later onCreateView calls, so loaded items
     * survive the view being recreated.
     */
    private View inflate;
    private Unbinder unbinder;

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private int page;
    /**
     * Tab index; each row holder gets it, and the request sends it one higher, so index 0 asks for
     * type "1". It stays 0 with the no-argument constructor.
     */
    int position;
    private RecyclerArrayAdapter<Mytranshis.ListBean> adapter;

    public ZhuanZhangFragment() {
    }

    @SuppressLint("ValidFragment")
    public ZhuanZhangFragment(int postion) {

        this.position = postion;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_zhuan_zhang, container, false);
            unbinder = ButterKnife.bind(this, inflate);
            init();
        }
        unbinder = ButterKnife.bind(this, inflate);
        // A view can have only one parent, so the reused root is detached from its last container
        // before being returned; returning it still attached would make the container's add throw.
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
    protected void initIntent() {

    }

    @Override
    protected void initRecyclerview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new LineDividerItemDecoration(mContext, 1, 0));
        recyclerView.setRefreshingColorResources(R.color.basic_color);
        recyclerView.getSwipeToRefresh().setProgressViewOffset(true, 0, 190);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<Mytranshis.ListBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ZhuanZhangViewHolder(parent, R.layout.item_zhuanzhang, position);
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                getData();
            }

            @Override
            public void onMoreClick() {
            }
        });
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
     * Reads page at call time, so the request carries whatever page getData is about to ask for,
     * along with the logged-in user's token and the tab type.
     */
    private OkObject getOkObject() {
        String url = Constant.Url.GETMYTRANSHIS;
        HashMap<String, String> params = CMd.getParams();
        params.put("user_token", login.getUser_token());
        params.put("page", String.valueOf(page));
        params.put("type", String.valueOf(position + 1));

        return new OkObject(params, url);
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The first load takes the pull-to-refresh path, so page starts at 1 and the adapter,
        // built in initRecyclerview, is cleared before it is filled.
        onRefresh();
    }

    @Override
    protected void initSP() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Setting page to 1 makes the next accepted reply replace the list, and makes any reply still
     * pending for an older page fail the check in getData.
     */
    @Override
    public void onRefresh() {
        CMd.Syo("执行——转账——onRefresh");
        page = 1;
        getData();
    }

    private void getData() {
        // A reply to a page asked for before a refresh is dropped, so it can't clear or add to
        // the refreshed list.
        final int asked = page;
        ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String results) {
                LogUtil.LogShitou("ZhuanZhangFragment--onSuccess", "转账列表" + results);
                if (asked != page) return;
                try {
                    HttpResult<Mytranshis> result = GsonUtils.parseToGenericObject(results,
                            new GenericType<HttpResult<Mytranshis>>() {
                            });
                    // Only status 10000 changes the list; 20000 opens the login screen, and any
                    // other status shows the reply's message.
                    if (result.getStatus() == 10000) {
                        Mytranshis model = result.getResult();
                        List<Mytranshis.ListBean> list = model == null ? null : model.getList();
                        // A missing result or list counts as empty, so a first page still clears
                        // the list and page still moves on, e.g. from 1 to 2.
                        if (model == null || list == null) {
                            list = new ArrayList<>();
                        }

                        if (page == 1) {
                            adapter.clear();
                        }

                        adapter.addAll(list);

                        // Advanced only after adding, so a failed or rejected reply leaves page as
                        // it is and the same page is asked for again.
                        page++;
                    } else if (result.getStatus() == 20000) {
                        ToLoginActivity.toLoginActivity(mContext);
                    } else {
                        showError(recyclerView, result.getMsg());
                    }

                } catch (Exception e) {
                    // Any exception while parsing or applying the reply, such as one from a null
                    // result being dereferenced, ends in the same generic error.
                    showError(recyclerView, "数据出错");
                }
            }

            @Override
            public void onError() {
                // On a network failure, page and the list stay unchanged.
                showError(recyclerView, "请求失败");
            }
        });

    }
}
