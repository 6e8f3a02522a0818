/*
 * Base for screens that own a presenter. The activity joins AppManager on create and leaves it on
 * destroy, and the presenter it builds gets the activity as mContext before initPresenter runs.
 * Header views may be null, and every helper that touches one checks first. Teardown runs in a
 * fixed order: the dialog is closed, the screen's subscriptions are cleared, the presenter's are
 * cleared through its onDestroy, the views are unbound, and then the activity leaves AppManager.
 */
package torrivel.com.pu.common.component;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import torrivel.com.pu.AppManager;
import torrivel.com.pu.R;
import torrivel.com.pu.common.baserx.RxManager;
import torrivel.com.pu.common.utils.ClickUtil;
import torrivel.com.pu.common.utils.LoadingDialog;

/**
 * Screen base: setThemeStyle, content view, bindings, the presenter P named by the subclass, then
 * initPresenter and initView. A layout that includes layout_header gets the header views below.
 */
public abstract class BaseActivity2<P extends BasePresenter2> extends AppCompatActivity {
    public P mPresenter;
    public RxManager mRxManager = new RxManager();

    /**
     * Null when the layout has no header; the setters below check before using it.
     */
    @Nullable
    @BindView(R.id.tv_title_header)
    TextView mTitleTv;
    @Nullable
    @BindView(R.id.btn_back_header)
    ImageView mBackIv;
    @Nullable
    @BindView(R.id.btn_close_header)
    ImageView mCloseIv;
    @Nullable
    @BindView(R.id.tv_right_header)
    TextView mRightTv;

    private Unbinder mUnbinder;
    private Dialog mProgress;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setThemeStyle();
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        initPresenter();
        initView();
    }

    @SuppressWarnings("unchecked")
    private P createPresenter() {
        // Reads only the direct superclass. For Foo extends BaseActivity2<FooPresenter> it finds
        // FooPresenter and calls its no-argument constructor, while Bar extends Foo sees the plain
        // class Foo and gets no presenter.
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            return ((Class<P>) ((ParameterizedType) type).getActualTypeArguments()[0]).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // If the presenter type has no accessible no-argument constructor, or that constructor
            // throws, creating the screen fails here.
            throw new IllegalStateException("Cannot create the presenter of " + getClass().getName(), e);
        }
    }

    /**
     * Window features and flags; runs before the content view is set.
     */
    public void setThemeStyle() {
    }

    /**
     * Click entry bound to views: a second click on the same view within ClickUtil.INTERVAL is dropped.
     */
    public void doubleClickFilter(View v) {
        if (ClickUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        doClick(v);
    }

    /**
     * Does nothing by default; subclasses override it to handle clicks that passed
     * doubleClickFilter.
     */
    public void doClick(View v) {
    }

    public void setTitle(String title) {
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    public void setRightMenuText(String text) {
        if (mRightTv != null) {
            mRightTv.setText(text);
            // The right menu becomes visible only once a text is set.
            mRightTv.setVisibility(View.VISIBLE);
        }
    }

    public void showWebviewCloseButton() {
        if (mCloseIv != null) {
            mCloseIv.setVisibility(View.VISIBLE);
        }
    }

    @Optional
    @OnClick(R.id.btn_close_header)
    public void closeWebview() {
        finish();
    }

    @Optional
    @OnClick(R.id.btn_back_header)
    public void onHeadBack() {
        finish();
    }

    public void showProgress(String msg) {
        dismissProgress();
        mProgress = LoadingDialog.showDialogForLoading(this, msg, true);
    }

    public void dismissProgress() {
        LoadingDialog.cancelDialogForLoading(mProgress);
        mProgress = null;
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        mRxManager.clear();
        // Null when the subclass named no presenter type.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Unbinds only after the screen's and the presenter's subscriptions are cleared, so no
        // late result touches the cleared header fields.
        mUnbinder.unbind();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
