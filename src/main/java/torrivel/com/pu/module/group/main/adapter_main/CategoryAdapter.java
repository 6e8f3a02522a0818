/*
 * Turns each category into one tag view by inflating R.layout.tv1 and showing its name.
 */
package torrivel.com.pu.module.group.main.adapter_main;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.data.vo.SelectConditionVO;

/**
 * Filter tags of the group drawer: the categories (分类) of one affiliation of SelectConditionVO.
 */
public class CategoryAdapter extends TagAdapter<SelectConditionVO.CategoryVO> {

    public CategoryAdapter(List<SelectConditionVO.CategoryVO> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, SelectConditionVO.CategoryVO vo) {
        // The view is inflated against the FlowLayout without attaching, so it takes the parent's
        // layout params; a null item gives an empty label instead of throwing.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tv1, parent, false);
        tv.setText(vo == null ? "" : vo.getCategoryName());
        return tv;
    }
}
