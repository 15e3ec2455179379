/*
 * Keeps the add-sub-admin screen's views and an AddSubAdminVM in step. Text fields are two-way
 * bound to the view model's ObservableField values, checkbox states and two visibility groups
 * follow its Boolean fields, and clicks and checkbox changes are forwarded to its methods. Each
 * change is recorded as a bit in mDirtyFlags: one bit per watched slot, plus a full-refresh bit.
 * setAddEmp, the field-change handlers and invalidateAll set bits and request a rebind, and
 * executeBindings later takes and clears the bits and updates only the views they cover. Text
 * typed by the user travels back through one InverseBindingListener per EditText into the matching
 * field, which marks that field's bit again.
 */
package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;

import cylanor.my.distributor.tracker.generated.callback.OnClickListener;
import cylanor.my.distributor.tracker.subadmin.vm.AddSubAdminVM;

/**
 * Implements OnClickListener.Listener so that mCallback42, the signup button's click callback, can
 * route back into _internalCallbackOnClick on this instance.
 */
public class ActivityAddSubAdminBindingImpl extends ActivityAddSubAdminBinding implements OnClickListener.Listener {
    /**
     * There are no included layouts and no extra id-only views, so mapBindings finds all 26 views
     * through their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * bindings[0] is the layout root. Each other mboundView field is a view the base class does
     * not expose, taken from bindings at the index in its name.
     */
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final CheckBox mboundView11;
    @NonNull
    private final CheckBox mboundView13;
    @NonNull
    private final CheckBox mboundView15;
    @NonNull
    private final CheckBox mboundView17;
    @NonNull
    private final CheckBox mboundView20;
    @NonNull
    private final TextInputLayout mboundView21;
    @NonNull
    private final EditText mboundView24;
    @NonNull
    private final EditText mboundView4;
    @NonNull
    private final EditText mboundView5;
    @NonNull
    private final EditText mboundView6;
    @NonNull
    private final CheckBox mboundView7;
    @NonNull
    private final CheckBox mboundView9;
    /**
     * Click callback for the signup button. It is created with source id 1 and attached only on a
     * full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    /**
     * Bit n (1 << n) marks local slot n as changed, for n from 0 to 16, matching the cases in
     * onFieldChange. Bit 17 (131072) means refresh everything. Every read and write happens under
     * synchronized (this), because field handlers set bits while executeBindings reads and clears
     * them.
     */
    private long mDirtyFlags;
    /**
     * One inverse listener per EditText, built once in the constructor. Each copies its view's
     * text into one ObservableField of the current view model.
     */
    @Nullable
    private InverseBindingListener eAddressandroidTextAttrChanged;
    @Nullable
    private InverseBindingListener emailandroidTextAttrChanged;
    @Nullable
    private InverseBindingListener enameandroidTextAttrChanged;
    /**
     * Cached forwarders from view events to the view model. They are created lazily in
     * executeBindings and later re-pointed with setValue, never recreated.
     */
    @Nullable
    private OnClickListenerImpl mAddEmpAssignEmployeeAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mAddEmpHelpPopupAndroidViewViewOnClickListener;
    @Nullable
    private OnCheckedChangeListenerImpl6 mAddEmpOnConsolidateCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    @Nullable
    private OnCheckedChangeListenerImpl mAddEmpOnHistoryCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    @Nullable
    private OnCheckedChangeListenerImpl4 mAddEmpOnLeaveCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    @Nullable
    private OnCheckedChangeListenerImpl5 mAddEmpOnNoticeCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    @Nullable
    private OnCheckedChangeListenerImpl2 mAddEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    @Nullable
    private OnCheckedChangeListenerImpl1 mAddEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    @Nullable
    private OnCheckedChangeListenerImpl3 mAddEmpOnTaDaCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    @Nullable
    private OnTextChangedImpl mAddEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    @Nullable
    private InverseBindingListener mboundView24androidTextAttrChanged;
    @Nullable
    private InverseBindingListener mboundView4androidTextAttrChanged;
    @Nullable
    private InverseBindingListener mboundView5androidTextAttrChanged;
    @Nullable
    private InverseBindingListener mboundView6androidTextAttrChanged;
    @Nullable
    private InverseBindingListener mnoandroidTextAttrChanged;

    /**
     * Forwards changes of checkbox mboundView13 to onHistoryCheckedChanged. The six classes after
     * it repeat this shape for the other checkbox handlers.
     */
    public static class OnCheckedChangeListenerImpl implements CompoundButton.OnCheckedChangeListener {
        private AddSubAdminVM value;

        /**
         * Returns null for a null view model, so the caller attaches no listener; otherwise
         * returns this instance for reuse.
         */
        public OnCheckedChangeListenerImpl setValue(AddSubAdminVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * executeBindings attaches this listener only after setValue got a non-null view model, so
         * value is set whenever this runs.
         */
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            this.value.onHistoryCheckedChanged(arg0, arg1);
        }
    }

    /**
     * Forwards changes of checkbox mboundView11 to onRouteCheckedChanged.
     */
    public static class OnCheckedChangeListenerImpl1 implements CompoundButton.OnCheckedChangeListener {
        private AddSubAdminVM value;

