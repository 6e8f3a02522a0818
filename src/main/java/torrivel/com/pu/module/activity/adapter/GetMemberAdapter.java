/*
 * Binds one member to a list row: an avatar, the name, a sign-in status icon and a role badge.
 * Each of those shown elements is picked from string codes on the item.
 */
package torrivel.com.pu.module.activity.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import torrivel.com.pu.R;
import torrivel.com.pu.common.utils.DensityUtil;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseQuickAdapter;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseViewHolder;
import torrivel.com.pu.data.vo.MemberListVo;

public class GetMemberAdapter extends BaseQuickAdapter<MemberListVo, BaseViewHolder> {

    public GetMemberAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberListVo item) {
        // The default avatar shows while loading and when loading fails; dontAnimate skips Glide's
        // fade-in.
        Glide.with(mContext)
                .load(item.getFace())
                .error(R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar)
                .dontAnimate()
                .into(((ImageView) helper.getView(R.id.iv_group_icon)));

        String realName = item.getRealName();

        // A null or empty name shows as blank text.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(realName) ? "" : realName);

        String status = item.getUserStatus();
        String userType = item.getUserType();

        // Status codes "1" to "4" each pick one of four drawables. Any other value sets nothing,
        // and the view keeps the background it already had.
        if ("1".equals(status)){
            helper.getView(R.id.iv_type).setBackgroundResource(R.drawable.weiqian);
        } else if ("2".equals(status)){
            helper.getView(R.id.iv_type).setBackgroundResource(R.drawable.yiqian);
        } else if ("3".equals(status)){
            helper.getView(R.id.iv_type).setBackgroundResource(R.drawable.weiqiantui);
        } else if ("4".equals(status)){
            helper.getView(R.id.iv_type).setBackgroundResource(R.drawable.yiqiantui);
        }

        ImageView iv_rank = helper.getView(R.id.iv_rank);

        // The badge is set back to 40dp on every bind, because type "0" shrinks it to 25dp and the
        // holder may be reused.
        ViewGroup.LayoutParams layoutParameters = iv_rank.getLayoutParams();
        layoutParameters.height = DensityUtil.dp2px(mContext, 40.0f);
        layoutParameters.width = DensityUtil.dp2px(mContext, 40.0f);
        iv_rank.setLayoutParams(layoutParameters);

        // Types 3 and 4 show no badge, not a recycled row's last one; type 0 gets a smaller one
        iv_rank.setBackgroundResource(0);
        if ("1".equals(userType)) {
            // Types "1" and "2" get their drawables at the 40dp size set above.
            iv_rank.setBackgroundResource(R.drawable.guanliyuan);
        } else if ("2".equals(userType)) {
            iv_rank.setBackgroundResource(R.drawable.qiandaoyuan);
        } else if ("3".equals(userType)) {
        } else if ("4".equals(userType)) {
        } else if ("0".equals(userType)) {

            // The same LayoutParams object is changed again, overriding the 40dp just set, so a
            // type-"0" badge is 25dp square.
            ViewGroup.LayoutParams layoutParameters1 = iv_rank.getLayoutParams();
            layoutParameters1.height = DensityUtil.dp2px(mContext, 25.0f);
            layoutParameters1.width = DensityUtil.dp2px(mContext, 25.0f);

            iv_rank.setLayoutParams(layoutParameters1);

            iv_rank.setBackgroundResource(R.drawable.zhuren);
        }
    }

}
