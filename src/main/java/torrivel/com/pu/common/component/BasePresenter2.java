package torrivel.com.pu.common.component;

import android.content.Context;

import torrivel.com.pu.common.baserx.RxManager;

/**
 * Presenter of a BaseActivity2 screen. The screen sets mContext when it creates the presenter.
 */
public abstract class BasePresenter2<V> {
    protected Context mContext;
    protected V mView;
    protected RxManager mRxManage = new RxManager();

    public void setVM(V v) {
        this.mView = v;
    }

    /**
     * Drops the requests still running, so none reports to a closed screen.
     */
    public void onDestroy() {
        mRxManage.clear();
    }
}
