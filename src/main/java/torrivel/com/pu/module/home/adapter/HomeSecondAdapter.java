/*
 * Builds a one-row section of the home page, laid out by vlayout, with a scrolling notice ticker
 * above a five-column grid of apps. The outer adapter always reports one row. A nested adapter,
 * created once and shared with every holder, fills the grid from appList and homeAppsVO.
 * updateAppsList refreshes the grid and updateBroadcastList rebinds the row. Taps on tiles and
 * notices go out through OnHomeItemClickListener with a HomeFragment type constant, and the
 * ticker's scrolling is started and stopped around attach, detach and the host's onPause/onResume.
 */
package torrivel.com.pu.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.common.widget.VerticalTextview;
import torrivel.com.pu.data.vo.BroadcastJumpVO;
import torrivel.com.pu.data.vo.BroadcastVO;
import torrivel.com.pu.data.vo.HomeAppsVO;
import torrivel.com.pu.module.home.view.HomeFragment;

public class HomeSecondAdapter extends DelegateAdapter.Adapter<HomeSecondAdapter.MyViewHolder> {

    private Context context;
    /**
     * Grid adapter shared by all holders; it reads appList, homeAppsVO and onHomeItemClickListener
     * straight from this outer instance, so those must be updated before it is notified.
     */
    private MyAdapter childAdapter;
    private LayoutInflater inflater;
    /**
     * Apps for the grid, replaced wholesale by updateAppsList; only the first four become app
     * tiles.
     */
    private List<HomeAppsVO.APPVO> appList= new ArrayList<>();
    private StickyLayoutHelper layoutHelper = new StickyLayoutHelper();
    private OnHomeItemClickListener onHomeItemClickListener;
    private HomeAppsVO homeAppsVO;
    private ArrayList<String> broadcastList = new ArrayList<String>();
    private BroadcastVO broadcastVO;
    /**
     * True when the SN or PU notice exists; on bind it decides whether the ticker block is shown
     * or removed.
     */
    private boolean hasBroadcast = false;
    /**
     * Ticker of the most recently created holder, kept so onPause/onResume can reach it without a
     * holder; null until the first holder is created.
     */
    private VerticalTextview tvBroadcast;

