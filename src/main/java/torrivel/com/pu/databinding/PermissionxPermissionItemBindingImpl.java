/*
 * Holds typed references to one permission row: an icon and a text inside a LinearLayout root. The
 * view ids map to slots 1 and 2 of the bindings array, with the root at slot 0. No variables are
 * bound, so executeBindings only clears mDirtyFlags.
 */
package torrivel.com.pu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import torrivel.com.pu.R;

// Binding for PermissionX's permissionx_permission_item layout, in the generated form.
public class PermissionxPermissionItemBindingImpl extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.permissionIcon, 1);
        // These slot numbers must match the casts in the private constructor.
        sViewsWithIds.put(R.id.permissionText, 2);
    }
    @NonNull
    public final ImageView permissionIcon;
    @NonNull
    public final TextView permissionText;
    @NonNull
    private final LinearLayout mboundView0;

    public PermissionxPermissionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PermissionxPermissionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.permissionIcon = (ImageView) bindings[1];
        this.permissionText = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag(root) keeps this binding on the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a change report never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set at first. invalidateAll in the constructor sets it to 0x1, and it reads as
     * pending until executeBindings zeroes it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
