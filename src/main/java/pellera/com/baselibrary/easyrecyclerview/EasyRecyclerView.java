/*
 * Layers three full-size children in a FrameLayout: the refreshable list, a centred progress bar
 * and an error container. showOnly keeps exactly one of them visible. Data changes reported by the
 * adapter flip the view back to the list. showError chooses between an error footer inside the
 * list and the full-page error view.
 */
package pellera.com.baselibrary.easyrecyclerview;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import pellera.com.baselibrary.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 下拉刷新的列表（SwipeRefreshLayout 包着 RecyclerView），另有加载中和错误两个整页视图。
 * setAdapterWithProgress 后先显示加载中，adapter 的数据一变就回到列表并停止刷新动画。
 * 下拉刷新在 setRefreshListener 之后才可用。
 */
public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipeToRefresh;
    private final RecyclerView recycler;
    private final ProgressBar progressView;
    private final FrameLayout errorView;

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recycler = new RecyclerView(context);
        swipeToRefresh = new SwipeRefreshLayout(context);
        // Pull to refresh stays off until a listener exists, so a pull can never start a refresh
        // nobody handles.
        swipeToRefresh.setEnabled(false);
        swipeToRefresh.addView(recycler, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(swipeToRefresh, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        progressView = new ProgressBar(context);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new FrameLayout(context);
        addView(errorView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Starts on the list, not the progress bar; only setAdapterWithProgress and showProgress
        // bring up the bar.
        showOnly(swipeToRefresh);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recycler.addItemDecoration(decoration);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recycler.setItemAnimator(animator);
    }

    public void setRefreshingColorResources(@ColorRes int... colors) {
        swipeToRefresh.setColorSchemeResources(colors);
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeToRefresh.setEnabled(true);
        swipeToRefresh.setOnRefreshListener(listener);
    }

    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        recycler.setAdapter(adapter);
        // Only onChanged is overridden, so only notifyDataSetChanged switches back to the list;
        // RecyclerArrayAdapter reports every data change that way, while item-range notifications
        // leave the current view alone.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showOnly(swipeToRefresh);
            }
        });
        // Runs after the observer is registered, so the bar shows until the first data change.
        showProgress();
    }

    public void showProgress() {
        showOnly(progressView);
    }

    public void setErrorView(View view) {
        // Replaces any earlier error view; while the container is empty, showError falls back to
        // the list.
        errorView.removeAllViews();
        errorView.addView(view);
    }

    /**
     * 已有数据又在加载更多时，错误显示在 adapter 的错误尾部，列表保留；否则整页显示错误视图
     */
    public void showError() {
        RecyclerView.Adapter adapter = recycler.getAdapter();
        // pauseMore both answers the question and, when it returns true, switches the adapter's
        // footer to its error layout.
        if (adapter instanceof RecyclerArrayAdapter && ((RecyclerArrayAdapter) adapter).pauseMore()) {
            showOnly(swipeToRefresh);
        } else {
            showOnly(errorView.getChildCount() > 0 ? errorView : swipeToRefresh);
        }
    }

    private void showOnly(View view) {
        // Any switch also ends a running refresh animation.
        swipeToRefresh.setRefreshing(false);
        swipeToRefresh.setVisibility(view == swipeToRefresh ? VISIBLE : GONE);
        progressView.setVisibility(view == progressView ? VISIBLE : GONE);
        errorView.setVisibility(view == errorView ? VISIBLE : GONE);
    }
}
