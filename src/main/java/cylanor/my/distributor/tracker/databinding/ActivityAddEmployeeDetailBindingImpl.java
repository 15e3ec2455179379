/*
 * Binds an AddEmployeeDetailVM to an employee form made of text fields, check boxes, input
 * layouts, help icons and a signup button. When the model's ObservableFields change, onFieldChange
 * sets one bit in mDirtyFlags and asks for a rebind. executeBindings then re-reads only the dirty
 * values and pushes them into the views. Text typed by the user flows back through
 * InverseBindingListener objects that write into the matching field. Toggles and clicks are
 * forwarded to methods on the model, and no model method is called while mAddEmp is null.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM;
import cylanor.my.mgc.tracker.R;

/**
 * Implementing the callback Listener lets the shared click object created in the constructor route
 * signup clicks back into _internalCallbackOnClick on this instance.
 */
public class ActivityAddEmployeeDetailBindingImpl extends ActivityAddEmployeeDetailBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views that have an id but no binding expression, mapped to the bindings-array slot
     * they must occupy.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The joiningDate view is placed in slot 27, which the private constructor passes to the
        // superclass as an EditText; the 28 slots given to mapBindings cover indices 0 to 27.
        sViewsWithIds.put(R.id.joiningDate, 27);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * EditText in slot 10, two-way bound to simNumber: the model writes it through setText, and
     * user edits go back through mboundView10androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.EditText mboundView10;
    /**
     * Check box whose checked state follows isIMEIEnabled; toggles are passed to
     * onIMEICheckedChanged and are not written back into the field by this binding.
     */
    @Nullable
    private final android.widget.CheckBox mboundView11;
    /**
     * Layout that is VISIBLE only while isIMEIEnabled holds true, and GONE otherwise, including
     * when the field or its value is null.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView13;
    /**
     * EditText in slot 14, two-way bound to the IMEI field.
     */
    @Nullable
    private final android.widget.EditText mboundView14;
    /**
     * Check box mirroring isFaceEnabled, with toggles sent to onFaceCheckedChanged.
     */
    @Nullable
    private final android.widget.CheckBox mboundView15;
    /**
     * Check box mirroring isRouteEnabled, with toggles sent to onRouteCheckedChanged.
     */
    @Nullable
    private final android.widget.CheckBox mboundView17;
    /**
     * Check box mirroring isSelfieEnabled, with toggles sent to onSelfieCheckedChanged.
     */
    @Nullable
    private final android.widget.CheckBox mboundView19;
    /**
     * Check box driven by two fields: its checked state comes from isUpdatePassword, but its
     * visibility comes from isUpdateEmployee. Toggles go to onPasswordCheckedChanged.
     */
    @Nullable
    private final android.widget.CheckBox mboundView21;
    /**
     * Layout shown or hidden together with confirmLayout, both following isUpdatePassword.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView22;
    /**
     * EditText in slot 25, two-way bound to employeeConfirmPassword. It also forwards every text
     * change to the model's onTextChanged.
     */
    @NonNull
    private final android.widget.EditText mboundView25;
    /**
     * EditText in slot 4, two-way bound to employeeMobile.
     */
    @NonNull
    private final android.widget.EditText mboundView4;
    /**
     * EditText in slot 5, two-way bound to employeeDesignation.
     */
    @NonNull
    private final android.widget.EditText mboundView5;
    /**
     * EditText in slot 6, two-way bound to branch.
     */
    @NonNull
    private final android.widget.EditText mboundView6;
    /**
     * Check box mirroring isSimEnabled, with toggles sent to onSimCheckedChanged.
     */
    @Nullable
    private final android.widget.CheckBox mboundView7;
    /**
     * Layout that is VISIBLE only while isSimEnabled is true.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView9;
    // listeners
    private OnTextChangedImpl mAddEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * These cached listener objects start null. Each is created the first time executeBindings
     * runs with a non-null model, and is re-pointed through setValue on later passes, so one
     * instance per handler is kept for the life of the binding.
     */
    private OnClickListenerImpl mAddEmpHelpFaceAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mAddEmpHelpSimAndroidViewViewOnClickListener;
    private OnCheckedChangeListenerImpl1 mAddEmpOnSelfieCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnClickListenerImpl2 mAddEmpHelpImeiAndroidViewViewOnClickListener;
    private OnCheckedChangeListenerImpl2 mAddEmpOnIMEICheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnCheckedChangeListenerImpl3 mAddEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnCheckedChangeListenerImpl4 mAddEmpOnSimCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnClickListenerImpl3 mAddEmpHelpRouteSelfieForappointmentAndroidViewViewOnClickListener;
    private OnCheckedChangeListenerImpl mAddEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnClickListenerImpl4 mAddEmpHelpRouteAndroidViewViewOnClickListener;
    private OnCheckedChangeListenerImpl5 mAddEmpOnFaceCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener enameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs whenever ename's text changes. It copies the text into employeeName and drops the
        // edit when the model or that field is null.
        @Override
        public void onChange() {
            // Inverse of AddEmp.employeeName.get()
            //         is AddEmp.employeeName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ename);
            // localize variables for thread safety
            // AddEmp.employeeName
            androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeName = null;
            // AddEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM AddEmp = mAddEmp;
            // AddEmp != null
            boolean AddEmpJavaLangObjectNull = false;

            // The null test is made on the local copy, so it and the calls below see the same
            // model even if setAddEmp runs meanwhile.
            AddEmpJavaLangObjectNull = (AddEmp) != (null);
            if (AddEmpJavaLangObjectNull) {

                AddEmpEmployeeName = AddEmp.getEmployeeName();
                // AddEmp.employeeName != null
                boolean AddEmpEmployeeNameJavaLangObjectNull = false;
                AddEmpEmployeeNameJavaLangObjectNull = (AddEmpEmployeeName) != (null);
                if (AddEmpEmployeeNameJavaLangObjectNull) {

                    // The set fires the field's own callback, then onChangeAddEmpEmployeeName,
                    // then bit 0x2. The next executeBindings writes the same string back to ename,
                    // and TextViewBindingAdapter.setText skips text that has not changed, so the
                    // loop stops there.
                    AddEmpEmployeeName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener eAddressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies eAddress's text into employeePassword, which is the same field executeBindings
        // shows in eAddress. A successful set raises bit 0x100.
        @Override
        public void onChange() {
            // Inverse of AddEmp.employeePassword.get()
            //         is AddEmp.employeePassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(eAddress);
            // localize variables for thread safety
            // AddEmp != null
            boolean AddEmpJavaLangObjectNull = false;
            // AddEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM AddEmp = mAddEmp;
            // AddEmp.employeePassword
            androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeePassword = null;

            AddEmpJavaLangObjectNull = (AddEmp) != (null);
            if (AddEmpJavaLangObjectNull) {

                AddEmpEmployeePassword = AddEmp.getEmployeePassword();
                // AddEmp.employeePassword != null
                boolean AddEmpEmployeePasswordJavaLangObjectNull = false;
                AddEmpEmployeePasswordJavaLangObjectNull = (AddEmpEmployeePassword) != (null);
                if (AddEmpEmployeePasswordJavaLangObjectNull) {

                    AddEmpEmployeePassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener emailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the email view's text into employeeEmail. The set leads to bit 0x8000, whose mask
        // 0x49000 refreshes email.
        @Override
        public void onChange() {
            // Inverse of AddEmp.employeeEmail.get()
            //         is AddEmp.employeeEmail.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // AddEmp != null
            boolean AddEmpJavaLangObjectNull = false;
            // AddEmp.employeeEmail
            androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeEmail = null;
            // AddEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM AddEmp = mAddEmp;

            AddEmpJavaLangObjectNull = (AddEmp) != (null);
            if (AddEmpJavaLangObjectNull) {

                AddEmpEmployeeEmail = AddEmp.getEmployeeEmail();
                // AddEmp.employeeEmail != null
                boolean AddEmpEmployeeEmailJavaLangObjectNull = false;
                AddEmpEmployeeEmailJavaLangObjectNull = (AddEmpEmployeeEmail) != (null);
                if (AddEmpEmployeeEmailJavaLangObjectNull) {

                    AddEmpEmployeeEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mnoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies mno's text into employeeAddress, the field displayed in mno. This raises bit
        // 0x40.
        @Override
        public void onChange() {
            // Inverse of AddEmp.employeeAddress.get()
            //         is AddEmp.employeeAddress.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mno);
            // localize variables for thread safety
            // AddEmp != null
            boolean AddEmpJavaLangObjectNull = false;
            // AddEmp.employeeAddress
            androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeAddress = null;
            // AddEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM AddEmp = mAddEmp;

            AddEmpJavaLangObjectNull = (AddEmp) != (null);
            if (AddEmpJavaLangObjectNull) {

                AddEmpEmployeeAddress = AddEmp.getEmployeeAddress();
                // AddEmp.employeeAddress != null
                boolean AddEmpEmployeeAddressJavaLangObjectNull = false;
                AddEmpEmployeeAddressJavaLangObjectNull = (AddEmpEmployeeAddress) != (null);
                if (AddEmpEmployeeAddressJavaLangObjectNull) {

                    AddEmpEmployeeAddress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes mboundView4's text into employeeMobile. When the model or the field is null, the
        // typed text stays only in the view.
        @Override
        public void onChange() {
            // Inverse of AddEmp.employeeMobile.get()
            //         is AddEmp.employeeMobile.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // AddEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM AddEmp = mAddEmp;
            // AddEmp.employeeMobile
            androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeMobile = null;
            // AddEmp != null
            boolean AddEmpJavaLangObjectNull = false;

            AddEmpJavaLangObjectNull = (AddEmp) != (null);
            if (AddEmpJavaLangObjectNull) {

                AddEmpEmployeeMobile = AddEmp.getEmployeeMobile();
                // AddEmp.employeeMobile != null
                boolean AddEmpEmployeeMobileJavaLangObjectNull = false;
                AddEmpEmployeeMobileJavaLangObjectNull = (AddEmpEmployeeMobile) != (null);
                if (AddEmpEmployeeMobileJavaLangObjectNull) {

                    AddEmpEmployeeMobile.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes mboundView5's text into employeeDesignation, which raises bit 0x20000.
        @Override
        public void onChange() {
            // Inverse of AddEmp.employeeDesignation.get()
            //         is AddEmp.employeeDesignation.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // AddEmp.employeeDesignation
            androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeDesignation = null;
            // AddEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM AddEmp = mAddEmp;
            // AddEmp != null
            boolean AddEmpJavaLangObjectNull = false;

            AddEmpJavaLangObjectNull = (AddEmp) != (null);
            if (AddEmpJavaLangObjectNull) {

                AddEmpEmployeeDesignation = AddEmp.getEmployeeDesignation();
                // AddEmp.employeeDesignation != null
                boolean AddEmpEmployeeDesignationJavaLangObjectNull = false;
                AddEmpEmployeeDesignationJavaLangObjectNull = (AddEmpEmployeeDesignation) != (null);
                if (AddEmpEmployeeDesignationJavaLangObjectNull) {

                    AddEmpEmployeeDesignation.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes mboundView6's text into branch, which raises bit 0x80.
        @Override
        public void onChange() {
            // Inverse of AddEmp.branch.get()
            //         is AddEmp.branch.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // AddEmp != null
            boolean AddEmpJavaLangObjectNull = false;
            // AddEmp.branch
            androidx.databinding.ObservableField<java.lang.String> AddEmpBranch = null;
            // AddEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM AddEmp = mAddEmp;

            AddEmpJavaLangObjectNull = (AddEmp) != (null);
            if (AddEmpJavaLangObjectNull) {

                AddEmpBranch = AddEmp.getBranch();
                // AddEmp.branch != null
                boolean AddEmpBranchJavaLangObjectNull = false;
                AddEmpBranchJavaLangObjectNull = (AddEmpBranch) != (null);
                if (AddEmpBranchJavaLangObjectNull) {

                    AddEmpBranch.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView10androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes mboundView10's text into simNumber, which raises bit 0x4000.
        @Override
        public void onChange() {
            // Inverse of AddEmp.simNumber.get()
            //         is AddEmp.simNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            // AddEmp != null
            boolean AddEmpJavaLangObjectNull = false;
            // AddEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM AddEmp = mAddEmp;
            // AddEmp.simNumber
            androidx.databinding.ObservableField<java.lang.String> AddEmpSimNumber = null;

            AddEmpJavaLangObjectNull = (AddEmp) != (null);
            if (AddEmpJavaLangObjectNull) {

                AddEmpSimNumber = AddEmp.getSimNumber();
                // AddEmp.simNumber != null
                boolean AddEmpSimNumberJavaLangObjectNull = false;
                AddEmpSimNumberJavaLangObjectNull = (AddEmpSimNumber) != (null);
                if (AddEmpSimNumberJavaLangObjectNull) {

                    AddEmpSimNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView14androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes mboundView14's text into the IMEI field, which raises bit 0x10.
        @Override
        public void onChange() {
            // Inverse of AddEmp.IMEI.get()
            //         is AddEmp.IMEI.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView14);
            // localize variables for thread safety
            // AddEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM AddEmp = mAddEmp;
            // AddEmp.IMEI
            androidx.databinding.ObservableField<java.lang.String> AddEmpIMEI = null;
            // AddEmp != null
            boolean AddEmpJavaLangObjectNull = false;

            AddEmpJavaLangObjectNull = (AddEmp) != (null);
            if (AddEmpJavaLangObjectNull) {

                AddEmpIMEI = AddEmp.getIMEI();
                // AddEmp.IMEI != null
                boolean AddEmpIMEIJavaLangObjectNull = false;
                AddEmpIMEIJavaLangObjectNull = (AddEmpIMEI) != (null);
                if (AddEmpIMEIJavaLangObjectNull) {

                    AddEmpIMEI.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView25androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes mboundView25's text into employeeConfirmPassword, which raises bit 0x10000. This
        // listener runs alongside the model's onTextChanged, because both are installed on the
        // same watcher.
        @Override
        public void onChange() {
            // Inverse of AddEmp.employeeConfirmPassword.get()
            //         is AddEmp.employeeConfirmPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView25);
            // localize variables for thread safety
            // AddEmp
            cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM AddEmp = mAddEmp;
            // AddEmp != null
            boolean AddEmpJavaLangObjectNull = false;
            // AddEmp.employeeConfirmPassword
            androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeConfirmPassword = null;

            AddEmpJavaLangObjectNull = (AddEmp) != (null);
            if (AddEmpJavaLangObjectNull) {

                AddEmpEmployeeConfirmPassword = AddEmp.getEmployeeConfirmPassword();
                // AddEmp.employeeConfirmPassword != null
                boolean AddEmpEmployeeConfirmPasswordJavaLangObjectNull = false;
                AddEmpEmployeeConfirmPasswordJavaLangObjectNull = (AddEmpEmployeeConfirmPassword) != (null);
                if (AddEmpEmployeeConfirmPasswordJavaLangObjectNull) {

                    AddEmpEmployeeConfirmPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits 0 to 17 mark changed model fields, bit 18 requests a full refresh, and bits 19 to 26
     * are listed in the mapping at the end of the class. Starting at -1 sets every bit, so
     * hasPendingBindings reports true until the constructor's invalidateAll narrows the value to
     * bit 18. All access is under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 28-entry array, indices 0 to 27, with the views
     * found by binding tag or by the ids in sViewsWithIds.
     */
    public ActivityAddEmployeeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    /**
     * The 18 passed up is the number of observable slots, 0 to 17. These are the localFieldId
     * values used by updateRegistration and handled in onFieldChange, so adding a bound field
     * means raising this count.
     */
    private ActivityAddEmployeeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 18
                , (com.google.android.material.textfield.TextInputLayout) bindings[24]
                , (android.widget.EditText) bindings[23]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[1]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.EditText) bindings[27]
                , (android.widget.EditText) bindings[3]
                , (androidx.appcompat.widget.AppCompatButton) bindings[26]
        );
        // Clearing the tags mapBindings used to find these views leaves the views' tag slot free
        // once the views are held in fields.
        this.confirmLayout.setTag(null);
        this.eAddress.setTag(null);
        this.email.setTag(null);
        this.ename.setTag(null);
        this.helpFace.setTag(null);
        this.helpImei.setTag(null);
        this.helpRoute.setTag(null);
        this.helpRouteSelfieForappointment.setTag(null);
        this.helpSim.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.EditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.CheckBox) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (com.google.android.material.textfield.TextInputLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.EditText) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.CheckBox) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.CheckBox) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.CheckBox) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (android.widget.CheckBox) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (com.google.android.material.textfield.TextInputLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView25 = (android.widget.EditText) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.CheckBox) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (com.google.android.material.textfield.TextInputLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mno.setTag(null);
        this.signup.setTag(null);
        // setRootTag links the root view to this binding, so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // listeners
        mCallback35 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        // mCallback35 must exist before this call, because the full-refresh pass it schedules
        // attaches mCallback35 to signup.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with bit 18 alone. Every test in executeBindings includes 0x40000
     * (for example, 0x41001 = 0x40000 | 0x1000 | 0x1), so this single bit makes every block run.
     * requestRebind is called outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set. This layout has no child bindings, so
     * nothing else needs checking.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1, the AddEmp model, is accepted. Any other id leaves the binding unchanged
     * and returns false, so the caller can tell the variable does not belong here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the variable id of AddEmp
        if (1 == variableId) {
            setAddEmp((AddEmployeeDetailVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration(12, ...) first moves the slot-12 listener from the old model to the new
     * one, or removes it when null is passed. Bit 0x1000 appears in every mask in executeBindings,
     * so every model-derived value is re-read. notifyPropertyChanged(1) tells observers of this
     * binding that the variable changed, and requestRebind schedules the pass.
     */
    @Override
    public void setAddEmp(@Nullable AddEmployeeDetailVM AddEmp) {
        updateRegistration(12, AddEmp);
        this.mAddEmp = AddEmp;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * ObservableField.set reports fieldId 0, which covers the whole object. Any other id is
     * ignored and returns false, so no rebind is requested. For example, isIMEIEnabled.set(true)
     * reaches onFieldChange(0, field, 0), sets bit 0x1, and the 0x41001 block then updates
     * mboundView11 and mboundView13.
     */
    private boolean onChangeAddEmpIsIMEIEnabled(androidx.databinding.ObservableField<java.lang.Boolean> AddEmpIsIMEIEnabled,
                                                int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, employeeName: bit 0x2 reruns the 0x41002 block, and ename's text is refreshed.
     */
    private boolean onChangeAddEmpEmployeeName(androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeName,
                                               int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, isSimEnabled: bit 0x4 refreshes mboundView7's checked state and mboundView9's
     * visibility.
     */
    private boolean onChangeAddEmpIsSimEnabled(androidx.databinding.ObservableField<java.lang.Boolean> AddEmpIsSimEnabled,
                                               int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, isUpdateEmployee: bit 0x8 only changes mboundView21's visibility.
     */
    private boolean onChangeAddEmpIsUpdateEmployee(androidx.databinding.ObservableField<java.lang.Boolean> AddEmpIsUpdateEmployee,
                                                   int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, the IMEI text: bit 0x10 refreshes mboundView14.
     */
    private boolean onChangeAddEmpIMEI(androidx.databinding.ObservableField<java.lang.String> AddEmpIMEI,
                                       int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, isFaceEnabled: bit 0x20 re-checks mboundView15.
     */
    private boolean onChangeAddEmpIsFaceEnabled(androidx.databinding.ObservableField<java.lang.Boolean> AddEmpIsFaceEnabled,
                                                int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, employeeAddress: bit 0x40 refreshes mno.
     */
    private boolean onChangeAddEmpEmployeeAddress(androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeAddress,
                                                  int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, branch: bit 0x80 refreshes mboundView6.
     */
    private boolean onChangeAddEmpBranch(androidx.databinding.ObservableField<java.lang.String> AddEmpBranch,
                                         int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, employeePassword: bit 0x100 refreshes eAddress.
     */
    private boolean onChangeAddEmpEmployeePassword(androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeePassword,
                                                   int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, isRouteEnabled: bit 0x200 re-checks mboundView17.
     */
    private boolean onChangeAddEmpIsRouteEnabled(androidx.databinding.ObservableField<java.lang.Boolean> AddEmpIsRouteEnabled,
                                                 int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10, isUpdatePassword: bit 0x400 updates confirmLayout, mboundView22 and mboundView21
     * together.
     */
    private boolean onChangeAddEmpIsUpdatePassword(androidx.databinding.ObservableField<java.lang.Boolean> AddEmpIsUpdatePassword,
                                                   int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11, isSelfieEnabled: bit 0x800 re-checks mboundView19.
     */
    private boolean onChangeAddEmpIsSelfieEnabled(androidx.databinding.ObservableField<java.lang.Boolean> AddEmpIsSelfieEnabled,
                                                  int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 is the model object itself. A whole-object notification (id 0) sets bit 0x1000,
     * which is in every mask, so every field is re-read and every field registration is refreshed.
     * Notifications for a single property id are ignored here.
     */
    private boolean onChangeAddEmp(AddEmployeeDetailVM AddEmp, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13, employeeMobile: bit 0x2000 matches mask 0x43000 and refreshes mboundView4.
     */
    private boolean onChangeAddEmpEmployeeMobile(androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeMobile,
                                                 int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14, simNumber: bit 0x4000 matches mask 0x45000 and refreshes mboundView10.
     */
    private boolean onChangeAddEmpSimNumber(androidx.databinding.ObservableField<java.lang.String> AddEmpSimNumber,
                                            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15, employeeEmail: bit 0x8000 matches mask 0x49000 and refreshes email.
     */
    private boolean onChangeAddEmpEmployeeEmail(androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeEmail,
                                                int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16, employeeConfirmPassword: bit 0x10000 matches mask 0x51000 and refreshes
     * mboundView25.
     */
    private boolean onChangeAddEmpEmployeeConfirmPassword(androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeConfirmPassword,
                                                          int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17, employeeDesignation: bit 0x20000 matches mask 0x61000 and refreshes mboundView5.
     */
    private boolean onChangeAddEmpEmployeeDesignation(androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeDesignation,
                                                      int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * localFieldId is the slot number given to updateRegistration. The casts assume each slot
     * holds the type registered in executeBindings, so slot numbers must stay in step there. A
     * true result makes the superclass schedule a rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAddEmpIsIMEIEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeAddEmpEmployeeName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeAddEmpIsSimEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeAddEmpIsUpdateEmployee((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeAddEmpIMEI((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeAddEmpIsFaceEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6:
                return onChangeAddEmpEmployeeAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7:
                return onChangeAddEmpBranch((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8:
                return onChangeAddEmpEmployeePassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9:
                return onChangeAddEmpIsRouteEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10:
                return onChangeAddEmpIsUpdatePassword((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 11:
                return onChangeAddEmpIsSelfieEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 12:
                return onChangeAddEmp((AddEmployeeDetailVM) object, fieldId);
            case 13:
                return onChangeAddEmpEmployeeMobile((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14:
                return onChangeAddEmpSimNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15:
                return onChangeAddEmpEmployeeEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16:
                return onChangeAddEmpEmployeeConfirmPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17:
                return onChangeAddEmpEmployeeDesignation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Runs in two phases. The first phase reads, for each dirty bit, the current field from the
     * model, re-registers it, and unboxes or fetches its value. The second phase writes those
     * values and listeners into the views. Each block fires on its own bit, on 0x1000 (the model
     * was replaced) or on 0x40000 (full refresh).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets a fresh bit and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        java.lang.String AddEmpEmployeeNameGet = null;
        java.lang.String AddEmpEmployeePasswordGet = null;
        java.lang.String AddEmpIMEIGet = null;
        java.lang.String AddEmpSimNumberGet = null;
        java.lang.String AddEmpEmployeeEmailGet = null;
        java.lang.String AddEmpEmployeeConfirmPasswordGet = null;
        java.lang.String AddEmpEmployeeAddressGet = null;
        java.lang.String AddEmpEmployeeMobileGet = null;
        java.lang.String AddEmpBranchGet = null;
        java.lang.String AddEmpEmployeeDesignationGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxAddEmpIsIMEIEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxAddEmpIsSimEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxAddEmpIsFaceEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxAddEmpIsRouteEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdatePassword = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxAddEmpIsSelfieEnabled = false;
        int androidxDatabindingViewDataBindingSafeUnboxAddEmpIsIMEIEnabledViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAddEmpIsSimEnabledViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdateEmployeeViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdatePasswordViewVISIBLEViewGONE = 0;
        OnCheckedChangeListenerImpl AddEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl1 AddEmpOnSelfieCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnClickListenerImpl AddEmpHelpFaceAndroidViewViewOnClickListener = null;
        OnCheckedChangeListenerImpl2 AddEmpOnIMEICheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnClickListenerImpl1 AddEmpHelpSimAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 AddEmpHelpImeiAndroidViewViewOnClickListener = null;
        OnCheckedChangeListenerImpl3 AddEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl4 AddEmpOnSimCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnClickListenerImpl3 AddEmpHelpRouteSelfieForappointmentAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 AddEmpHelpRouteAndroidViewViewOnClickListener = null;
        OnTextChangedImpl AddEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        OnCheckedChangeListenerImpl5 AddEmpOnFaceCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        // Everything below uses this one snapshot of the model. A null model sends null fields to
        // every registration, which removes the old listeners, and leaves every value at its
        // default.
        AddEmployeeDetailVM AddEmp = mAddEmp;

        // 0x7ffff covers bits 0 to 18, which are all the bits that can mark work on entry.
        if ((dirtyFlags & 0x7ffffL) != 0) {

            if ((dirtyFlags & 0x41001L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> AddEmpIsIMEIEnabled = null;
                if (AddEmp != null) {
                    // read AddEmp.isIMEIEnabled
                    AddEmpIsIMEIEnabled = AddEmp.isIMEIEnabled();
                }
                // Registering the field currently returned by the model moves slot 0's listener to
                // that object. This matters when the model returns a different field instance, and
                // a null argument simply unregisters the slot.
                updateRegistration(0, AddEmpIsIMEIEnabled);

                // read androidx.databinding.ViewDataBinding.safeUnbox(AddEmp.isIMEIEnabled.get())
                androidxDatabindingViewDataBindingSafeUnboxAddEmpIsIMEIEnabled = androidx.databinding.ViewDataBinding.safeUnbox(AddEmpIsIMEIEnabled != null ? AddEmpIsIMEIEnabled.get() : null);
                if ((dirtyFlags & 0x41001L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxAddEmpIsIMEIEnabled) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // safeUnbox turns a null field or a null value into false, so the IMEI layout
                // defaults to GONE.
                androidxDatabindingViewDataBindingSafeUnboxAddEmpIsIMEIEnabledViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxAddEmpIsIMEIEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x41002L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeName = null;
                if (AddEmp != null) {
                    // read AddEmp.employeeName
                    AddEmpEmployeeName = AddEmp.getEmployeeName();
                }
                updateRegistration(1, AddEmpEmployeeName);

                if (AddEmpEmployeeName != null) {
                    // read AddEmp.employeeName.get()
                    AddEmpEmployeeNameGet = AddEmpEmployeeName.get();
                }
            }
            // This block has no bit of its own because the handlers depend only on which model is
            // bound. It runs when the model changes or on a full refresh. With a null model all
            // the locals stay null, and the second phase then clears the handlers on the views.
            if ((dirtyFlags & 0x41000L) != 0) {

                if (AddEmp != null) {
                    // read AddEmp::onPasswordCheckedChanged
                    AddEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mAddEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mAddEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mAddEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(AddEmp));
                    // read AddEmp::onSelfieCheckedChanged
                    AddEmpOnSelfieCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mAddEmpOnSelfieCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mAddEmpOnSelfieCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl1()) : mAddEmpOnSelfieCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(AddEmp));
                    // read AddEmp::helpFace
                    AddEmpHelpFaceAndroidViewViewOnClickListener = (((mAddEmpHelpFaceAndroidViewViewOnClickListener == null) ? (mAddEmpHelpFaceAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAddEmpHelpFaceAndroidViewViewOnClickListener).setValue(AddEmp));
                    // read AddEmp::onIMEICheckedChanged
                    AddEmpOnIMEICheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mAddEmpOnIMEICheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mAddEmpOnIMEICheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl2()) : mAddEmpOnIMEICheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(AddEmp));
                    // read AddEmp::helpSim
                    AddEmpHelpSimAndroidViewViewOnClickListener = (((mAddEmpHelpSimAndroidViewViewOnClickListener == null) ? (mAddEmpHelpSimAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mAddEmpHelpSimAndroidViewViewOnClickListener).setValue(AddEmp));
                    // read AddEmp::helpImei
                    AddEmpHelpImeiAndroidViewViewOnClickListener = (((mAddEmpHelpImeiAndroidViewViewOnClickListener == null) ? (mAddEmpHelpImeiAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mAddEmpHelpImeiAndroidViewViewOnClickListener).setValue(AddEmp));
                    // read AddEmp::onRouteCheckedChanged
                    AddEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mAddEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mAddEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl3()) : mAddEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(AddEmp));
                    // read AddEmp::onSimCheckedChanged
                    AddEmpOnSimCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mAddEmpOnSimCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mAddEmpOnSimCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl4()) : mAddEmpOnSimCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(AddEmp));
                    // read AddEmp::help_route_selfie_forappointment
                    AddEmpHelpRouteSelfieForappointmentAndroidViewViewOnClickListener = (((mAddEmpHelpRouteSelfieForappointmentAndroidViewViewOnClickListener == null) ? (mAddEmpHelpRouteSelfieForappointmentAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mAddEmpHelpRouteSelfieForappointmentAndroidViewViewOnClickListener).setValue(AddEmp));
                    // read AddEmp::helpRoute
                    AddEmpHelpRouteAndroidViewViewOnClickListener = (((mAddEmpHelpRouteAndroidViewViewOnClickListener == null) ? (mAddEmpHelpRouteAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mAddEmpHelpRouteAndroidViewViewOnClickListener).setValue(AddEmp));
                    // read AddEmp::onTextChanged
                    AddEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mAddEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mAddEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mAddEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(AddEmp));
                    // read AddEmp::onFaceCheckedChanged
                    AddEmpOnFaceCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mAddEmpOnFaceCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mAddEmpOnFaceCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl5()) : mAddEmpOnFaceCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(AddEmp));
                }
            }
            // Example: the SIM switch going from false to true sets bit 0x4. This block reads
            // true, and the second phase checks mboundView7 and makes mboundView9 VISIBLE.
            if ((dirtyFlags & 0x41004L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> AddEmpIsSimEnabled = null;
                if (AddEmp != null) {
                    // read AddEmp.isSimEnabled
                    AddEmpIsSimEnabled = AddEmp.isSimEnabled();
                }
                updateRegistration(2, AddEmpIsSimEnabled);

                // read androidx.databinding.ViewDataBinding.safeUnbox(AddEmp.isSimEnabled.get())
                androidxDatabindingViewDataBindingSafeUnboxAddEmpIsSimEnabled = androidx.databinding.ViewDataBinding.safeUnbox(AddEmpIsSimEnabled != null ? AddEmpIsSimEnabled.get() : null);
                if ((dirtyFlags & 0x41004L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxAddEmpIsSimEnabled) {
                        dirtyFlags |= 0x4000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                androidxDatabindingViewDataBindingSafeUnboxAddEmpIsSimEnabledViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxAddEmpIsSimEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The unboxed isUpdateEmployee value is kept local because it only feeds
            // mboundView21's visibility.
            if ((dirtyFlags & 0x41008L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> AddEmpIsUpdateEmployee = null;
                if (AddEmp != null) {
                    // read AddEmp.isUpdateEmployee
                    AddEmpIsUpdateEmployee = AddEmp.isUpdateEmployee();
                }
                updateRegistration(3, AddEmpIsUpdateEmployee);

                // read androidx.databinding.ViewDataBinding.safeUnbox(AddEmp.isUpdateEmployee.get())
                boolean androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdateEmployee = androidx.databinding.ViewDataBinding.safeUnbox(AddEmpIsUpdateEmployee != null ? AddEmpIsUpdateEmployee.get() : null);
                if ((dirtyFlags & 0x41008L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdateEmployee) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdateEmployeeViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdateEmployee) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null IMEI field leaves AddEmpIMEIGet null, which the adapter shows as empty text.
            if ((dirtyFlags & 0x41010L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> AddEmpIMEI = null;
                if (AddEmp != null) {
                    // read AddEmp.IMEI
                    AddEmpIMEI = AddEmp.getIMEI();
                }
                updateRegistration(4, AddEmpIMEI);

                if (AddEmpIMEI != null) {
                    // read AddEmp.IMEI.get()
                    AddEmpIMEIGet = AddEmpIMEI.get();
                }
            }
            // Face, route and selfie produce only a checked state, so their blocks compute no
            // visibility.
            if ((dirtyFlags & 0x41020L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> AddEmpIsFaceEnabled = null;
                if (AddEmp != null) {
                    // read AddEmp.isFaceEnabled
                    AddEmpIsFaceEnabled = AddEmp.isFaceEnabled();
                }
                updateRegistration(5, AddEmpIsFaceEnabled);

                androidxDatabindingViewDataBindingSafeUnboxAddEmpIsFaceEnabled = androidx.databinding.ViewDataBinding.safeUnbox(AddEmpIsFaceEnabled != null ? AddEmpIsFaceEnabled.get() : null);
            }
            // The employeeAddress value read here is shown in mno.
            if ((dirtyFlags & 0x41040L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeAddress = null;
                if (AddEmp != null) {
                    // read AddEmp.employeeAddress
                    AddEmpEmployeeAddress = AddEmp.getEmployeeAddress();
                }
                updateRegistration(6, AddEmpEmployeeAddress);

                if (AddEmpEmployeeAddress != null) {
                    // read AddEmp.employeeAddress.get()
                    AddEmpEmployeeAddressGet = AddEmpEmployeeAddress.get();
                }
            }
            if ((dirtyFlags & 0x41080L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> AddEmpBranch = null;
                if (AddEmp != null) {
                    // read AddEmp.branch
                    AddEmpBranch = AddEmp.getBranch();
                }
                updateRegistration(7, AddEmpBranch);

                if (AddEmpBranch != null) {
                    // read AddEmp.branch.get()
                    AddEmpBranchGet = AddEmpBranch.get();
                }
            }
            // The employeePassword value read here is shown in eAddress.
            if ((dirtyFlags & 0x41100L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeePassword = null;
                if (AddEmp != null) {
                    // read AddEmp.employeePassword
                    AddEmpEmployeePassword = AddEmp.getEmployeePassword();
                }
                updateRegistration(8, AddEmpEmployeePassword);

                if (AddEmpEmployeePassword != null) {
                    // read AddEmp.employeePassword.get()
                    AddEmpEmployeePasswordGet = AddEmpEmployeePassword.get();
                }
            }
            if ((dirtyFlags & 0x41200L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> AddEmpIsRouteEnabled = null;
                if (AddEmp != null) {
                    // read AddEmp.isRouteEnabled
                    AddEmpIsRouteEnabled = AddEmp.isRouteEnabled();
                }
                updateRegistration(9, AddEmpIsRouteEnabled);

                androidxDatabindingViewDataBindingSafeUnboxAddEmpIsRouteEnabled = androidx.databinding.ViewDataBinding.safeUnbox(AddEmpIsRouteEnabled != null ? AddEmpIsRouteEnabled.get() : null);
            }
            // One boolean drives both the checked state of mboundView21 and the visibility of
            // confirmLayout and mboundView22.
            if ((dirtyFlags & 0x41400L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> AddEmpIsUpdatePassword = null;
                if (AddEmp != null) {
                    // read AddEmp.isUpdatePassword
                    AddEmpIsUpdatePassword = AddEmp.isUpdatePassword();
                }
                updateRegistration(10, AddEmpIsUpdatePassword);

                // read androidx.databinding.ViewDataBinding.safeUnbox(AddEmp.isUpdatePassword.get())
                androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdatePassword = androidx.databinding.ViewDataBinding.safeUnbox(AddEmpIsUpdatePassword != null ? AddEmpIsUpdatePassword.get() : null);
                if ((dirtyFlags & 0x41400L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdatePassword) {
                        dirtyFlags |= 0x1000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdatePasswordViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdatePassword) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x41800L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> AddEmpIsSelfieEnabled = null;
                if (AddEmp != null) {
                    // read AddEmp.isSelfieEnabled
                    AddEmpIsSelfieEnabled = AddEmp.isSelfieEnabled();
                }
                updateRegistration(11, AddEmpIsSelfieEnabled);

                androidxDatabindingViewDataBindingSafeUnboxAddEmpIsSelfieEnabled = androidx.databinding.ViewDataBinding.safeUnbox(AddEmpIsSelfieEnabled != null ? AddEmpIsSelfieEnabled.get() : null);
            }
            // Mask 0x43000 is bit 13 (0x2000) plus 0x1000 and 0x40000. The remaining text blocks
            // follow the same pattern with bits 14 to 17.
            if ((dirtyFlags & 0x43000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeMobile = null;
                if (AddEmp != null) {
                    // read AddEmp.employeeMobile
                    AddEmpEmployeeMobile = AddEmp.getEmployeeMobile();
                }
                updateRegistration(13, AddEmpEmployeeMobile);

                if (AddEmpEmployeeMobile != null) {
                    // read AddEmp.employeeMobile.get()
                    AddEmpEmployeeMobileGet = AddEmpEmployeeMobile.get();
                }
            }
            if ((dirtyFlags & 0x45000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> AddEmpSimNumber = null;
                if (AddEmp != null) {
                    // read AddEmp.simNumber
                    AddEmpSimNumber = AddEmp.getSimNumber();
                }
                updateRegistration(14, AddEmpSimNumber);

                if (AddEmpSimNumber != null) {
                    // read AddEmp.simNumber.get()
                    AddEmpSimNumberGet = AddEmpSimNumber.get();
                }
            }
            if ((dirtyFlags & 0x49000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeEmail = null;
                if (AddEmp != null) {
                    // read AddEmp.employeeEmail
                    AddEmpEmployeeEmail = AddEmp.getEmployeeEmail();
                }
                updateRegistration(15, AddEmpEmployeeEmail);

                if (AddEmpEmployeeEmail != null) {
                    // read AddEmp.employeeEmail.get()
                    AddEmpEmployeeEmailGet = AddEmpEmployeeEmail.get();
                }
            }
            if ((dirtyFlags & 0x51000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeConfirmPassword = null;
                if (AddEmp != null) {
                    // read AddEmp.employeeConfirmPassword
                    AddEmpEmployeeConfirmPassword = AddEmp.getEmployeeConfirmPassword();
                }
                updateRegistration(16, AddEmpEmployeeConfirmPassword);

                if (AddEmpEmployeeConfirmPassword != null) {
                    // read AddEmp.employeeConfirmPassword.get()
                    AddEmpEmployeeConfirmPasswordGet = AddEmpEmployeeConfirmPassword.get();
                }
            }
            if ((dirtyFlags & 0x61000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> AddEmpEmployeeDesignation = null;
                if (AddEmp != null) {
                    // read AddEmp.employeeDesignation
                    AddEmpEmployeeDesignation = AddEmp.getEmployeeDesignation();
                }
                updateRegistration(17, AddEmpEmployeeDesignation);

                if (AddEmpEmployeeDesignation != null) {
                    // read AddEmp.employeeDesignation.get()
                    AddEmpEmployeeDesignationGet = AddEmpEmployeeDesignation.get();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x41400L) != 0) {
            // confirmLayout and mboundView22 use the same VISIBLE or GONE value. mboundView21 is
            // set checked here before setListeners below replaces its handler, so during a pass
            // that does both, the change reaches whichever handler was attached earlier, if any.
            this.confirmLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdatePasswordViewVISIBLEViewGONE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView21, androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdatePassword);
            this.mboundView22.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdatePasswordViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x41100L) != 0) {
            // Shows employeePassword in eAddress. TextViewBindingAdapter.setText leaves the view
            // alone when the text is unchanged, which keeps the cursor in place while the user
            // types.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eAddress, AddEmpEmployeePasswordGet);
        }
        // Text watchers are installed only on a full refresh. The inverse listeners read mAddEmp
        // each time they fire, so replacing the model does not require installing them again. Each
        // call replaces any watcher this adapter set earlier on the view.
        if ((dirtyFlags & 0x40000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.eAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, eAddressandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ename, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, enameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView10, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView10androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView14, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView14androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mno, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mnoandroidTextAttrChanged);
            // A signup click goes to mCallback35, then to _internalCallbackOnClick, then to the
            // model's checkModel.
            this.signup.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0x49000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, AddEmpEmployeeEmailGet);
        }
        if ((dirtyFlags & 0x41002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ename, AddEmpEmployeeNameGet);
        }
        // Handlers are re-pointed whenever the model changes. Because the inverse argument is
        // null, a toggle only calls the model's handler, and the binding itself never writes the
        // check state back into the matching field.
        if ((dirtyFlags & 0x41000L) != 0) {
            this.helpFace.setOnClickListener(AddEmpHelpFaceAndroidViewViewOnClickListener);
            this.helpImei.setOnClickListener(AddEmpHelpImeiAndroidViewViewOnClickListener);
            this.helpRoute.setOnClickListener(AddEmpHelpRouteAndroidViewViewOnClickListener);
            this.helpRouteSelfieForappointment.setOnClickListener(AddEmpHelpRouteSelfieForappointmentAndroidViewViewOnClickListener);
            this.helpSim.setOnClickListener(AddEmpHelpSimAndroidViewViewOnClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView11, AddEmpOnIMEICheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView15, AddEmpOnFaceCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView17, AddEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView19, AddEmpOnSelfieCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView21, AddEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            // Unlike the other text fields, mboundView25's watcher also carries the model's
            // onTextChanged, so it is rebuilt when the model changes. With a null model the
            // inverse listener is kept and the model callback is dropped.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView25, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, AddEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView25androidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView7, AddEmpOnSimCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x45000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, AddEmpSimNumberGet);
        }
        if ((dirtyFlags & 0x41001L) != 0) {
            // The handler attached above is already in place at this point. A checked state that
            // differs from the box's current one therefore also reaches onIMEICheckedChanged. The
            // same order holds for mboundView15, 17, 19 and 7.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView11, androidxDatabindingViewDataBindingSafeUnboxAddEmpIsIMEIEnabled);
            // mboundView13 follows isIMEIEnabled: true makes it VISIBLE and false or null makes it
            // GONE.
            this.mboundView13.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAddEmpIsIMEIEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x41010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, AddEmpIMEIGet);
        }
        if ((dirtyFlags & 0x41020L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView15, androidxDatabindingViewDataBindingSafeUnboxAddEmpIsFaceEnabled);
        }
        if ((dirtyFlags & 0x41200L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView17, androidxDatabindingViewDataBindingSafeUnboxAddEmpIsRouteEnabled);
        }
        if ((dirtyFlags & 0x41800L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView19, androidxDatabindingViewDataBindingSafeUnboxAddEmpIsSelfieEnabled);
        }
        if ((dirtyFlags & 0x41008L) != 0) {
            // mboundView21 is hidden unless isUpdateEmployee is true, whatever its checked state.
            this.mboundView21.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAddEmpIsUpdateEmployeeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x51000L) != 0) {
            // Refreshes mboundView25 when employeeConfirmPassword changes, or on a model change or
            // full refresh.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, AddEmpEmployeeConfirmPasswordGet);
        }
        if ((dirtyFlags & 0x43000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, AddEmpEmployeeMobileGet);
        }
        if ((dirtyFlags & 0x61000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, AddEmpEmployeeDesignationGet);
        }
        if ((dirtyFlags & 0x41080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, AddEmpBranchGet);
        }
        if ((dirtyFlags & 0x41004L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView7, androidxDatabindingViewDataBindingSafeUnboxAddEmpIsSimEnabled);
            this.mboundView9.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAddEmpIsSimEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x41040L) != 0) {
            // mno shows the employeeAddress field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mno, AddEmpEmployeeAddressGet);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        AddEmployeeDetailVM AddEmp = mAddEmp;
        // sourceId is not checked because mCallback35, with id 1, is the only callback routed
        // here. Clicks made while no model is set do nothing.
        if (AddEmp != null) {
            AddEmp.checkModel();
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * Holds the model that receives the click. It is reassigned on every pass that runs the
         * handler block.
         */
        private AddEmployeeDetailVM value;

        /**
         * Returns null for a null model, so the caller ends up attaching no listener instead of
         * one that would forward to null.
         */
        public OnClickListenerImpl setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * No null check is made here because a listener holding a null model is never attached by
         * setValue's caller. This one is set on helpFace and forwards to helpFace.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.helpFace(arg0);
        }
    }

    /**
     * Attached to helpSim and forwards clicks to the model's helpSim.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private AddEmployeeDetailVM value;

        public OnClickListenerImpl1 setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.helpSim(arg0);
        }
    }

    /**
     * Attached to helpImei and forwards clicks to helpImei.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private AddEmployeeDetailVM value;

        public OnClickListenerImpl2 setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.helpImei(arg0);
        }
    }

    /**
     * Attached to helpRouteSelfieForappointment and forwards clicks to
     * help_route_selfie_forappointment.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        private AddEmployeeDetailVM value;

        public OnClickListenerImpl3 setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.help_route_selfie_forappointment(arg0);
        }
    }

    /**
     * Attached to helpRoute and forwards clicks to helpRoute.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener {
        private AddEmployeeDetailVM value;

        public OnClickListenerImpl4 setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.helpRoute(arg0);
        }
    }

    /**
     * Attached to mboundView21 and passes the button and its new state to
     * onPasswordCheckedChanged.
     */
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener {
        private AddEmployeeDetailVM value;

        public OnCheckedChangeListenerImpl setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onPasswordCheckedChanged(arg0, arg1);
        }
    }

    /**
     * Attached to mboundView19 and forwards to onSelfieCheckedChanged.
     */
    public static class OnCheckedChangeListenerImpl1 implements android.widget.CompoundButton.OnCheckedChangeListener {
        private AddEmployeeDetailVM value;

        public OnCheckedChangeListenerImpl1 setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onSelfieCheckedChanged(arg0, arg1);
        }
    }

    /**
     * Attached to mboundView11 and forwards to onIMEICheckedChanged.
     */
    public static class OnCheckedChangeListenerImpl2 implements android.widget.CompoundButton.OnCheckedChangeListener {
        private AddEmployeeDetailVM value;

        public OnCheckedChangeListenerImpl2 setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onIMEICheckedChanged(arg0, arg1);
        }
    }

    /**
     * Attached to mboundView17 and forwards to onRouteCheckedChanged.
     */
    public static class OnCheckedChangeListenerImpl3 implements android.widget.CompoundButton.OnCheckedChangeListener {
        private AddEmployeeDetailVM value;

        public OnCheckedChangeListenerImpl3 setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onRouteCheckedChanged(arg0, arg1);
        }
    }

    /**
     * Attached to mboundView7 and forwards to onSimCheckedChanged.
     */
    public static class OnCheckedChangeListenerImpl4 implements android.widget.CompoundButton.OnCheckedChangeListener {
        private AddEmployeeDetailVM value;

        public OnCheckedChangeListenerImpl4 setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onSimCheckedChanged(arg0, arg1);
        }
    }

    /**
     * Attached to mboundView15 and forwards to onFaceCheckedChanged.
     */
    public static class OnCheckedChangeListenerImpl5 implements android.widget.CompoundButton.OnCheckedChangeListener {
        private AddEmployeeDetailVM value;

        public OnCheckedChangeListenerImpl5 setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onFaceCheckedChanged(arg0, arg1);
        }
    }

    /**
     * Used only in mboundView25's watcher, alongside the inverse listener for
     * employeeConfirmPassword.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private AddEmployeeDetailVM value;

        public OnTextChangedImpl setValue(AddEmployeeDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // The arguments follow TextWatcher.onTextChanged: the new text, the start index, the
            // length replaced, and the length inserted.
            this.value.onTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    /**
     * Created once in the constructor with id 1 and attached to signup on each full refresh. It
     * does not depend on the model, because the model is looked up when the click arrives.
     */
    private final android.view.View.OnClickListener mCallback35;
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): AddEmp.isIMEIEnabled
        flag 1 (0x2L): AddEmp.employeeName
        flag 2 (0x4L): AddEmp.isSimEnabled
        flag 3 (0x8L): AddEmp.isUpdateEmployee
        flag 4 (0x10L): AddEmp.IMEI
        flag 5 (0x20L): AddEmp.isFaceEnabled
        flag 6 (0x40L): AddEmp.employeeAddress
        flag 7 (0x80L): AddEmp.branch
        flag 8 (0x100L): AddEmp.employeePassword
        flag 9 (0x200L): AddEmp.isRouteEnabled
        flag 10 (0x400L): AddEmp.isUpdatePassword
        flag 11 (0x800L): AddEmp.isSelfieEnabled
        flag 12 (0x1000L): AddEmp
        flag 13 (0x2000L): AddEmp.employeeMobile
        flag 14 (0x4000L): AddEmp.simNumber
        flag 15 (0x8000L): AddEmp.employeeEmail
        flag 16 (0x10000L): AddEmp.employeeConfirmPassword
        flag 17 (0x20000L): AddEmp.employeeDesignation
        flag 18 (0x40000L): null
        flag 19 (0x80000L): androidx.databinding.ViewDataBinding.safeUnbox(AddEmp.isIMEIEnabled())?@android:VISIBLE:@android:GONE
        flag 20 (0x100000L): androidx.databinding.ViewDataBinding.safeUnbox(AddEmp.isIMEIEnabled())?@android:VISIBLE:@android:GONE
        flag 21 (0x200000L): androidx.databinding.ViewDataBinding.safeUnbox(AddEmp.isUpdateEmployee())?@android:VISIBLE:@android:GONE
        flag 22 (0x400000L): androidx.databinding.ViewDataBinding.safeUnbox(AddEmp.isUpdateEmployee())?@android:VISIBLE:@android:GONE
        flag 23 (0x800000L): androidx.databinding.ViewDataBinding.safeUnbox(AddEmp.isUpdatePassword())?@android:VISIBLE:@android:GONE
        flag 24 (0x1000000L): androidx.databinding.ViewDataBinding.safeUnbox(AddEmp.isUpdatePassword())?@android:VISIBLE:@android:GONE
        flag 25 (0x2000000L): androidx.databinding.ViewDataBinding.safeUnbox(AddEmp.isSimEnabled())?@android:VISIBLE:@android:GONE
        flag 26 (0x4000000L): androidx.databinding.ViewDataBinding.safeUnbox(AddEmp.isSimEnabled())?@android:VISIBLE:@android:GONE
    flag mapping end*/
}
