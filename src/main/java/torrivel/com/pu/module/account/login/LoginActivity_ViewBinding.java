/*
 * Binds LoginActivity's layout views Butter Knife style: the two-argument constructor finds each
 * view under the given root, stores it in the activity's fields and wires listeners to the
 * matching handlers. The one-argument form uses the window's decor view as that root. Views that
 * carry a listener are also kept in private fields so unbind() can detach them later. unbind()
 * nulls every target field and listener, and a second call throws IllegalStateException.
 */
package torrivel.com.pu.module.account.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torrivel.com.pu.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  private View etSchoolView;

  private View btnLoginView;

  private View btnWechatLoginView;

  private View btnQqLoginView;

  private View cbLoginModeChangeView;

  private View llForgetPasswordView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view, so the activity's content must already be inflated or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type raises an exception naming the field and method,
    // instead of leaving the field null.
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_school, "field 'mSchoolTv' and method 'seletctSchool'");
    target.mSchoolTv = Utils.castView(view, R.id.et_school, "field 'mSchoolTv'", TextView.class);
    // Kept separately because unbind() must remove this listener after target.mSchoolTv has been
    // nulled.
    etSchoolView = view;
    // Debounced at the Butter Knife level, in addition to the ClickUtil check inside
    // seletctSchool() itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seletctSchool();
      }
    });
    target.mStudentIdEt = Utils.findRequiredViewAsType(source, R.id.et_student_id, "field 'mStudentIdEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mPhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mloginBtn' and method 'login'");
    target.mloginBtn = Utils.castView(view, R.id.btn_login, "field 'mloginBtn'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat_login, "field 'mWechatLoginBtn' and method 'wechatLogin'");
    target.mWechatLoginBtn = Utils.castView(view, R.id.btn_wechat_login, "field 'mWechatLoginBtn'", Button.class);
    btnWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq_login, "field 'mQQLoginBtn' and method 'qqLogin'");
    target.mQQLoginBtn = Utils.castView(view, R.id.btn_qq_login, "field 'mQQLoginBtn'", Button.class);
    btnQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_login_mode_change, "field 'mLoginModeChangeCb' and method 'changeLoginMode'");
    target.mLoginModeChangeCb = Utils.castView(view, R.id.cb_login_mode_change, "field 'mLoginModeChangeCb'", CheckBox.class);
    cbLoginModeChangeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.changeLoginMode();
      }
    });
    target.mForgetPasswordTv = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'mForgetPasswordTv'", TextView.class);
    // These plain View fields need no cast, so a bare findRequiredView is enough.
    target.vView4 = Utils.findRequiredView(source, R.id.v_view4, "field 'vView4'");
    target.ivEmpty1 = Utils.findRequiredViewAsType(source, R.id.iv_empty1, "field 'ivEmpty1'", ImageView.class);
    target.vView1 = Utils.findRequiredView(source, R.id.v_view1, "field 'vView1'");
    target.ivEmpty2 = Utils.findRequiredViewAsType(source, R.id.iv_empty2, "field 'ivEmpty2'", ImageView.class);
    target.vView3 = Utils.findRequiredView(source, R.id.v_view3, "field 'vView3'");
    target.vView2 = Utils.findRequiredView(source, R.id.v_view2, "field 'vView2'");
    // The forget-password handler is bound to the whole row, not only the text view inside it.
    view = Utils.findRequiredView(source, R.id.ll_forget_password, "field 'llForgetPassword' and method 'onViewClicked'");
    target.llForgetPassword = Utils.castView(view, R.id.ll_forget_password, "field 'llForgetPassword'", RelativeLayout.class);
    llForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken before the field is nulled so the clearing below can still reach the
    // activity.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordEt = null;
    target.mSchoolTv = null;
    target.mStudentIdEt = null;
    target.mPhoneEt = null;
    target.mloginBtn = null;
    target.mWechatLoginBtn = null;
    target.mQQLoginBtn = null;
    target.mLoginModeChangeCb = null;
    target.mForgetPasswordTv = null;
    target.vView4 = null;
    target.ivEmpty1 = null;
    target.vView1 = null;
    target.ivEmpty2 = null;
    target.vView3 = null;
    target.vView2 = null;
    target.llForgetPassword = null;

    // Listeners are removed through the kept references, since the target's fields are already
    // null at this point.
    etSchoolView.setOnClickListener(null);
    etSchoolView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnWechatLoginView.setOnClickListener(null);
    btnWechatLoginView = null;
    btnQqLoginView.setOnClickListener(null);
    btnQqLoginView = null;
    ((CompoundButton) cbLoginModeChangeView).setOnCheckedChangeListener(null);
    cbLoginModeChangeView = null;
    llForgetPasswordView.setOnClickListener(null);
    llForgetPasswordView = null;
  }
}
