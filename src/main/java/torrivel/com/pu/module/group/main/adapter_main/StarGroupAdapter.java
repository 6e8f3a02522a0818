/*
 * Renders one row with a title, a ranking text and a tappable name per star group. Its nested
 * GroupRows helper is also used by MyGroupAdapter: it rebuilds a container with one TextView per
 * group, and each tap opens that group's detail page. The list and texts are held by reference, so
 * a caller changes them and then notifies the adapter.
 */
package torrivel.com.pu.module.group.main.adapter_main;

import android.app.Activity;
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
import torrivel.com.pu.data.vo.GroupVO;
import torrivel.com.pu.module.group.detail.GroupDetailActivity;

/**
 * The star group row of the group home: its title, the ranking and the star groups, each opening
 * its detail.
 */
public class StarGroupAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final LayoutHelper mLayoutHelper;
    private final List<GroupVO> mData;
    private String mName;
    private String mRanking;

    public StarGroupAdapter(Context context, LayoutHelper layoutHelper, List<GroupVO> data) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mData = data;
    }

    /**
     * Neither setter notifies the adapter, so the new text only shows on the next bind.
     */
    public void setName(String name) {
        mName = name;
    }

    public void setRanking(String ranking) {
        mRanking = ranking;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No listeners here; the taps are wired per name in GroupRows on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_star, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_star_title)).setText(mName);
        ((TextView) holder.itemView.findViewById(R.id.tv_star_ranking)).setText(mRanking);
        // Same container rebuild that MyGroupAdapter uses, fed with this adapter's list.
        GroupRows.fill(mContext, (ViewGroup) holder.itemView.findViewById(R.id.ll_star_groups), mData);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /** One tappable name per group in a row container. */
    static class GroupRows {
        static void fill(final Context context, ViewGroup container, List<GroupVO> groups) {
            // Removing first makes fill() repeatable: binding twice with three groups still shows
            // three names, not six.
            container.removeAllViews();
            for (final GroupVO group : groups) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tv1, container, false);
                // Each element must be non-null, since its name and id are read directly.
                tv.setText(group.getName());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The context must be an Activity for this cast, and each listener
                        // captures its own group, so the tap opens the matching id.
                        GroupDetailActivity.start((Activity) context, group.getId());
                    }
                });
                container.addView(tv);
            }
        }
    }
}
