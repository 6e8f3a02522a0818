/*
 * Lists the credited activities from the report card, one row per record in server order. initView
 * fetches the list and shows the empty label only when the list is empty. Each record reuses the
 * common-problem row layout: the title line holds the activity name and credit, and the second
 * line holds the type and time. The second line is set visible explicitly rather than left to the
 * layout's default.
 */
package torrivel.com.pu.module.mine.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.GradeListVO;

/**
 * The report card's credited activities, one row each.
 */
public class MyGradesDetailActivity extends BaseActivity2 {
    LinearLayout listLayout;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyGradesDetailActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_grades_detail;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.grades_detail));
        listLayout = findViewById(R.id.layout_list_grades_detail);
        mRxManager.add(Api.getGradeList(Session.getLoginInfo(this).getToken()).subscribeWith(new RxSubscriber<List<GradeListVO>>(this) {
            @Override
            protected void _onNext(List<GradeListVO> list) {
                // On error this line is never reached, so the label keeps its layout state and
                // only a toast appears.
                findViewById(R.id.tv_empty_grades_detail).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                for (GradeListVO grade : list) {
                    View item = LayoutInflater.from(MyGradesDetailActivity.this).inflate(R.layout.item_common_problem, listLayout, false);
                    ((TextView) item.findViewById(R.id.tv_title_problem)).setText(grade.activityName + "  +" + grade.credit + "分");
                    TextView sub = item.findViewById(R.id.tv_answer_problem);
                    sub.setText(grade.typeName + "  " + grade.time);
                    // No click listener is set, so the second line stays shown, unlike the
                    // toggling rows on the help screen.
                    sub.setVisibility(View.VISIBLE);
                    listLayout.addView(item);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showShort(MyGradesDetailActivity.this, message);
            }
        }).getDisposable());
    }
}
