/*
 * Fills one sub-admin card from a SubAdminAdapterVM and routes its two icons back to it. setVm
 * registers the vm in slot 0 and marks bit 0x1. executeBindings then reads the vm's employee
 * record into five texts and attaches an options listener that holds the vm it was bound with. The
 * call icon instead gets a fixed callback on a full rebind, and that callback looks up the current
 * vm only when clicked.
 */
package cylanor.my.distributor.tracker.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One sub-admin row: the texts come from vm.employee_list (read when vm is set, not observed),
 * the call icon calls onCallClick and the options icon hands its view to optionsClick.
 * Dirty bits: 0x1 vm, 0x2 full rebind.
 */
public class ViewSubadminListBindingImpl extends ViewSubadminListBinding  implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view has an id here, so all eight views are found through their binding tags, at
        // indexes 0 to 7.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * mboundView2 is the icon wired to optionsClick and mboundView6 the icon wired to onCallClick;
     * the TextViews at 1, 3, 4, 5 and 7 show name, designation, email, phone and address.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    /**
     * Created on the first bind that has a vm and reused after that, with only its vm reference
     * changing.
     */
    private OnClickListenerImpl mVmOptionsClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public ViewSubadminListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewSubadminListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 1 observable slot, slot 0, which holds the vm.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback56 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is in both masks below (0x2 and 0x3), so it attaches the call listener
                // and also re-reads every text.
                mDirtyFlags = 0x2L;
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
        // Only variable id 12 is accepted; any other id returns false.
        if (12 == variableId) {
            setVm((cylanor.my.distributor.tracker.subadmin.vm.SubAdminAdapterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cylanor.my.distributor.tracker.subadmin.vm.SubAdminAdapterVM Vm) {
        // Slot 0 now watches the new vm, and the previous vm no longer triggers rebinds.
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
                return onChangeVm((cylanor.my.distributor.tracker.subadmin.vm.SubAdminAdapterVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(cylanor.my.distributor.tracker.subadmin.vm.SubAdminAdapterVM Vm, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the vm dirty; a notification for one named
        // vm property is ignored, so new employee_list data shows only after such a change or a
        // new setVm.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        cylanor.my.distributor.tracker.subadmin.vm.SubAdminAdapterVM vm = mVm;
        cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list vmEmployee_list = null;
        java.lang.String vmEmployee_listName = null;
        java.lang.String vmEmployee_listDesignation = null;
        java.lang.String vmEmployee_listEmail = null;
        java.lang.String vmEmployee_listPhone = null;
        java.lang.String vmEmployee_listAddress = null;
        OnClickListenerImpl vmOptionsClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 is hit by a new vm (0x1) or a full rebind (0x2); the inner check repeats the
        // same mask.
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {

                    if (vm != null) {
                        // read vm::optionsClick
                        vmOptionsClickAndroidViewViewOnClickListener = (((mVmOptionsClickAndroidViewViewOnClickListener == null) ? (mVmOptionsClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOptionsClickAndroidViewViewOnClickListener).setValue(vm));
                        // read vm.employee_list
                        vmEmployee_list = vm.getEmployee_list();
                    }


                    // A null vm or employee record leaves all five strings null, and setting null
                    // text shows the row blank instead of keeping older values.
                    if (vmEmployee_list != null) {
                        // read vm.employee_list.name
                        vmEmployee_listName = vmEmployee_list.getName();
                    }


                    if (vmEmployee_list != null) {
                        // read vm.employee_list.designation
                        vmEmployee_listDesignation = vmEmployee_list.getDesignation();
                    }


                    if (vmEmployee_list != null) {
                        // read vm.employee_list.email
                        vmEmployee_listEmail = vmEmployee_list.getEmail();
                    }


                    if (vmEmployee_list != null) {
                        // read vm.employee_list.phone
                        vmEmployee_listPhone = vmEmployee_list.getPhone();
                    }


                    if (vmEmployee_list != null) {
                        // read vm.employee_list.address
                        vmEmployee_listAddress = vmEmployee_list.getAddress();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // api target 1

            this.mboundView6.setOnClickListener(mCallback56);
        }
        // The texts and the options listener change on a new vm or a full rebind, but the call
        // listener only on a full rebind, because it reads mVm at click time.
        if ((dirtyFlags & 0x3L) != 0) {

            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmEmployee_listName);
            // api target 1

            this.mboundView2.setOnClickListener(vmOptionsClickAndroidViewViewOnClickListener);
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmEmployee_listDesignation);
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmEmployee_listEmail);
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmEmployee_listPhone);
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmEmployee_listAddress);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private cylanor.my.distributor.tracker.subadmin.vm.SubAdminAdapterVM value;
        /**
         * Returns this only for a non-null value, and the caller installs that result as the
         * listener, so a null vm leaves the view with no listener.
         */
        public OnClickListenerImpl setValue(cylanor.my.distributor.tracker.subadmin.vm.SubAdminAdapterVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this runs, because the listener is installed only after
            // setValue returned this for a non-null vm.
            this.value.optionsClick(arg0); 
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Only source id 1, the call icon, has a case; when no vm is set, the click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                cylanor.my.distributor.tracker.subadmin.vm.SubAdminAdapterVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // mVm is read once so the check and the onCallClick call use the same vm even if
                // setVm runs between them.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onCallClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
