/*
 * Wires the views of an AccountInitActivity into its fields and routes clicks to its handler
 * methods, then undoes all of it on unbind. The constructor looks each view up by id under a root
 * view and fails if a required one is missing. Four clickable views get listeners that call
 * choosePhoto, chooseRegion, requestVerificationCode and submit on the activity. Those four views
 * are also kept in this object so that unbind can remove the listeners after clearing the
 * activity's fields. Unbind may run only once per binding.
 */
package torrivel.com.pu.module.account.accountinit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torrivel.com.pu.R;
import torrivel.com.pu.common.widget.CircleImageView;

public class AccountInitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AccountInitActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's own field is nulled
   * separately.
   */
  private View choosePhotoLayoutView;
  private View nativePlaceLayoutView;
  private View requestCodeButtonView;
  private View submitButtonView;

  public AccountInitActivity_ViewBinding(AccountInitActivity activity) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(activity, activity.getWindow().getDecorView());
  }

  public AccountInitActivity_ViewBinding(final AccountInitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.layout_choose_photo, "field 'mChoosePhotoLayout' and method 'choosePhoto'");
    target.mChoosePhotoLayout = view;
    choosePhotoLayoutView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // triggers choosePhoto only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choosePhoto();
      }
    });
    target.mUploadPortraitRiv = Utils.findRequiredViewAsType(source, R.id.riv_portrait, "field 'mUploadPortraitRiv'", CircleImageView.class);
    target.mNewPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mNewPasswordEt'", EditText.class);
    target.mConfirmNewPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_confirm_new_password, "field 'mConfirmNewPasswordEt'", EditText.class);
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEmailEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_natvieplace, "field 'mNativePlaceLayout' and method 'chooseRegion'");
    target.mNativePlaceLayout = view;
    nativePlaceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseRegion();
      }
    });
    target.mNatviePlaceRightTv = Utils.findRequiredViewAsType(source, R.id.tv_native_place_right, "field 'mNatviePlaceRightTv'", TextView.class);
    target.mPhoneNumberEt = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mPhoneNumberEt'", EditText.class);
    target.mVerificationCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mVerificationCodeEt'", EditText.class);
    target.mNativePlaceTv = Utils.findRequiredViewAsType(source, R.id.tv_native_place, "field 'mNativePlaceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_request_verification_code, "field 'mRequestVerificationCodeBtn' and method 'requestVerificationCode'");
    // castView checks the type of the view already found, so one lookup serves both the typed
    // Button field and the listener below.
    target.mRequestVerificationCodeBtn = Utils.castView(view, R.id.btn_request_verification_code, "field 'mRequestVerificationCodeBtn'", Button.class);
    requestCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestVerificationCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'submit'");
    target.mSubmitBtn = Utils.castView(view, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountInitActivity target = this.target;
    // A second call to unbind fails here rather than silently re-running the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer holds the
    // activity even while cleanup runs.
    this.target = null;

    target.mChoosePhotoLayout = null;
    target.mUploadPortraitRiv = null;
    target.mNewPasswordEt = null;
    target.mConfirmNewPasswordEt = null;
    target.mEmailEt = null;
    target.mNativePlaceLayout = null;
    target.mNatviePlaceRightTv = null;
    target.mPhoneNumberEt = null;
    target.mVerificationCodeEt = null;
    target.mNativePlaceTv = null;
    target.mRequestVerificationCodeBtn = null;
    target.mSubmitBtn = null;
    target.mToolbar = null;
    target.mTitleTv = null;

    // Listeners are removed because each anonymous listener holds the activity, and the views
    // could otherwise keep it alive.
    choosePhotoLayoutView.setOnClickListener(null);
    choosePhotoLayoutView = null;
    nativePlaceLayoutView.setOnClickListener(null);
    nativePlaceLayoutView = null;
    requestCodeButtonView.setOnClickListener(null);
    requestCodeButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
