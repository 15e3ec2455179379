/*
 * Supplies the concrete binding for activity_add_target. A static table maps each view id to a
 * slot, mapBindings fills an array of the hierarchy's views by those slots, and the constructor
 * hands the entries to the parent in its parameter order. With no variables or bound expressions,
 * rebinding only tracks a dirty flag: the constructor calls invalidateAll, which marks the binding
 * dirty and requests a rebind, and executeBindings resets the flag to zero.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylanor.my.mgc.tracker.R;

public class ActivityAddTargetBindingImpl extends ActivityAddTargetBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 0 is left for the root LinearLayout, so the ids take slots 1 through 12; for example,
     * start_time lands in slot 1 and is later cast to MaterialButton as startTime.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.start_time, 1);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.end_date, 2);
        sViewsWithIds.put(R.id.product, 3);
        sViewsWithIds.put(R.id.customSpn, 4);
        sViewsWithIds.put(R.id.groupOfProducts, 5);
        sViewsWithIds.put(R.id.quantityLayout, 6);
        sViewsWithIds.put(R.id.quantity, 7);
        sViewsWithIds.put(R.id.targetLayout, 8);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.et_task, 9);
        sViewsWithIds.put(R.id.valueLayout, 10);
        sViewsWithIds.put(R.id.etValue, 11);
        sViewsWithIds.put(R.id.submit, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddTargetBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 covers the root plus the twelve id slots in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAddTargetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters, so customSpn receives bindings[4]
        // and endDate receives bindings[2]; the zero means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (cylanor.my.distributor.tracker.utils.MyCustomSpinner) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (cylanor.my.distributor.tracker.utils.MyCustomSpinner) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once the root has been found, then setRootTag records this binding
        // on the root view so it can be looked up from there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending so that the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Done under this object's lock, because the same flag is read in hasPendingBindings and
        // cleared in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, stores nothing and reports true; this binding declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing observable is registered, so no change can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty state, since there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
