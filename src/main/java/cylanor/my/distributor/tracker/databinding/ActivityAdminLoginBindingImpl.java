/*
 * Keeps the admin login screen and its LoginVM in step. setLogin and changes to the VM's
 * observable fields set bits in mDirtyFlags and request a rebind. executeBindings then clears the
 * flags under the lock, rereads only the fields whose bits are set, re-registers observers for
 * them, and pushes the values into the views. Edits in the two text fields flow back into userName
 * and userPassword through the inverse listeners. Clicks on the three click targets come back
 * through _internalCallbackOnClick, keyed by source ids 1 to 3.
 */
package cylanor.my.distributor.tracker.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylanor.my.mgc.tracker.R;

/**
 * Binds the admin/sub-admin login form to the admin LoginVM: title, user name and password (both
 * ways), the radio buttons to onCheckedChanged, login to onSelectRadioButton, register (shown
 * while registerVisible) and forgot password. Dirty bits: 0x1 login, 0x2..0x10 its fields, 0x20 full.
 */
public class ActivityAdminLoginBindingImpl extends ActivityAdminLoginBinding  implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no bound expressions. They get slots 9 and 10, after the bound
        // views at 0..8, so mapBindings stores radiogroup and fab at those indices for the
        // constructor to cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radiogroup, 9);
        sViewsWithIds.put(R.id.fab, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Title text, filled from login.loginTypeTitle.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * User-name field, bound both ways: setText pushes the value in and
     * mboundView4androidTextAttrChanged pulls edits back out.
     */
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    /**
     * Receives the click listener with source id 1, which calls login.forgot.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView8;
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    /**
     * One listener instance is kept across rebinds. executeBindings creates it on first use and
     * afterwards only repoints it at the current LoginVM.
     */
    private OnCheckedChangeListenerImpl mLoginOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of login.userName.get()
            //         is login.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // login
            cylanor.my.distributor.tracker.admin.vm.LoginVM login = mLogin;
            // login != null
            boolean loginJavaLangObjectNull = false;
            // login.userName
            androidx.databinding.ObservableField<java.lang.String> loginUserName = null;
            // login.userName != null
            boolean loginUserNameJavaLangObjectNull = false;



            loginJavaLangObjectNull = (login) != (null);
            if (loginJavaLangObjectNull) {


                loginUserName = login.getUserName();

                loginUserNameJavaLangObjectNull = (loginUserName) != (null);
                if (loginUserNameJavaLangObjectNull) {




                    // Setting the field notifies this binding's slot-2 observer, which marks 0x4
                    // dirty. The next rebind writes the same text back, and
                    // TextViewBindingAdapter.setText ignores it when the text is unchanged.
                    loginUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same as the user-name listener, but reads mboundView5 and writes login.userPassword, which
     * is observed on slot 3.
     */
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of login.userPassword.get()
            //         is login.userPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // login
            cylanor.my.distributor.tracker.admin.vm.LoginVM login = mLogin;
            // login != null
            boolean loginJavaLangObjectNull = false;
            // login.userPassword
            androidx.databinding.ObservableField<java.lang.String> loginUserPassword = null;
            // login.userPassword != null
            boolean loginUserPasswordJavaLangObjectNull = false;



            loginJavaLangObjectNull = (login) != (null);
            if (loginJavaLangObjectNull) {


                loginUserPassword = login.getUserPassword();

                loginUserPasswordJavaLangObjectNull = (loginUserPassword) != (null);
                if (loginUserPasswordJavaLangObjectNull) {




                    loginUserPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityAdminLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the view tree and fills an array of 11 entries: the bound views 0..8
        // plus the id-only views 9 and 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAdminLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The count of 5 matches the observable slots 0..4 handled in onFieldChange: login itself
        // and its four ObservableFields.
        super(bindingComponent, root, 5
            , (android.widget.RadioButton) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioButton) bindings[3]
            );
        // The layout tags only serve to find these views while mapping, so they are cleared once
        // each view is captured.
        this.admin.setTag(null);
        this.subAdmin.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatButton) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback58 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        mCallback59 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 2);
        mCallback60 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty so the first executeBindings pass installs the click listeners
        // and text watchers and reads every field. These are attached only when bit 0x20 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. Every section mask in executeBindings includes it
                // (0x23, 0x25, 0x29, 0x31, 0x21), so this bit alone forces every section to run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value of mDirtyFlags, means
            // executeBindings has not yet consumed pending changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the id of the login variable. Any other id is reported as not handled by returning
        // false.
        if (7 == variableId) {
            setLogin((cylanor.my.distributor.tracker.admin.vm.LoginVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLogin(@Nullable cylanor.my.distributor.tracker.admin.vm.LoginVM Login) {
        // Moves the slot-0 observer from the previous VM to this one, so later changes on the new
        // VM reach onChangeLogin. A null VM just drops the observer.
        updateRegistration(0, Login);
        this.mLogin = Login;
        synchronized(this) {
            // Only bit 0x1 is set, yet each section mask in executeBindings contains 0x1, so every
            // field is reread from the new VM.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true tells
        // ViewDataBinding to schedule a rebind for the change.
        switch (localFieldId) {
            case 0 :
                return onChangeLogin((cylanor.my.distributor.tracker.admin.vm.LoginVM) object, fieldId);
            case 1 :
                return onChangeLoginLoginTypeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLoginUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLoginUserPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeLoginRegisterVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLogin(cylanor.my.distributor.tracker.admin.vm.LoginVM Login, int fieldId) {
        // fieldId 0 is the id sent when all properties change. Change events with any other
        // fieldId return false and set no flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginLoginTypeTitle(androidx.databinding.ObservableField<java.lang.String> LoginLoginTypeTitle, int fieldId) {
        // ObservableField.set notifies with fieldId 0, so every new title lands here and sets 0x2.
        // The other field handlers follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginUserName(androidx.databinding.ObservableField<java.lang.String> LoginUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginUserPassword(androidx.databinding.ObservableField<java.lang.String> LoginUserPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginRegisterVisible(androidx.databinding.ObservableField<java.lang.Boolean> LoginRegisterVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset inside the lock. A change arriving while the views update
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // login is read into a local once, so the whole pass works against one VM even if setLogin
        // runs meanwhile.
        cylanor.my.distributor.tracker.admin.vm.LoginVM login = mLogin;
        androidx.databinding.ObservableField<java.lang.String> loginLoginTypeTitle = null;
        java.lang.String loginLoginTypeTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> loginUserName = null;
        java.lang.String loginUserNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> loginUserPassword = null;
        java.lang.String loginUserPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> loginRegisterVisible = null;
        java.lang.Boolean loginRegisterVisibleGet = null;
        boolean loginRegisterVisibleGetBoolean = false;
        int loginRegisterVisibleGetViewVISIBLEViewGONE = 0;
        OnCheckedChangeListenerImpl loginOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;

        // 0x3f covers all six bits; if none is set, no field is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x23 = login 0x1 | loginTypeTitle 0x2 | full 0x20. The title is reread when the VM,
            // that field or everything changed.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (login != null) {
                        // read login.loginTypeTitle
                        loginLoginTypeTitle = login.getLoginTypeTitle();
                    }
                    // Re-registering slot 1 moves the observer to the current field, or drops it
                    // when login or the field is null. In that case the title view then receives
                    // null.
                    updateRegistration(1, loginLoginTypeTitle);


                    if (loginLoginTypeTitle != null) {
                        // read login.loginTypeTitle.get()
                        loginLoginTypeTitleGet = loginLoginTypeTitle.get();
                    }
            }

            // 0x25 = 0x1 | 0x4 | 0x20, the same pattern applied to userName.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (login != null) {
                        // read login.userName
                        loginUserName = login.getUserName();
                    }
                    updateRegistration(2, loginUserName);


                    if (loginUserName != null) {
                        // read login.userName.get()
                        loginUserNameGet = loginUserName.get();
                    }
            }

            // 0x29 = 0x1 | 0x8 | 0x20, the same pattern applied to userPassword.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (login != null) {
                        // read login.userPassword
                        loginUserPassword = login.getUserPassword();
                    }
                    updateRegistration(3, loginUserPassword);


                    if (loginUserPassword != null) {
                        // read login.userPassword.get()
                        loginUserPasswordGet = loginUserPassword.get();
                    }
            }

            // 0x31 = 0x1 | 0x10 | 0x20. safeUnbox turns a null VM, field or value into false, so
            // mboundView8 is GONE unless registerVisible holds true.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (login != null) {
                        // read login.registerVisible
                        loginRegisterVisible = login.getRegisterVisible();
                    }
                    updateRegistration(4, loginRegisterVisible);


                    if (loginRegisterVisible != null) {
                        // read login.registerVisible.get()
                        loginRegisterVisibleGet = loginRegisterVisible.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(login.registerVisible.get())
                    loginRegisterVisibleGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(loginRegisterVisibleGet);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(login.registerVisible.get()) ? VISIBLE : GONE
                    loginRegisterVisibleGetViewVISIBLEViewGONE = ((loginRegisterVisibleGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The listener depends only on login itself, hence mask 0x21. setValue repoints the
            // cached impl at login; it is created on the first pass and reused after that.
            if ((dirtyFlags & 0x21L) != 0) {

                    if (login != null) {
                        // read login::onCheckedChanged
                        loginOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mLoginOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mLoginOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mLoginOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(login));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // api target 1

            this.mboundView6.setOnClickListener(mCallback58);
            // api target 1

            this.mboundView7.setOnClickListener(mCallback59);
            // api target 1

            this.mboundView8.setOnClickListener(mCallback60);
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
        }
        // Both radio buttons share one listener. When login is null the local stays null, so
        // setListeners installs no checked-change listener.
        if ((dirtyFlags & 0x21L) != 0) {

            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.admin, loginOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.subAdmin, loginOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        // Each write below uses the same mask as its read section above, so the value passed is
        // always the one just read in this pass.
        if ((dirtyFlags & 0x23L) != 0) {

            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, loginLoginTypeTitleGet);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, loginUserNameGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, loginUserPasswordGet);
        }
        // Visibility is VISIBLE or GONE, never INVISIBLE, so a hidden register button takes no
        // layout space.
        if ((dirtyFlags & 0x31L) != 0) {

            // api target 1

            this.mboundView8.setVisibility(loginRegisterVisibleGetViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * The VM that onCheckedChanged forwards to. setValue replaces it.
         */
        private cylanor.my.distributor.tracker.admin.vm.LoginVM value;
        public OnCheckedChangeListenerImpl setValue(cylanor.my.distributor.tracker.admin.vm.LoginVM value) {
            this.value = value;
            // Returning null for a null VM makes the caller install no listener, rather than one
            // that would forward to null.
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // value is non-null here, because executeBindings installs this instance only after
            // setValue was given a non-null VM.
            this.value.onCheckedChanged(arg0, arg1); 
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each OnClickListener received in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // login
                cylanor.my.distributor.tracker.admin.vm.LoginVM login = mLogin;
                // login != null
                boolean loginJavaLangObjectNull = false;



                // Reads the VM once into a local and checks it for null, so a click while no VM is
                // bound does nothing.
                loginJavaLangObjectNull = (login) != (null);
                if (loginJavaLangObjectNull) {


                    login.forgot();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // login
                cylanor.my.distributor.tracker.admin.vm.LoginVM login = mLogin;
                // login != null
                boolean loginJavaLangObjectNull = false;



                loginJavaLangObjectNull = (login) != (null);
                if (loginJavaLangObjectNull) {


                    // Id 2 is the mboundView7 button.
                    login.onSelectRadioButton();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // login
                cylanor.my.distributor.tracker.admin.vm.LoginVM login = mLogin;
                // login != null
                boolean loginJavaLangObjectNull = false;



                loginJavaLangObjectNull = (login) != (null);
                if (loginJavaLangObjectNull) {


                    // Id 3 is mboundView8, which is hidden while registerVisible is not true.
                    login.register();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): login
        flag 1 (0x2L): login.loginTypeTitle
        flag 2 (0x4L): login.userName
        flag 3 (0x8L): login.userPassword
        flag 4 (0x10L): login.registerVisible
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
