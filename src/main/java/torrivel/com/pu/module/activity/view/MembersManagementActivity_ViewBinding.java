/*
 * Binds the views of MembersManagementActivity by id and routes four clickable rows to its
 * handlers: back and add go to their own methods, and both tab rows go to clickTab2Switch. unbind
 * reverses this by nulling the fields and detaching the listeners, and it may run only once.
 */
package torrivel.com.pu.module.activity.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tencent.smtt.sdk.WebView;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2_ViewBinding;

public class MembersManagementActivity_ViewBinding extends BaseActivity2_ViewBinding {
  private MembersManagementActivity target;

  private View llBackView;
  private View llAddView;
  private View llFirstTabView;
  private View llSecondTabView;

  public MembersManagementActivity_ViewBinding(MembersManagementActivity target) {
    // Without an explicit root, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MembersManagementActivity_ViewBinding(final MembersManagementActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required view that is absent from the layout makes the lookup throw, with the quoted
    // description naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing a click on to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'click2importMembers'");
    target.ll_add = Utils.castView(view, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2importMembers(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView_simple, "field 'mWebView'", WebView.class);
    target.webView_simple_second = Utils.findRequiredViewAsType(source, R.id.webView_simple_second, "field 'webView_simple_second'", WebView.class);
    // Both tab rows call the same handler, which tells them apart by the clicked view's id; the
    // clicked view is passed through as p0.
    view = Utils.findRequiredView(source, R.id.ll_firstTab, "field 'll_firstTab' and method 'clickTab2Switch'");
    target.ll_firstTab = Utils.castView(view, R.id.ll_firstTab, "field 'll_firstTab'", LinearLayout.class);
    llFirstTabView = view;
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
    target.v_firstTab = Utils.findRequiredView(source, R.id.v_firstTab, "field 'v_firstTab'");
    target.v_secondTab = Utils.findRequiredView(source, R.id.v_secondTab, "field 'v_secondTab'");
  }

  @Override
  public void unbind() {
    final MembersManagementActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tab = null;
    target.vp = null;
    target.ll_add = null;
    target.mWebView = null;
    target.webView_simple_second = null;
    target.ll_firstTab = null;
    target.ll_secondTab = null;
    target.tv_firstTab = null;
    target.tv_secondTab = null;
    target.v_firstTab = null;
    target.v_secondTab = null;

    // Listeners are removed through the saved root views rather than the target fields nulled
    // above, so the views no longer hold references back to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    llFirstTabView.setOnClickListener(null);
    llFirstTabView = null;
    llSecondTabView.setOnClickListener(null);
    llSecondTabView = null;

    super.unbind();
  }
}
