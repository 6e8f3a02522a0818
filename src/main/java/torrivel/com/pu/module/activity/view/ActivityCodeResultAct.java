/*
 * Shows whether an activity code signed the user in or out, together with the activity's name and
 * the sign time. A type of "2" shows sign-out; any other value, including null, shows sign-in. The
 * data comes from an ActivityCodeEntity in the "activityCode" extra.
 */
package torrivel.com.pu.module.activity.view;

import android.widget.TextView;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.data.vo.ActivityCodeEntity;

/**
 * The sign-in or sign-out result of an activity code, carried in the "activityCode" extra.
 */
public class ActivityCodeResultAct extends BaseActivity2 {

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_result;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.act_code_result_title));
        ActivityCodeEntity entity = getIntent().getParcelableExtra("activityCode");
        // Without the extra there is nothing to show, so the screen closes before any view is
        // filled.
        if (entity == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_result_act_code)).setText("2".equals(entity.getType()) ? R.string.act_code_sign_out : R.string.act_code_sign_in);
        ((TextView) findViewById(R.id.tv_name_act_code)).setText(entity.getActivityName());
        ((TextView) findViewById(R.id.tv_time_act_code)).setText(getString(R.string.act_code_time, entity.getSignTime()));
    }
}
