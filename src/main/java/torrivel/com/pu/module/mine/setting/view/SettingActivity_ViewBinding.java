/*
 * Connects SettingActivity's layout to the activity: three views go into its fields, and nine
 * clickable ids send clicks to doubleClickFilter. Those nine ids match the activity's @OnClick
 * list. The constructor finds each view under the given root and keeps the clickable ones in
 * private fields. unbind uses those fields to remove the click listeners after nulling the
 * activity's fields. unbind runs once, and the base binding is handled first on construction and
 * last on unbind.
 */
package torrivel.com.pu.module.mine.setting.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity2_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * These references let unbind remove each click listener.
   */
  private View bindPhoneSettingView;

  private View helpSettingView;

  private View btnLogoutSettingView;

  private View btnUpdateSettingView;

  private View btnCleanSettingView;

  private View btnPrivacySettingView;

  private View btnModifyPwdSettingView;

  private View btnThirdpartLoginView;

  private View aboutPuView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // hideView is kept as a plain View, while the other two are checked as TextViews; a missing id
    // throws.
    target.hideView = Utils.findRequiredView(source, R.id.content_hide, "field 'hideView'");
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version_setting, "field 'tvVersion'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_setting, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout_setting, "method 'doubleClickFilter'");
    btnLogoutSettingView = view;
    // The debouncing listener calls its own doClick, which forwards to the activity's
    // doubleClickFilter, not directly to the activity's doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doubleClickFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_setting, "method 'doubleClickFilter'");
    btnUpdateSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doubleClickFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clean_setting, "method 'doubleClickFilter'");
    btnCleanSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doubleClickFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy_setting, "method 'doubleClickFilter'");
    btnPrivacySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doubleClickFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify_pwd_setting, "method 'doubleClickFilter'");
    btnModifyPwdSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doubleClickFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_thirdpart_login, "method 'doubleClickFilter'");
    btnThirdpartLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doubleClickFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_pu, "method 'doubleClickFilter'");
    aboutPuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doubleClickFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_setting, "method 'doubleClickFilter'");
    helpSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doubleClickFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_phone_setting, "method 'doubleClickFilter'");
    bindPhoneSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doubleClickFilter(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hideView = null;
    target.tvVersion = null;
    target.tvCacheSize = null;

    // Removing each listener stops clicks after unbind from reaching the activity.
    btnLogoutSettingView.setOnClickListener(null);
    btnLogoutSettingView = null;
    btnUpdateSettingView.setOnClickListener(null);
    btnUpdateSettingView = null;
    btnCleanSettingView.setOnClickListener(null);
    btnCleanSettingView = null;
    btnPrivacySettingView.setOnClickListener(null);
    btnPrivacySettingView = null;
    btnModifyPwdSettingView.setOnClickListener(null);
    btnModifyPwdSettingView = null;
    btnThirdpartLoginView.setOnClickListener(null);
    btnThirdpartLoginView = null;
    aboutPuView.setOnClickListener(null);
    aboutPuView = null;
    helpSettingView.setOnClickListener(null);
    helpSettingView = null;
    bindPhoneSettingView.setOnClickListener(null);
    bindPhoneSettingView = null;

    // The base binding is released after this class's fields and listeners.
    super.unbind();
  }
}
