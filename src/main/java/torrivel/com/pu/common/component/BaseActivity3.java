/*
 * Base for screens framed by the activity_base3 layout. The activity joins AppManager in onCreate,
 * but nothing is shown until the subclass calls setBaseLayout. setTitle and setTitleColor use the
 * title view found there, so they need that call first. onDestroy closes any dialog, unbinds if
 * binding happened, and leaves AppManager.
 */
package torrivel.com.pu.common.component;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import torrivel.com.pu.AppManager;
import torrivel.com.pu.R;
import torrivel.com.pu.common.utils.LoadingDialog;

/**
 * Screen base whose subclass calls setBaseLayout: its layout goes under the layout_header title bar,
 * its views are bound, then initTitle runs. The back button finishes unless setLeft replaces it.
 */
public abstract class BaseActivity3 extends AppCompatActivity {
    private TextView mTitleTv;
    private Unbinder mUnbinder;
    private Dialog mProgress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    protected void setBaseLayout(int layoutId) {
        setContentView(R.layout.activity_base3);
        // attachToRoot is true, so the inflated layout is added straight into the content frame.
        LayoutInflater.from(this).inflate(layoutId, (ViewGroup) findViewById(R.id.fl_content_base3), true);
        mTitleTv = findViewById(R.id.tv_title_header);
        // Set before initTitle runs, so a setLeft call inside initTitle replaces this default.
        setLeft(v -> finish());
        mUnbinder = ButterKnife.bind(this);
        initTitle();
    }

    protected void initTitle() {
    }

    public void setLeft(View.OnClickListener listener) {
        findViewById(R.id.btn_back_header).setOnClickListener(listener);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    /**
     * Overrides Activity's method to colour the header title instead.
     */
    @Override
    public void setTitleColor(int textColor) {
        mTitleTv.setTextColor(textColor);
    }

    public void showProgress(String msg) {
        // The one-argument form always shows a cancelable dialog.
        showProgress(msg, true);
    }

    public void showProgress(String msg, boolean cancelable) {
        dismissProgress();
        mProgress = LoadingDialog.showDialogForLoading(this, msg, cancelable);
    }

    public void dismissProgress() {
        LoadingDialog.cancelDialogForLoading(mProgress);
        mProgress = null;
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        // Null when setBaseLayout was never called.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
