/*
 * Renders one row holding a name per group from the shared list, using StarGroupAdapter.GroupRows
 * to build the names. The list is held by reference, so the caller fills it and then calls
 * onDataChange(). Until that first call, an empty list counts as "not loaded yet" rather than "no
 * groups".
 */
package torrivel.com.pu.module.group.main.adapter_main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.data.vo.GroupVO;

/**
 * The "my groups" row of the group home: the user's groups, an empty note when there are none, and
 * a "more" button reported to the OnViewClickListening.
 */
public class MyGroupAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final LayoutHelper mLayoutHelper;
    private final List<GroupVO> mData;
    private OnViewClickListening mOnViewClickListening;
    /**
     * False until onDataChange() runs; it keeps the empty note hidden while the first request is
     * still pending.
     */
    private boolean mLoaded;

    public interface OnViewClickListening {
        void onViewClick(View view);
    }

    public MyGroupAdapter(Context context, LayoutHelper layoutHelper, List<GroupVO> data) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mData = data;
    }

    public void setOnViewClickListening(OnViewClickListening listening) {
        mOnViewClickListening = listening;
    }

    /** The list was answered (possibly empty): the empty note may show from now on. */
    public void onDataChange() {
        // Sets the flag before notifying, so the rebind triggered here already sees it.
        mLoaded = true;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_group_my, parent, false);
        // The listener is read at click time, not at creation, so a listener set after the row
        // exists still receives the tap; with none set, the tap is ignored.
        view.findViewById(R.id.tv_my_group_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListening != null) {
                    mOnViewClickListening.onViewClick(v);
                }
            }
        });
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Clears and rebuilds the names container on every bind, so repeated binds never stack
        // duplicate names.
        StarGroupAdapter.GroupRows.fill(mContext, (ViewGroup) holder.itemView.findViewById(R.id.ll_my_groups), mData);
        // For example, with an empty list before onDataChange() the note is GONE, and after it the
        // note is VISIBLE; any non-empty list hides it.
        holder.itemView.findViewById(R.id.tv_my_group_empty).setVisibility(mLoaded && mData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // The whole list lives inside this one item.
        return 1;
    }
}
