/*
 * Butter Knife binding that finds the splash image and skip label, stores them in MainActivity's
 * fields and sends their clicks to doubleClickFilter; unbind undoes each step.
 */
package torrivel.com.pu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torrivel.com.pu.common.component.BaseActivity2_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity2_ViewBinding {
  private MainActivity target;

  private View adIvView;

  private View tvSkipView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the search root, so both views must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.iv_screen_main, "field 'adIv' and method 'doubleClickFilter'");
    target.adIv = Utils.castView(view, R.id.iv_screen_main, "field 'adIv'", ImageView.class);
    adIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doubleClickFilter(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip_open, "field 'tvSkip' and method 'doubleClickFilter'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip_open, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doubleClickFilter(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adIv = null;
    target.tvSkip = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    adIvView.setOnClickListener(null);
    adIvView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;

    super.unbind();
  }
}
