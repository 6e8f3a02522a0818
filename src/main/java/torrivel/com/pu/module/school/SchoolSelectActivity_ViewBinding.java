/*
 * Looks up the activity's five bound views by id, assigns them to its public fields, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, so it must
 * run after the activity's content view is set. unbind may run only once: a second call throws
 * because target is already null.
 */
package torrivel.com.pu.module.school;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torrivel.com.pu.R;
import torrivel.com.pu.common.widget.SideBar;

public class SchoolSelectActivity_ViewBinding implements Unbinder {
  private SchoolSelectActivity target;

  public SchoolSelectActivity_ViewBinding(SchoolSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolSelectActivity_ViewBinding(SchoolSelectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, and the quoted
    // field name goes into that error message.
    target.mRecyclerViewSchool = Utils.findRequiredViewAsType(source, R.id.recyclerview_school, "field 'mRecyclerViewSchool'", RecyclerView.class);
    target.mSidebar = Utils.findRequiredViewAsType(source, R.id.sidbar, "field 'mSidebar'", SideBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSelectCharTv = Utils.findRequiredViewAsType(source, R.id.tv_select_char, "field 'mSelectCharTv'", TextView.class);
    target.mSchoolSearchView = Utils.findRequiredViewAsType(source, R.id.searchview_school, "field 'mSchoolSearchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    SchoolSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the views, so any later use of
    // them fails fast.
    target.mRecyclerViewSchool = null;
    target.mSidebar = null;
    target.mToolbar = null;
    target.mSelectCharTv = null;
    target.mSchoolSearchView = null;
  }
}
