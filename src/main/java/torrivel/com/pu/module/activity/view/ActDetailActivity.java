/*
 * Shows one activity's details and lets the user sign in by location. initView reads the id from
 * the "actId" extra and asks the presenter for the details. It then puts the three list fragments
 * in one container with only the members list visible. Tab clicks go through showTab, which shows
 * one fragment, hides the other two and recolours the labels. returActDetail stores the detail,
 * and positionSign needs it before asking the presenter for the position. The presenter's answer
 * comes back through returnEnteredSignedPositionSuccess.
 */
package torrivel.com.pu.module.activity.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.ActDetailVo;
import torrivel.com.pu.module.activity.contract.PositionSignContract;
import torrivel.com.pu.module.activity.presenter.PositionSignPresenter;

/**
 * One activity: its details, its members, evaluations and trivia (one fragment each, switched by
 * the tabs), adding trivia, and sign-in by location against the activity's range.
 */
public class ActDetailActivity extends BaseActivity2<PositionSignPresenter> implements PositionSignContract.View {
    /**
     * Read from the intent in initView, then handed to each fragment and to AddTriviaActivity.
     */
    private String mActId;
    /**
     * Null until returActDetail receives a non-null value; positionSign does nothing while it is
     * null.
     */
    private ActDetailVo mDetail;
    /**
     * Indexed 0 members, 1 evaluations, 2 trivia; showTab relies on this order to match its tabIds
     * array.
     */
    private Fragment[] mTabs;
    /**
     * Kept apart from mTabs so onActivityResult can call refresh without a cast.
     */
    private ActTriviaFragment mTrivia;

    /**
     * The id goes under "actId", the key initView reads back.
     */
    public static void start(Context context, String actId) {
        Intent intent = new Intent(context, ActDetailActivity.class);
        intent.putExtra("actId", actId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_act_detail;
    }

    @Override
    public void initPresenter() {
        // Presenter callbacks such as returActDetail come back to this activity.
        mPresenter.setVM(this);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.act_detail_title));
        mActId = getIntent().getStringExtra("actId");
        // The details arrive later through returActDetail; until then the sign-in button does
        // nothing.
        mPresenter.getActDetail(Session.getLoginInfo(this).getToken(), mActId, true);
        mTrivia = ActTriviaFragment.newInstance(mActId);
        mTabs = new Fragment[]{ActMembersFragment.newInstance(mActId), ActEvaluationFragment.newInstance(mActId), mTrivia};
        // The fragments are added once and then only shown or hidden, so each list keeps the pages
        // it has loaded when the tab changes. commitNow makes them exist before any tab can be
        // clicked.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_act_detail, mTabs[0]).add(R.id.fl_act_detail, mTabs[1]).add(R.id.fl_act_detail, mTabs[2])
                .hide(mTabs[1]).hide(mTabs[2]).commitNow();
        for (int id : new int[]{R.id.tv_tab_members, R.id.tv_tab_evaluations, R.id.tv_tab_trivia}) {
            // All three labels share showTab, which tells them apart by view id.
            findViewById(id).setOnClickListener(this::showTab);
        }
        findViewById(R.id.tv_add_trivia).setOnClickListener(v -> AddTriviaActivity.start(this, mActId));
        findViewById(R.id.tv_position_sign).setOnClickListener(v -> positionSign());
    }

    private void showTab(View v) {
        // Any id other than members or evaluations falls to 2, trivia. For example, a click on
        // tv_tab_evaluations gives shown = 1, so only mTabs[1] is shown and only its label turns
        // blue.
        int shown = v.getId() == R.id.tv_tab_members ? 0 : v.getId() == R.id.tv_tab_evaluations ? 1 : 2;
        int[] tabIds = {R.id.tv_tab_members, R.id.tv_tab_evaluations, R.id.tv_tab_trivia};
        androidx.fragment.app.FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mTabs.length; i++) {
            if (i == shown) {
                t.show(mTabs[i]);
            } else {
                t.hide(mTabs[i]);
            }
            ((TextView) findViewById(tabIds[i])).setTextColor(getResources().getColor(i == shown ? R.color.deepskyblue : R.color.actManageMent_gray));
        }
        // Show, hide and recolour happen in one transaction, so the fragments switch together.
        t.commit();
    }

    private void positionSign() {
        // While the details are still loading, a tap is ignored and the result text is not
        // touched.
        if (mDetail != null) {
            ((TextView) findViewById(R.id.tv_sign_result)).setText(R.string.act_sign_locating);
            // The "locating" text stays until returnEnteredSignedPositionSuccess replaces it.
            mPresenter.getEnteredSignedPosition(mDetail, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddTriviaActivity answers request 1 with result 2 once the server has replied
        if (requestCode == 1 && resultCode == 2) {
            // Reloads the trivia list from page 1 so the new entry appears.
            mTrivia.refresh();
        }
    }

    @Override
    public void returActDetail(ActDetailVo vo) {
        // A null answer keeps any earlier detail, and it leaves sign-in disabled if there was
        // none.
        if (vo == null) {
            return;
        }
        mDetail = vo;
        ((TextView) findViewById(R.id.tv_title_act_detail)).setText(vo.getTitle());
        ((TextView) findViewById(R.id.tv_time_act_detail)).setText(getString(R.string.act_detail_time, vo.getStartTime(), vo.getEndTime()));
        ((TextView) findViewById(R.id.tv_addr_act_detail)).setText(getString(R.string.act_detail_addr, vo.getAddr()));
        ((TextView) findViewById(R.id.tv_desc_act_detail)).setText(vo.getDescription());
    }

    /**
     * isInRange chooses between the inside and outside strings; both are formatted with the
     * address.
     */
    @Override
    public void returnEnteredSignedPositionSuccess(boolean isInRange, String address, String position) {
        ((TextView) findViewById(R.id.tv_sign_result)).setText(getString(isInRange ? R.string.act_sign_inside : R.string.act_sign_outside, address));
    }
}
