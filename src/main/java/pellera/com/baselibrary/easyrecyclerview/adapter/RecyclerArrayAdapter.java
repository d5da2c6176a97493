/*
 * Lays out items as headers, data rows, footers and at most one load-more footer, giving headers
 * and footers negative view types that encode their index. The load-more state goes from ready to
 * loading when the footer is bound, and back to ready or on to end when data is added. pauseMore
 * moves it to error, and resumeMore or clear bring it back to ready. Data changes all go through
 * notifyDataSetChanged, and item clicks report data positions.
 */
package pellera.com.baselibrary.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 数据列表的 adapter：头部、数据行、尾部，最后是加载更多的尾部。
 * 加载更多尾部每次显示（绑定）时：更多状态调 onMoreShow 取下一页，错误状态调 onErrorShow；
 * resumeMore 把错误状态改回更多状态，尾部下次显示时再取一次。
 * 子类只写 OnCreateViewHolder，列表里的位置都是数据位置（不算头部）。
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    // 头部、尾部、加载更多尾部的 viewType，往负数取，不和数据行的类型相撞
    private static final int TYPE_HEADER = -1000;
    /**
     * Header k gets -1000-k and footer k gets -2000-k, which stays unambiguous for fewer than 1000
     * of each; getViewType must return values above -1000 so data rows never land in these ranges.
     */
    private static final int TYPE_FOOTER = -2000;
    private static final int TYPE_MORE = -3000;

    // 加载更多的状态
    private static final int MORE_NONE = 0;
    /**
     * READY waits for the footer to show, LOADING has asked for a page, ERROR follows pauseMore,
     * and END follows setNoMore or an empty page; NONE means setMore was never called.
     */
    private static final int MORE_READY = 1;
    private static final int MORE_LOADING = 2;
    private static final int MORE_ERROR = 3;
    private static final int MORE_END = 4;

    private final Context context;
    private final List<T> data = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();

    private int moreState = MORE_NONE;
    private int moreLayout;
    private int noMoreLayout;
    private int errorLayout;
    private OnMoreListener onMoreListener;
    private OnErrorListener onErrorListener;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Receives the data position; by default every data row has type 0.
     */
    public int getViewType(int position) {
        return 0;
    }

    public void add(T object) {
        data.add(object);
        dataAdded(1);
    }

    public void addAll(Collection<? extends T> collection) {
        data.addAll(collection);
        dataAdded(collection.size());
    }

    /**
     * 加载更多时，来了数据就等下一次显示尾部，一条没有就到底了
     */
    private void dataAdded(int count) {
        // Only while load-more is active: a page with items goes back to READY and an empty one
        // ends loading, e.g. addAll of an empty list after onMoreShow shows the no-more layout.
        if (moreState == MORE_READY || moreState == MORE_LOADING || moreState == MORE_ERROR) {
            moreState = count > 0 ? MORE_READY : MORE_END;
        }
        notifyDataSetChanged();
    }

    /**
     * Leaves the load-more state as it is; removing the last item also hides the footer.
     */
    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 清空数据，加载更多从头再来
     */
    public void clear() {
        data.clear();
        if (moreState != MORE_NONE) {
            // END turns back to READY too, so once new data arrives the footer asks for more
            // again.
            moreState = MORE_READY;
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getAllData() {
        // Returns the backing list itself; changes made through it send no notification.
        return data;
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    int getHeaderCount() {
        return headers.size();
    }

    public void setMore(@LayoutRes int res, OnMoreListener listener) {
        moreLayout = res;
        onMoreListener = listener;
        moreState = MORE_READY;
        notifyDataSetChanged();
    }

    /**
     * 不再加载更多，尾部换成 res
     */
    public void setNoMore(@LayoutRes int res) {
        noMoreLayout = res;
        moreState = MORE_END;
        notifyDataSetChanged();
    }

    public void setError(@LayoutRes int res, OnErrorListener listener) {
        errorLayout = res;
        // No notify here: the error layout only matters once pauseMore switches state.
        onErrorListener = listener;
    }

    /**
     * 加载更多出错：已有数据且设了错误布局时，尾部换成错误布局，返回 true；否则返回 false，由整页的错误视图来显示
     */
    public boolean pauseMore() {
        // Returns false when there is no data or no error layout, or when load-more is off or
        // finished.
        if (data.isEmpty() || errorLayout == 0 || moreState == MORE_NONE || moreState == MORE_END) {
            return false;
        }
        moreState = MORE_ERROR;
        notifyDataSetChanged();
        return true;
    }

    /**
     * 出错后恢复加载更多：尾部下次显示时再取一次。常在 onErrorShow 里调用，此时列表正在布局，所以这里不刷新
     */
    public void resumeMore() {
        if (moreState != MORE_NONE) {
            moreState = MORE_READY;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /**
     * 当前状态下加载更多尾部的布局，0 表示没有尾部
     */
    private int moreFooterLayout() {
        if (data.isEmpty()) {
            // An empty list has no footer, so onMoreShow never fires before the first page
            // arrives.
            return 0;
        }
        switch (moreState) {
            case MORE_READY:
            case MORE_LOADING:
                return moreLayout;
            case MORE_ERROR:
                return errorLayout;
            case MORE_END:
                return noMoreLayout;
            default:
                return 0;
        }
    }

    @Override
    public int getItemCount() {
        // e.g. one header, ten items, no footers and state READY give 12.
        return headers.size() + data.size() + footers.size() + (moreFooterLayout() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        position -= headers.size();
        if (position < data.size()) {
            return getViewType(position);
        }
        position -= data.size();
        if (position < footers.size()) {
            return TYPE_FOOTER - position;
        }
        // Everything past the footers is the single load-more footer.
        return TYPE_MORE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            // One container serves every load-more state; bindMoreFooter swaps its content, so the
            // same holder is reused for all of them.
            FrameLayout box = new FrameLayout(context);
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final BaseViewHolder holder = new BaseViewHolder(box) {
            };
            box.setOnClickListener(v -> onMoreFooterClick(holder));
            return holder;
        }
        if (viewType <= TYPE_HEADER && viewType > TYPE_MORE) {
            // Decodes the index: -1002 is header 2, -2001 is footer 1.
            ItemView item = viewType > TYPE_FOOTER ? headers.get(TYPE_HEADER - viewType) : footers.get(TYPE_FOOTER - viewType);
            View view = item.onCreateView(parent);
            // Header and footer views without layout params get full width and wrap height.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new BaseViewHolder(view) {
            };
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        // Set only on data-row holders, so only they can use getDataPosition.
        holder.owner = this;
        holder.itemView.setOnClickListener(v -> {
            // Computed at click time, so inserts and removals since binding don't shift the
            // reported position; a detached row gives a negative value and the click is ignored.
            int position = holder.getDataPosition();
            if (onItemClickListener != null && position >= 0) {
                onItemClickListener.onItemClick(position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getDataPosition();
            // Without a listener it returns false, leaving the long press unconsumed.
            return onItemLongClickListener != null && position >= 0 && onItemLongClickListener.onItemLongClick(position);
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_MORE) {
            bindMoreFooter((FrameLayout) holder.itemView);
        } else if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            headers.get(TYPE_HEADER - viewType).onBindView(holder.itemView);
        } else if (viewType <= TYPE_FOOTER && viewType > TYPE_MORE) {
            footers.get(TYPE_FOOTER - viewType).onBindView(holder.itemView);
        } else {
            holder.setData(getItem(position - headers.size()));
        }
    }

    /**
     * 尾部显示了：换上当前状态的布局，更多状态去取下一页，错误状态通知 onErrorShow
     */
    private void bindMoreFooter(FrameLayout box) {
        int layout = moreFooterLayout();
        // The tag remembers the inflated layout id, so rebinding in the same state keeps the
        // views; the first bind has no tag and always inflates.
        if (!Integer.valueOf(layout).equals(box.getTag())) {
            box.removeAllViews();
            LayoutInflater.from(context).inflate(layout, box);
            box.setTag(layout);
        }
        if (moreState == MORE_READY) {
            // Set before calling the listener so a rebind during the load does not request the
            // same page again.
            moreState = MORE_LOADING;
            onMoreListener.onMoreShow();
        } else if (moreState == MORE_ERROR && onErrorListener != null) {
            // Called on every bind while in ERROR.
            onErrorListener.onErrorShow();
        }
    }

    private void onMoreFooterClick(BaseViewHolder holder) {
        // The state before the listener runs, kept to detect a change the listener makes.
        int state = moreState;
        if (state == MORE_READY || state == MORE_LOADING) {
            onMoreListener.onMoreClick();
        } else if (state == MORE_ERROR && onErrorListener != null) {
            onErrorListener.onErrorClick();
        }
        // 点击后状态变了（如错误时点了 resumeMore），尾部重新显示
        if (moreState != state && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // Rebinds the footer, which inflates the new state's layout and, when the state is now
            // READY, requests a page.
            notifyItemChanged(holder.getAdapterPosition());
        }
    }

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }
}
