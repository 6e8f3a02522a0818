/*
 * Binds the views of LaunchedCampaignTwoActivity's layout to its fields and sends clicks on six
 * views to the activity's single onViewClicked method, on top of the bindings made by
 * BaseActivity2_ViewBinding. The constructor first lets the base class bind its own views. It then
 * looks up this screen's views and attaches debouncing listeners, keeping each clickable view
 * privately so unbind can detach it. unbind clears this class's fields and listeners before
 * delegating to the base unbind, and a second call throws.
 */
package torrivel.com.pu.module.activity.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2_ViewBinding;

public class LaunchedCampaignTwoActivity_ViewBinding extends BaseActivity2_ViewBinding {
  /**
   * Kept separately from the base binding's reference so this class can tell whether its own part
   * has already been unbound.
   */
  private LaunchedCampaignTwoActivity target;

  private View btnNextView;

  private View llGroupView;

  private View llActTypeView;

  private View llLableView;

  private View llCheckPersonView;

  private View llBackView;

  public LaunchedCampaignTwoActivity_ViewBinding(LaunchedCampaignTwoActivity target) {
    // Searches from the window's decor view, which requires the activity's content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public LaunchedCampaignTwoActivity_ViewBinding(final LaunchedCampaignTwoActivity target,
      View source) {
    // Runs the base binding first, so views declared there are assigned before this screen's
    // lookups, and a missing base view fails here.
    super(target, source);

    this.target = target;

    View view;
      target.tv_group = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tv_group'", TextView.class);
      target.tv_act_type = Utils.findRequiredViewAsType(source, R.id.tv_act_type, "field 'tv_act_type'", TextView.class);
      target.tv_lable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tv_lable'", TextView.class);
      target.tv_check_person = Utils.findRequiredViewAsType(source, R.id.tv_check_person, "field 'tv_check_person'", TextView.class);
      // The same lookup feeds both the btnNext field, after a type check by castView, and the
      // click listener.
      view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
      target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // Each listener in this class calls onViewClicked with the tapped view, so that method has to
    // branch on the view's id to know which control fired; the debouncing listener suppresses
    // rapid repeat taps.
    btnNextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
      target.firstStep_iv = Utils.findRequiredViewAsType(source, R.id.firstStep_iv, "field 'firstStep_iv'", ImageView.class);
      target.secondStep_iv = Utils.findRequiredViewAsType(source, R.id.secondStep_iv, "field 'secondStep_iv'", ImageView.class);
      target.thirdStep_iv = Utils.findRequiredViewAsType(source, R.id.thirdStep_iv, "field 'thirdStep_iv'", ImageView.class);
      target.tv_act_title_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_act_title_toolbar, "field 'tv_act_title_toolbar'", TextView.class);
      target.ll_collect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
      target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
      // These rows are bound only for clicks, with no field on the target, so the private
      // reference below is the only handle unbind has to them.
      view = Utils.findRequiredView(source, R.id.ll_group, "method 'onViewClicked'");
      llGroupView = view;
      llGroupView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = Utils.findRequiredView(source, R.id.ll_act_type, "method 'onViewClicked'");
      llActTypeView = view;
      llActTypeView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = Utils.findRequiredView(source, R.id.ll_lable, "method 'onViewClicked'");
      llLableView = view;
      llLableView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = Utils.findRequiredView(source, R.id.ll_check_person, "method 'onViewClicked'");
      llCheckPersonView = view;
      llCheckPersonView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
      llBackView = view;
      llBackView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind() {
    LaunchedCampaignTwoActivity target = this.target;
    // A null target means unbind already ran; throwing here also keeps super.unbind from being
    // reached twice through this class.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

     target.tv_group = null;
    target.tv_act_type = null;
    target.tv_lable = null;
    target.tv_check_person = null;
    target.btnNext = null;
    target.firstStep_iv =null;
    target.secondStep_iv =null;
    target.thirdStep_iv =null;
    target.tv_act_title_toolbar = null;
    target.ll_collect = null;
    target.ll_add = null;

    // Detaching listeners matters because each one captures target and would otherwise keep the
    // activity alive through the views.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    llGroupView.setOnClickListener(null);
    llGroupView = null;
    llActTypeView.setOnClickListener(null);
    llActTypeView = null;
    llLableView.setOnClickListener(null);
    llLableView = null;
    llCheckPersonView.setOnClickListener(null);
    llCheckPersonView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;

    // Called last so the base class clears its own fields and listeners after this subclass has
    // released its part.
    super.unbind();
  }
}
