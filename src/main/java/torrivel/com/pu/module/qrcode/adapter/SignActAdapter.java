/*
 * Binds each sign-in activity item to one list row: the logo image with rounded corners, the
 * title, and a time range built from the start and end times.
 */
package torrivel.com.pu.module.qrcode.adapter;

import android.content.Context;

import com.yalantis.ucrop.util.GlideUtil;
import com.yalantis.ucrop.util.ScreenUtils;

import torrivel.com.pu.R;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseQuickAdapter;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseViewHolder;
import torrivel.com.pu.data.vo.BeSignActVO;

public class SignActAdapter extends BaseQuickAdapter<BeSignActVO, BaseViewHolder> {

    public SignActAdapter(Context context, int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeSignActVO item) {
        // The corner radius is 5dp converted to pixels for the current screen, so the rounding
        // looks the same at every screen density; the launcher drawable is passed along with the
        // logo address and the target view.
        GlideUtil.loadRoundedCorners(item.getLogo(), ScreenUtils.dip2px(mContext, 5.0F), helper.getView(R.id.iv_act_sign), R.drawable.ic_launcher);
        helper.setText(R.id.tv_name_sign_act, item.getTitle());
        helper.setText(R.id.tv_time_sign_act, item.getStartTime() + "~" + item.getEndTime());
    }
}
