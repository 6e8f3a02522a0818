/*
 * Lets an organiser change an existing activity's sign-up window, activity times and site, plus
 * the sign-in place picked on the map when the sign way is "2". The ActInfoVO passed to start
 * fills every field, and its stored sign-up coordinates are kept unless a new map pick replaces
 * them. The time labels open LaunchedCampaignActivity's shared picker, and the place row gets its
 * coordinates back through onActivityResult. save checks the input, builds a
 * ModifyActInfoNoFullBean and closes the screen once the server accepts it.
 */
package torrivel.com.pu.module.activity.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import torrivel.com.pu.Constants;
import torrivel.com.pu.R;
import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.component.BaseResponse;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.activity.bean.ActInfoVO;
import torrivel.com.pu.module.activity.bean.ModifyActInfoNoFullBean;

/**
 * Partial edit of an activity that has started taking sign-ups: its times, place and, for
 * location sign-in (sign way "2"), the sign-in place picked on the map. Saves through activityEdit.
 */
public class ModifyActActivity extends BaseActivity2 {
    private ActInfoVO actInfoVO;
    TextView tvSignStart, tvSignEnd, tvStart, tvEnd, tvSignPlace;
    EditText etSite;
    /**
     * These start from the activity's stored sign-up coordinates and change only after a
     * successful map pick, so an untouched place is saved with its old values.
     */
    private String latitude, longitude;

    public static void start(Context context, ActInfoVO actInfoVO) {
        Intent intent = new Intent(context, ModifyActActivity.class);
        intent.putExtra("actInfoVO", actInfoVO);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_act;
    }

    @Override
    public void initPresenter() {
        // initView reads actInfoVO straight away, so the screen has to be opened through start
        // with a non-null activity under the "actInfoVO" key.
        actInfoVO = (ActInfoVO) getIntent().getSerializableExtra("actInfoVO");
    }

    @Override
    public void initView() {
        setTitle("修改活动");
        tvSignStart = findViewById(R.id.tv_sign_start);
        tvSignEnd = findViewById(R.id.tv_sign_end);
        tvStart = findViewById(R.id.tv_act_start);
        tvEnd = findViewById(R.id.tv_act_end);
        etSite = findViewById(R.id.et_act_site);
        tvSignPlace = findViewById(R.id.tv_sign_place);
        tvSignStart.setText(actInfoVO.getActSignTime_start());
        tvSignEnd.setText(actInfoVO.getActSignTime_end());
        tvStart.setText(actInfoVO.getActTime_start());
        tvEnd.setText(actInfoVO.getActTime_end());
        etSite.setText(actInfoVO.getActSite());
        tvSignPlace.setText(actInfoVO.getSignedAddress());
        latitude = actInfoVO.getSignupLat();
        longitude = actInfoVO.getSignupLong();
        // Each of the four time labels opens the same picker, which gets the label itself as the
        // place to write the chosen time; save later reads the times back from these labels.
        for (TextView tv : new TextView[]{tvSignStart, tvSignEnd, tvStart, tvEnd}) {
            tv.setOnClickListener(v -> LaunchedCampaignActivity.pickTime(this, tv));
        }
        View signPlace = findViewById(R.id.ll_sign_place);
        // The sign-in place row shows only for sign way "2". save applies the same test, so a
        // place and coordinates are sent only when this row was visible.
        signPlace.setVisibility("2".equals(actInfoVO.getSignWay()) ? View.VISIBLE : View.GONE);
        signPlace.setOnClickListener(v -> startActivityForResult(new Intent(this, AMapLocationActivity.class), Constants.CONSTANT_GET_AMAP_LOCATION));
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    private void save() {
        String signStart = tvSignStart.getText().toString().trim();
        String signEnd = tvSignEnd.getText().toString().trim();
        String start = tvStart.getText().toString().trim();
        String end = tvEnd.getText().toString().trim();
        String site = etSite.getText().toString().trim();
        // checkTimes returns a message when the four times are refused and null when they pass. A
        // time message takes precedence over the empty-site message, and saving goes ahead only
        // when both are null.
        String times = LaunchedCampaignActivity.checkTimes(signStart, signEnd, start, end);
        String refusal = times != null ? times : site.isEmpty() ? "请输入活动地点！" : null;
        if (refusal != null) {
            ToastUtil.show(this, refusal, 1000);
            return;
        }
        ModifyActInfoNoFullBean bean = new ModifyActInfoNoFullBean();
        bean.setActivityId(actInfoVO.getActId());
        bean.setSignupStartTime(signStart);
        bean.setSignupEndTime(signEnd);
        bean.setStartTime(start);
        bean.setEndTime(end);
        bean.setAddr(site);
        if ("2".equals(actInfoVO.getSignWay())) {
            bean.setSignUpPlace(tvSignPlace.getText().toString());
            bean.setSignUpLat(latitude);
            bean.setSignUpLong(longitude);
        }
        // On success the screen shows a toast and finishes. On error it stays open with the
        // server's message and keeps the edits, so the user can save again.
        mRxManager.add(Api.activityEdit(Session.getLoginInfo(this).getToken(), bean).subscribeWith(new RxSubscriber<BaseResponse>(this) {
            @Override
            protected void _onNext(BaseResponse response) {
                ToastUtil.show(ModifyActActivity.this, "修改成功", 1000);
                finish();
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.show(ModifyActActivity.this, message, 1000);
            }
        }).getDisposable());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data updates the place. A cancel leaves the earlier text and
        // coordinates as they were.
        if (requestCode == Constants.CONSTANT_GET_AMAP_LOCATION && resultCode == RESULT_OK && data != null) {
            latitude = data.getStringExtra("latitude");
            longitude = data.getStringExtra("longitude");
            tvSignPlace.setText(data.getStringExtra("address"));
        }
    }
}
