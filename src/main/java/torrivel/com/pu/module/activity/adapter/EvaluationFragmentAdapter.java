/*
 * Binds one user evaluation to a row: a round avatar, the name, a relative time, the text, a star
 * rating from the score, and colored tags. The evaluation's tags are copied into
 * ActDetailVo.TagNamesBean objects so that a TagAdapter can draw them as colored labels in a
 * TagFlowLayout.
 */
package torrivel.com.pu.module.activity.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.yalantis.ucrop.util.GlideUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.common.utils.FunctionUtils;
import torrivel.com.pu.common.utils.LogUtil;
import torrivel.com.pu.common.utils.TimeUtil;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseQuickAdapter;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseViewHolder;
import torrivel.com.pu.data.vo.ActDetailVo;
import torrivel.com.pu.data.vo.EvaluationVo;

public class EvaluationFragmentAdapter extends BaseQuickAdapter<EvaluationVo, BaseViewHolder> {

    public EvaluationFragmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationVo item) {
        GlideUtil.loadCircle(item.getFace(), helper.getView(R.id.iv_usericon), R.drawable.default_avatar);


        String createDate = item.getCreateDate();
        String chatTimeString = "";
        // A null or empty date shows as blank instead of going through TimeUtil.
        if (TextUtils.isEmpty(createDate)) {
            chatTimeString = "";
        } else {
            chatTimeString = TimeUtil.getChatTimeString(createDate);
        }

        helper.setText(R.id.tv_name, item.getRealName())
                .setText(R.id.tv_time_start, chatTimeString)
                .setText(R.id.tv_user_evaluation, item.getContent());


        RatingBar grade = helper.getView(R.id.ratingbar);
        // The bar height is adjusted before the rating is set.
        FunctionUtils.setRatingBarHeightActDetail(grade);
        // The score must be an integer string; null or a value like "4.5" makes parseInt throw
        // NumberFormatException.
        grade.setRating(Integer.parseInt(item.getScore()));

        TagFlowLayout labels = helper.getView(R.id.flow_tag_layout_labels);
        List<ActDetailVo.TagNamesBean> tagNames = new ArrayList<>();
        LogUtil.eTag("666", "item.getEvaluateTag().size()-----" + item.getEvaluateTag().size());
        // Copies id, name and color of each tag. getEvaluateTag must not be null, since the log
        // line above already calls size() on it.
        for (int i = 0; i < item.getEvaluateTag().size(); i++) {
            ActDetailVo.TagNamesBean tagNamesBean = new ActDetailVo.TagNamesBean();
            tagNamesBean.setId(item.getEvaluateTag().get(i).getId());
            tagNamesBean.setName(item.getEvaluateTag().get(i).getName());
            tagNamesBean.setColor(item.getEvaluateTag().get(i).getColor());
            tagNames.add(tagNamesBean);
        }
        // A new TagAdapter is built on every bind, over this item's copied tags only.
        labels.setAdapter(new TagAdapter<ActDetailVo.TagNamesBean>(tagNames) {
            @Override
            public View getView(FlowLayout parent, int position, ActDetailVo.TagNamesBean t) {
                // Inflated with labels as the parent for layout params but not attached (false),
                // because the flow layout adds the returned view itself.
                TextView labelTv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tv2, labels, false);
                labelTv.setText(t != null ? t.getName() : "");
                // The color must be a string Color.parseColor accepts, such as "#RRGGBB" or
                // "#AARRGGBB"; anything else throws IllegalArgumentException.
                labelTv.setBackgroundColor(Color.parseColor(t.getColor()));
                return labelTv;
            }
        });
    }
}
