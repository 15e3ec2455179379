/*
 * Keeps the registration form and an AdminRegisterVM in step through a bit mask of dirty flags.
 * setVm and each observed field's change callback set a bit, and the scheduled rebind runs
 * executeBindings. That method snapshots and clears the mask, re-reads only the view-model fields
 * whose bit (or the vm bit) is set, re-registers observation of each field it read, and pushes the
 * values into the views. Text edits flow back through four inverse listeners that write into the
 * matching ObservableField, while radio, terms and register-button events are forwarded to
 * view-model methods. Bit 0x1000 marks a full rebind, and only that pass attaches the text
 * watchers and the click callback.
 */
package cylanor.my.distributor.tracker.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylanor.my.mgc.tracker.R;

/**
 * Binds the registration form to an AdminRegisterVM: user type radios, name (with its hint),
 * email, phone and address both ways, the terms box, the register button (enabled by enableBtn)
 * and the two progress bars.
 */
public class ActivityAdminRegisterBindingImpl extends ActivityAdminRegisterBinding  implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the two views that have ids but no bound expressions fixed slots, 11 and 12, in the
     * bindings array, so mapBindings puts them where the constructor reads them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.checkText, 11);
        sViewsWithIds.put(R.id.fab, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each view field is named by its slot in the bindings array; slots 1 and 2 are the company
     * and institute radios, whose checked state comes from the vm and whose changes go to the vm's
     * onCheckedChanged methods.
     */
    @NonNull
    private final android.widget.RadioButton mboundView1;
    @NonNull
    private final android.widget.RadioButton mboundView2;
    /**
     * Slots 3, 4 and 5 are the name, email and phone fields, each bound both ways; slot 6, the
     * address field, is the inherited addresss.
     */
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    /**
     * Slot 7 shows while vm.progressAddressVisible is true; slot 10 shows while vm.progressVisible
     * is true.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView7;
    /**
     * The terms box takes its checked state from vm.termsChecked and forwards changes to
     * onCheckedChangedTerms.
     */
    @NonNull
    private final android.widget.CheckBox mboundView8;
    /**
     * The register button: a tap goes through mCallback61 to onRegister, and its enabled state
     * follows vm.enableBtn.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView9;
    @NonNull
    private final android.widget.ProgressBar mboundView10;
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback61;
    /**
     * Cached listener stubs, created the first time executeBindings needs them and reused
     * afterwards, with setValue pointing them at the current vm.
     */
    private OnCheckedChangeListenerImpl mVmOnCheckedChangedCompanyAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnCheckedChangeListenerImpl1 mVmOnCheckedChangedInstituteAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnCheckedChangeListenerImpl2 mVmOnCheckedChangedTermsAndroidWidgetCompoundButtonOnCheckedChangeListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs from the text watcher that executeBindings installs on the name field; it copies
        // the text into vm.name and does nothing while the vm or vm.name is null.
        @Override
        public void onChange() {
            // Inverse of vm.name.get()
            //         is vm.name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.name
            androidx.databinding.ObservableField<java.lang.String> vmName = null;
            // vm.name != null
            boolean vmNameJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmName = vm.getName();

                vmNameJavaLangObjectNull = (vmName) != (null);
                if (vmNameJavaLangObjectNull) {




                    // Setting the field notifies observers, so onChangeVmName sets bit 0x2 and a
                    // rebind follows; that rebind's setText finds the same text and leaves the
                    // field alone, which ends the round trip.
                    vmName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same as the name listener but for the email field and vm.email; the write-back raises
        // bit 0x8.
        @Override
        public void onChange() {
            // Inverse of vm.email.get()
            //         is vm.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.email
            androidx.databinding.ObservableField<java.lang.String> vmEmail = null;
            // vm.email != null
            boolean vmEmailJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEmail = vm.getEmail();

                vmEmailJavaLangObjectNull = (vmEmail) != (null);
                if (vmEmailJavaLangObjectNull) {




                    vmEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for the phone field and vm.phone; the write-back raises bit 0x10.
        @Override
        public void onChange() {
            // Inverse of vm.phone.get()
            //         is vm.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.phone
            androidx.databinding.ObservableField<java.lang.String> vmPhone = null;
            // vm.phone != null
            boolean vmPhoneJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPhone = vm.getPhone();

                vmPhoneJavaLangObjectNull = (vmPhone) != (null);
                if (vmPhoneJavaLangObjectNull) {




                    vmPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener addresssandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The watcher fires on any text change, including text set from code, so an address
        // written into the field programmatically also lands in vm.address (bit 0x20).
        @Override
        public void onChange() {
            // Inverse of vm.address.get()
            //         is vm.address.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addresss);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.address
            androidx.databinding.ObservableField<java.lang.String> vmAddress = null;
            // vm.address != null
            boolean vmAddressJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAddress = vm.getAddress();

                vmAddressJavaLangObjectNull = (vmAddress) != (null);
                if (vmAddressJavaLangObjectNull) {




                    vmAddress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks root and fills an array of 13 slots, 0 to 12: bound views are found by
     * their tags and the two id-only views through sViewsWithIds.
     */
    public ActivityAdminRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAdminRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 12 is the number of observable slots, matching ids 0 to 11 in onFieldChange; array slots
        // 6, 11 and 12 become the inherited addresss, checkText and fab.
        super(bindingComponent, root, 12
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            );
        // Tags were needed only to locate bound views during mapping, so they are cleared;
        // setRootTag then stores this binding on the root view.
        this.addresss.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RadioButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RadioButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.CheckBox) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatButton) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.ProgressBar) bindings[10];
        this.mboundView10.setTag(null);
        setRootTag(root);
        // listeners
        mCallback61 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        // Starts with a full rebind so the first executeBindings applies every value and attaches
        // every listener.
        invalidateAll();
    }

    /**
     * Sets the mask to exactly 0x1000, which every test in executeBindings includes (for example
     * 0x1003 & 0x1000 is non-zero). The next pass therefore re-reads every value and re-attaches
     * the click callback, text watchers and checked listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own mask is checked, because the layout has no included child bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 12, the vm, and returns false for any other id so callers can tell
     * the variable is not part of this layout. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setVm((cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, ...) stops observing the previous vm and starts observing the new one
     * before mVm changes. Bit 0x1 is then set, property 12 is announced, and a rebind is
     * scheduled. Every block in executeBindings tests bit 0x1, so a new vm re-reads all fields. A
     * null vm yields empty texts, unchecked buttons, a disabled register button, hidden progress
     * bars and no checked listeners.
     */
    public void setVm(@Nullable cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM Vm) {
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Routes a notification by the slot it was registered under in updateRegistration, and the
     * casts rely on each slot holding the field registered there: slot 1 vm.name through slot 11
     * vm.termsChecked. Returning true makes the base class schedule a rebind; unknown slots return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM) object, fieldId);
            case 1 :
                return onChangeVmName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmNameHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmEnableBtn((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmCompanyRadio((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVmInstituteRadio((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmProgressVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeVmProgressAddressVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeVmTermsChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means every property of the vm changed, so bit 0x1 forces all fields to be
     * re-read; a change reported for a single named property returns false and is ignored.
     */
    private boolean onChangeVm(cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableField reports its changes with fieldId 0, so any set on vm.name lands here and
     * marks bit 0x2.
     */
    private boolean onChangeVmName(androidx.databinding.ObservableField<java.lang.String> VmName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNameHint(androidx.databinding.ObservableField<java.lang.String> VmNameHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEmail(androidx.databinding.ObservableField<java.lang.String> VmEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhone(androidx.databinding.ObservableField<java.lang.String> VmPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAddress(androidx.databinding.ObservableField<java.lang.String> VmAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is tested only by the enableBtn block and the setEnabled call, so an enableBtn
     * change touches nothing else.
     */
    private boolean onChangeVmEnableBtn(androidx.databinding.ObservableField<java.lang.Boolean> VmEnableBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCompanyRadio(androidx.databinding.ObservableField<java.lang.Boolean> VmCompanyRadio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmInstituteRadio(androidx.databinding.ObservableField<java.lang.Boolean> VmInstituteRadio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgressVisible(androidx.databinding.ObservableField<java.lang.Boolean> VmProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgressAddressVisible(androidx.databinding.ObservableField<java.lang.Boolean> VmProgressAddressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTermsChecked(androidx.databinding.ObservableField<java.lang.Boolean> VmTermsChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when the scheduled rebind fires. The mask is copied and cleared under the lock before
     * any view is touched, so changes that arrive during the update set fresh bits and trigger
     * another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once here, and all later reads go through this local.
        cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM vm = mVm;
        androidx.databinding.ObservableField<java.lang.Boolean> vmCompanyRadio = null;
        java.lang.Boolean vmCompanyRadioGet = null;
        boolean vmCompanyRadioGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.Boolean> vmInstituteRadio = null;
        java.lang.Boolean vmInstituteRadioGet = null;
        boolean vmInstituteRadioGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.String> vmName = null;
        java.lang.String vmNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmNameHint = null;
        java.lang.String vmNameHintGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmEmail = null;
        java.lang.String vmEmailGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmPhone = null;
        java.lang.String vmPhoneGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmAddress = null;
        java.lang.String vmAddressGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmProgressAddressVisible = null;
        java.lang.Boolean vmProgressAddressVisibleGet = null;
        boolean vmProgressAddressVisibleGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.Boolean> vmTermsChecked = null;
        java.lang.Boolean vmTermsCheckedGet = null;
        boolean vmTermsCheckedGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.Boolean> vmEnableBtn = null;
        java.lang.Boolean vmEnableBtnGet = null;
        boolean vmEnableBtnGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.Boolean> vmProgressVisible = null;
        java.lang.Boolean vmProgressVisibleGet = null;
        boolean vmProgressVisibleGetBoolean = false;
        int vmProgressAddressVisibleGetViewVISIBLEViewGONE = 0;
        int vmProgressVisibleGetViewVISIBLEViewGONE = 0;
        OnCheckedChangeListenerImpl vmOnCheckedChangedCompanyAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl1 vmOnCheckedChangedInstituteAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl2 vmOnCheckedChangedTermsAndroidWidgetCompoundButtonOnCheckedChangeListener = null;

        // 0x1fff covers all thirteen bits, so the reading phase is skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each block tests its own bit plus 0x1 (vm replaced) and 0x1000 (full rebind). For
            // example, a vm.companyRadio change sets 0x80, and 0x80 & 0x1081 is non-zero, so only
            // this block and the matching setChecked run.
            if ((dirtyFlags & 0x1081L) != 0) {

                    if (vm != null) {
                        // read vm.companyRadio
                        vmCompanyRadio = vm.getCompanyRadio();
                    }
                    // Re-registering on every read follows the field if the vm now returns a
                    // different object, and releases the slot when the field is null.
                    updateRegistration(7, vmCompanyRadio);


                    // safeUnbox turns a null Boolean into false, so a missing vm, field or value
                    // all leave the radio unchecked.
                    if (vmCompanyRadio != null) {
                        // read vm.companyRadio.get()
                        vmCompanyRadioGet = vmCompanyRadio.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.companyRadio.get())
                    vmCompanyRadioGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmCompanyRadioGet);
            }

            if ((dirtyFlags & 0x1101L) != 0) {

                    if (vm != null) {
                        // read vm.instituteRadio
                        vmInstituteRadio = vm.getInstituteRadio();
                    }
                    updateRegistration(8, vmInstituteRadio);


                    if (vmInstituteRadio != null) {
                        // read vm.instituteRadio.get()
                        vmInstituteRadioGet = vmInstituteRadio.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.instituteRadio.get())
                    vmInstituteRadioGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmInstituteRadioGet);
            }

            // Text values stay null when the vm or field is missing, and setText below then shows
            // an empty field.
            if ((dirtyFlags & 0x1003L) != 0) {

                    if (vm != null) {
                        // read vm.name
                        vmName = vm.getName();
                    }
                    updateRegistration(1, vmName);


                    if (vmName != null) {
                        // read vm.name.get()
                        vmNameGet = vmName.get();
                    }
            }

            // The hint is only read and is never written back, because no inverse listener exists
            // for it.
            if ((dirtyFlags & 0x1005L) != 0) {

                    if (vm != null) {
                        // read vm.nameHint
                        vmNameHint = vm.getNameHint();
                    }
                    updateRegistration(2, vmNameHint);


                    if (vmNameHint != null) {
                        // read vm.nameHint.get()
                        vmNameHintGet = vmNameHint.get();
                    }
            }

            if ((dirtyFlags & 0x1009L) != 0) {

                    if (vm != null) {
                        // read vm.email
                        vmEmail = vm.getEmail();
                    }
                    updateRegistration(3, vmEmail);


                    if (vmEmail != null) {
                        // read vm.email.get()
                        vmEmailGet = vmEmail.get();
                    }
            }

            if ((dirtyFlags & 0x1011L) != 0) {

                    if (vm != null) {
                        // read vm.phone
                        vmPhone = vm.getPhone();
                    }
                    updateRegistration(4, vmPhone);


                    if (vmPhone != null) {
                        // read vm.phone.get()
                        vmPhoneGet = vmPhone.get();
                    }
            }

            if ((dirtyFlags & 0x1021L) != 0) {

                    if (vm != null) {
                        // read vm.address
                        vmAddress = vm.getAddress();
                    }
                    updateRegistration(5, vmAddress);


                    if (vmAddress != null) {
                        // read vm.address.get()
                        vmAddressGet = vmAddress.get();
                    }
            }

            // The visibility rule maps true to VISIBLE and false or null to GONE, so the hidden
            // bar takes no layout space.
            if ((dirtyFlags & 0x1401L) != 0) {

                    if (vm != null) {
                        // read vm.progressAddressVisible
                        vmProgressAddressVisible = vm.getProgressAddressVisible();
                    }
                    updateRegistration(10, vmProgressAddressVisible);


                    if (vmProgressAddressVisible != null) {
                        // read vm.progressAddressVisible.get()
                        vmProgressAddressVisibleGet = vmProgressAddressVisible.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.progressAddressVisible.get())
                    vmProgressAddressVisibleGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressAddressVisibleGet);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.progressAddressVisible.get()) ? VISIBLE : GONE
                    vmProgressAddressVisibleGetViewVISIBLEViewGONE = ((vmProgressAddressVisibleGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // The terms value is unboxed the same way, so a null termsChecked leaves the box
            // unchecked.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (vm != null) {
                        // read vm.termsChecked
                        vmTermsChecked = vm.getTermsChecked();
                    }
                    updateRegistration(11, vmTermsChecked);


                    if (vmTermsChecked != null) {
                        // read vm.termsChecked.get()
                        vmTermsCheckedGet = vmTermsChecked.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.termsChecked.get())
                    vmTermsCheckedGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmTermsCheckedGet);
            }

            // A null enableBtn value unboxes to false, so the register button stays disabled until
            // the vm sets it to true.
            if ((dirtyFlags & 0x1041L) != 0) {

                    if (vm != null) {
                        // read vm.enableBtn
                        vmEnableBtn = vm.getEnableBtn();
                    }
                    updateRegistration(6, vmEnableBtn);


                    if (vmEnableBtn != null) {
                        // read vm.enableBtn.get()
                        vmEnableBtnGet = vmEnableBtn.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.enableBtn.get())
                    vmEnableBtnGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmEnableBtnGet);
            }

            if ((dirtyFlags & 0x1201L) != 0) {

                    if (vm != null) {
                        // read vm.progressVisible
                        vmProgressVisible = vm.getProgressVisible();
                    }
                    updateRegistration(9, vmProgressVisible);


                    if (vmProgressVisible != null) {
                        // read vm.progressVisible.get()
                        vmProgressVisibleGet = vmProgressVisible.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.progressVisible.get())
                    vmProgressVisibleGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressVisibleGet);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.progressVisible.get()) ? VISIBLE : GONE
                    vmProgressVisibleGetViewVISIBLEViewGONE = ((vmProgressVisibleGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Listener stubs are refreshed only when the vm changes or on a full rebind; each stub
            // is created once and then reused, with setValue pointing it at the current vm. With a
            // null vm these locals stay null.
            if ((dirtyFlags & 0x1001L) != 0) {

                    if (vm != null) {
                        // read vm::onCheckedChangedCompany
                        vmOnCheckedChangedCompanyAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mVmOnCheckedChangedCompanyAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mVmOnCheckedChangedCompanyAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mVmOnCheckedChangedCompanyAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(vm));
                        // read vm::onCheckedChangedInstitute
                        vmOnCheckedChangedInstituteAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mVmOnCheckedChangedInstituteAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mVmOnCheckedChangedInstituteAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl1()) : mVmOnCheckedChangedInstituteAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(vm));
                        // read vm::onCheckedChangedTerms
                        vmOnCheckedChangedTermsAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mVmOnCheckedChangedTermsAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mVmOnCheckedChangedTermsAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl2()) : mVmOnCheckedChangedTermsAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(vm));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1000L) != 0) {

            // api target 1

            this.mboundView9.setOnClickListener(mCallback61);
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addresss, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addresssandroidTextAttrChanged);
        }
        // Null listeners from a null vm remove the checked listeners. These run before the
        // setChecked calls further down, so a radio or terms state pushed from the vm also reaches
        // the vm's onCheckedChanged methods.
        if ((dirtyFlags & 0x1001L) != 0) {

            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, vmOnCheckedChangedCompanyAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, vmOnCheckedChangedInstituteAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView8, vmOnCheckedChangedTermsAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        // setText compares against the current text and skips an unchanged value, so a rebind
        // caused by the user's own typing does not rewrite the field.
        if ((dirtyFlags & 0x1003L) != 0) {

            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmNameGet);
        }
        // A null hint clears any hint shown on the name field.
        if ((dirtyFlags & 0x1005L) != 0) {

            // api target 1

            this.mboundView3.setHint(vmNameHintGet);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmEmailGet);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmPhoneGet);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addresss, vmAddressGet);
        }
        // The button takes the unboxed enableBtn value, so taps reach onRegister only while
        // vm.enableBtn is true.
        if ((dirtyFlags & 0x1041L) != 0) {

            // api target 1

            this.mboundView9.setEnabled(vmEnableBtnGetBoolean);
        }
        // Checked states are applied after the listeners were set above, so each change is passed
        // on to the vm's handler.
        if ((dirtyFlags & 0x1081L) != 0) {

            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, vmCompanyRadioGetBoolean);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, vmInstituteRadioGetBoolean);
        }
        // Slot 10 follows vm.progressVisible, while slot 7 below follows
        // vm.progressAddressVisible.
        if ((dirtyFlags & 0x1201L) != 0) {

            // api target 1

            this.mboundView10.setVisibility(vmProgressVisibleGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            // api target 1

            this.mboundView7.setVisibility(vmProgressAddressVisibleGetViewVISIBLEViewGONE);
        }
        // Unchecks the terms box whenever vm.termsChecked is false or null.
        if ((dirtyFlags & 0x1801L) != 0) {

            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView8, vmTermsCheckedGetBoolean);
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * The vm this stub forwards to; executeBindings installs the stub only when setValue was
         * given a non-null vm.
         */
        private cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM value;
        /**
         * Returns null for a null vm, so the caller installs no listener rather than one that
         * would fail on its first event.
         */
        public OnCheckedChangeListenerImpl setValue(cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Passes the button and its new checked state straight to onCheckedChangedCompany.
            this.value.onCheckedChangedCompany(arg0, arg1); 
        }
    }
    /**
     * Same shape as the stub above, but it forwards to onCheckedChangedInstitute.
     */
    public static class OnCheckedChangeListenerImpl1 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM value;
        public OnCheckedChangeListenerImpl1 setValue(cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onCheckedChangedInstitute(arg0, arg1); 
        }
    }
    /**
     * Same shape again, forwarding terms-box changes to onCheckedChangedTerms.
     */
    public static class OnCheckedChangeListenerImpl2 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM value;
        public OnCheckedChangeListenerImpl2 setValue(cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onCheckedChangedTerms(arg0, arg1); 
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 is the id given to mCallback61 in the constructor, so this case handles
        // register-button taps; a tap is dropped while no vm is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // No form values are passed; they reach the vm through the inverse listeners,
                    // which keep its fields up to date.
                    vm.onRegister();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.name
        flag 2 (0x4L): vm.nameHint
        flag 3 (0x8L): vm.email
        flag 4 (0x10L): vm.phone
        flag 5 (0x20L): vm.address
        flag 6 (0x40L): vm.enableBtn
        flag 7 (0x80L): vm.companyRadio
        flag 8 (0x100L): vm.instituteRadio
        flag 9 (0x200L): vm.progressVisible
        flag 10 (0x400L): vm.progressAddressVisible
        flag 11 (0x800L): vm.termsChecked
        flag 12 (0x1000L): null
    flag mapping end*/
    //end
}
