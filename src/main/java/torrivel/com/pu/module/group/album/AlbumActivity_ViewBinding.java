/*
 * Finds AlbumActivity's views by id under a root view, stores them in the activity's fields, and
 * sends clicks on cancal, folder and tv_next to the activity's onViewClicked. Each lookup throws
 * if the id is missing or the view has a different type, so the layout must already hold all of
 * these views when binding runs. unbind clears the fields and detaches the listeners, and it may
 * run only once.
 */
package torrivel.com.pu.module.group.album;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torrivel.com.pu.R;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener later.
   */
  private View cancalClickView;

  private View folderClickView;

  private View tvNextClickView;

  public AlbumActivity_ViewBinding(AlbumActivity target) {
    // The window's decor view is used as the root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancal, "field 'cancal' and method 'onViewClicked'");
    target.cancal = Utils.castView(view, R.id.cancal, "field 'cancal'", TextView.class);
    cancalClickView = view;
    // The listener is Butter Knife's debouncing click listener, so a second click that arrives
    // right after the first is dropped before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.foldername = Utils.findRequiredViewAsType(source, R.id.foldername, "field 'foldername'", TextView.class);
    target.folderArrow = Utils.findRequiredViewAsType(source, R.id.folder_arrow, "field 'folderArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.folder, "field 'folder' and method 'onViewClicked'");
    target.folder = Utils.castView(view, R.id.folder, "field 'folder'", LinearLayout.class);
    folderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", RelativeLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", TextView.class);
    target.originpic = Utils.findRequiredViewAsType(source, R.id.originpic, "field 'originpic'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumActivity target = this.target;
    // Clearing target first makes a second unbind call throw here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancal = null;
    target.foldername = null;
    target.folderArrow = null;
    target.folder = null;
    target.tvNext = null;
    target.toolbarLayout = null;
    target.gridview = null;
    target.preview = null;
    target.originpic = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listener classes.
    cancalClickView.setOnClickListener(null);
    cancalClickView = null;
    folderClickView.setOnClickListener(null);
    folderClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
  }
}
