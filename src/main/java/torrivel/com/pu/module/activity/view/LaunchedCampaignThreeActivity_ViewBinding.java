/*
 * Wires the views of LaunchedCampaignThreeActivity's layout into the activity's fields and routes
 * clicks on three views to activity methods, following the ButterKnife generated-binding pattern.
 * The constructor looks up each view once from a root view. It stores the views on the target and
 * keeps private references to the clickable ones. unbind reverses this by nulling the target's
 * fields and detaching the listeners. The constructor must run after the layout is inflated, or
 * the required lookups fail, and unbind may succeed only once.
 */
package torrivel.com.pu.module.activity.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torrivel.com.pu.R;

public class LaunchedCampaignThreeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here is what marks the binding as already
   * released.
   */
  private LaunchedCampaignThreeActivity target;

  /**
   * Clickable views are kept here, apart from the target's fields, so unbind can detach their
   * listeners, including btn_next, which has no field on the target.
   */
  private View addressImageView;

  private View selectRangeView;

  private View nextView;


  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public LaunchedCampaignThreeActivity_ViewBinding(LaunchedCampaignThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaunchedCampaignThreeActivity_ViewBinding(final LaunchedCampaignThreeActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each view that is both looked up and given a click listener.
    View view;
     // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
     // of the given class; the quoted text names the field in that error message.
     target.tb_off_open = Utils.findRequiredViewAsType(source, R.id.tb_off_open, "field 'tb_off_open'", ToggleButton.class);
    target.rgButton = Utils.findRequiredViewAsType(source, R.id.rg_button, "field 'rgButton'", RadioGroup.class);
    target.tv_fanwei = Utils.findRequiredViewAsType(source, R.id.tv_fanwei, "field 'tv_fanwei'", TextView.class);
    target.signRadioGroup = Utils.findRequiredViewAsType(source, R.id.signRadioGroup, "field 'signRadioGroup'", RadioGroup.class);
    target.loaciotnAddress_tv =Utils.findRequiredViewAsType(source,R.id.loaciotnAddress_tv,"field 'loaciotnAddress_tv'",EditText.class);
    target.loaciotnAddress_LL =Utils.findRequiredViewAsType(source,R.id.loaciotnAddress_LL,"field 'loaciotnAddress_LL'",LinearLayout.class);
      // Looked up untyped and stored as a plain View; the description names both the field and the
      // handler so a failed lookup reports both.
      view = Utils.findRequiredView(source, R.id.loaciotnAddressImage_ll, "field 'loaciotnAddressImage_ll' and method 'clickLoactionAdrressLL2getLocation'");
    target.loaciotnAddressImage_ll = view;
      addressImageView = view;
      // DebouncingOnClickListener drops repeat taps that arrive before it re-enables itself, so
      // one rapid double tap does not run the handler twice.
      addressImageView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickLoactionAdrressLL2getLocation(p0);
        }
      });
      target.firstStep_iv = Utils.findRequiredViewAsType(source, R.id.firstStep_iv, "field 'firstStep_iv'", ImageView.class);
      target.secondStep_iv = Utils.findRequiredViewAsType(source, R.id.secondStep_iv, "field 'secondStep_iv'", ImageView.class);
      target.thirdStep_iv = Utils.findRequiredViewAsType(source, R.id.thirdStep_iv, "field 'thirdStep_iv'", ImageView.class);
      target.scanRadioBtn = Utils.findRequiredViewAsType(source, R.id.scanRadioBtn, "field 'scanRadioBtn'", RadioButton.class);
      target.locationSigned_radioBtn = Utils.findRequiredViewAsType(source, R.id.locationSigned_radioBtn, "field 'locationSigned_radioBtn'", RadioButton.class);
      target.activityCodeRadioBtn = Utils.findRequiredViewAsType(source, R.id.activityCodeRadioBtn, "field 'activityCodeRadioBtn'", RadioButton.class);
      target.signUpRadioBtn = Utils.findRequiredViewAsType(source, R.id.rb_baoming, "field 'signUpRadioBtn'", RadioButton.class);
      target.checkRadioBtn = Utils.findRequiredViewAsType(source, R.id.rb_shenhe, "field 'checkRadioBtn'", RadioButton.class);
      target.noNeedSignRadioBtn = Utils.findRequiredViewAsType(source, R.id.rb_renyi, "field 'noNeedSignRadioBtn'", RadioButton.class);
      view = Utils.findRequiredView(source, R.id.ll_xuanzefanwei, "field 'll_xuanzefanwei' and method 'click2selectLocatonRange'");
      // castView checks the already-found view against LinearLayout, so one lookup serves both the
      // field and the listener below.
      target.ll_xuanzefanwei = Utils.castView(view, R.id.ll_xuanzefanwei, "field 'll_xuanzefanwei'", LinearLayout.class);
      selectRangeView = view;
      selectRangeView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click2selectLocatonRange(p0);
        }
      });
      // Bound only for its click handler; the target gets no field for this button.
      view = Utils.findRequiredView(source, R.id.btn_next, "method 'click2next'");
      nextView = view;
      nextView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click2next(p0);
        }
      });
  }

  @Override
  public void unbind() {
    LaunchedCampaignThreeActivity target = this.target;
    // Guards against a second unbind, which would otherwise work on an already-cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

     // Nulling the target's view fields lets the view hierarchy be collected even if the activity
     // object outlives it.
     target.tb_off_open = null;
    target.rgButton = null;
    target.tv_fanwei = null;
    target.signRadioGroup = null;
    target.loaciotnAddress_tv =null;
    target.loaciotnAddress_LL =null;
    target.loaciotnAddressImage_ll =null;
    target.firstStep_iv =null;
    target.secondStep_iv =null;
    target.thirdStep_iv =null;
    target.scanRadioBtn = null;
    target.locationSigned_radioBtn = null;
    target.activityCodeRadioBtn = null;
    target.signUpRadioBtn = null;
    target.checkRadioBtn = null;
    target.noNeedSignRadioBtn = null;
    target.ll_xuanzefanwei = null;

      // Listeners are removed because each anonymous listener captures target, and leaving them
      // attached would keep the activity reachable from the views.
      addressImageView.setOnClickListener(null);
      addressImageView = null;
      selectRangeView.setOnClickListener(null);
      selectRangeView = null;
      nextView.setOnClickListener(null);
      nextView = null;

  }
}
