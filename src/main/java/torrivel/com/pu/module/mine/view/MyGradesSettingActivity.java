/*
 * Lets the user choose which report-card figures are included: the total and the class, major,
 * grade and school rankings. initView loads the settings, keeps them in setting and sets the five
 * switches. The save button sends the switch states with the type and record lists copied
 * unchanged from setting, then closes on success. Saving does nothing until a load has succeeded.
 */
package torrivel.com.pu.module.mine.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import torrivel.com.pu.R;
import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.component.BaseResponse;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.GradeSettingVO;

/**
 * What the exported report card prints: the total and each ranking, loaded from and saved to the
 * server. The included types and records go back as loaded.
 */
public class MyGradesSettingActivity extends BaseActivity2 {
    /**
     * Order matters: index i here matches flags[i] when loading and the flag(i) argument position
     * when saving, so a new switch must go in the same place in all three.
     */
    private static final int[] SWITCHES = {R.id.switch_total_grades, R.id.switch_class_grades, R.id.switch_major_grades,
            R.id.switch_grade_grades, R.id.switch_school_grades};
    private GradeSettingVO setting;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyGradesSettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_grades_setting;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.grades_setting_title));
        findViewById(R.id.btn_save_grades_setting).setOnClickListener(this::doubleClickFilter);
        mRxManager.add(Api.getSettingList(Session.getLoginInfo(this).getToken()).subscribeWith(new RxSubscriber<GradeSettingVO>(this) {
            @Override
            protected void _onNext(GradeSettingVO vo) {
                setting = vo;
                // A switch is on only when its flag is exactly "1"; null or anything else turns it
                // off.
                String[] flags = {vo.totalScoreFlag, vo.classTopFlag, vo.majorTopFlag, vo.gradeTopFlag, vo.schoolTopFlag};
                for (int i = 0; i < SWITCHES.length; i++) {
                    ((SwitchCompat) findViewById(SWITCHES[i])).setChecked("1".equals(flags[i]));
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showShort(MyGradesSettingActivity.this, message);
            }
        }).getDisposable());
    }

    /**
     * Reads the switch from the view on each call, encoding on as "1" and off as "0".
     */
    private String flag(int i) {
        return ((SwitchCompat) findViewById(SWITCHES[i])).isChecked() ? "1" : "0";
    }

    @Override
    public void doClick(View v) {
        // Without loaded settings there are no type and record lists to send back, so the tap is
        // ignored.
        if (setting == null) {
            return;
        }
        mRxManager.add(Api.saveSettingList(Session.getLoginInfo(this).getToken(), flag(0), flag(1), flag(2), flag(3), flag(4),
                setting.firstTypeArr, setting.creditRecordIdArr).subscribeWith(new RxSubscriber<BaseResponse>(this) {
            @Override
            protected void _onNext(BaseResponse response) {
                ToastUtil.showShort(MyGradesSettingActivity.this, response.getMessage());
                // The screen closes only after _onNext; on error it stays open with the user's
                // choices intact.
                finish();
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showShort(MyGradesSettingActivity.this, message);
            }
        }).getDisposable());
    }
}