    public HomeSecondAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        childAdapter = new MyAdapter();
    }

    public void setOnHomeItemClickListener(OnHomeItemClickListener onHomeItemClickListener) {
        this.onHomeItemClickListener = onHomeItemClickListener;
    }

    public void setLayoutOffset(int offset){
        layoutHelper.setOffset(offset);
    }

    private SingleLayoutHelper mLayoutHelper = new SingleLayoutHelper();
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The same SingleLayoutHelper instance is returned on each call, so the section takes one
        // full-width row.
        return mLayoutHelper;
    }

    public void updateAppsList(HomeAppsVO homeAppsVO){
        // Null data or a null app list leaves the current grid unchanged.
        if(homeAppsVO==null || homeAppsVO.getFour() == null){
            return;
        }
        this.homeAppsVO = homeAppsVO;
        appList.clear();
        appList.addAll(homeAppsVO.getFour());
        // The grid's item count depends on hasPUMore, so it is recomputed before the grid is told
        // to redraw.
        childAdapter.updateAllCount();
        childAdapter.notifyDataSetChanged();
    }

    /**
     * The ticker holds at most two titles, with SN before PU. The click handler below maps a
     * tapped position back by this order and by title. A null argument leaves the previous notices
     * on screen.
     */
    public void updateBroadcastList(BroadcastVO broadcastVO) {
        if (broadcastVO == null) return;
        this.broadcastVO = broadcastVO;

        broadcastList.clear();
        // Reset before re-adding, so a notice missing from the new data also leaves the ticker.
        hasBroadcast = false;
        if (broadcastVO.getSN() != null) {
            hasBroadcast = true;
            broadcastList.add(broadcastVO.getSN().getNoticeTitle());
        }
        if (broadcastVO.getPU() != null) {
            hasBroadcast = true;
            broadcastList.add(broadcastVO.getPU().getNoticeTitle());
        }
        // Rebinds the outer row so the ticker's visibility and text list follow the new notices.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(inflater.inflate(R.layout.layout_second_home,parent,false));
        tvBroadcast = myViewHolder.tvBroadcast;
        tvBroadcast.setText(14f, 5, context.getResources().getColor(R.color.text_black));//设置属性
        tvBroadcast.setTextStillTime(4000);//设置停留时长间隔
        tvBroadcast.setAnimTime(600);//设置进入和退出的时间间隔
        // Five columns hold the four app tiles and the more tile in one row.
        myViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context,5));
        myViewHolder.recyclerView.setAdapter(childAdapter);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (!hasBroadcast) {
            // GONE rather than INVISIBLE, so the block takes no space when there are no notices.
            holder.broadcastView.setVisibility(View.GONE);
        } else {
            holder.broadcastView.setVisibility(View.VISIBLE);
            holder.tvBroadcast.setTextList(broadcastList);
            holder.tvBroadcast.startAutoScroll();
            holder.tvBroadcast.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    if (onHomeItemClickListener != null) {
                        // pos indexes broadcastList. If both notices share one title, the SN
                        // branch matches first and its URL is the one sent.
                        String title = broadcastList.get(pos);
                        if (broadcastVO.getSN() != null && broadcastVO.getSN().getNoticeTitle().equals(title)) {
                            onHomeItemClickListener.onItemClick(HomeFragment.TYPE_BROADCAST, new BroadcastJumpVO("校园通知",broadcastVO.getSN().getHurl()));
                        } else if (broadcastVO.getPU() != null && broadcastVO.getPU().getNoticeTitle().equals(title)) {
                            onHomeItemClickListener.onItemClick(HomeFragment.TYPE_BROADCAST, new BroadcastJumpVO("校园通知",broadcastVO.getPU().getHurl()));
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onViewAttachedToWindow(MyViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Scrolling runs only while the row is on screen: attach starts it here and detach stops
        // it below.
        holder.tvBroadcast.startAutoScroll();
    }

    @Override
    public void onViewRecycled(MyViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.tvBroadcast.stopAutoScroll();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        RecyclerView recyclerView;
        VerticalTextview tvBroadcast;
        View broadcastView;

        public MyViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_item_2);
            broadcastView = itemView.findViewById(R.id.layout_broadcast_item);
            tvBroadcast = (VerticalTextview) itemView.findViewById(R.id.tv_broadcast_item);
        }
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ChildViewHolder>{

        boolean hasPUMore = false;

        public MyAdapter() {
            updateAllCount();
        }

        public void updateAllCount(){
                // Fewer than four apps means no more tile. For example, 3 apps give 3 tiles, while
                // 4 or 7 apps give 5 tiles: four apps plus the more tile.
                if(appList.size()<4){
                hasPUMore = false;
            } else {
                hasPUMore = true;
            }
        }

        @Override
        public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChildViewHolder(inflater.inflate(R.layout.item_type_home, parent, false));
        }

        @Override
        public void onBindViewHolder(ChildViewHolder holder, int position) {
            // Positions 0 to 3 are apps. Position 4 exists only when hasPUMore is true and shows
            // the plus logo with the more label.
            if(position<4){
                Glide.with(context)
                        .load(appList.get(position).getLogo())
                        .placeholder(R.drawable.default_pu)
                        .error(R.drawable.default_pu)
                        .centerCrop()
                        .dontAnimate()
                        .into(holder.iv);
                holder.tv.setText(appList.get(position).getAppName());
            }else if(hasPUMore){
                Glide.with(context)
                        .load(homeAppsVO.getPlusLogo())
                        .placeholder(R.drawable.default_pu)
                        .error(R.drawable.default_pu)
                        .centerCrop()
                        .dontAnimate()
                        .into(holder.iv);
                holder.tv.setText("更多");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onHomeItemClickListener!=null){
                        // Positions below 4 report the tapped app as TYPE_PUAPP; the more tile
                        // reports homeAppsVO's PU entry as TYPE_PUPLUS.
                        if(position<4){
                            onHomeItemClickListener.onItemClick(HomeFragment.TYPE_PUAPP, appList.get(holder.getAdapterPosition()));
                        }else{
                            onHomeItemClickListener.onItemClick(HomeFragment.TYPE_PUPLUS, homeAppsVO.getPU());
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return hasPUMore?5:appList.size();
        }

        class ChildViewHolder extends RecyclerView.ViewHolder{

            ImageView iv;
            TextView tv;

            public ChildViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv_type_item);
                tv = (TextView) itemView.findViewById(R.id.tv_type_item);
            }
        }
    }

    /**
     * For the host to call as it pauses and resumes; both do nothing until a holder has been
     * created.
     */
    public void onPause() {
        if (tvBroadcast != null) {
            tvBroadcast.stopAutoScroll();
        }
    }

    public void onResume() {
        if (tvBroadcast != null) {
            tvBroadcast.startAutoScroll();
        }
    }

}
