package torrivel.com.pu.module.activity.view;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import torrivel.com.pu.R;
import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.ActDetailVo;
import torrivel.com.pu.module.account.login.LoginInfoVO;

/**
 * One activity's details, read from Api.getActDetail with the session's token.
 */
public class ActDetailActivity extends BaseActivity2 {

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
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.act_detail_title));
        LoginInfoVO loginInfo = Session.getLoginInfo(this);
        String token = loginInfo == null ? "" : loginInfo.getToken();
        mRxManager.add(Api.getActDetail(token, getIntent().getStringExtra("actId"))
                .subscribeWith(new RxSubscriber<ActDetailVo>(this) {
                    @Override
                    protected void _onNext(ActDetailVo vo) {
                        show(vo);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.showShort(ActDetailActivity.this, message);
                    }
                }).getDisposable());
    }

    private void show(ActDetailVo vo) {
        ((TextView) findViewById(R.id.tv_title_act_detail)).setText(vo.getTitle());
        ((TextView) findViewById(R.id.tv_time_act_detail)).setText(getString(R.string.act_detail_time, vo.getStartTime(), vo.getEndTime()));
        ((TextView) findViewById(R.id.tv_addr_act_detail)).setText(getString(R.string.act_detail_addr, vo.getAddr()));
        ((TextView) findViewById(R.id.tv_desc_act_detail)).setText(vo.getDescription());
    }
}
