/*
 * Renders the header row of one home page floor: its title, its logo loaded through Glide with a
 * default drawable while loading or on failure, and an optional more link. The FloorInfo is fixed
 * at construction and read on every bind, and the section always has one row in a single-row
 * vlayout layout. When the floor's material detail has one of two model ids, the more link
 * appears, and a tap hands the FloorInfo to the registered OnMoreClickListener.
 */
package torrivel.com.pu.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;

import torrivel.com.pu.R;
import torrivel.com.pu.data.vo.HomeFloorsInfoVO;

public class HomeTypeTitleAdapter extends DelegateAdapter.Adapter<HomeTypeTitleAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private OnMoreClickListener onMoreClickListener;
    /**
     * Floor described by this header; it is dereferenced on every bind, so it must not be null.
     */
    private HomeFloorsInfoVO.FloorInfo floorInfo;

    public HomeTypeTitleAdapter(Context context, HomeFloorsInfoVO.FloorInfo floorInfo) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.floorInfo = floorInfo;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new SingleLayoutHelper is created on each call; the header occupies one full-width
        // row.
        return new SingleLayoutHelper();
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_type_title_home,null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.title.setText(floorInfo.getFloorTitle());
        Glide.with(context)
                .load(floorInfo.getFloorLogo())
                .placeholder(R.drawable.default_pu)
                .error(R.drawable.default_pu)
                .fitCenter()
                .dontAnimate()
                .into(holder.iv);
        // Visibility is set in both branches so a recycled header never keeps a stale more link.
        if (showMore()) {
            holder.more.setVisibility(View.VISIBLE);
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until a listener has been set.
                    if (onMoreClickListener != null) {
                        onMoreClickListener.onMoreClick(floorInfo);
                    }
                }
            });
        } else {
            holder.more.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onViewAttachedToWindow(MyViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewRecycled(MyViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView title;
        TextView more;
        ImageView iv;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title_type_item_home);
            more = (TextView) itemView.findViewById(R.id.more_title_type_item_home);
            iv = (ImageView) itemView.findViewById(R.id.iv_title_type_item);
        }
    }

    /**
     * Receives the floor whose more link was tapped.
     */
    public interface OnMoreClickListener{
        void onMoreClick(HomeFloorsInfoVO.FloorInfo floorInfo);
    }

    /**
     * True only when a material detail exists and its model id is the string "7" or "8"; a null
     * detail or any other id hides the link.
     */
    private boolean showMore() {
        HomeFloorsInfoVO.MaterialDetail materialDetail = floorInfo.getMaterialDetail();
        if (materialDetail == null) {
            return false;
        } else {
            return "7".equals(floorInfo.getMaterialDetail().getMaterialModelId())
                    || "8".equals(floorInfo.getMaterialDetail().getMaterialModelId());
        }
    }
}
