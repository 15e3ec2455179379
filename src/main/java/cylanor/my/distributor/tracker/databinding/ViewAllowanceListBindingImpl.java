/*
 * Binds an AllowanceAdapterVM to an allowance row. Each pass copies strings from the vm's
 * Allowance_list into the text views, wires the options click to the vm, shows or hides
 * optionsClick from vm.optionsVisibility, and routes card clicks to vm.onCardClick. setVm and
 * changes observed on the vm or its optionsVisibility field set dirty bits. executeBindings takes
 * a snapshot of those bits and clears them under a lock, then applies only the sections whose bits
 * are set. Bit 0x1 stands for the vm, 0x2 for optionsVisibility, and 0x4 for the one-time setup
 * that invalidateAll forces.
 */
package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.generated.callback.OnClickListener;
import cylanor.my.distributor.tracker.vmClasses.AllowanceAdapterVM;

public class ViewAllowanceListBindingImpl extends ViewAllowanceListBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids get slots 10 to 15 for views with no bound values. Slots 1 to 9 are the bound views
        // whose tags the constructor clears, and slot 0 is the root CardView.
        sViewsWithIds.put(R.id.linearDate, 10);
        sViewsWithIds.put(R.id.linearempId, 11);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.empId, 12);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.linearEmpName, 13);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.empName, 14);
        sViewsWithIds.put(R.id.linearStatus, 15);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    private OnClickListenerImpl mVmOptionsClickAndroidViewViewOnClickListener;
    /**
     * Created once in the constructor with source id 1. It forwards clicks to
     * _internalCallbackOnClick, which reads mVm when the click happens.
     */
    private final android.view.View.OnClickListener mCallback33;

    public ViewAllowanceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the root plus slots 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewAllowanceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: slot 0 watches the vm and slot 1 watches vm.optionsVisibility,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.dateToText.setTag(null);
        this.datee.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.options.setTag(null);
        this.optionsClick.setTag(null);
        this.status.setTag(null);
        this.totalKms.setTag(null);
        this.transportation.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new OnClickListener(this, 1);
        // The card callback must exist before the first pass, because the 0x4 section attaches it
        // to mboundView1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside every mask that executeBindings tests (0x7, 0x5 and 0x4), so
                // this one bit forces every section to run.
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
        // 12: id of the "vm" variable
        if (12 == variableId) {
            setVm((AllowanceAdapterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable AllowanceAdapterVM Vm) {
        // Moves slot 0's observer from the previous vm to the new one, or drops it for null,
        // before the field is replaced.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 12 changed. requestRebind then schedules
        // executeBindings to apply bit 0x1.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true makes the
        // base class schedule a rebind, and false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((AllowanceAdapterVM) object, fieldId);
            case 1 :
                return onChangeVmOptionsVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (id 0) sets 0x1. Notifications for single properties return false
     * and cause no rebind.
     */
    private boolean onChangeVm(AllowanceAdapterVM Vm, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOptionsVisibility(androidx.databinding.ObservableField<java.lang.Boolean> VmOptionsVisibility, int fieldId) {
        // ObservableField reports its value changes with id 0, so a set on optionsVisibility marks
        // only 0x2. That reruns the visibility section and leaves the texts alone.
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
        // Copying and then zeroing under the lock means changes that arrive while views are being
        // updated set new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmAllowanceListCreated = null;
        java.lang.String vmAllowanceListTotalKm = null;
        java.lang.String vmAllowanceListFormattedDateFrom = null;
        java.lang.String vmAllowanceListModeTransportation = null;
        OnClickListenerImpl vmOptionsClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmOptionsVisibility = null;
        java.lang.String vmAllowanceListNumberOfDays = null;
        java.lang.String vmAllowanceListStatus = null;
        cylanor.my.distributor.tracker.models.Allowance.Allowance_list vmAllowanceList = null;
        int vmOptionsVisibilityVmVISIBLEVmGONE = 0;
        java.lang.String vmAllowanceListFormattedDateTo = null;
        AllowanceAdapterVM vm = mVm;
        boolean vmOptionsVisibilityGet = false;

        // 0x7 is the union of all three bits, so any change recomputes the visibility value.
        if ((dirtyFlags & 0x7L) != 0) {

            // 0x5 leaves out 0x2, so toggling optionsVisibility alone does not re-read the
            // allowance strings.
            if ((dirtyFlags & 0x5L) != 0) {

                // When vm is null, every string and the options listener stay null and are applied
                // as null below. Otherwise the cached OnClickListenerImpl is created on first use
                // and re-pointed at this vm.
                if (vm != null) {
                    // read vm.allowanceList
                    vmAllowanceList = vm.getAllowance_list();
                    // read vm.optionsClick
                    vmOptionsClickAndroidViewViewOnClickListener = ((mVmOptionsClickAndroidViewViewOnClickListener == null) ? (mVmOptionsClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOptionsClickAndroidViewViewOnClickListener).setValue(vm);
                }


                if (vmAllowanceList != null) {
                    // read vm.allowanceList.numberOfDays
                    vmAllowanceListNumberOfDays = vmAllowanceList.getNumber_of_days();
                    // read vm.allowanceList.totalKm
                    vmAllowanceListTotalKm = vmAllowanceList.getTotalKm();
                    // read vm.allowanceList.formattedDateFrom
                    vmAllowanceListFormattedDateFrom = vmAllowanceList.getFormattedDateFrom();
                    // read vm.allowanceList.formattedDateTo
                    vmAllowanceListFormattedDateTo = vmAllowanceList.getFormattedDateTo();
                    // read vm.allowanceList.status
                    vmAllowanceListStatus = vmAllowanceList.getStatus();
                    // read vm.allowanceList.created
                    vmAllowanceListCreated = vmAllowanceList.getCreated();
                    // read vm.allowanceList.modeTransportation
                    vmAllowanceListModeTransportation = vmAllowanceList.getMode_transportation();
                }
            }
                // The field is re-read whenever any bit is set, because the vm may now hold a
                // different ObservableField.
                if (vm != null) {
                    // read vm.optionsVisibility
                    vmOptionsVisibility = vm.getOptionsVisibility();
                }

            // Makes slot 1 observe the field the vm currently holds, or nothing when it is null,
            // so later sets on that field raise 0x2.
            updateRegistration(1, vmOptionsVisibility);


                // safeUnbox turns a null Boolean into false, so a missing field or an unset value
                // hides the options icon.
                if (vmOptionsVisibility != null) {
                    // read vm.optionsVisibility.get()
                    vmOptionsVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(vmOptionsVisibility.get());
                }
            // The local copy records the branch taken: 0x10 when visible and 0x8 when gone.
            if((dirtyFlags & 0x7L) != 0) {
                if(vmOptionsVisibilityGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read vm.optionsVisibility.get() ? View.VISIBLE : View.GONE
                vmOptionsVisibilityVmVISIBLEVmGONE = ((vmOptionsVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs on a vm change (0x1) or setup (0x4). Each text view gets its matching
        // Allowance_list string, and optionsClick gets the vm-backed listener or null.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateToText, vmAllowanceListFormattedDateTo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.datee, vmAllowanceListCreated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmAllowanceListNumberOfDays);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.options, vmAllowanceListFormattedDateFrom);
            this.optionsClick.setOnClickListener(vmOptionsClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, vmAllowanceListStatus);
            // status gets the plain text first and then the app's setColor and setText adapters
            // with the same status string, in that order, so those adapters act last.
            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.setColor(this.status,
                    vmAllowanceListStatus);
            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.setText(this.status,
                    vmAllowanceListStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalKms, vmAllowanceListTotalKm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transportation, vmAllowanceListModeTransportation);
        }
        // Set only when 0x4 is present, which is after invalidateAll, because mCallback33 never
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: optionsVisibility holding true gives View.VISIBLE, while false, null, or a
            // null vm gives View.GONE.
            this.optionsClick.setVisibility(vmOptionsVisibilityVmVISIBLEVmGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        AllowanceAdapterVM vm = mVm;
        // vm.onCardClick()
        boolean vmJavaLangObjectNull = false;



        // mVm is read once into a local, and a null vm makes the card click do nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onCardClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.optionsVisibility
        flag 2 (0x4L): null
        flag 3 (0x8L): vm.optionsVisibility.get() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): vm.optionsVisibility.get() ? View.VISIBLE : View.GONE
        flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The vm that clicks are forwarded to; setValue replaces it on each rebind that has a vm.
         */
        private AllowanceAdapterVM value;
        public OnClickListenerImpl setValue(AllowanceAdapterVM value) {
            this.value = value;
            // Returns null for a null vm, so optionsClick gets no listener rather than one aimed
            // at no vm.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {


            // Passes the clicked view straight to the vm's optionsClick.
            value.optionsClick(arg0);
        }
    }
}
