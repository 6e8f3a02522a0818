/*
 * Binds one trivia entry to a row: the author's round avatar, name, chat-style time and text. It
 * then rebuilds the picture strip with one fixed-size image per URL, each loaded by Glide.
 */
package torrivel.com.pu.module.activity.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.yalantis.ucrop.util.GlideUtil;

import torrivel.com.pu.R;
import torrivel.com.pu.common.utils.DensityUtil;
import torrivel.com.pu.common.utils.TimeUtil;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseQuickAdapter;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseViewHolder;
import torrivel.com.pu.data.vo.TriviaVo;

/**
 * Rows of the activity's trivia: who, when, the text and its pictures.
 */
public class TriviaAdapter extends BaseQuickAdapter<TriviaVo, BaseViewHolder> {

    public TriviaAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TriviaVo item) {
        // Shows default_avatar when the face URL gives no image.
        GlideUtil.loadCircle(item.getFace(), helper.getView(R.id.iv_trivia_face), R.drawable.default_avatar);
        helper.setText(R.id.tv_trivia_name, item.getRealName())
                .setText(R.id.tv_trivia_time, TimeUtil.getChatTimeString(item.getCreateDate()))
                .setText(R.id.tv_trivia_content, item.getContent());
        LinearLayout pics = helper.getView(R.id.ll_trivia_pics);
        // The holder may be recycled from another entry, so its old pictures are cleared before
        // adding this entry's; without this, the strip would grow on every rebind.
        pics.removeAllViews();
        // 80dp in pixels, so each picture is the same physical size on any screen, e.g. 80 × 3.0
        // density = 240px.
        int size = DensityUtil.dp2px(mContext, 80);
        for (String pic : item.getPics()) {
            ImageView iv = new ImageView(mContext);
            iv.setLayoutParams(new ViewGroup.MarginLayoutParams(size, size));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The 4 is in raw pixels, not dp, and sits only on the right, so it separates
            // neighbouring pictures.
            iv.setPadding(0, 0, 4, 0);
            pics.addView(iv);
            // Shows ic_launcher until the picture arrives; an entry with no pictures leaves the
            // strip empty.
            Glide.with(mContext).load(pic).placeholder(R.drawable.ic_launcher).into(iv);
        }
    }
}
