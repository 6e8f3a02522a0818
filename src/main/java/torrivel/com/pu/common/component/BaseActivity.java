/*
 * Base for plain screens. On create it joins AppManager, sets the layout and binds the views. On
 * destroy it closes any loading dialog, drops the subscriptions held in mRxManager, unbinds and
 * leaves AppManager. It also offers a space-stripping input filter and keeps track of one loading
 * dialog.
 */
package torrivel.com.pu.common.component;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import torrivel.com.pu.AppManager;
import torrivel.com.pu.common.baserx.RxManager;
import torrivel.com.pu.common.utils.LoadingDialog;

/**
 * Sets the layout of getLayouResId() and binds its views before the subclass's onCreate code runs.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public RxManager mRxManager = new RxManager();
    private Unbinder mUnbinder;
    private Dialog mProgress;

    public abstract int getLayouResId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayouResId());
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // content just set.
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * Keeps spaces out of what is typed or set into editText; its other filters stay.
     */
    public void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter[] old = editText.getFilters();
        // Keeps the existing filters and adds one more slot at the end for the new filter.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = (source, start, end, dest, dstart, dend) -> {
            String s = source.subSequence(start, end).toString();
            // Returning null keeps the input as typed; otherwise typing or pasting "a b" yields
            // "ab".
            return s.contains(" ") ? s.replace(" ", "") : null;
        };
        editText.setFilters(filters);
    }

    public void showProgress(String msg) {
        // Closes any dialog already open first, so at most one is tracked and none is left
        // showing.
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
        mUnbinder.unbind();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
