/*
 * Binds recommended information items to rows of a quick adapter. Each row shows a rounded-corner
 * picture, the title, browse count and type name, and a top marker. A tap anywhere on the row
 * reports the item as TYPE_RECOMMEND through OnHomeItemClickListener.
 */
package torrivel.com.pu.module.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.yalantis.ucrop.util.GlideUtil;

import torrivel.com.pu.R;
import torrivel.com.pu.common.utils.DensityUtil;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseQuickAdapter;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseViewHolder;
import torrivel.com.pu.data.vo.ReommendInfoVO;
import torrivel.com.pu.module.home.view.HomeFragment;

public class RecommendAllAdapter extends BaseQuickAdapter<ReommendInfoVO.RecommendInfo, BaseViewHolder> {

    private OnHomeItemClickListener onHomeItemClickListener;

    public void setOnHomeItemClickListener(OnHomeItemClickListener onHomeItemClickListener) {
        this.onHomeItemClickListener = onHomeItemClickListener;
    }

    public RecommendAllAdapter( int layoutResId) {
        super(layoutResId);
    }

    public RecommendAllAdapter( int layoutResId,int type) {
        super(layoutResId);
        this.type=type;
    }

    private int type=0;

    // 二级课堂
    public static final int TYPE_SECOND_CLASS = 5;

    @Override
    protected void convert(BaseViewHolder helper, final ReommendInfoVO.RecommendInfo item) {
        if(item==null){
            return;
        }
        // The 4dp corner radius is converted to pixels for the device's density before loading.
        GlideUtil.loadRoundedCorners(item.getInformationPic(), DensityUtil.dp2px(mContext,4),helper.getView(R.id.xcImg), R.drawable.default_pu);
        helper.setText(R.id.txtTitle, item.getInformationTitle());
        helper.setText(R.id.txtRead, item.getBrowseCount());
        helper.setText(R.id.txtTime, item.getTypeName());
        ImageView imageView = helper.getView(R.id.recommend_top_icon);
        // Only the string "1" shows the top icon and any other value hides it; both branches are
        // set because rows are recycled and would otherwise keep an earlier visibility.
        if (item.getWhetherTop().equals("1")) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // The listener is read when the row is tapped, not when it is bound, so one set after
        // binding still receives taps; until then taps are ignored.
        helper.getView(R.id.all_layout).setOnClickListener(view -> {
            if(onHomeItemClickListener!=null){
                onHomeItemClickListener.onItemClick(HomeFragment.TYPE_RECOMMEND,item);
            }
        });
    }
}
