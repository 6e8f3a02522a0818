/*
 * Wires BaseActivity2's header. Each view that is found goes into the activity's fields, and back
 * and close clicks go to onHeadBack and closeWebview. unbind undoes both and may run once; a
 * second call throws.
 */
package torrivel.com.pu.common.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torrivel.com.pu.R;

/**
 * Binds the layout_header views of BaseActivity2; each is optional, as screens without the header have none.
 */
public class BaseActivity2_ViewBinding implements Unbinder {
  private BaseActivity2 target;

  private View backView;

  private View closeView;

  @UiThread
  public BaseActivity2_ViewBinding(BaseActivity2 target) {
    // Uses the window's decor view as the root, so header views anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity2_ViewBinding(final BaseActivity2 target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findOptionalViewAsType(source, R.id.tv_title_header, "field 'mTitleTv'", TextView.class);
    view = source.findViewById(R.id.btn_back_header);
    // When the view is missing, castView gives null, so the field stays null and no listener is
    // set.
    target.mBackIv = Utils.castView(view, R.id.btn_back_header, "field 'mBackIv'", ImageView.class);
    backView = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        // The debouncing listener ignores further clicks until it re-enables itself, so a fast
        // double tap does not finish the screen twice.
        @Override
        public void doClick(View p0) {
          target.onHeadBack();
        }
      });
    }
    view = source.findViewById(R.id.btn_close_header);
    target.mCloseIv = Utils.castView(view, R.id.btn_close_header, "field 'mCloseIv'", ImageView.class);
    closeView = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.closeWebview();
        }
      });
    }
    target.mRightTv = Utils.findOptionalViewAsType(source, R.id.tv_right_header, "field 'mRightTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat call fail at the check above.
    this.target = null;

    target.mTitleTv = null;
    target.mBackIv = null;
    target.mCloseIv = null;
    target.mRightTv = null;

    if (backView != null) {
      // Removing the listeners lets the views drop their reference to the activity.
      backView.setOnClickListener(null);
      backView = null;
    }
    if (closeView != null) {
      closeView.setOnClickListener(null);
      closeView = null;
    }
  }
}
