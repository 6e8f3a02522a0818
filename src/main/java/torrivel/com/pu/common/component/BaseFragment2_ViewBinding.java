package torrivel.com.pu.common.component;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * BaseFragment2 binds no views of its own; subclass bindings extend this one.
 */
public class BaseFragment2_ViewBinding implements Unbinder {
  @UiThread
  public BaseFragment2_ViewBinding(BaseFragment2 target, View source) {
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
