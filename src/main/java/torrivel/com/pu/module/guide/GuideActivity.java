package torrivel.com.pu.module.guide;

import android.content.Context;
import android.content.Intent;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.utils.PageJumpUtil;

/**
 * Guide shown once per app version (the splash decides); its button routes on as the splash does.
 */
public class GuideActivity extends BaseActivity2 {

    public static void start(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_enter_guide).setOnClickListener(v -> {
            PageJumpUtil.doJumpBiz(this);
            finish();
        });
    }
}
