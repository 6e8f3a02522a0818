/*
 * Lists type choices in a popup and colors the chosen one differently from the rest.
 */
package torrivel.com.pu.module.activity.adapter;

import torrivel.com.pu.R;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseQuickAdapter;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseViewHolder;
import torrivel.com.pu.module.activity.bean.TypesBean;

public class ActivityMain_popWindow_Adapter extends BaseQuickAdapter<TypesBean, BaseViewHolder> {

    /**
     * Id of the highlighted type; "-1" highlights nothing unless some item's id is "-1".
     */
    String itemSignedId = "-1";

    public ActivityMain_popWindow_Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypesBean item) {
        // Both branches set a color, so a reused row drops an earlier highlight.
        if (itemSignedId.equals(item.getId())){
            helper.setTextColor(R.id.text_item, mContext.getResources().getColor(R.color.btn_bg));
        }else {
            helper.setTextColor(R.id.text_item, mContext.getResources().getColor(R.color.text_black));
        }
        helper.setText(R.id.text_item, item.getName());
    }

    public void setItemSignedId(String itemSignedId) {
        this.itemSignedId = itemSignedId;
        // Redraws every row, since the previously highlighted row's position is not tracked.
        notifyDataSetChanged();
    }
}
