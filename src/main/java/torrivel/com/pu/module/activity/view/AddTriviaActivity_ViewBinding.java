/*
 * Butter Knife view binding for AddTriviaActivity: the constructor finds each required view in the
 * source and casts it into the activity's field. It gives the three clickable views a
 * DebouncingOnClickListener that forwards to clickbtn. Each clickable view is also kept here so
 * unbind can remove its listener. unbind clears the activity fields and listeners, then lets the
 * BaseActivity2 binding unbind its own views.
 */
package torrivel.com.pu.module.activity.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2_ViewBinding;

public class AddTriviaActivity_ViewBinding extends BaseActivity2_ViewBinding {
  private AddTriviaActivity target;

  private View llBackView;
  private View llAddTriviaView;
  private View ivSelectPicView;

  public AddTriviaActivity_ViewBinding(AddTriviaActivity target) {
    // Binds against the window's decor view, so the layout must already be set as the content view
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddTriviaActivity_ViewBinding(final AddTriviaActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'clickbtn'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addTrivia, "field 'll_addTrivia' and method 'clickbtn'");
    target.ll_addTrivia = Utils.castView(view, R.id.ll_addTrivia, "field 'll_addTrivia'", LinearLayout.class);
    llAddTriviaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selectPic, "field 'iv_selectPic' and method 'clickbtn'");
    target.iv_selectPic = Utils.castView(view, R.id.iv_selectPic, "field 'iv_selectPic'", ImageView.class);
    ivSelectPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtn(p0);
      }
    });
    target.et_description = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'et_description'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddTriviaActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ll_addTrivia = null;
    target.iv_selectPic = null;
    target.et_description = null;
    target.mRecyclerView = null;

    // Listeners are removed before the view references are dropped, so these views no longer call
    // clickbtn on the unbound activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llAddTriviaView.setOnClickListener(null);
    llAddTriviaView = null;
    ivSelectPicView.setOnClickListener(null);
    ivSelectPicView = null;

    // The superclass unbinds last, after this class's own bindings are cleared.
    super.unbind();
  }
}
