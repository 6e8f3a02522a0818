/*
 * Adapter that shows each school's name in one row of the school list, using the row layout given
 * by the caller.
 */
package torrivel.com.pu.module.school;

import android.content.Context;

import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseQuickAdapter;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseViewHolder;
import torrivel.com.pu.data.vo.SchoolVO;

public class SchoolSelectListAdapter extends BaseQuickAdapter<SchoolVO,BaseViewHolder> {

    private Context mContext;

    public SchoolSelectListAdapter(Context context, int layoutRes,List<SchoolVO> data) {
      // The list passed here becomes the adapter's initial data; SchoolSelectActivity later
      // replaces it through setNewData.
      super(layoutRes,data);
      mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolVO item) {
        helper.setText(R.id.tv_school_name,item.getName());
    }
 
}
