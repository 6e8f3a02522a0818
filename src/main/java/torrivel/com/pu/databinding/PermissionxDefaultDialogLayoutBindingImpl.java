/*
 * Holds typed references to the views of a permission dialog layout: a message text, a permissions
 * container, and positive and negative button rows. The static table maps each view id to a slot
 * in the bindings array, and the private constructor casts those slots into fields, with the root
 * at slot 0. No variables are bound, so setVariable and onFieldChange return false and
 * executeBindings only clears mDirtyFlags.
 */
package torrivel.com.pu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import torrivel.com.pu.R;

// Binding for PermissionX's permissionx_default_dialog_layout layout, in the generated form.
public class PermissionxDefaultDialogLayoutBindingImpl extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 must match the indices the private constructor casts, and slot 0 is the
        // root.
        sViewsWithIds.put(R.id.messageText, 1);
        sViewsWithIds.put(R.id.permissionsLayout, 2);
        sViewsWithIds.put(R.id.positiveLayout, 3);
        sViewsWithIds.put(R.id.positiveBtn, 4);
        sViewsWithIds.put(R.id.negativeLayout, 5);
        sViewsWithIds.put(R.id.negativeBtn, 6);
    }
    @NonNull
    public final TextView messageText;
    @NonNull
    public final LinearLayout permissionsLayout;
    @NonNull
    public final LinearLayout positiveLayout;
    @NonNull
    public final Button positiveBtn;
    @NonNull
    public final LinearLayout negativeLayout;
    @NonNull
    public final Button negativeBtn;
    @NonNull
    private final LinearLayout mboundView0;

    public PermissionxDefaultDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PermissionxDefaultDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.messageText = (TextView) bindings[1];
        this.permissionsLayout = (LinearLayout) bindings[2];
        this.positiveLayout = (LinearLayout) bindings[3];
        this.positiveBtn = (Button) bindings[4];
        this.negativeLayout = (LinearLayout) bindings[5];
        this.negativeBtn = (Button) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // setRootTag(root) stores this binding on the root view, so it can be looked up again from
        // that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one dirty bit exists, because nothing is bound.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x1, and
     * hasPendingBindings stays true until executeBindings clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
