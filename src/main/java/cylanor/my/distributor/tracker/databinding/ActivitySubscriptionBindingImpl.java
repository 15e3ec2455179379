/*
 * Keeps ten views of a subscription screen in step with a SubscriptionVM. setVm swaps the model
 * and sets bit 0x1. Each of the model's ten ObservableFields is registered during a bind and
 * reports a change through onFieldChange, which sets that field's own bit. The bits collect in
 * mDirtyFlags under synchronized(this). requestRebind later runs executeBindings, which takes and
 * clears the bits, re-reads only the affected fields, re-registers observers on them and writes
 * text or visibility to the matching views. The constructor ends with invalidateAll so that the
 * first pass fills every view.
 */
package cylanor.my.distributor.tracker.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylanor.my.mgc.tracker.R;

/**
 * Shows a SubscriptionVM: plan title and the plan details as text, the progress bar while
 * subscriptionPrime is true (until the first answer) and the trial note while noteVisible.
 */
public class ActivitySubscriptionBindingImpl extends ActivitySubscriptionBinding  {

    /**
     * No layouts are included, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the id of each view that has an id to its slot in the bindings array, after slots 0 to
     * 10 taken by the views the bindings update.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 11 and 12 must match the indices the private constructor reads, or the wrong view
        // would be cast to AppCompatButton.
        sViewsWithIds.put(R.id.pay, 11);
        sViewsWithIds.put(R.id.trial, 12);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * mboundView1 to mboundView10 receive, in order, the subscription text, progress visibility,
     * member id, join date, valid-until date, employee count, amount, payment id, transaction id
     * and note visibility; mboundView0 is the scroll container and is never written.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivitySubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the tree from root and fills a 13-slot array, one slot per tagged or
        // id-carrying view, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 11 is the number of observable slots tracked: slot 0 for the model and 1 to 10 for its
        // fields, matching the cases in onFieldChange.
        super(bindingComponent, root, 11
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view, leaving the
        // tag free afterwards.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        // Tags the root with this binding so that a later lookup on the same view returns this
        // instance instead of mapping the tree again.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is a bit present in every mask executeBindings tests, so on its own it
                // forces a complete pass; it also replaces the all-ones starting value of
                // mDirtyFlags.
                mDirtyFlags = 0x800L;
        }
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit means a pass is still owed; this layout has no included bindings, so
            // nothing else is consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the variable id for vm in this layout; any other id is rejected with false, so a
        // caller setting variables generically can tell that it does not apply here.
        if (12 == variableId) {
            setVm((cylanor.my.distributor.tracker.admin.vm.SubscriptionVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cylanor.my.distributor.tracker.admin.vm.SubscriptionVM Vm) {
        // Moves the slot-0 observer from the previous model to the new one; a null model just
        // drops the observer.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is in every block's mask, so a new model refreshes all ten views: with flags
            // at 0, setVm leaves 0x1 and every block runs.
            mDirtyFlags |= 0x1L;
        }
        // Tells anything observing this binding's vm property that it changed, before the rebind
        // is queued.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so case 3 is the memberId field
        // registered in the last pass. Returning true makes the library queue a rebind, and false
        // ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((cylanor.my.distributor.tracker.admin.vm.SubscriptionVM) object, fieldId);
            case 1 :
                return onChangeVmSubscription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmSubscriptionPrime((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmMemberId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmJoinDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmValidUpto((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmEmployeeCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmPaymentId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeVmTransctnId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeVmNoteVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(cylanor.my.distributor.tracker.admin.vm.SubscriptionVM Vm, int fieldId) {
        // Only fieldId 0, a change of all properties, marks the model dirty; notices about a
        // single property of the model return false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSubscription(androidx.databinding.ObservableField<java.lang.String> VmSubscription, int fieldId) {
        // ObservableField.set notifies with field id 0, so every set on subscription lands here
        // and marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSubscriptionPrime(androidx.databinding.ObservableField<java.lang.Boolean> VmSubscriptionPrime, int fieldId) {
        // A set on subscriptionPrime marks 0x4, which only mask 0x805 contains, so only the
        // progress bar's visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMemberId(androidx.databinding.ObservableField<java.lang.String> VmMemberId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmJoinDate(androidx.databinding.ObservableField<java.lang.String> VmJoinDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmValidUpto(androidx.databinding.ObservableField<java.lang.String> VmValidUpto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEmployeeCount(androidx.databinding.ObservableField<java.lang.String> VmEmployeeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAmount(androidx.databinding.ObservableField<java.lang.String> VmAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPaymentId(androidx.databinding.ObservableField<java.lang.String> VmPaymentId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTransctnId(androidx.databinding.ObservableField<java.lang.String> VmTransctnId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNoteVisible(androidx.databinding.ObservableField<java.lang.Boolean> VmNoteVisible, int fieldId) {
        // A set on noteVisible marks 0x400, found only in mask 0xc01, so only mboundView10's
        // visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a field set while this pass runs marks
        // a new bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mVm once, so all blocks of this pass use the same model.
        cylanor.my.distributor.tracker.admin.vm.SubscriptionVM vm = mVm;
        // Every local starts as null, false or 0, and that is what a view receives when the model
        // or its field is missing.
        androidx.databinding.ObservableField<java.lang.String> vmSubscription = null;
        java.lang.String vmSubscriptionGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmSubscriptionPrime = null;
        java.lang.Boolean vmSubscriptionPrimeGet = null;
        boolean vmSubscriptionPrimeGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.String> vmMemberId = null;
        java.lang.String vmMemberIdGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmJoinDate = null;
        java.lang.String vmJoinDateGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmValidUpto = null;
        java.lang.String vmValidUptoGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmEmployeeCount = null;
        java.lang.String vmEmployeeCountGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmAmount = null;
        java.lang.String vmAmountGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmPaymentId = null;
        java.lang.String vmPaymentIdGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmTransctnId = null;
        java.lang.String vmTransctnIdGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmNoteVisible = null;
        java.lang.Boolean vmNoteVisibleGet = null;
        boolean vmNoteVisibleGetBoolean = false;
        int vmSubscriptionPrimeGetViewVISIBLEViewGONE = 0;
        int vmNoteVisibleGetViewVISIBLEViewGONE = 0;

        // 0xfff covers all twelve flags; no field is read unless at least one is set.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0x803 means a new model, a changed subscription field, or a full refresh. For
            // example, dirty 0x8 from a memberId change fails this test, so only the 0x809 block
            // runs.
            if ((dirtyFlags & 0x803L) != 0) {

                    if (vm != null) {
                        // read vm.subscription
                        vmSubscription = vm.getSubscription();
                    }
                    // Re-registering on each pass points slot 1 at the field the model returns
                    // now, so a replaced ObservableField or a null model stops the old field from
                    // being observed.
                    updateRegistration(1, vmSubscription);


                    // A null field leaves vmSubscriptionGet null, which is then passed to
                    // mboundView1 as is.
                    if (vmSubscription != null) {
                        // read vm.subscription.get()
                        vmSubscriptionGet = vmSubscription.get();
                    }
            }

            if ((dirtyFlags & 0x805L) != 0) {

                    if (vm != null) {
                        // read vm.subscriptionPrime
                        vmSubscriptionPrime = vm.getSubscriptionPrime();
                    }
                    updateRegistration(2, vmSubscriptionPrime);


                    // A null field or null value unboxes to false, which hides the progress bar
                    // with GONE; only true shows it.
                    if (vmSubscriptionPrime != null) {
                        // read vm.subscriptionPrime.get()
                        vmSubscriptionPrimeGet = vmSubscriptionPrime.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.subscriptionPrime.get())
                    vmSubscriptionPrimeGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmSubscriptionPrimeGet);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.subscriptionPrime.get()) ? VISIBLE : GONE
                    vmSubscriptionPrimeGetViewVISIBLEViewGONE = ((vmSubscriptionPrimeGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Same pattern for memberId in slot 3: mask 0x809 is a new model, bit 0x8 or a full
            // refresh.
            if ((dirtyFlags & 0x809L) != 0) {

                    if (vm != null) {
                        // read vm.memberId
                        vmMemberId = vm.getMemberId();
                    }
                    updateRegistration(3, vmMemberId);


                    if (vmMemberId != null) {
                        // read vm.memberId.get()
                        vmMemberIdGet = vmMemberId.get();
                    }
            }

            if ((dirtyFlags & 0x811L) != 0) {

                    if (vm != null) {
                        // read vm.joinDate
                        vmJoinDate = vm.getJoinDate();
                    }
                    updateRegistration(4, vmJoinDate);


                    if (vmJoinDate != null) {
                        // read vm.joinDate.get()
                        vmJoinDateGet = vmJoinDate.get();
                    }
            }

            if ((dirtyFlags & 0x821L) != 0) {

                    if (vm != null) {
                        // read vm.validUpto
                        vmValidUpto = vm.getValidUpto();
                    }
                    updateRegistration(5, vmValidUpto);


                    if (vmValidUpto != null) {
                        // read vm.validUpto.get()
                        vmValidUptoGet = vmValidUpto.get();
                    }
            }

            if ((dirtyFlags & 0x841L) != 0) {

                    if (vm != null) {
                        // read vm.employeeCount
                        vmEmployeeCount = vm.getEmployeeCount();
                    }
                    updateRegistration(6, vmEmployeeCount);


                    if (vmEmployeeCount != null) {
                        // read vm.employeeCount.get()
                        vmEmployeeCountGet = vmEmployeeCount.get();
                    }
            }

            // For amount, slot 7 and mask 0x881; the value is shown as the stored String, without
            // formatting.
            if ((dirtyFlags & 0x881L) != 0) {

                    if (vm != null) {
                        // read vm.amount
                        vmAmount = vm.getAmount();
                    }
                    updateRegistration(7, vmAmount);


                    if (vmAmount != null) {
                        // read vm.amount.get()
                        vmAmountGet = vmAmount.get();
                    }
            }

            if ((dirtyFlags & 0x901L) != 0) {

                    if (vm != null) {
                        // read vm.paymentId
                        vmPaymentId = vm.getPaymentId();
                    }
                    updateRegistration(8, vmPaymentId);


                    if (vmPaymentId != null) {
                        // read vm.paymentId.get()
                        vmPaymentIdGet = vmPaymentId.get();
                    }
            }

            if ((dirtyFlags & 0xa01L) != 0) {

                    if (vm != null) {
                        // read vm.transctnId
                        vmTransctnId = vm.getTransctnId();
                    }
                    updateRegistration(9, vmTransctnId);


                    if (vmTransctnId != null) {
                        // read vm.transctnId.get()
                        vmTransctnIdGet = vmTransctnId.get();
                    }
            }

            // noteVisible follows the same rule as subscriptionPrime: a missing value gives GONE
            // for mboundView10.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (vm != null) {
                        // read vm.noteVisible
                        vmNoteVisible = vm.getNoteVisible();
                    }
                    updateRegistration(10, vmNoteVisible);


                    if (vmNoteVisible != null) {
                        // read vm.noteVisible.get()
                        vmNoteVisibleGet = vmNoteVisible.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.noteVisible.get())
                    vmNoteVisibleGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmNoteVisibleGet);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.noteVisible.get()) ? VISIBLE : GONE
                    vmNoteVisibleGetViewVISIBLEViewGONE = ((vmNoteVisibleGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x803L) != 0) {

            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmSubscriptionGet);
        }
        // Each write uses the same mask as its read above, so a view is written only when its
        // value was re-read in this pass; views whose bits are clear keep their current text or
        // visibility.
        if ((dirtyFlags & 0x805L) != 0) {

            // api target 1

            this.mboundView2.setVisibility(vmSubscriptionPrimeGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmMemberIdGet);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmJoinDateGet);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmValidUptoGet);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmEmployeeCountGet);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmAmountGet);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmPaymentIdGet);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, vmTransctnIdGet);
        }
        // Last write of the pass; any bits set since the snapshot are handled by the next
        // executeBindings run.
        if ((dirtyFlags & 0xc01L) != 0) {

            // api target 1

            this.mboundView10.setVisibility(vmNoteVisibleGetViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.subscription
        flag 2 (0x4L): vm.subscriptionPrime
        flag 3 (0x8L): vm.memberId
        flag 4 (0x10L): vm.joinDate
        flag 5 (0x20L): vm.validUpto
        flag 6 (0x40L): vm.employeeCount
        flag 7 (0x80L): vm.amount
        flag 8 (0x100L): vm.paymentId
        flag 9 (0x200L): vm.transctnId
        flag 10 (0x400L): vm.noteVisible
        flag 11 (0x800L): null
    flag mapping end*/
    //end
}
