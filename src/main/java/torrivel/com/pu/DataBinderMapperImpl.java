/*
 * Resolves layout resources to data-binding classes for the two permission dialog layouts, and
 * passes other layouts to the base adapters mapper. getDataBinder turns a resource ID into a local
 * code through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds the matching
 * binding. getLayoutId and convertBrIdToString do reverse lookups in the two nested holder tables.
 */
package torrivel.com.pu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import torrivel.com.pu.databinding.PermissionxDefaultDialogLayoutBindingImpl;
import torrivel.com.pu.databinding.PermissionxPermissionItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_PERMISSIONXDEFAULTDIALOGLAYOUT = 1;

  private static final int LAYOUT_PERMISSIONXPERMISSIONITEM = 2;

  /**
   * Maps R.layout IDs to the local codes 1 and 2. SparseIntArray.get returns 0 for an absent key,
   * so 0 is kept free to mean a layout this module does not handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permissionx_default_dialog_layout, LAYOUT_PERMISSIONXDEFAULTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permissionx_permission_item, LAYOUT_PERMISSIONXPERMISSIONITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: R.layout.permissionx_permission_item maps to 2, the tag must equal
    // "layout/permissionx_permission_item_0", and a PermissionxPermissionItemBindingImpl is
    // returned. An unknown layout maps to 0 and falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PERMISSIONXDEFAULTDIALOGLAYOUT: {
          if ("layout/permissionx_default_dialog_layout_0".equals(tag)) {
            return new PermissionxDefaultDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for permissionx_default_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSIONXPERMISSIONITEM: {
          if ("layout/permissionx_permission_item_0".equals(tag)) {
            return new PermissionxPermissionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for permissionx_permission_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is read. The switch below has no cases, so
    // even a known layout returns null once its tag check passes.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverses the layout table above; a null or unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ID 0 is stored, so any other ID returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lets layouts from the base adapters module resolve through that module's own mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Each nested holder is initialised on first access, so its table is built only when that
   * reverse lookup is first needed.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/permissionx_default_dialog_layout_0", R.layout.permissionx_default_dialog_layout);
      sKeys.put("layout/permissionx_permission_item_0", R.layout.permissionx_permission_item);
    }
  }
}
