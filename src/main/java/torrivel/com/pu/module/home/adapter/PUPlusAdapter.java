/*
 * Binds each app entry to a quick-adapter row. GlideUtil loads its logo into the image view, with
 * the default drawable as fallback, and the row's text is set to the app name. The caller supplies
 * the row layout.
 */
package torrivel.com.pu.module.home.adapter;

import com.yalantis.ucrop.util.GlideUtil;

import torrivel.com.pu.R;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseQuickAdapter;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseViewHolder;
import torrivel.com.pu.data.vo.HomeAppsVO;

public class PUPlusAdapter extends BaseQuickAdapter<HomeAppsVO.APPVO, BaseViewHolder> {

    public PUPlusAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAppsVO.APPVO item) {
        GlideUtil.lodeUrl(item.getLogo(),helper.getView(R.id.iv_puplus_item), R.drawable.default_pu);
        helper.setText(R.id.tv_puplus_item,item.getAppName());
    }
}
