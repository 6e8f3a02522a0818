/*
 * Supplies a single vlayout section that holds a ViewPager of banners. updateData replaces the
 * shared banner list and refreshes the inner BannerPagerAdapter. That adapter builds one ImageView
 * per page and reports taps with HomeFragment.TYPE_BANNER and the banner. The turn runnable on a
 * main-looper Handler moves the pager on every TURN_TIME milliseconds and posts itself again. The
 * host has to call onResume to start it and onPause to stop it. The pager is captured when the one
 * holder is created, so turns before that change nothing but keep being scheduled.
 */
package torrivel.com.pu.module.home.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.yalantis.ucrop.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.data.vo.HomeBannerVO;
import torrivel.com.pu.module.home.view.HomeFragment;

/**
 * Home header: the banners in a pager that turns every few seconds while the page is resumed.
 * A tapped banner is reported as type 5 with its HomeBannerVO.
 */
public class HomeHeadAdapter extends DelegateAdapter.Adapter<HomeHeadAdapter.HeadHolder> {
    /**
     * Milliseconds, used both for the first delay after onResume and for each repost.
     */
    private static final long TURN_TIME = 4000;

    private final Context context;
    private final List<HomeBannerVO> banners = new ArrayList<>();
    private final BannerPagerAdapter pagerAdapter = new BannerPagerAdapter();
    private OnHomeItemClickListener onHomeItemClickListener;
    private ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // The index wraps at the end: with 3 banners, page 2 goes to (2 + 1) % 3 = 0. With
            // zero or one banner the page never moves.
            if (pager != null && banners.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % banners.size());
            }
            // Posts itself again whether or not it turned, so the cycle runs until onPause removes
            // it.
            handler.postDelayed(this, TURN_TIME);
        }
    };

    public HomeHeadAdapter(Context context) {
        this.context = context;
    }

    public void setOnHomeItemClickListener(OnHomeItemClickListener onHomeItemClickListener) {
        this.onHomeItemClickListener = onHomeItemClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    /**
     * Copies into the adapter's own list rather than keeping the caller's, and data must not be
     * null for addAll.
     */
    public void updateData(List<HomeBannerVO> data) {
        banners.clear();
        banners.addAll(data);
        pagerAdapter.notifyDataSetChanged();
    }

    public void onPause() {
        handler.removeCallbacks(turn);
    }

    public void onResume() {
        // Removing first means repeated onResume calls leave one pending turn, not several chains
        // advancing the pager faster.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, TURN_TIME);
    }

    @NonNull
    @Override
    public HeadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HeadHolder holder = new HeadHolder(LayoutInflater.from(context).inflate(R.layout.layout_head_home, parent, false));
        // Kept for the turn runnable; getItemCount is 1, so this is the only pager the section
        // makes.
        pager = holder.pager;
        // The pager shares pagerAdapter, so data given to updateData before the holder exists
        // shows once it is attached.
        pager.setAdapter(pagerAdapter);
        return holder;
    }

    /**
     * Nothing to bind: the pager was wired at creation and refreshes through pagerAdapter.
     */
    @Override
    public void onBindViewHolder(@NonNull HeadHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    static class HeadHolder extends RecyclerView.ViewHolder {
        ViewPager pager;

        HeadHolder(View itemView) {
            super(itemView);
            pager = itemView.findViewById(R.id.vp_banner_home);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, so no page keeps a
            // banner from before updateData.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Captured per page so the tap reports the banner this page was built for.
            final HomeBannerVO banner = banners.get(position);
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.lodeUrl(banner.getPhotoUrl(), iv, R.drawable.default_pu);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHomeItemClickListener != null) {
                        onHomeItemClickListener.onItemClick(HomeFragment.TYPE_BANNER, banner);
                    }
                }
            });
            container.addView(iv);
            // The same view that is added is returned as the page key, which is what the identity
            // check in isViewFromObject relies on.
            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the ImageView that instantiateItem returned for this page.
            container.removeView((View) object);
        }
    }
}
