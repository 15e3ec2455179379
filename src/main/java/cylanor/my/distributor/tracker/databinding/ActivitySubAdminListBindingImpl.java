/*
 * Drives the sub-admin list screen from its view model: the progress bar's visibility follows
 * vm.progressVisible, and FAB clicks call vm.OnFabClick. The shared state is mDirtyFlags, where
 * 0x1 means the progress field changed, 0x2 means the vm was replaced or fully changed, and 0x4
 * means a full invalidation. setVm and the observers reached through onFieldChange set bits and
 * request a rebind. executeBindings then snapshots and clears those bits, re-registers the current
 * progress field in slot 0 and updates the views, while slot 1 observes the vm itself.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cylanor.my.mgc.tracker.R;

public class ActivitySubAdminListBindingImpl extends ActivitySubAdminListBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView is found by id, in slot 3; slots 0 to 2 (root, FAB, progress bar)
        // come from binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.recyclerview, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    /**
     * Created once per binding; the FAB always gets this same listener, which calls back into
     * _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    public ActivitySubAdminListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySubAdminListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observation slots: 0 for vm.progressVisible and 1 for the vm.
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
        // Built before invalidateAll so that it already exists when the first executeBindings
        // installs it under bit 0x4.
        mCallback26 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting flags with 0x4 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 12 is the id of the vm variable
        if (12 == variableId) {
            setVm((cylanor.my.distributor.tracker.subadmin.vm.SubAdminListVM) variable);
        }
        else {
            // Unknown ids report false, which tells the caller the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cylanor.my.distributor.tracker.subadmin.vm.SubAdminListVM Vm) {
        // Moves slot 1's observer to the new vm so onChangeVm receives its notifications; null
        // just drops the old registration.
        updateRegistration(1, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces property 12 (vm) to anyone observing this binding.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the slots used in updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeVmProgressVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVm((cylanor.my.distributor.tracker.subadmin.vm.SubAdminListVM) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of every property
    private boolean onChangeVmProgressVisible(androidx.databinding.ObservableField<java.lang.Boolean> VmProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVm(cylanor.my.distributor.tracker.subadmin.vm.SubAdminListVM Vm, int fieldId) {
        // A notification naming one specific vm property returns false and sets no bit; only a
        // change of every property forces the vm to be read again.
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
        // Copying and zeroing the flags under the lock means a change that arrives mid-binding
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> vmProgressVisible = null;
        cylanor.my.distributor.tracker.subadmin.vm.SubAdminListVM vm = mVm;
        boolean vmProgressVisibleGet = false;
        int vmProgressVisibleViewVISIBLEViewGONE = 0;

        // Any of the three source bits means the visibility must be recomputed.
        if ((dirtyFlags & 0x7L) != 0) {


            if (vm != null) {
                // read vm.progressVisible
                vmProgressVisible = vm.getProgressVisible();
            }
            // Registers the current field, or null, in slot 0, so a replaced vm's old field stops
            // driving updates.
            updateRegistration(0, vmProgressVisible);


            // safeUnbox turns a null Boolean into false, so true gives VISIBLE, while false, a
            // null field or a null vm gives GONE.
            if (vmProgressVisible != null) {
                // read vm.progressVisible.get()
                vmProgressVisibleGet = ViewDataBinding.safeUnbox(vmProgressVisible.get());
            }
            // Records the chosen branch only in the local copy: 0x10 for true, 0x8 for false.
            if((dirtyFlags & 0x7L) != 0) {
                if(vmProgressVisibleGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read vm.progressVisible.get() ? View.VISIBLE : View.GONE
                vmProgressVisibleViewVISIBLEViewGONE = ((vmProgressVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on the first bind or after invalidateAll, because the listener reads mVm at
            // click time rather than capturing it.
            this.fab.setOnClickListener(mCallback26);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView2.setVisibility(vmProgressVisibleViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        cylanor.my.distributor.tracker.subadmin.vm.SubAdminListVM vm = mVm;



        // The vm is read when the click happens, so a click before setVm or after setVm(null) does
        // nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.OnFabClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
