/*
 * Shows one cell per group in the shared list, using whatever layout helper the caller passes in.
 * Each cell shows the group's name and a formatted member count. Binding stores the cell's
 * position on the item view, and the click listener, created once per holder, reads it back. The
 * reported index is therefore relative to this adapter's own list, not to the whole vlayout list.
 */
package torrivel.com.pu.module.group.main.adapter_main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.common.widget.RecyclerViewItemOnClickListener;
import torrivel.com.pu.data.vo.GroupVO;

/**
 * The school groups grid of the group home; a click reports the position within this list.
 */
public class SchoolGroupAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final LayoutHelper mLayoutHelper;
    private final List<GroupVO> mData;
    private RecyclerViewItemOnClickListener mOnItemClickListener;

    public SchoolGroupAdapter(Context context, LayoutHelper layoutHelper, List<GroupVO> data) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mData = data;
    }

    public void setOnItemClickListener(RecyclerViewItemOnClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_group_school, parent, false);
        // One listener per holder, created at inflation time; recycled holders keep it, which is
        // why the position comes from the tag and not from a captured variable.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The tag is written on every bind, so after recycling it holds the position
                    // of the group now shown.
                    mOnItemClickListener.onClick(v, (Integer) v.getTag(R.id.tv_group_name));
                }
            }
        });
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position is an index into mData, valid because getItemCount() returns the list's size.
        GroupVO group = mData.get(position);
        // The tag is keyed by the name view's id only to keep it apart from other tags; a null
        // group still records its position and gets empty texts.
        holder.itemView.setTag(R.id.tv_group_name, position);
        ((TextView) holder.itemView.findViewById(R.id.tv_group_name)).setText(group == null ? "" : group.getName());
        ((TextView) holder.itemView.findViewById(R.id.tv_group_members)).setText(group == null ? ""
                : mContext.getString(R.string.group_member_count, group.getMemberCount()));
    }

    @Override
    public int getItemCount() {
        // Follows the shared list's size directly, so the caller must notify after changing the
        // list.
        return mData.size();
    }
}
