/*
 * Shows one row per information entry of the shared list, with a rounded picture, title, browse
 * count and type name. The row is bound fresh on each bind, and a tap reports the entry to the
 * OnHomeItemClickListener under HomeFragment.TYPE_RECOMMEND. The list is held by reference, so the
 * caller changes it and then notifies the adapter.
 */
package torrivel.com.pu.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.yalantis.ucrop.util.GlideUtil;

import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.common.utils.DensityUtil;
import torrivel.com.pu.data.vo.InfoListVO;
import torrivel.com.pu.module.home.view.HomeFragment;

/**
 * Recommendation floor (model 8) in the rows of the all-recommendations list, tapped as type 20
 * with its InfoListVO.
 */
public class HomeAdapterRecommendType extends DelegateAdapter.Adapter<HomeAdapterRecommendType.InfoHolder> {
    private final Context context;
    private final List<InfoListVO> infos;
    private OnHomeItemClickListener onHomeItemClickListener;

    public HomeAdapterRecommendType(Context context, List<InfoListVO> infos) {
        this.context = context;
        this.infos = infos;
    }

    public void setOnHomeItemClickListener(OnHomeItemClickListener onHomeItemClickListener) {
        this.onHomeItemClickListener = onHomeItemClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new linear helper per request from vlayout, so entries stack in a single column.
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public InfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InfoHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_all, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InfoHolder holder, int position) {
        // Final so the click listener below captures the entry of this bind.
        final InfoListVO info = infos.get(position);
        // The corner radius of 4 dp is turned into pixels for the current screen density before
        // being passed to GlideUtil, with R.drawable.default_pu as the default drawable.
        GlideUtil.loadRoundedCorners(info.getInformationPic(), DensityUtil.dp2px(context, 4), holder.iv, R.drawable.default_pu);
        holder.title.setText(info.getInformationTitle());
        holder.read.setText(info.getBrowseCount());
        holder.type.setText(info.getTypeName());
        // Re-set on every bind, so a recycled row reports the entry it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time; with no listener set the tap is ignored.
                if (onHomeItemClickListener != null) {
                    onHomeItemClickListener.onItemClick(HomeFragment.TYPE_RECOMMEND, info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Matches the list's size, so each bound position is a valid index.
        return infos.size();
    }

    /**
     * Looks up its four views once per holder; the field named type is the view with id txtTime,
     * and it shows the type name.
     */
    static class InfoHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView title;
        TextView read;
        TextView type;

        InfoHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.xcImg);
            title = itemView.findViewById(R.id.txtTitle);
            read = itemView.findViewById(R.id.txtRead);
            type = itemView.findViewById(R.id.txtTime);
        }
    }
}
