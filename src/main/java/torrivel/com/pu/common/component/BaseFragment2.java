/*
 * Base for fragments that own a presenter. Each onCreateView builds a new presenter from the
 * subclass's type argument and gives it the hosting activity as context, before initPresenter and
 * initView run on the bound view. onDestroyView clears the fragment's and the presenter's
 * subscriptions and unbinds, so a fragment whose view is rebuilt gets a fresh presenter each time.
 */
package torrivel.com.pu.common.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import torrivel.com.pu.common.baserx.RxManager;
import torrivel.com.pu.common.utils.ClickUtil;

/**
 * Fragment base: inflates getLayoutResource, binds its views, creates the presenter P named by the
 * subclass, then runs initPresenter and initView.
 */
public abstract class BaseFragment2<P extends BasePresenter2> extends Fragment {
    public P mPresenter;
    public RxManager mRxManager = new RxManager();

    private Unbinder mUnbinder;

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(getLayoutResource(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
        }
        initPresenter();
        initView();
        return view;
    }

    @SuppressWarnings("unchecked")
    private P createPresenter() {
        // Same rule as the activity base: only a direct generic superclass names the presenter;
        // otherwise mPresenter is null.
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            return ((Class<P>) ((ParameterizedType) type).getActualTypeArguments()[0]).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create the presenter of " + getClass().getName(), e);
        }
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

    public void doClick(View v) {
    }

    @Override
    public void onDestroyView() {
        // mRxManager lives as long as the fragment. clear ends its subscriptions but lets it take
        // new ones when the view is rebuilt.
        mRxManager.clear();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mUnbinder.unbind();
        super.onDestroyView();
    }
}
