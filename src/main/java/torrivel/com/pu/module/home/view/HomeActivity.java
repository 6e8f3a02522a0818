package torrivel.com.pu.module.home.view;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;

/**
 * Home screen, plain for now: it shows that it is home.
 */
public class HomeActivity extends BaseActivity2 {

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
    }
}
