/*
 * Binds a contact list screen to a ContactVM. The only view it updates is a progress bar, which is
 * VISIBLE when vm.progress holds true and GONE otherwise. The recycler view is only found by id
 * and exposed as a field. setVm and change notifications set bits in mDirtyFlags under the
 * instance lock (0x1 vm, 0x2 progress, 0x4 full refresh). executeBindings takes and clears those
 * bits, re-observes the progress field and updates the bar's visibility.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylanor.my.mgc.tracker.R;

public class ActivityContactBindingImpl extends ActivityContactBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler view has no bound value, so it is found by id and put in slot 2; slots 0
        // and 1 are the root layout and the progress bar.
        sViewsWithIds.put(R.id.recyclerview, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public ActivityContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local slots: slot 0 is the vm and slot 1 is its progress field.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tags that mapBindings used to find the root and the progress bar.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 on its own still passes the 0x7 mask, so a full refresh recomputes the bar's
                // visibility.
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
        // 12 is the id of the vm variable, also passed to notifyPropertyChanged; any other id
        // returns false.
        if (12 == variableId) {
            setVm((cylanor.my.distributor.tracker.mychat.vm.ContactVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cylanor.my.distributor.tracker.mychat.vm.ContactVM Vm) {
        // Observes the new view-model in slot 0 so its notifications reach onChangeVm.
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
                // Slot numbers match the updateRegistration calls: 0 for the vm, 1 for its
                // progress field.
                return onChangeVm((cylanor.my.distributor.tracker.mychat.vm.ContactVM) object, fieldId);
            case 1 :
                return onChangeVmProgress((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(cylanor.my.distributor.tracker.mychat.vm.ContactVM Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgress(androidx.databinding.ObservableField<java.lang.Boolean> VmProgress, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps any change made during this pass for the next one.
            mDirtyFlags = 0;
        }
        cylanor.my.distributor.tracker.mychat.vm.ContactVM vm = mVm;
        androidx.databinding.ObservableField<java.lang.Boolean> vmProgress = null;
        java.lang.Boolean vmProgressGet = null;
        boolean vmProgressGetJavaLangObjectNull = false;

        // 0x7 covers every input bit, so any recorded change re-reads progress and re-observes it
        // in slot 1.
        if ((dirtyFlags & 0x7L) != 0) {


                if (vm != null) {
                    // read vm.progress
                    vmProgress = vm.getProgress();
                }
            updateRegistration(1, vmProgress);


                if (vmProgress != null) {
                    // read vm.progress.get()
                    vmProgressGet = vmProgress.get();
                }


                // read safeUnbox(vm.progress.get())
                vmProgressGetJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressGet);
            // Records the chosen branch in the local copy: progress true sets 0x10, while false or
            // null sets 0x8.
            if((dirtyFlags & 0x7L) != 0) {
                if(vmProgressGetJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Because safeUnbox turned a null field or value into false, the bar stays GONE until
            // progress is set to true.
            this.mboundView1.setVisibility(vmProgressGetJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.progress
        flag 2 (0x4L): null
        flag 3 (0x8L): vm.progress ? View.VISIBLE : View.GONE
        flag 4 (0x10L): vm.progress ? View.VISIBLE : View.GONE
    flag mapping end*/
}
