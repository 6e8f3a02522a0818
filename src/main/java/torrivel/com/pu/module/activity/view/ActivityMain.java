package torrivel.com.pu.module.activity.view;

import android.app.Activity;
import android.content.Intent;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;

/**
 * The school's activity list, filtered by type.
 */
public class ActivityMain extends BaseActivity2 {

    public static void start(Activity context) {
        context.startActivity(new Intent(context, ActivityMain.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_act;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.act_main_title));
    }
}
