/*
 * Turns each affiliation into one tag view by inflating R.layout.tv1 and showing its name.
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
 * Filter tags of the group drawer: the affiliations (归属) of SelectConditionVO.
 */
public class AffiliationAdapter extends TagAdapter<SelectConditionVO.AffiliationVO> {

    public AffiliationAdapter(List<SelectConditionVO.AffiliationVO> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, SelectConditionVO.AffiliationVO vo) {
        // The view is inflated against the FlowLayout without attaching, so it takes the parent's
        // layout params; a null item gives an empty label instead of throwing.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tv1, parent, false);
        tv.setText(vo == null ? "" : vo.getAffiliationName());
        return tv;
    }
}
