/*
 * Connects the six privacy switches in PrivacyActivity's layout to the activity's SwitchCompat
 * fields and sends every checked-state change to the activity's single switchChanged method. The
 * constructor finds each view by id under the given root, casts it, and stores it twice: in the
 * activity field and in a private field of this binding. It then attaches a checked-change
 * listener. unbind uses the private copies to detach those listeners, so it must run after the
 * constructor and only once. The superclass binding is set up first in the constructor and torn
 * down last in unbind.
 */
package torrivel.com.pu.module.mine.setting.view;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2_ViewBinding;

public class PrivacyActivity_ViewBinding extends BaseActivity2_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind treats null as "already cleared".
   */
  private PrivacyActivity target;

  /**
   * Each of these view fields keeps the switch so unbind can remove its listener after the
   * activity's own field has been nulled.
   */
  private View switchJoinEventView;

  private View switchCreateEventView;

  private View switchHonestyView;

  private View switchGroupView;

  private View switchPersonStatusView;

  private View switchPracticeHourView;

  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.switchJoinEvent, "field 'joinEventSwitch' and method 'switchChanged'");
    // castView checks that the found view is a SwitchCompat before storing it in the activity.
    target.joinEventSwitch = Utils.castView(view, R.id.switchJoinEvent, "field 'joinEventSwitch'", SwitchCompat.class);
    switchJoinEventView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The new checked state (p1) is dropped; switchChanged gets only the button, cast to
        // SwitchCompat, and must read its state itself.
        target.switchChanged(Utils.<SwitchCompat>castParam(p0, "onCheckedChanged", 0, "switchChanged", 0, SwitchCompat.class));
      }
    });
    // The same find, cast, store and listen steps repeat for each remaining switch. All six call
    // the same switchChanged, so it has to tell them apart by the button it receives.
    view = Utils.findRequiredView(source, R.id.switchCreateEvent, "field 'createEventSwitch' and method 'switchChanged'");
    target.createEventSwitch = Utils.castView(view, R.id.switchCreateEvent, "field 'createEventSwitch'", SwitchCompat.class);
    switchCreateEventView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.switchChanged(Utils.<SwitchCompat>castParam(p0, "onCheckedChanged", 0, "switchChanged", 0, SwitchCompat.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.switchHonesty, "field 'honestySwitch' and method 'switchChanged'");
    target.honestySwitch = Utils.castView(view, R.id.switchHonesty, "field 'honestySwitch'", SwitchCompat.class);
    switchHonestyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.switchChanged(Utils.<SwitchCompat>castParam(p0, "onCheckedChanged", 0, "switchChanged", 0, SwitchCompat.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.switchGroup, "field 'groupSwitch' and method 'switchChanged'");
    target.groupSwitch = Utils.castView(view, R.id.switchGroup, "field 'groupSwitch'", SwitchCompat.class);
    switchGroupView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.switchChanged(Utils.<SwitchCompat>castParam(p0, "onCheckedChanged", 0, "switchChanged", 0, SwitchCompat.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.switchPersonStatus, "field 'personStatusSwitch' and method 'switchChanged'");
    target.personStatusSwitch = Utils.castView(view, R.id.switchPersonStatus, "field 'personStatusSwitch'", SwitchCompat.class);
    switchPersonStatusView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.switchChanged(Utils.<SwitchCompat>castParam(p0, "onCheckedChanged", 0, "switchChanged", 0, SwitchCompat.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.switchPracticeHour, "field 'practiceSwitch' and method 'switchChanged'");
    target.practiceSwitch = Utils.castView(view, R.id.switchPracticeHour, "field 'practiceSwitch'", SwitchCompat.class);
    switchPracticeHourView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.switchChanged(Utils.<SwitchCompat>castParam(p0, "onCheckedChanged", 0, "switchChanged", 0, SwitchCompat.class));
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    // A second unbind fails here instead of clearing a detached activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first. The listeners are then removed through this
    // binding's own view references, which still hold the switches.
    target.joinEventSwitch = null;
    target.createEventSwitch = null;
    target.honestySwitch = null;
    target.groupSwitch = null;
    target.personStatusSwitch = null;
    target.practiceSwitch = null;

    ((CompoundButton) switchJoinEventView).setOnCheckedChangeListener(null);
    switchJoinEventView = null;
    ((CompoundButton) switchCreateEventView).setOnCheckedChangeListener(null);
    switchCreateEventView = null;
    ((CompoundButton) switchHonestyView).setOnCheckedChangeListener(null);
    switchHonestyView = null;
    ((CompoundButton) switchGroupView).setOnCheckedChangeListener(null);
    switchGroupView = null;
    ((CompoundButton) switchPersonStatusView).setOnCheckedChangeListener(null);
    switchPersonStatusView = null;
    ((CompoundButton) switchPracticeHourView).setOnCheckedChangeListener(null);
    switchPracticeHourView = null;

    // Base-class bindings are released only after this class's views are detached.
    super.unbind();
  }
}
