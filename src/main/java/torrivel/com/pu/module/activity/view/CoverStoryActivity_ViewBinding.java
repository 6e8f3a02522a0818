/*
 * Connects CoverStoryActivity's views to its fields and click methods. The constructor looks up
 * each required view in source and assigns it to target. The three clickable views are kept here
 * so unbind can remove their listeners. unbind nulls target first, then clears each field and
 * listener, and finally lets the base class unbind its own views. A second call to unbind throws.
 */
package torrivel.com.pu.module.activity.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2_ViewBinding;

/**
 * Binds CoverStoryActivity's views; the two tabs go to clickTab2Switch and ll_back to
 * onViewClicked. unbind may run only once.
 */
public class CoverStoryActivity_ViewBinding extends BaseActivity2_ViewBinding {
  /**
   * Null after unbind; unbind uses this to detect a repeat call.
   */
  private CoverStoryActivity target;

  private View llFirstTabView;

  private View llSecondTabView;

  private View llBackView;

  public CoverStoryActivity_ViewBinding(CoverStoryActivity target) {
    // Uses the window's decor view as the root in which views are found.
    this(target, target.getWindow().getDecorView());
  }

  public CoverStoryActivity_ViewBinding(final CoverStoryActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    View view;
    // The required lookups fail when a view is missing or has another type; the quoted text names
    // the field in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView_simple, "field 'mWebView'", WebView.class);
    target.webView_simple_second = Utils.findRequiredViewAsType(source, R.id.webView_simple_second, "field 'webView_simple_second'", WebView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back_header, "field 'backBtn'", ImageView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.btn_close_header, "field 'closeBtn'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    // This view serves both as a field and as a click target, so its description names both.
    view = Utils.findRequiredView(source, R.id.ll_firstTab, "field 'll_firstTab' and method 'clickTab2Switch'");
    target.ll_firstTab = Utils.castView(view, R.id.ll_firstTab, "field 'll_firstTab'", LinearLayout.class);
    llFirstTabView = view;
    // The debouncing listener drops a second click that comes before the first has been handled.
    // Both tabs call the same method, which gets the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab2Switch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_secondTab, "field 'll_secondTab' and method 'clickTab2Switch'");
    target.ll_secondTab = Utils.castView(view, R.id.ll_secondTab, "field 'll_secondTab'", LinearLayout.class);
    llSecondTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab2Switch(p0);
      }
    });
    target.tv_firstTab = Utils.findRequiredViewAsType(source, R.id.tv_firstTab, "field 'tv_firstTab'", TextView.class);
    target.tv_secondTab = Utils.findRequiredViewAsType(source, R.id.tv_secondTab, "field 'tv_secondTab'", TextView.class);
    target.v_firstTab = Utils.findRequiredViewAsType(source, R.id.v_firstTab, "field 'v_firstTab'", View.class);
    target.v_secondTab = Utils.findRequiredViewAsType(source, R.id.v_secondTab, "field 'v_secondTab'", View.class);
    // ll_back is only a click target; no field is set, but the view is kept so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CoverStoryActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.webView_simple_second = null;
    target.backBtn = null;
    target.closeBtn = null;
    target.llMore = null;
    target.ll_firstTab = null;
    target.ll_secondTab = null;
    target.tv_firstTab = null;
    target.tv_secondTab = null;
    target.v_firstTab = null;
    target.v_secondTab = null;

    // The anonymous listeners capture target, so clearing them stops the views from holding the
    // activity.
    llFirstTabView.setOnClickListener(null);
    llFirstTabView = null;
    llSecondTabView.setOnClickListener(null);
    llSecondTabView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;

    // The base class is cleared last, after this class's own bindings.
    super.unbind();
  }
}
