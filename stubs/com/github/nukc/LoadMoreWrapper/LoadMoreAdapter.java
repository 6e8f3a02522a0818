package com.github.nukc.LoadMoreWrapper;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Stand-in for nukc's LoadMoreAdapter (no registry serves it): the wrapped adapter's rows plus a
 * footer row. When a scroll or layout leaves the footer in view while load-more is enabled, the
 * listener is asked once for the next page (again after setLoadMoreEnabled); with load-more off
 * the footer reads "no more" if setShowNoMoreEnabled(true), else it is empty.
 */
@SuppressWarnings("unchecked")
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = -0x10AD;
    private final RecyclerView.Adapter mAdapter;
    private OnLoadMoreListener mOnLoadMoreListener;
    private final Enabled mEnabled = new Enabled();
    private boolean mShowNoMore;
    private boolean mAsked;

    public interface OnLoadMoreListener {
        void onLoadMore(Enabled enabled);
    }

    public class Enabled {
        private boolean mLoadMoreEnabled = true;

        public boolean getLoadMoreEnabled() {
            return mLoadMoreEnabled;
        }

        public void setLoadMoreEnabled(boolean enabled) {
            LoadMoreAdapter.this.setLoadMoreEnabled(enabled);
        }
    }

    public LoadMoreAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getOriginalAdapter() {
        return mAdapter;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mEnabled.mLoadMoreEnabled = enabled;
        mAsked = false;
        notifyItemChanged(mAdapter.getItemCount());
    }

    public boolean getLoadMoreEnabled() {
        return mEnabled.mLoadMoreEnabled;
    }

    public void setShowNoMoreEnabled(boolean enabled) {
        mShowNoMore = enabled;
        notifyItemChanged(mAdapter.getItemCount());
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == mAdapter.getItemCount() ? TYPE_FOOTER : mAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return mAdapter.onCreateViewHolder(parent, viewType);
        }
        TextView footer = new TextView(parent.getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            if (payloads == null) {
                mAdapter.onBindViewHolder(holder, position);
            } else {
                mAdapter.onBindViewHolder(holder, position, payloads);
            }
            return;
        }
        boolean more = mEnabled.mLoadMoreEnabled && mOnLoadMoreListener != null;
        ((TextView) holder.itemView).setText(more ? "加载中…" : mShowNoMore ? "没有更多了" : "");
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        mAdapter.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager manager = rv.getLayoutManager();
                // Only LinearLayoutManager and its subclasses lead to a load in this stub, whereas
                // the library's adapter also handles StaggeredGridLayoutManager.
                if (manager instanceof LinearLayoutManager && !mAsked && mEnabled.mLoadMoreEnabled && mOnLoadMoreListener != null
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() == getItemCount() - 1) {
                    mAsked = true;
                    rv.post(new Runnable() {
                        @Override
                        public void run() {
                            mOnLoadMoreListener.onLoadMore(mEnabled);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            mAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }
}