        public OnCheckedChangeListenerImpl1 setValue(AddSubAdminVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            this.value.onRouteCheckedChanged(arg0, arg1);
        }
    }

    /**
     * Forwards changes of checkbox mboundView20, whose checked state also mirrors
     * isUpdatePassword, to onPasswordCheckedChanged.
     */
    public static class OnCheckedChangeListenerImpl2 implements CompoundButton.OnCheckedChangeListener {
        private AddSubAdminVM value;

        public OnCheckedChangeListenerImpl2 setValue(AddSubAdminVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            this.value.onPasswordCheckedChanged(arg0, arg1);
        }
    }

    /**
     * Forwards changes of checkbox mboundView7 to onTaDaCheckedChanged.
     */
    public static class OnCheckedChangeListenerImpl3 implements CompoundButton.OnCheckedChangeListener {
        private AddSubAdminVM value;

        public OnCheckedChangeListenerImpl3 setValue(AddSubAdminVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            this.value.onTaDaCheckedChanged(arg0, arg1);
        }
    }

    /**
     * Forwards changes of checkbox mboundView9 to onLeaveCheckedChanged.
     */
    public static class OnCheckedChangeListenerImpl4 implements CompoundButton.OnCheckedChangeListener {
        private AddSubAdminVM value;

        public OnCheckedChangeListenerImpl4 setValue(AddSubAdminVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            this.value.onLeaveCheckedChanged(arg0, arg1);
        }
    }

    /**
     * Forwards changes of checkbox mboundView15 to onNoticeCheckedChanged.
     */
    public static class OnCheckedChangeListenerImpl5 implements CompoundButton.OnCheckedChangeListener {
        private AddSubAdminVM value;

        public OnCheckedChangeListenerImpl5 setValue(AddSubAdminVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            this.value.onNoticeCheckedChanged(arg0, arg1);
        }
    }

    /**
     * Forwards changes of checkbox mboundView17 to onConsolidateCheckedChanged.
     */
    public static class OnCheckedChangeListenerImpl6 implements CompoundButton.OnCheckedChangeListener {
        private AddSubAdminVM value;

        public OnCheckedChangeListenerImpl6 setValue(AddSubAdminVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            this.value.onConsolidateCheckedChanged(arg0, arg1);
        }
    }

    /**
     * Click forwarder for the assigns button; it passes the clicked view to assignEmployee.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private AddSubAdminVM value;

        public OnClickListenerImpl setValue(AddSubAdminVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.assignEmployee(arg0);
        }
    }

    /**
     * One instance serves all six help image views. helpPopup receives the clicked view as its
     * argument.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private AddSubAdminVM value;

        public OnClickListenerImpl1 setValue(AddSubAdminVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.helpPopup(arg0);
        }
    }

    /**
     * Extra text callback on the confirm-password field mboundView24. It passes all four
     * onTextChanged arguments to the view model and runs alongside that field's two-way binding.
     */
    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged {
        private AddSubAdminVM value;

        public OnTextChangedImpl setValue(AddSubAdminVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onTextChanged(arg0, arg1, arg2, arg3);
        }
    }

