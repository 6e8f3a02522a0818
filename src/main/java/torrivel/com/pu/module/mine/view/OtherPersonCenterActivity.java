/*
 * Shows another user's profile. start() puts the user id into the intent as the "uid" extra.
 * initView() reads that id back, asks Api for the user's details with the logged-in session's
 * token, and fills the photo, name, school line and signature views when the reply arrives. The
 * request's disposable goes into mRxManager, which comes from the base activity. A failed request
 * only shows its message as a toast and leaves the views as the layout has them.
 */
package torrivel.com.pu.module.mine.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.yalantis.ucrop.util.GlideUtil;

import torrivel.com.pu.R;
import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.OtherPeopleDetailVO;

/**
 * Another user's public profile, from Api's visitor detail.
 */
public class OtherPersonCenterActivity extends BaseActivity2 {

    /**
     * The "uid" key written here must match the key initView() reads with getStringExtra.
     */
    public static void start(Activity activity, String uid) {
        Intent intent = new Intent(activity, OtherPersonCenterActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_person_center;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.other_person_title));
        // The session's login info is read without a null check, so this screen expects a
        // logged-in user.
        mRxManager.add(Api.getOtherPeopleDetail(Session.getLoginInfo(this).getToken(), getIntent().getStringExtra("uid"))
                .subscribeWith(new RxSubscriber<OtherPeopleDetailVO>(this) {
                    @Override
                    protected void _onNext(OtherPeopleDetailVO vo) {
                        GlideUtil.loadCircle(vo.getPhoto(), findViewById(R.id.iv_photo_other_person), R.drawable.ic_launcher);
                        ((TextView) findViewById(R.id.tv_name_other_person)).setText(vo.getName());
                        ((TextView) findViewById(R.id.tv_school_other_person)).setText(getString(R.string.other_person_school, vo.getSchoolName(), vo.getCname()));
                        ((TextView) findViewById(R.id.tv_signature_other_person)).setText(vo.getPersonalitySignature());
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.showShort(OtherPersonCenterActivity.this, message);
                    }
                }).getDisposable());
    }
}
