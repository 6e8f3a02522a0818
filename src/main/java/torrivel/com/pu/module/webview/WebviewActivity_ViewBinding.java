/*
 * Binds WebviewActivity's mWebView to the view with id webView_simple, either from the window's
 * decor view or from a given view, and clears that field on unbind after the base binding has done
 * its part.
 */
package torrivel.com.pu.module.webview;

import android.view.View;

import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2_ViewBinding;

public class WebviewActivity_ViewBinding extends BaseActivity2_ViewBinding {
  private WebviewActivity target;

  public WebviewActivity_ViewBinding(WebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView_simple, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebviewActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    super.unbind();
  }
}
