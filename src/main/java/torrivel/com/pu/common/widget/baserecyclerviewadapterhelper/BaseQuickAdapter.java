/*
 * Generic RecyclerView adapter around one List: every row is inflated from the same layout,
 * wrapped in a view holder, wired for clicks and filled by the subclass's convert. When the list
 * is empty and an empty view is set, the adapter reports a single row of a separate view type that
 * holds that view. Load more works as a small state machine: binding the last data row while
 * enabled, not loading and not at the end sets mLoading and posts the listener call, and the
 * caller then clears mLoading with loadMoreComplete, loadMoreEnd or loadMoreFail.
 */
package torrivel.com.pu.common.widget.baserecyclerviewadapterhelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter that inflates one row layout and hands each row to convert; it shows an empty view
 * when it has no data and asks for more rows when its last row is bound.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * View type used only for the empty-view row; data rows use type 0.
     */
    private static final int EMPTY_VIEW = 0x555;
    private final int mLayoutResId;
    protected Context mContext;
    /**
     * setNewData adopts the caller's list while replaceData and addData change the held list in
     * place, so a list handed to setNewData is then modified by those calls.
     */
    protected List<T> mData;
    private View mEmptyView;
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnable;
    /**
     * mLoading blocks further requests until a completion call, mLoadEnd stops them until
     * loadMoreComplete clears it, and mLoadMoreEnable switches requests on or off without touching
     * either.
     */
    private boolean mLoading;
    private boolean mLoadEnd;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void replaceData(Collection<? extends T> data) {
        // Skipping when data is mData itself keeps clear from emptying the source before it is
        // copied.
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Out-of-range positions, NO_POSITION included, give null instead of throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        // Registering a listener turns load more on; the RecyclerView is kept to post each request
        // so it runs after the current layout pass rather than during binding, where changing the
        // adapter is not allowed.
        mLoadMoreEnable = true;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public void loadMoreComplete() {
        mLoading = false;
        // Also clears mLoadEnd, so the next bind of the last row can request again.
        mLoadEnd = false;
    }

    public void loadMoreEnd() {
        mLoading = false;
        mLoadEnd = true;
    }

    public void loadMoreFail() {
        // mLoadEnd is left as it is, so the next time the last row is bound a new request is made.
        mLoading = false;
    }

    /**
     * Load more stays off while every row fits on the screen.
     */
    public void checkLoadMoreIfNotFullPage(final RecyclerView recyclerView) {
        // Off at once, then after the next layout back on only when a LinearLayoutManager shows
        // the last row not fully visible: with 10 rows and row 9 fully visible, 9 < 9 fails and it
        // stays off; other layout managers leave it off.
        mLoadMoreEnable = false;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition() < getItemCount() - 1) {
                    mLoadMoreEnable = true;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list with an empty view counts as one row; without an empty view an empty list
        // has zero rows.
        return mData.isEmpty() && mEmptyView != null ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.isEmpty() && mEmptyView != null ? EMPTY_VIEW : 0;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            // A view can have only one parent, so the empty view is detached from any earlier
            // parent before a new holder wraps it.
            if (mEmptyView.getParent() != null) {
                ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
            }
            // MATCH_PARENT in both directions lets the empty view fill the list.
            mEmptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return (K) new BaseViewHolder(mEmptyView);
        }
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured at creation because the holder is reused
                // for other rows; NO_POSITION, seen during removal or pending updates, is ignored.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // The empty-view row has nothing to bind and never triggers load more.
        if (holder.getItemViewType() == EMPTY_VIEW) {
            return;
        }
        convert(holder, mData.get(position));
        // True only for the last data row: with 20 rows, binding position 19 requests once, and
        // mLoading keeps a rebind of that row from requesting again until a completion call.
        if (position == mData.size() - 1 && mLoadMoreListener != null && mLoadMoreEnable && !mLoading && !mLoadEnd) {
            mLoading = true;
            // mRecyclerView comes from the same setOnLoadMoreListener call that set
            // mLoadMoreListener.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }
}