    /**
     * mapBindings walks the root view and collects the 26 tagged views into an array indexed by
     * binding position. The private constructor then casts each entry to its view type.
     */
    public ActivityAddSubAdminBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private ActivityAddSubAdminBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of local observable slots, ids 0 to 16, that updateRegistration and
        // onFieldChange use. The bindings indexes passed here feed the base class's named views,
        // such as ename, email, eAddress, mno and the help icons.
        super(bindingComponent, root, 17, (AppCompatButton) bindings[19], (TextInputLayout) bindings[23], (EditText) bindings[22], (EditText) bindings[2], (EditText) bindings[1], (ImageView) bindings[18], (ImageView) bindings[14], (ImageView) bindings[10], (ImageView) bindings[16], (ImageView) bindings[12], (ImageView) bindings[8], (EditText) bindings[3], (AppCompatButton) bindings[25]);
        // Two-way path for eAddress: its text is stored into employeePassword, the same field
        // executeBindings shows in eAddress.
        this.eAddressandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(ActivityAddSubAdminBindingImpl.this.eAddress);
                AddSubAdminVM addEmp = ActivityAddSubAdminBindingImpl.this.mAddEmp;
                // If no view model is set, or the field getter returns null, the typed text is not
                // stored anywhere; the other inverse listeners behave the same way.
                boolean addEmpJavaLangObjectNull = (addEmp != null ? 1 : 0) != 0;
                if (addEmpJavaLangObjectNull) {
                    ObservableField<String> employeePassword = addEmp.getEmployeePassword();
                    boolean employeePasswordJavaLangObjectNull = (employeePassword == null ? 0 : 1) != 0;
                    if (employeePasswordJavaLangObjectNull) {
                        // Setting the field notifies slot 11, so executeBindings runs for eAddress
                        // again. TextViewBindingAdapter.setText leaves a view alone when its text
                        // is unchanged, which stops this write from echoing back into the
                        // EditText.
                        employeePassword.set(textString);
                    }
                }
            }
        };
        // Two-way path for email: its text goes to employeeEmail (slot 12).
        this.emailandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(ActivityAddSubAdminBindingImpl.this.email);
                AddSubAdminVM addEmp = ActivityAddSubAdminBindingImpl.this.mAddEmp;
                boolean addEmpJavaLangObjectNull = (addEmp != null ? 1 : 0) != 0;
                if (addEmpJavaLangObjectNull) {
                    ObservableField<String> employeeEmail = addEmp.getEmployeeEmail();
                    boolean employeeEmailJavaLangObjectNull = (employeeEmail == null ? 0 : 1) != 0;
                    if (employeeEmailJavaLangObjectNull) {
                        employeeEmail.set(textString);
                    }
                }
            }
        };
        // Two-way path for ename: its text goes to employeeName (slot 1).
        this.enameandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(ActivityAddSubAdminBindingImpl.this.ename);
                AddSubAdminVM addEmp = ActivityAddSubAdminBindingImpl.this.mAddEmp;
                boolean addEmpJavaLangObjectNull = (addEmp != null ? 1 : 0) != 0;
                if (addEmpJavaLangObjectNull) {
                    ObservableField<String> employeeName = addEmp.getEmployeeName();
                    boolean employeeNameJavaLangObjectNull = (employeeName == null ? 0 : 1) != 0;
                    if (employeeNameJavaLangObjectNull) {
                        employeeName.set(textString);
                    }
                }
            }
        };
        // Two-way path for mboundView24: its text goes to employeeConfirmPassword (slot 14).
        this.mboundView24androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(ActivityAddSubAdminBindingImpl.this.mboundView24);
                AddSubAdminVM addEmp = ActivityAddSubAdminBindingImpl.this.mAddEmp;
                boolean addEmpJavaLangObjectNull = (addEmp != null ? 1 : 0) != 0;
                if (addEmpJavaLangObjectNull) {
                    ObservableField<String> employeeConfirmPassword = addEmp.getEmployeeConfirmPassword();
                    boolean employeeConfirmPasswordJavaLangObjectNull = (employeeConfirmPassword == null ? 0 : 1) != 0;
                    if (employeeConfirmPasswordJavaLangObjectNull) {
                        employeeConfirmPassword.set(textString);
                    }
                }
            }
        };
        // Two-way path for mboundView4: its text goes to employeeMobile (slot 8).
        this.mboundView4androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(ActivityAddSubAdminBindingImpl.this.mboundView4);
                AddSubAdminVM addEmp = ActivityAddSubAdminBindingImpl.this.mAddEmp;
                boolean addEmpJavaLangObjectNull = (addEmp != null ? 1 : 0) != 0;
                if (addEmpJavaLangObjectNull) {
                    ObservableField<String> employeeMobile = addEmp.getEmployeeMobile();
                    boolean employeeMobileJavaLangObjectNull = (employeeMobile == null ? 0 : 1) != 0;
                    if (employeeMobileJavaLangObjectNull) {
                        employeeMobile.set(textString);
                    }
                }
            }
        };
        // Two-way path for mboundView5: its text goes to employeeDesignation (slot 15).
        this.mboundView5androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(ActivityAddSubAdminBindingImpl.this.mboundView5);
                AddSubAdminVM addEmp = ActivityAddSubAdminBindingImpl.this.mAddEmp;
                boolean addEmpJavaLangObjectNull = (addEmp != null ? 1 : 0) != 0;
                if (addEmpJavaLangObjectNull) {
                    ObservableField<String> employeeDesignation = addEmp.getEmployeeDesignation();
                    boolean employeeDesignationJavaLangObjectNull = (employeeDesignation == null ? 0 : 1) != 0;
                    if (employeeDesignationJavaLangObjectNull) {
                        employeeDesignation.set(textString);
                    }
                }
            }
        };
        // Two-way path for mboundView6: its text goes to employeeBranch (slot 5).
        this.mboundView6androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(ActivityAddSubAdminBindingImpl.this.mboundView6);
                AddSubAdminVM addEmp = ActivityAddSubAdminBindingImpl.this.mAddEmp;
                boolean addEmpJavaLangObjectNull = (addEmp != null ? 1 : 0) != 0;
                if (addEmpJavaLangObjectNull) {
                    ObservableField<String> employeeBranch = addEmp.getEmployeeBranch();
                    boolean employeeBranchJavaLangObjectNull = (employeeBranch == null ? 0 : 1) != 0;
                    if (employeeBranchJavaLangObjectNull) {
                        employeeBranch.set(textString);
                    }
                }
            }
        };
        // Two-way path for mno: its text goes to employeeAddress (slot 10), the same field
        // executeBindings shows in mno.
        this.mnoandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(ActivityAddSubAdminBindingImpl.this.mno);
                AddSubAdminVM addEmp = ActivityAddSubAdminBindingImpl.this.mAddEmp;
                boolean addEmpJavaLangObjectNull = (addEmp != null ? 1 : 0) != 0;
                if (addEmpJavaLangObjectNull) {
                    ObservableField<String> employeeAddress = addEmp.getEmployeeAddress();
                    boolean employeeAddressJavaLangObjectNull = (employeeAddress == null ? 0 : 1) != 0;
                    if (employeeAddressJavaLangObjectNull) {
                        employeeAddress.set(textString);
                    }
                }
            }
        };
        // All bits are set so hasPendingBindings reports pending work while the views are being
        // wired. invalidateAll below replaces this with the full-refresh bit alone.
        this.mDirtyFlags = -1;
        // Clearing each tag removes the binding marker mapBindings used to find the view.
        this.assigns.setTag(null);
        this.confirmLayoutt.setTag(null);
        this.eAddress.setTag(null);
        this.email.setTag(null);
        this.ename.setTag(null);
        this.helpConsolidate.setTag(null);
        this.helpHistory.setTag(null);
        this.helpLeave.setTag(null);
        this.helpNotice.setTag(null);
        this.helpRoute.setTag(null);
        this.helpTaDa.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (CheckBox) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (CheckBox) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (CheckBox) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (CheckBox) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView20 = (CheckBox) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextInputLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView24 = (EditText) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView4 = (EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (CheckBox) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (CheckBox) bindings[9];
        this.mboundView9.setTag(null);
        this.mno.setTag(null);
        this.signup.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Source id 1 is handed back to _internalCallbackOnClick when signup is clicked.
        this.mCallback42 = new OnClickListener(this, 1);
        // Schedules the first full bind. Nothing from the view model reaches the views until
        // executeBindings runs.
        invalidateAll();
    }

    /**
     * Sets only bit 17 (131072). Every mask in executeBindings includes that bit (for example,
     * 131072 & 133124 is nonzero), so every branch runs. Plain assignment rather than OR is
     * enough, because the full refresh covers any individual bits it overwrites.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 131072;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the window between a field notification and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only variable id 1 is accepted, and its value must be an AddSubAdminVM or the cast throws
     * ClassCastException. Any other id returns false so the caller knows the variable was not
     * taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setAddEmp((AddSubAdminVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the view model itself in slot 2, stores it, sets bit 4 (1 << 2) and requests a
     * rebind. Bit 4 is in every mask in executeBindings, so swapping view models re-reads every
     * value, re-registers every field slot against the new model, and re-points the listener
     * forwarders.
     */
    @Override
    public void setAddEmp(@Nullable AddSubAdminVM AddEmp) {
        updateRegistration(2, AddEmp);
        this.mAddEmp = AddEmp;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Reports variable id 1, the same id setVariable accepts, as changed to observers of this
        // binding.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Maps a notifying slot to its dirty bit: slot n sets 1 << n, so slot 12 (employeeEmail) sets
     * 4096. A true result asks the base class to schedule a rebind; false means the change is
     * ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAddEmpIsUpdatePassword((ObservableField) object, fieldId);
            case 1:
                return onChangeAddEmpEmployeeName((ObservableField) object, fieldId);
            case 2:
                return onChangeAddEmp((AddSubAdminVM) object, fieldId);
            case 3:
                return onChangeAddEmpIsLeaveEnabled((ObservableField) object, fieldId);
            case 4:
                return onChangeAddEmpIsNoticeEnabled((ObservableField) object, fieldId);
            case 5:
                return onChangeAddEmpEmployeeBranch((ObservableField) object, fieldId);
            case 6:
                return onChangeAddEmpIsHistoryEnabled((ObservableField) object, fieldId);
            case 7:
                return onChangeAddEmpIsUpdateEmployee((ObservableField) object, fieldId);
            case 8:
                return onChangeAddEmpEmployeeMobile((ObservableField) object, fieldId);
            case 9:
                return onChangeAddEmpIsConsolidateEnabled((ObservableField) object, fieldId);
            case 10:
                return onChangeAddEmpEmployeeAddress((ObservableField) object, fieldId);
            case 11:
                return onChangeAddEmpEmployeePassword((ObservableField) object, fieldId);
            case 12:
                return onChangeAddEmpEmployeeEmail((ObservableField) object, fieldId);
            case 13:
                return onChangeAddEmpIsTaDaEnabled((ObservableField) object, fieldId);
            case 14:
                return onChangeAddEmpEmployeeConfirmPassword((ObservableField) object, fieldId);
            case 15:
                return onChangeAddEmpEmployeeDesignation((ObservableField) object, fieldId);
            case 16:
                return onChangeAddEmpIsRouteEnabled((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * ObservableField reports field id 0 when its value is set, so only that id marks the slot
     * dirty. Slot 0 sets bit 1, which refreshes the password checkbox state and the two
     * confirm-password containers. The handlers below follow the same id-0 rule, each with its own
     * bit.
     */
    private boolean onChangeAddEmpIsUpdatePassword(ObservableField<Boolean> AddEmpIsUpdatePassword, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 1 sets bit 2, which refreshes the text of ename.
     */
    private boolean onChangeAddEmpEmployeeName(ObservableField<String> AddEmpEmployeeName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Only a whole-object notification (id 0) from the view model sets bit 4. A change reported
     * under a single property id of the view model is ignored here.
     */
    private boolean onChangeAddEmp(AddSubAdminVM AddEmp, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 3 sets bit 8, which refreshes the checked state of mboundView9.
     */
    private boolean onChangeAddEmpIsLeaveEnabled(ObservableField<Boolean> AddEmpIsLeaveEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 4 sets bit 16, which refreshes the checked state of mboundView15.
     */
    private boolean onChangeAddEmpIsNoticeEnabled(ObservableField<Boolean> AddEmpIsNoticeEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 5 sets bit 32, which refreshes the text of mboundView6.
     */
    private boolean onChangeAddEmpEmployeeBranch(ObservableField<String> AddEmpEmployeeBranch, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 6 sets bit 64, which refreshes the checked state of mboundView13.
     */
    private boolean onChangeAddEmpIsHistoryEnabled(ObservableField<Boolean> AddEmpIsHistoryEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Slot 7 sets bit 128, which refreshes the visibility of mboundView20.
     */
    private boolean onChangeAddEmpIsUpdateEmployee(ObservableField<Boolean> AddEmpIsUpdateEmployee, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Slot 8 sets bit 256, which refreshes the text of mboundView4.
     */
    private boolean onChangeAddEmpEmployeeMobile(ObservableField<String> AddEmpEmployeeMobile, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Slot 9 sets bit 512, which refreshes the checked state of mboundView17.
     */
    private boolean onChangeAddEmpIsConsolidateEnabled(ObservableField<Boolean> AddEmpIsConsolidateEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Slot 10 sets bit 1024, which refreshes the text of mno.
     */
    private boolean onChangeAddEmpEmployeeAddress(ObservableField<String> AddEmpEmployeeAddress, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Slot 11 sets bit 2048, which refreshes the text of eAddress.
     */
    private boolean onChangeAddEmpEmployeePassword(ObservableField<String> AddEmpEmployeePassword, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Slot 12 sets bit 4096, which refreshes the text of email.
     */
    private boolean onChangeAddEmpEmployeeEmail(ObservableField<String> AddEmpEmployeeEmail, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * Slot 13 sets bit 8192, which refreshes the checked state of mboundView7.
     */
    private boolean onChangeAddEmpIsTaDaEnabled(ObservableField<Boolean> AddEmpIsTaDaEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        return true;
    }

    /**
     * Slot 14 sets bit 16384, which refreshes the text of mboundView24.
     */
    private boolean onChangeAddEmpEmployeeConfirmPassword(ObservableField<String> AddEmpEmployeeConfirmPassword, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        return true;
    }

    /**
     * Slot 15 sets bit 32768, which refreshes the text of mboundView5.
     */
    private boolean onChangeAddEmpEmployeeDesignation(ObservableField<String> AddEmpEmployeeDesignation, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        return true;
    }

    /**
     * Slot 16 sets bit 65536, which refreshes the checked state of mboundView11.
     */
    private boolean onChangeAddEmpIsRouteEnabled(ObservableField<Boolean> AddEmpIsRouteEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 65536;
        }
        return true;
    }

    /**
     * Takes and clears the dirty bits, computes every value whose mask matches, then writes those
     * values to their views. Each value mask is the full-refresh bit plus the view-model bit plus
     * the slot's own bit; for email, 135172 = 131072 + 4096 + 4. After the user types into email,
     * only bit 4096 is set, so just the email branches run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        // Clearing inside the same lock means a change that arrives while the views are being
        // updated sets a fresh bit and triggers another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The whole pass uses the single view-model reference read here.
        AddSubAdminVM addSubAdminVM = this.mAddEmp;
        // Locals start as null or false. Each one is applied to views under the same mask it is
        // computed under, so with no view model the views get null text, unchecked boxes and null
        // listeners.
        OnCheckedChangeListenerImpl addEmpOnHistoryCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl1 addEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl2 addEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl3 addEmpOnTaDaCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl4 addEmpOnLeaveCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl5 addEmpOnNoticeCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl6 addEmpOnConsolidateCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnTextChangedImpl addEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        OnClickListenerImpl addEmpAssignEmployeeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 addEmpHelpPopupAndroidViewViewOnClickListener = null;
        String addEmpEmployeeName = null;
        String addEmpEmployeeBranch = null;
        String addEmpEmployeeMobile = null;
        String addEmpEmployeeAddress = null;
        String addEmpEmployeePassword = null;
        String addEmpEmployeeEmail = null;
        String addEmpEmployeeConfirmPassword = null;
        String addEmpEmployeeDesignation = null;
        boolean addEmpIsUpdatePasswordBoolean = false;
        boolean addEmpIsLeaveEnabledBoolean = false;
        boolean addEmpIsNoticeEnabledBoolean = false;
        boolean addEmpIsHistoryEnabledBoolean = false;
        boolean addEmpIsConsolidateEnabledBoolean = false;
        boolean addEmpIsTaDaEnabledBoolean = false;
        boolean addEmpIsRouteEnabledBoolean = false;
        int addEmpIsUpdatePasswordVisibility = 0;
        int addEmpIsUpdateEmployeeVisibility = 0;
        // 262143 covers bits 0 to 17, so this block is skipped only when none of the tracked bits
        // is set.
        if ((dirtyFlags2 & 262143) != 0) {
            // Forwarders are re-pointed only when a full refresh or a new view model is pending.
            // With a null view model their locals stay null, so the views below lose their
            // listeners.
            if ((dirtyFlags2 & 131076) != 0 && addSubAdminVM != null) {
                if (this.mAddEmpOnHistoryCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                    this.mAddEmpOnHistoryCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl();
                }
                // setValue returns the cached instance, so repeated rebinds reuse one object per
                // handler.
                addEmpOnHistoryCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = this.mAddEmpOnHistoryCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(addSubAdminVM);
                if (this.mAddEmpAssignEmployeeAndroidViewViewOnClickListener == null) {
                    this.mAddEmpAssignEmployeeAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                addEmpAssignEmployeeAndroidViewViewOnClickListener = this.mAddEmpAssignEmployeeAndroidViewViewOnClickListener.setValue(addSubAdminVM);
                if (this.mAddEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                    this.mAddEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl1();
                }
                addEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = this.mAddEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(addSubAdminVM);
                if (this.mAddEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                    this.mAddEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl2();
                }
                addEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = this.mAddEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(addSubAdminVM);
                if (this.mAddEmpOnTaDaCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                    this.mAddEmpOnTaDaCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl3();
                }
                addEmpOnTaDaCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = this.mAddEmpOnTaDaCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(addSubAdminVM);
                if (this.mAddEmpOnLeaveCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                    this.mAddEmpOnLeaveCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl4();
                }
                addEmpOnLeaveCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = this.mAddEmpOnLeaveCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(addSubAdminVM);
                if (this.mAddEmpOnNoticeCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                    this.mAddEmpOnNoticeCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl5();
                }
                addEmpOnNoticeCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = this.mAddEmpOnNoticeCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(addSubAdminVM);
                if (this.mAddEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                    this.mAddEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl();
                }
                addEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = this.mAddEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(addSubAdminVM);
                if (this.mAddEmpOnConsolidateCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                    this.mAddEmpOnConsolidateCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl6();
                }
                addEmpOnConsolidateCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = this.mAddEmpOnConsolidateCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(addSubAdminVM);
                if (this.mAddEmpHelpPopupAndroidViewViewOnClickListener == null) {
                    this.mAddEmpHelpPopupAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                addEmpHelpPopupAndroidViewViewOnClickListener = this.mAddEmpHelpPopupAndroidViewViewOnClickListener.setValue(addSubAdminVM);
            }
            if ((dirtyFlags2 & 131077) != 0) {
                // Re-registering slot 0 moves the change listener to the current model's field.
                // When there is no model, or the getter returns null, the slot ends up watching
                // nothing.
                ObservableField<Boolean> isUpdatePassword = addSubAdminVM != null ? addSubAdminVM.isUpdatePassword() : null;
                updateRegistration(0, isUpdatePassword);
                // safeUnbox turns a null Boolean into false, so a missing field reads as unchecked
                // and hidden.
                addEmpIsUpdatePasswordBoolean = ViewDataBinding.safeUnbox(isUpdatePassword != null ? isUpdatePassword.get() : null);
                dirtyFlags2 |= addEmpIsUpdatePasswordBoolean ? 524288 : 262144;
                // 0 and 8 are View.VISIBLE and View.GONE. For example, isUpdatePassword false
                // gives 8, which hides confirmLayoutt and mboundView21.
                addEmpIsUpdatePasswordVisibility = addEmpIsUpdatePasswordBoolean ? 0 : 8;
            }
            if ((dirtyFlags2 & 131078) != 0) {
                // Each String slot follows the same pattern: register the field, then read its
                // current value, getting null when either the model or the field is missing.
                ObservableField<String> employeeName = addSubAdminVM != null ? addSubAdminVM.getEmployeeName() : null;
                updateRegistration(1, employeeName);
                addEmpEmployeeName = employeeName != null ? employeeName.get() : null;
            }
            if ((dirtyFlags2 & 131084) != 0) {
                ObservableField<Boolean> isLeaveEnabled = addSubAdminVM != null ? addSubAdminVM.isLeaveEnabled() : null;
                updateRegistration(3, isLeaveEnabled);
                addEmpIsLeaveEnabledBoolean = ViewDataBinding.safeUnbox(isLeaveEnabled != null ? isLeaveEnabled.get() : null);
            }
            if ((dirtyFlags2 & 131092) != 0) {
                ObservableField<Boolean> isNoticeEnabled = addSubAdminVM != null ? addSubAdminVM.isNoticeEnabled() : null;
                updateRegistration(4, isNoticeEnabled);
                addEmpIsNoticeEnabledBoolean = ViewDataBinding.safeUnbox(isNoticeEnabled != null ? isNoticeEnabled.get() : null);
            }
            if ((dirtyFlags2 & 131108) != 0) {
                ObservableField<String> employeeBranch = addSubAdminVM != null ? addSubAdminVM.getEmployeeBranch() : null;
                updateRegistration(5, employeeBranch);
                addEmpEmployeeBranch = employeeBranch != null ? employeeBranch.get() : null;
            }
            if ((dirtyFlags2 & 131140) != 0) {
                ObservableField<Boolean> isHistoryEnabled = addSubAdminVM != null ? addSubAdminVM.isHistoryEnabled() : null;
                updateRegistration(6, isHistoryEnabled);
                addEmpIsHistoryEnabledBoolean = ViewDataBinding.safeUnbox(isHistoryEnabled != null ? isHistoryEnabled.get() : null);
            }
            if ((dirtyFlags2 & 131204) != 0) {
                ObservableField<Boolean> isUpdateEmployee = addSubAdminVM != null ? addSubAdminVM.isUpdateEmployee() : null;
                updateRegistration(7, isUpdateEmployee);
                // isUpdateEmployee drives only the visibility of mboundView20; its checked state
                // comes from isUpdatePassword.
                boolean addEmpIsUpdateEmployeeBoolean = ViewDataBinding.safeUnbox(isUpdateEmployee != null ? isUpdateEmployee.get() : null);
                dirtyFlags2 |= addEmpIsUpdateEmployeeBoolean ? 2097152 : 1048576;
                addEmpIsUpdateEmployeeVisibility = addEmpIsUpdateEmployeeBoolean ? 0 : 8;
            }
            if ((dirtyFlags2 & 131332) != 0) {
                ObservableField<String> employeeMobile = addSubAdminVM != null ? addSubAdminVM.getEmployeeMobile() : null;
                updateRegistration(8, employeeMobile);
                addEmpEmployeeMobile = employeeMobile != null ? employeeMobile.get() : null;
            }
            if ((dirtyFlags2 & 131588) != 0) {
                ObservableField<Boolean> isConsolidateEnabled = addSubAdminVM != null ? addSubAdminVM.isConsolidateEnabled() : null;
                updateRegistration(9, isConsolidateEnabled);
                addEmpIsConsolidateEnabledBoolean = ViewDataBinding.safeUnbox(isConsolidateEnabled != null ? isConsolidateEnabled.get() : null);
            }
            if ((dirtyFlags2 & 132100) != 0) {
                ObservableField<String> employeeAddress = addSubAdminVM != null ? addSubAdminVM.getEmployeeAddress() : null;
                updateRegistration(10, employeeAddress);
                addEmpEmployeeAddress = employeeAddress != null ? employeeAddress.get() : null;
            }
            if ((dirtyFlags2 & 133124) != 0) {
                ObservableField<String> employeePassword = addSubAdminVM != null ? addSubAdminVM.getEmployeePassword() : null;
                updateRegistration(11, employeePassword);
                addEmpEmployeePassword = employeePassword != null ? employeePassword.get() : null;
            }
            if ((dirtyFlags2 & 135172) != 0) {
                ObservableField<String> employeeEmail = addSubAdminVM != null ? addSubAdminVM.getEmployeeEmail() : null;
                updateRegistration(12, employeeEmail);
                addEmpEmployeeEmail = employeeEmail != null ? employeeEmail.get() : null;
            }
            if ((dirtyFlags2 & 139268) != 0) {
                ObservableField<Boolean> isTaDaEnabled = addSubAdminVM != null ? addSubAdminVM.isTaDaEnabled() : null;
                updateRegistration(13, isTaDaEnabled);
                addEmpIsTaDaEnabledBoolean = ViewDataBinding.safeUnbox(isTaDaEnabled != null ? isTaDaEnabled.get() : null);
            }
            if ((dirtyFlags2 & 147460) != 0) {
                ObservableField<String> employeeConfirmPassword = addSubAdminVM != null ? addSubAdminVM.getEmployeeConfirmPassword() : null;
                updateRegistration(14, employeeConfirmPassword);
                addEmpEmployeeConfirmPassword = employeeConfirmPassword != null ? employeeConfirmPassword.get() : null;
            }
            if ((dirtyFlags2 & 163844) != 0) {
                ObservableField<String> employeeDesignation = addSubAdminVM != null ? addSubAdminVM.getEmployeeDesignation() : null;
                updateRegistration(15, employeeDesignation);
                addEmpEmployeeDesignation = employeeDesignation != null ? employeeDesignation.get() : null;
            }
            // 196612 = 131072 + 65536 + 4, the mask for slot 16, isRouteEnabled.
            if ((dirtyFlags2 & 196612) != 0) {
                ObservableField<Boolean> isRouteEnabled = addSubAdminVM != null ? addSubAdminVM.isRouteEnabled() : null;
                updateRegistration(16, isRouteEnabled);
                addEmpIsRouteEnabledBoolean = ViewDataBinding.safeUnbox(isRouteEnabled != null ? isRouteEnabled.get() : null);
            }
        }
        // Listener wiring is redone only on a full refresh or a view-model change, because the
        // forwarders call whichever model setValue last gave them.
        if ((dirtyFlags2 & 131076) != 0) {
            this.assigns.setOnClickListener(addEmpAssignEmployeeAndroidViewViewOnClickListener);
            // All six help icons share one forwarder, and each passes itself as the view argument.
            this.helpConsolidate.setOnClickListener(addEmpHelpPopupAndroidViewViewOnClickListener);
            this.helpHistory.setOnClickListener(addEmpHelpPopupAndroidViewViewOnClickListener);
            this.helpLeave.setOnClickListener(addEmpHelpPopupAndroidViewViewOnClickListener);
            this.helpNotice.setOnClickListener(addEmpHelpPopupAndroidViewViewOnClickListener);
            this.helpRoute.setOnClickListener(addEmpHelpPopupAndroidViewViewOnClickListener);
            this.helpTaDa.setOnClickListener(addEmpHelpPopupAndroidViewViewOnClickListener);
            // The null second argument means the checkbox sends no inverse update. User taps reach
            // the model only through these handlers, never directly into the Boolean fields.
            CompoundButtonBindingAdapter.setListeners(this.mboundView11, addEmpOnRouteCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, null);
            CompoundButtonBindingAdapter.setListeners(this.mboundView13, addEmpOnHistoryCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, null);
            CompoundButtonBindingAdapter.setListeners(this.mboundView15, addEmpOnNoticeCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, null);
            CompoundButtonBindingAdapter.setListeners(this.mboundView17, addEmpOnConsolidateCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, null);
            CompoundButtonBindingAdapter.setListeners(this.mboundView20, addEmpOnPasswordCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, null);
            // This field's single text watcher carries both the onTextChanged forwarder and the
            // inverse listener. It is therefore rewired here, with the view model, rather than in
            // the full-refresh-only block, and both parts are passed on every call so that neither
            // is dropped.
            TextViewBindingAdapter.setTextWatcher(this.mboundView24, null, addEmpOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, null, this.mboundView24androidTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView7, addEmpOnTaDaCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, null);
            CompoundButtonBindingAdapter.setListeners(this.mboundView9, addEmpOnLeaveCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, null);
        }
        // The password checkbox's checked state and both confirm-password containers follow
        // isUpdatePassword together.
        if ((dirtyFlags2 & 131077) != 0) {
            this.confirmLayoutt.setVisibility(addEmpIsUpdatePasswordVisibility);
            CompoundButtonBindingAdapter.setChecked(this.mboundView20, addEmpIsUpdatePasswordBoolean);
            this.mboundView21.setVisibility(addEmpIsUpdatePasswordVisibility);
        }
        // eAddress shows employeePassword, the same field its inverse listener writes.
        if ((dirtyFlags2 & 133124) != 0) {
            TextViewBindingAdapter.setText(this.eAddress, addEmpEmployeePassword);
        }
        // Runs only on a full refresh. These watchers and the signup listener need no view model
        // when attached, because the inverse listeners and _internalCallbackOnClick read mAddEmp
        // at the moment each event fires.
        if ((dirtyFlags2 & 131072) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.eAddress, null, null, null, this.eAddressandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.email, null, null, null, this.emailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.ename, null, null, null, this.enameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, null, null, this.mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, null, null, null, this.mboundView5androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, null, null, null, this.mboundView6androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mno, null, null, null, this.mnoandroidTextAttrChanged);
            // Signup clicks reach _internalCallbackOnClick through mCallback42.
            this.signup.setOnClickListener(this.mCallback42);
        }
        if ((dirtyFlags2 & 135172) != 0) {
            TextViewBindingAdapter.setText(this.email, addEmpEmployeeEmail);
        }
        if ((dirtyFlags2 & 131078) != 0) {
            TextViewBindingAdapter.setText(this.ename, addEmpEmployeeName);
        }
        // The route flag sets mboundView11; each setChecked below pairs one Boolean slot with its
        // checkbox.
        if ((dirtyFlags2 & 196612) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView11, addEmpIsRouteEnabledBoolean);
        }
        if ((dirtyFlags2 & 131140) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView13, addEmpIsHistoryEnabledBoolean);
        }
        if ((dirtyFlags2 & 131092) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView15, addEmpIsNoticeEnabledBoolean);
        }
        if ((dirtyFlags2 & 131588) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView17, addEmpIsConsolidateEnabledBoolean);
        }
        // The visibility of mboundView20 follows isUpdateEmployee, while its checked state is set
        // from isUpdatePassword above.
        if ((dirtyFlags2 & 131204) != 0) {
            this.mboundView20.setVisibility(addEmpIsUpdateEmployeeVisibility);
        }
        // mboundView24 shows employeeConfirmPassword, the field its inverse listener writes.
        if ((dirtyFlags2 & 147460) != 0) {
            TextViewBindingAdapter.setText(this.mboundView24, addEmpEmployeeConfirmPassword);
        }
        if ((dirtyFlags2 & 131332) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, addEmpEmployeeMobile);
        }
        if ((dirtyFlags2 & 163844) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, addEmpEmployeeDesignation);
        }
        if ((dirtyFlags2 & 131108) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, addEmpEmployeeBranch);
        }
        if ((dirtyFlags2 & 139268) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView7, addEmpIsTaDaEnabledBoolean);
        }
        if ((dirtyFlags2 & 131084) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView9, addEmpIsLeaveEnabledBoolean);
        }
        // mno shows employeeAddress, the same field its inverse listener writes.
        if ((dirtyFlags2 & 132100) != 0) {
            TextViewBindingAdapter.setText(this.mno, addEmpEmployeeAddress);
        }
    }

    /**
     * sourceId is ignored because mCallback42, with id 1, is the only callback created here. A
     * click before a view model is set does nothing; otherwise checkModel runs.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        AddSubAdminVM addEmp = this.mAddEmp;
        boolean addEmpJavaLangObjectNull = (addEmp != null ? 1 : 0) != 0;
        if (addEmpJavaLangObjectNull) {
            addEmp.checkModel();
        }
    }
}
