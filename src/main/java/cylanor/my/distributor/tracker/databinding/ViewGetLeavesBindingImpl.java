/*
 * Binds one leave record from a GetLeaveAdapterVM onto a card layout: text fields, a status label
 * styled by status helpers, an options button whose visibility follows an observable Boolean, and
 * a click on an inner layout that is forwarded to the view model. Setters and change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and refreshes only the views tied to the bits that were set. Bit 0x1 tracks
 * the view model, 0x2 its optionsVisibility field, and 0x4 the full first pass, which also
 * attaches the fixed click listener.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylanor.my.distributor.tracker.models.Leaves;
import cylanor.my.distributor.tracker.vmClasses.GetLeaveAdapterVM;

/**
 * Implementing Listener lets the click wrapper built in the constructor call back into
 * _internalCallbackOnClick with source id 1.
 */
public class ViewGetLeavesBindingImpl extends ViewGetLeavesBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Registers layout ids for views that have no binding expression, at slots 11 to 17, so
        // mapBindings can still place them in the bindings array. Slots 0 to 10 are found by
        // mapBindings from their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.linearDate, 11);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.createdTimeLayout, 12);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.linearempId, 13);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.empId, 14);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.linearEmpName, 15);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.empName, 16);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.linearStatus, 17);
    }
    // views
    @Nullable
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final android.widget.TextView mboundView4;
    @Nullable
    private final android.widget.TextView mboundView8;
    // listeners
    @Nullable
    private cylanor.my.distributor.tracker.databinding.ViewGetLeavesBindingImpl.OnClickListenerImpl mVmOptionsClickAndroidViewViewOnClickListener;
    // OnClick Listener Invalidate Listener
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    // state
    private long mDirtyFlags = -1L;
    /**
     * Root card of the layout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ViewGetLeavesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array: the 11 tagged views plus the 7 ids registered in
        // the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ViewGetLeavesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the number of observable slots this binding may watch: slot 0 for the
        // view model and slot 1 for its optionsVisibility field, matching the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding marker tags now that each of these views is held in a field.
        this.dateFrom.setTag(null);
        this.dateTo.setTag(null);
        this.datee.setTag(null);
        this.leaveReason.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.options.setTag(null);
        this.statusLeave.setTag(null);
        this.typeOfLeave.setTag(null);
        // Stores this binding on the root view so the data binding library can find it again from
        // that view.
        setRootTag(root);
        // listeners
        mCallback34 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        // Schedules a first full pass so every view is filled even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. It resets the flags to the single 0x4 bit,
                // which still passes both the 0x5 and 0x7 masks in executeBindings, so every view
                // is refreshed and the fixed click listener is attached.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has views to refresh.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the only variable id accepted; any other id returns false so the caller knows the
        // value was not applied. A value of another type under id 12 fails the cast with a
        // ClassCastException.
        if (12 == variableId) {
            setVm((GetLeaveAdapterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable GetLeaveAdapterVM Vm) {
        // The new view model is registered in observable slot 0 before it is stored, so its change
        // events reach onChangeVm. Passing null drops the watch on the previous one.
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
        // localFieldId is the slot given to updateRegistration: 0 is the view model and 1 its
        // optionsVisibility field. Returning true tells the library that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((GetLeaveAdapterVM) object, fieldId);
            case 1 :
                return onChangeVmOptionsVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(GetLeaveAdapterVM Vm, int fieldId) {
        // Only field id 0, the library's id for a change to all properties, marks the view model
        // dirty. Notifications for single properties return false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOptionsVisibility(androidx.databinding.ObservableField<java.lang.Boolean> VmOptionsVisibility, int fieldId) {
        // Any whole-value change of the visibility field sets 0x2, which refreshes only the
        // options visibility and leaves the text fields alone.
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
        // The flags are copied and cleared under the lock, so changes that arrive while views are
        // being updated set fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmLeavesCreatedTime = null;
        java.lang.String vmLeavesType_of_leave = null;
        java.lang.String vmLeavesStatus = null;
        androidx.databinding.ObservableField<java.lang.Boolean> VmOptionsVisibility = null;
        Leaves vmLeaves = null;
        java.lang.String vmLeavesOfficial_work = null;
        GetLeaveAdapterVM vm = mVm;
        boolean javaLangBooleanVmOptionsVisibilityGet = false;
        cylanor.my.distributor.tracker.databinding.ViewGetLeavesBindingImpl.OnClickListenerImpl vmOptionsClickAndroidViewViewOnClickListener = null;
        java.lang.String vmLeavesFormattedDateFrom = null;
        java.lang.String vmLeavesFormattedDateTo = null;
        java.lang.String vmLeavesLeave_reason = null;
        java.lang.String vmLeavesCreated = null;
        int vmOptionsVisibilityandroidDatabindingViewDataBindingsafeUnboxVmOptionsVisibilityGetLeaveAdapterOptionsVisibleViewVISIBLEViewGONE = 0;

        // 0x7 covers all three tracked bits, so this block runs on any change. The leave fields
        // are read only under 0x5, on a view model change or the full pass. For example, a change
        // that sets only 0x2 skips them and recomputes only the visibility.
        if ((dirtyFlags & 0x7L) != 0) {

                // read vm
                vm = mVm;
                if ((dirtyFlags & 0x5L) != 0) {
                    if (vm != null) {
                        // read vm::optionsClick
                        vmOptionsClickAndroidViewViewOnClickListener = (mVmOptionsClickAndroidViewViewOnClickListener == null) ? (mVmOptionsClickAndroidViewViewOnClickListener = new cylanor.my.distributor.tracker.databinding.ViewGetLeavesBindingImpl.OnClickListenerImpl()) : mVmOptionsClickAndroidViewViewOnClickListener;
                        // The listener object is created once and reused, with only its target
                        // replaced. When vm is null this block is skipped, the local listener
                        // stays null, and options is later given no click listener.
                        vmOptionsClickAndroidViewViewOnClickListener = vmOptionsClickAndroidViewViewOnClickListener.setValue(vm);
                        // read vm.leaves
                        vmLeaves = vm.getLeaves();
                    }


                    // When the view model or its leaves is null, every text stays null, so each
                    // TextView is cleared rather than keeping the values of a previous record.
                    if (vmLeaves != null) {
                        // read vm.leaves.type_of_leave
                        vmLeavesType_of_leave = vmLeaves.getType_of_leave();
                        // read vm.leaves.official_work
                        vmLeavesOfficial_work = vmLeaves.getOfficial_work();
                        // read vm.leaves.formattedDateTo
                        vmLeavesFormattedDateTo = vmLeaves.getFormattedDateTo();
                        // read vm.leaves.leave_reason
                        vmLeavesLeave_reason = vmLeaves.getLeave_reason();
                        // read vm.leaves.createdTime
                        vmLeavesCreatedTime = vmLeaves.getCreatedTime();
                        // read vm.leaves.formattedDateFrom
                        vmLeavesFormattedDateFrom = vmLeaves.getFormattedDateFrom();
                        // read vm.leaves.created
                        vmLeavesCreated = vmLeaves.getCreated();
                        // read vm.leaves.status
                        vmLeavesStatus = vmLeaves.getStatus();
                    }
            }


                // read vm.optionsVisibility
                VmOptionsVisibility = null;
                if (vm != null) {
                    // read vm.optionsVisibility
                    VmOptionsVisibility = vm.getOptionsVisibility();
                }
                // Slot 1 is re-registered on every pass through this block. If the view model now
                // returns a different ObservableField, the old one stops being watched and the new
                // one is watched.
                updateRegistration(1, VmOptionsVisibility);


                if (VmOptionsVisibility != null) {
                    // read vm.optionsVisibility.get()
                    javaLangBooleanVmOptionsVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(VmOptionsVisibility.get());
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    dirtyFlags |= javaLangBooleanVmOptionsVisibilityGet ? 0x10L : 0x8L;
                }
                // read vm.optionsVisibility.get() ? View.VISIBLE : View.GONE
            vmOptionsVisibilityandroidDatabindingViewDataBindingsafeUnboxVmOptionsVisibilityGetLeaveAdapterOptionsVisibleViewVISIBLEViewGONE = ((javaLangBooleanVmOptionsVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // All texts are written together under 0x5, even if only one leave field differs from
            // the last pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateFrom, vmLeavesFormattedDateFrom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTo, vmLeavesFormattedDateTo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.datee, vmLeavesCreated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leaveReason, vmLeavesLeave_reason);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmLeavesCreatedTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmLeavesOfficial_work);
            this.options.setOnClickListener(vmOptionsClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusLeave, vmLeavesStatus);
            // The status goes to the same view three times: as plain text, then through
            // setColorStatus, then setTextStatus. Any text that setTextStatus sets replaces the
            // raw status because it runs last.
            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.setColorStatus(this.statusLeave, vmLeavesStatus);
            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.setTextStatus(this.statusLeave, vmLeavesStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeOfLeave, vmLeavesType_of_leave);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The inner layout's listener never changes, so it is attached only on the full pass
            // marked by 0x4 and not on each view model change.
            this.mboundView1.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The button uses GONE, not INVISIBLE, when the flag is false or null, so it takes no
            // space in the card.
            this.options.setVisibility(vmOptionsVisibilityandroidDatabindingViewDataBindingsafeUnboxVmOptionsVisibilityGetLeaveAdapterOptionsVisibleViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        GetLeaveAdapterVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // mVm is read once into a local, so a concurrent setVm cannot swap it between the null
        // check and the call. A click with no view model does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onCardClick();
        }
    }
    // Listeners
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private GetLeaveAdapterVM value;
        /**
         * Returns null for a null target, so the result can be passed straight to
         * setOnClickListener to remove the listener.
         */
        public OnClickListenerImpl setValue(GetLeaveAdapterVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through unchanged to the view model's optionsClick.
            this.value.optionsClick(arg0); 
        }
    }

    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.optionsVisibility
        flag 2 (0x4L): null
        flag 3 (0x8L): vm.optionsVisibility.get() ? View.VISIBLE : View.GONE == false
        flag 4 (0x10L): vm.optionsVisibility.get() ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}
