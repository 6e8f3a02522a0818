package torrivel.com.pu.module.mine.adapter;

import torrivel.com.pu.R;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseQuickAdapter;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseViewHolder;
import torrivel.com.pu.data.vo.GroupCollectionVO;

/**
 * Group rows of my groups (and of the group search results): name and member count.
 */
public class MyGroupAdapter extends BaseQuickAdapter<GroupCollectionVO, BaseViewHolder> {

    public MyGroupAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupCollectionVO item) {
        helper.setText(R.id.tv_group_name, item.getName())
                .setText(R.id.tv_group_members, mContext.getString(R.string.group_member_count, item.getMemberCount()));
    }
}
