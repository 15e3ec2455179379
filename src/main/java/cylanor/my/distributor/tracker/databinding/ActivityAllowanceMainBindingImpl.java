/*
 * Keeps the allowance main layout in step with an AllowancesMainVM. The view-model and its
 * progressVisible observable each set a bit in mDirtyFlags, and executeBindings turns the pending
 * bits into view updates. setAllow or a change notification marks a bit and requests a rebind. The
 * rebind reads and clears the bits, re-reads progressVisible, and shows or hides the progress bar.
 * Taps on the floating action button pass through mCallback12 to _internalCallbackOnClick, which
 * forwards them to the current view-model.
 */
package cylanor.my.distributor.tracker.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylanor.my.mgc.tracker.R;

public class ActivityAllowanceMainBindingImpl extends ActivityAllowanceMainBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the list view is looked up by its id, and it lands in slot 3 of the bindings array;
        // slots 0 to 2 hold the root layout, the button and the progress bar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * This progress indicator's visibility follows allow.progressVisible.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public ActivityAllowanceMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Collects 4 views from the inflated tree into an array, indexed as the private
        // constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAllowanceMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // There are two observed slots: 0 for the view-model itself and 1 for its progressVisible
        // field.
        super(bindingComponent, root, 2
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Clears the view tags left over from locating the bound views.
        this.fab.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root, so a later bind call on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback12 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        // Marks everything pending so the first pass attaches the click listener and sets the
        // progress bar state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because bit 0x4 alone already selects every update
                // in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, including the all-ones start value of the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id this layout uses for allow; any other id returns false and changes
        // nothing.
        if (2 == variableId) {
            setAllow((cylanor.my.distributor.tracker.vmClasses.AllowancesMainVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAllow(@Nullable cylanor.my.distributor.tracker.vmClasses.AllowancesMainVM Allow) {
        // Moves the slot 0 change listener from the old view-model to the new one before the field
        // is replaced.
        updateRegistration(0, Allow);
        this.mAllow = Allow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the allow property changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAllow((cylanor.my.distributor.tracker.vmClasses.AllowancesMainVM) object, fieldId);
            case 1 :
                return onChangeAllowProgressVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAllow(cylanor.my.distributor.tracker.vmClasses.AllowancesMainVM Allow, int fieldId) {
        // Only field id 0, the whole-object notification, marks the binding dirty; a notification
        // for a single property of the view-model returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAllowProgressVisible(androidx.databinding.ObservableField<java.lang.Boolean> AllowProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 means the progressVisible value changed; for example, set(true)
                    // leads to the bar being shown on the next pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the bits under the lock, so a change arriving during
            // this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean allowProgressVisibleGet = null;
        int AllowProgressVisibleViewVISIBLEViewGONE = 0;
        boolean allowProgressVisibleGetBoolean = false;
        cylanor.my.distributor.tracker.vmClasses.AllowancesMainVM allow = mAllow;
        androidx.databinding.ObservableField<java.lang.Boolean> allowProgressVisible = null;

        // The 0x7 mask covers all three causes, so any of them recomputes the visibility.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view-model the field stays null and get() is skipped, so
                // safeUnbox(null) gives false and the bar becomes GONE; a field holding true gives
                // VISIBLE.
                if (allow != null) {
                    // read Allow.progressVisible
                    allowProgressVisible = allow.getProgressVisible();
                }
                // Re-registers slot 1 on the current view-model's field; with no view-model it
                // registers null, which stops watching the old field.
                updateRegistration(1, allowProgressVisible);


                if(allowProgressVisible != null) {
                    // read Allow.progressVisible.get()
                    allowProgressVisibleGet = allowProgressVisible.get();
                }


                // read safeUnbox(Allow.progressVisible.get())
                allowProgressVisibleGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(allowProgressVisibleGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(allowProgressVisibleGetBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(Allow.progressVisible.get()) ? View.VISIBLE : View.GONE
                AllowProgressVisibleViewVISIBLEViewGONE = ((allowProgressVisibleGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listener is attached only on full invalidation, because mCallback12 reads mAllow at
        // click time and never needs replacing after setAllow.
        if ((dirtyFlags & 0x4L) != 0) {

            this.fab.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Sets the value computed under the same 0x7 mask; the default 0 equals View.VISIBLE,
            // so the masks must stay matched.
            this.mboundView2.setVisibility(AllowProgressVisibleViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // allow != null
        boolean allowJavaLangObjectNull = false;
        // allow
        cylanor.my.distributor.tracker.vmClasses.AllowancesMainVM allow = mAllow;



        // Reads mAllow once into a local, so the check and the call use the same object; with no
        // view-model the tap is ignored.
        allowJavaLangObjectNull = (allow) != (null);
        if (allowJavaLangObjectNull) {


            allow.onFabClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
