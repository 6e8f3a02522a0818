/*
 * Binds the group home's views into the fields of a GroupMainActivity and clears them again. The
 * constructor finds the toolbar, swipe layout, recycler view, the two filter buttons, the drawer
 * and four TagFlowLayouts by id under one source view, and assigns each to the activity. unbind()
 * must be called at most once per binding and only after the constructor has run. It nulls every
 * field it set.
 */
package torrivel.com.pu.module.group.main;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import torrivel.com.pu.R;

public class GroupMainActivity_ViewBinding implements Unbinder {
  private GroupMainActivity target;

  /**
   * Uses the window's decor view as the search root, so every id must sit somewhere in the
   * activity's whole window.
   */
  public GroupMainActivity_ViewBinding(GroupMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws at once if its id is missing or its view is of another type, so a layout
   * change fails here and not later at first use.
   */
  public GroupMainActivity_ViewBinding(GroupMainActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mGroupRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_group, "field 'mGroupRecyclerView'", RecyclerView.class);
    target.mFilterConfirmBtn = Utils.findRequiredViewAsType(source, R.id.btn_filter_confirm, "field 'mFilterConfirmBtn'", Button.class);
    target.mFilterCancelBtn = Utils.findRequiredViewAsType(source, R.id.btn_filter_cancel, "field 'mFilterCancelBtn'", Button.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.tflTag1 = Utils.findRequiredViewAsType(source, R.id.tfl_tag1, "field 'tflTag1'", TagFlowLayout.class);
    target.tflTag2 = Utils.findRequiredViewAsType(source, R.id.tfl_tag2, "field 'tflTag2'", TagFlowLayout.class);
    target.tflTag3 = Utils.findRequiredViewAsType(source, R.id.tfl_tag3, "field 'tflTag3'", TagFlowLayout.class);
    target.tflTag4 = Utils.findRequiredViewAsType(source, R.id.tfl_tag4, "field 'tflTag4'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    GroupMainActivity target = this.target;
    // The target is cleared before the fields are, so a second unbind() throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released while the activity object itself lives
    // on.
    target.mToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.mGroupRecyclerView = null;
    target.mFilterConfirmBtn = null;
    target.mFilterCancelBtn = null;
    target.mDrawerLayout = null;
    target.tflTag1 = null;
    target.tflTag2 = null;
    target.tflTag3 = null;
    target.tflTag4 = null;
  }
}
