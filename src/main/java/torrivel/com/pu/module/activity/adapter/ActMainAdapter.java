/*
 * Binds each activity summary to a list row: a rounded logo, the title, a start–end time range,
 * the address, the status, a type label, a "can join" marker and a tag strip. Tapping the row
 * opens ActDetailActivity for that activity's id.
 */
package torrivel.com.pu.module.activity.adapter;

import android.view.View;
import android.widget.ImageView;

import com.yalantis.ucrop.util.GlideUtil;

import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.common.utils.DensityUtil;
import torrivel.com.pu.common.utils.FunctionUtils;
import torrivel.com.pu.common.utils.LogUtil;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseQuickAdapter;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseViewHolder;
import torrivel.com.pu.data.vo.ActivityMainVo;
import torrivel.com.pu.module.activity.view.ActDetailActivity;
import torrivel.com.pu.module.activity.view.ActivityMain;
import torrivel.com.pu.module.group.view.FlowTagLayout;

public class ActMainAdapter extends BaseQuickAdapter<ActivityMainVo, BaseViewHolder> {

    public ActMainAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityMainVo item) {
        // The corner radius is 8dp turned into pixels for the device's density.
        GlideUtil.loadRoundedCorners(item.getLogo(), DensityUtil.dp2px(mContext, 8.0f), helper.getView(R.id.iv_activity_icon), R.drawable.ic_launcher);

        // The time text is "start - end", each end formatted by FunctionUtils.strToDateString.
        helper.setText(R.id.tv_activity_name, item.getTitle())
                .setText(R.id.tv_act_time_start, FunctionUtils.strToDateString(item.getStartTime()) + " - " + FunctionUtils.strToDateString(item.getEndTime()))
                .setText(R.id.tv_activity_address, item.getAddr())
                .setText(R.id.tv_type, item.getStatusName());

        FlowTagLayout labels = helper.getView(R.id.flow_tag_layout_labels_act);
        List<ActivityMainVo.TagNamesBean> tagNames = item.getTagNames();

        String typeName = item.getTypeName();
        String typeNameString = "";
        // A null type name shows as empty text.
        if (typeName != null) {
            typeNameString = typeName;
            LogUtil.eTag("666", "tagNames:" + typeName.toString());
        }
        helper.setText(R.id.tv_lable_type, typeNameString);

        ImageView canJoinImg = helper.getView(R.id.can_join_img);
        // The marker shows only when getCanJoin's string form is exactly "1"; null or any other
        // value hides it. Both branches set visibility, so a reused row never keeps the last
        // item's state.
        if (item.getCanJoin() != null && item.getCanJoin().toString().equals("1")) {
            canJoinImg.setVisibility(View.VISIBLE);
        } else {
            canJoinImg.setVisibility(View.GONE);
        }
        // A fresh tag adapter is made on every bind and filled with this item's tags only.
        WordTagAdapter_Act labelAdapter = new WordTagAdapter_Act(mContext);
        labels.setAdapter(labelAdapter);
        labelAdapter.clearAndAddAll(tagNames);

        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to ActivityMain, so this adapter has to live inside that
                // activity; the id becomes a String through concatenation.
                ActDetailActivity.start((ActivityMain) mContext, item.getId() + "");
            }
        });
    }

}
