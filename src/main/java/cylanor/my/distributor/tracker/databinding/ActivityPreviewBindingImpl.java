/*
 * Concrete preview binding. The constructor maps four views, gives three to the base class, keeps
 * the root CoordinatorLayout in its own field and schedules a first rebind. onChangePreview sets
 * bit 0 of mDirtyFlags when the preview model reports a change, and invalidateAll sets bit 1.
 * Every read and write of the mask is synchronized on this. executeBindings clears the mask
 * without touching any view, and setPreview only records the model.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.vmClasses.PreviewActivityVm;

public class ActivityPreviewBindingImpl extends ActivityPreviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root, located without an id; scale_imag, web_view and fab fill slots 1 to
        // 3.
        sViewsWithIds.put(R.id.scale_imag, 1);
        sViewsWithIds.put(R.id.web_view, 2);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.fab, 3);
    }
    /**
     * The root CoordinatorLayout has no field in the base class, so this class holds it.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the root at 0 plus ids up to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, for preview. fab is the first view argument yet
        // comes from bindings[3].
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag after mapping, before setRootTag attaches this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright and requests a rebind, so hasPendingBindings stays true
                // until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, from a model change or a full invalidation, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the generated variable id of "preview"
        if (10 == variableId) {
            setPreview((PreviewActivityVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPreview(@Nullable PreviewActivityVm Preview) {
        // Stores the model only; no dirty bit is set and no rebind is requested.
        this.mPreview = Preview;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the preview model; other local ids report no change.
            case 0 :
                return onChangePreview((PreviewActivityVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangePreview(PreviewActivityVm Preview, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0 and returns true; any other property id returns false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets all flags; no view is written during this pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): preview
        flag 1 (0x2L): null
    flag mapping end*/
}
