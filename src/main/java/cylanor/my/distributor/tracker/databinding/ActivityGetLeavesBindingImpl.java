/*
 * Keeps the leave list screen in step with its view model: setVm and the observable callbacks only
 * set bits in mDirtyFlags and request a rebind, and executeBindings later takes and clears those
 * bits under the lock, then writes the views. In that pass it reads vm.getProgressVisible and
 * registers that field as observable slot 1, so later set calls arrive through onFieldChange. Fab
 * clicks go through the generated listener with source id 1 into _internalCallbackOnClick, which
 * forwards them to the current vm.
 */
package cylanor.my.distributor.tracker.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylanor.my.mgc.tracker.R;

/**
 * Binds the leave list screen to a GetLeaveVM: the fab calls onFabClick and the progress bar
 * follows vm.progressVisible. Dirty bits: 0x1 vm, 0x2 vm.progressVisible, 0x4 full rebind.
 */
public class ActivityGetLeavesBindingImpl extends ActivityGetLeavesBinding  implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler view has no binding expression, so only this entry gets it into the mapped
        // array, at index 3.
        sViewsWithIds.put(R.id.recyclerview, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    // Inverse Binding Event Handlers

    public ActivityGetLeavesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills a four-entry array that the next constructor reads as root layout,
        // fab, progress bar and recycler view, at indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityGetLeavesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Two observable slots: slot 0 holds the vm and slot 1 its progressVisible field.
        super(bindingComponent, root, 2
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.fab.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        // Bit 0x4 on the first pass both attaches the fab listener and computes visibility, since
        // it also lies inside the 0x7 mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any partial bits, which loses nothing because 0x4 alone
                // makes executeBindings do all of its work.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // 12 is the id this binding uses for vm; any other id returns false, so the caller learns
        // this layout has no such variable.
        if (12 == variableId) {
            setVm((cylanor.my.distributor.tracker.vmClasses.GetLeaveVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cylanor.my.distributor.tracker.vmClasses.GetLeaveVM Vm) {
        // Observes the new vm in slot 0 in place of the previous one; with null the slot just
        // stops observing.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((cylanor.my.distributor.tracker.vmClasses.GetLeaveVM) object, fieldId);
            case 1 :
                return onChangeVmProgressVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(cylanor.my.distributor.tracker.vmClasses.GetLeaveVM Vm, int fieldId) {
        // fieldId 0 means the whole object changed: a notifyChange on the vm sets bit 0x1, and the
        // true result makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgressVisible(androidx.databinding.ObservableField<java.lang.Boolean> VmProgressVisible, int fieldId) {
        // A set on progressVisible arrives with fieldId 0, so set(true) marks 0x2 and the next
        // pass shows the bar.
        if (fieldId == 0) {
            synchronized(this) {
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
            // Taking and zeroing the bits under the lock means a change that lands during the pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cylanor.my.distributor.tracker.vmClasses.GetLeaveVM vm = mVm;
        androidx.databinding.ObservableField<java.lang.Boolean> vmProgressVisible = null;
        java.lang.Boolean vmProgressVisibleGet = null;
        boolean vmProgressVisibleGetBoolean = false;
        int vmProgressVisibleGetViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (vm != null) {
                        // read vm.progressVisible
                        vmProgressVisible = vm.getProgressVisible();
                    }
                    // Registered on each pass so that, when the vm or its field is replaced, the
                    // old field stops being observed; a null vm leaves slot 1 empty.
                    updateRegistration(1, vmProgressVisible);


                    if (vmProgressVisible != null) {
                        // read vm.progressVisible.get()
                        vmProgressVisibleGet = vmProgressVisible.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.progressVisible.get())
                    vmProgressVisibleGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressVisibleGet);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.progressVisible.get()) ? VISIBLE : GONE
                    vmProgressVisibleGetViewVISIBLEViewGONE = ((vmProgressVisibleGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // api target 1

            this.fab.setOnClickListener(mCallback55);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // api target 1

            this.mboundView2.setVisibility(vmProgressVisibleGetViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the one given to the listener built in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                cylanor.my.distributor.tracker.vmClasses.GetLeaveVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // mVm is read once into a local so the check and the call use the same object; a
                // click before any vm is set does nothing.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onFabClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.progressVisible
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
