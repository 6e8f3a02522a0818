/*
 * Connects HomeFragment to its inflated layout. It looks up the title bar, refresh layout,
 * recycler view and three buttons by id, stores them in the fragment's fields, and sends clicks on
 * four of them to doubleClickFilter. unbind undoes all of this once, clearing the fields and
 * listeners before calling the superclass.
 */
package torrivel.com.pu.module.home.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseFragment2_ViewBinding;

public class HomeFragment_ViewBinding extends BaseFragment2_ViewBinding {
  private HomeFragment target;

  private View layoutTitlebarHomeView;

  private View btnQrScanHomeView;

  private View btnQrInfoHomeView;

  private View btnSearchView;

  /**
   * The superclass runs first, so the base fragment's own views are bound before HomeFragment's.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source. The description string names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.layout_titlebar_home, "field 'titleView' and method 'doubleClickFilter'");
    target.titleView = view;
    layoutTitlebarHomeView = view;
    // Each click listener is a DebouncingOnClickListener that passes the tapped view to
    // target.doubleClickFilter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doubleClickFilter(p0);
      }
    });
    // These two views get only a typed lookup and no click listener.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh_home, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_home, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_qr_scan_home, "method 'doubleClickFilter'");
    btnQrScanHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doubleClickFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qr_info_home, "method 'doubleClickFilter'");
    btnQrInfoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doubleClickFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'doubleClickFilter'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doubleClickFilter(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. Listeners are removed before the view
   * references are dropped.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    layoutTitlebarHomeView.setOnClickListener(null);
    layoutTitlebarHomeView = null;
    btnQrScanHomeView.setOnClickListener(null);
    btnQrScanHomeView = null;
    btnQrInfoHomeView.setOnClickListener(null);
    btnQrInfoHomeView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    super.unbind();
  }
}
