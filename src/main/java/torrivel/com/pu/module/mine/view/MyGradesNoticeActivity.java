/*
 * Shows the credit-rule explanation text: initView sets the title and asks CreditRulePresenter for
 * the explanation, and the presenter answers through getInfoSuccess, which puts the text into the
 * single bound text view.
 */
package torrivel.com.pu.module.mine.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.data.vo.CreditRuleExplainVO;
import torrivel.com.pu.module.secondclass.contract.CreditRuleContract;
import torrivel.com.pu.module.secondclass.presenter.CreditRulePresenter;

public class MyGradesNoticeActivity extends BaseActivity2<CreditRulePresenter> implements CreditRuleContract.View {
    @BindView(R.id.txt_grades_notice)
    TextView txtGradesNotice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_grades_notice;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this);
    }

    @Override
    public void initView() {
        setTitle("我的成绩说明");
        mPresenter.getCreditRuleExplain();
    }

    /**
     * Launches this screen from the given activity with no extras.
     */
    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,MyGradesNoticeActivity.class));
    }

    @Override
    public void getInfoSuccess(CreditRuleExplainVO creditRuleExplainVO) {
        // Only the integrate content of the returned object is shown.
        txtGradesNotice.setText(creditRuleExplainVO.getIntegrateContent());
    }
}
