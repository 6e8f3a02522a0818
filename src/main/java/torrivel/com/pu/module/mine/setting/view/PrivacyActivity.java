/*
 * Shows six privacy switches loaded from the server and saves the whole set whenever one of them
 * changes. initView fetches the settings into saved, and fill copies them onto the switches.
 * switchChanged then builds a new settings object from every switch plus the profile value carried
 * over from saved, and sends it. saved moves to the new set only on success; on error fill
 * restores the switches from it. The filling flag lets fill set switches without switchChanged
 * treating the change as the user's.
 */
package torrivel.com.pu.module.mine.setting.view;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import torrivel.com.pu.R;
import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.component.BaseResponse;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.PrivacyListVO;

/**
 * Six privacy switches: loaded from the server, and every change saves all of them. A switch the
 * server refuses goes back to its saved state.
 */
public class PrivacyActivity extends BaseActivity2 {
    @BindView(R.id.switchJoinEvent)
    SwitchCompat joinEventSwitch;
    @BindView(R.id.switchCreateEvent)
    SwitchCompat createEventSwitch;
    @BindView(R.id.switchHonesty)
    SwitchCompat honestySwitch;
    @BindView(R.id.switchGroup)
    SwitchCompat groupSwitch;
    @BindView(R.id.switchPersonStatus)
    SwitchCompat personStatusSwitch;
    @BindView(R.id.switchPracticeHour)
    SwitchCompat practiceSwitch;

    /**
     * Last settings the server returned or accepted. It stays null until the first load succeeds,
     * and switchChanged does nothing before then.
     */
    private PrivacyListVO saved;
    /** Set while switches are set from the server, so that does not save again. */
    private boolean filling;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PrivacyActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.title_privacy));
        mRxManager.add(Api.getPrivacyList(Session.getLoginInfo(this).getToken()).subscribeWith(new RxSubscriber<PrivacyListVO>(this) {
            @Override
            protected void _onNext(PrivacyListVO vo) {
                saved = vo;
                fill(vo);
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showShort(PrivacyActivity.this, message);
            }
        }).getDisposable());
    }

    /**
     * Each field counts as on only when it is exactly "1"; null or any other value turns the
     * switch off. filling stays set around these calls, so any switchChanged call they trigger
     * returns early.
     */
    private void fill(PrivacyListVO vo) {
        filling = true;
        joinEventSwitch.setChecked("1".equals(vo.attendedActiveValue));
        createEventSwitch.setChecked("1".equals(vo.foundActiveValue));
        honestySwitch.setChecked("1".equals(vo.goodFaithValue));
        groupSwitch.setChecked("1".equals(vo.groupsValue));
        personStatusSwitch.setChecked("1".equals(vo.personalStatusValue));
        practiceSwitch.setChecked("1".equals(vo.practiceHourValue));
        filling = false;
    }

    /**
     * Encodes a switch in the same form fill reads: "1" for on, "0" for off.
     */
    private static String value(SwitchCompat s) {
        return s.isChecked() ? "1" : "0";
    }

    public void switchChanged(SwitchCompat view) {
        // Skipping before the first load keeps an incomplete set from being sent, since the
        // profile value has to come from saved.
        if (filling || saved == null) {
            return;
        }
        // A fresh object is built rather than editing saved, so saved still holds the old state if
        // the request fails.
        final PrivacyListVO next = new PrivacyListVO();
        next.attendedActiveValue = value(joinEventSwitch);
        next.foundActiveValue = value(createEventSwitch);
        next.groupsValue = value(groupSwitch);
        next.personalStatusValue = value(personStatusSwitch);
        // No switch here for the profile: it is sent back as loaded.
        next.personalProfileValue = saved.personalProfileValue;
        next.practiceHourValue = value(practiceSwitch);
        next.goodFaithValue = value(honestySwitch);
        mRxManager.add(Api.setPrivacySetting(Session.getLoginInfo(this).getToken(), next.attendedActiveValue, next.foundActiveValue,
                next.groupsValue, next.personalStatusValue, next.personalProfileValue, next.practiceHourValue, next.goodFaithValue)
                .subscribeWith(new RxSubscriber<BaseResponse>(this) {
                    @Override
                    protected void _onNext(BaseResponse response) {
                        saved = next;
                        ToastUtil.showShort(PrivacyActivity.this, response.getMessage());
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.showShort(PrivacyActivity.this, message);
                        // Restoring runs with filling set, so putting the switches back does not
                        // send another save.
                        fill(saved);
                    }
                }).getDisposable());
    }
}
