/*
 * Keeps the notice form's views and an AddNoticeVM in step. Each bound observable has a local id
 * (0 for the view model; 1 to 5 for title, description, urgent, enable and progressVisible) and a
 * matching bit in mDirtyFlags. A change sets its bit and asks for a rebind, and executeBindings
 * then reads and applies only the values whose own bit or the view model's bit is set. User edits
 * travel back into the observable fields through three InverseBindingListeners. The submit click
 * goes through mCallback57 to _internalCallbackOnClick. The listeners themselves are attached
 * once, on the pass that follows invalidateAll.
 */
package cylanor.my.distributor.tracker.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylanor.my.mgc.tracker.R;

/**
 * Binds the notice form to an AddNoticeVM: title and description both ways, the urgent box
 * both ways, the read-only description text, the progress bar, and the submit button, which
 * calls onSubmit and shows only while vm.enable is true (hidden for a notice opened to view).
 */
public class ActivityAddNoticeAcitivityBindingImpl extends ActivityAddNoticeAcitivityBinding  implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so null is passed on to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id and mapped to their slot in the
        // 16-entry bindings array. Slots 0 to 6 hold the bound views, found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layputViewDescription, 7);
        sViewsWithIds.put(R.id.addEmployee, 8);
        sViewsWithIds.put(R.id.attachment_root, 9);
        sViewsWithIds.put(R.id.parent, 10);
        sViewsWithIds.put(R.id.hise, 11);
        sViewsWithIds.put(R.id.image_view, 12);
        sViewsWithIds.put(R.id.btn_add, 13);
        sViewsWithIds.put(R.id.btn_close, 14);
        sViewsWithIds.put(R.id.attachment_list, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.CheckBox mboundView4;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView6;
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the title box's text changes. It reads the box's text and writes it into
        // vm.title, which in turn marks the title bit dirty.
        @Override
        public void onChange() {
            // Inverse of vm.title.get()
            //         is vm.title.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.admin.vm.AddNoticeVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.title
            androidx.databinding.ObservableField<java.lang.String> vmTitle = null;
            // vm.title != null
            boolean vmTitleJavaLangObjectNull = false;



            // With no view model, or with its field null, the typed text is not stored anywhere.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmTitle = vm.getTitle();

                vmTitleJavaLangObjectNull = (vmTitle) != (null);
                if (vmTitleJavaLangObjectNull) {




                    vmTitle.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The same round trip as the title, for the description box and vm.description.
     */
    private androidx.databinding.InverseBindingListener descriptionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.description.get()
            //         is vm.description.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(description);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.admin.vm.AddNoticeVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.description
            androidx.databinding.ObservableField<java.lang.String> vmDescription = null;
            // vm.description != null
            boolean vmDescriptionJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmDescription = vm.getDescription();

                vmDescriptionJavaLangObjectNull = (vmDescription) != (null);
                if (vmDescriptionJavaLangObjectNull) {




                    vmDescription.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The same round trip for the urgent box, whose checked state is boxed into vm.urgent.
     */
    private androidx.databinding.InverseBindingListener mboundView4androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.urgent.get()
            //         is vm.urgent.set((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView4.isChecked();
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.admin.vm.AddNoticeVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.urgent
            androidx.databinding.ObservableField<java.lang.Boolean> vmUrgent = null;
            // vm.urgent != null
            boolean vmUrgentJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmUrgent = vm.getUrgent();

                vmUrgentJavaLangObjectNull = (vmUrgent) != (null);
                if (vmUrgentJavaLangObjectNull) {




                    vmUrgent.set(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityAddNoticeAcitivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 16 is the number of views the layout holds, in slots 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityAddNoticeAcitivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 6 is the number of local observable ids this binding tracks, 0 to 5. The remaining
        // arguments are the views found by id, in the order the base class declares them.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            );
        // Clears the tags the layout used to mark the bound views, so they don't stay on the
        // views.
        this.description.setTag(null);
        this.descriptionView.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatButton) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback57 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        // Marks the listener bit and schedules the first pass, which reads every value and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than adding to them. Only bit 6 is set, but every
                // section of executeBindings also tests bit 6, so one pass reads and applies every
                // value.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the variable id of vm, the same id setVm passes to notifyPropertyChanged; any
        // other id is refused with false.
        if (12 == variableId) {
            setVm((cylanor.my.distributor.tracker.admin.vm.AddNoticeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cylanor.my.distributor.tracker.admin.vm.AddNoticeVM Vm) {
        // Registers the new view model under local id 0 in place of the previous one, so the new
        // view model's notifyChange marks bit 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0 is part of every section's mask, so the next pass reads every field again from
            // the new view model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was passed to updateRegistration; the switch routes the
        // change to the handler that sets that field's bit.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((cylanor.my.distributor.tracker.admin.vm.AddNoticeVM) object, fieldId);
            case 1 :
                return onChangeVmTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmUrgent((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmProgressVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(cylanor.my.distributor.tracker.admin.vm.AddNoticeVM Vm, int fieldId) {
        // fieldId 0 means the whole object changed, which is how notifyChange and
        // ObservableField.set report it; any other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each field follows the same rule: a whole-field change sets that field's bit, from 0x2 to
     * 0x20 in local id order.
     */
    private boolean onChangeVmTitle(androidx.databinding.ObservableField<java.lang.String> VmTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDescription(androidx.databinding.ObservableField<java.lang.String> VmDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUrgent(androidx.databinding.ObservableField<java.lang.Boolean> VmUrgent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEnable(androidx.databinding.ObservableField<java.lang.Boolean> VmEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgressVisible(androidx.databinding.ObservableField<java.lang.Boolean> VmProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies the values whose bits are set, plus the listeners when bit 6 is set. Each mask is
     * one field's bit plus bit 0 and bit 6: 0x43 is title (0x2) with 0x1 and 0x40, 0x45 is
     * description, 0x49 urgent, 0x51 enable and 0x61 progressVisible. 0x7f covers all seven bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change that arrives during this
            // pass sets them again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cylanor.my.distributor.tracker.admin.vm.AddNoticeVM vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmTitle = null;
        java.lang.String vmTitleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmEnable = null;
        java.lang.Boolean vmEnableGet = null;
        boolean vmEnableGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.String> vmDescription = null;
        java.lang.String vmDescriptionGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmUrgent = null;
        java.lang.Boolean vmUrgentGet = null;
        boolean vmUrgentGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.Boolean> vmProgressVisible = null;
        java.lang.Boolean vmProgressVisibleGet = null;
        boolean vmProgressVisibleGetBoolean = false;
        int vmProgressVisibleGetViewVISIBLEViewGONE = 0;
        int vmEnableGetViewVISIBLEViewGONE = 0;

        // The reading stage; nothing is read when no bit is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x43L) != 0) {

                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.getTitle();
                    }
                    // Re-registered on every read, so a field object the view model now returns in
                    // place of the old one is watched under the same id.
                    updateRegistration(1, vmTitle);


                    if (vmTitle != null) {
                        // read vm.title.get()
                        vmTitleGet = vmTitle.get();
                    }
            }

            // safeUnbox turns a null Boolean into false, so a null enable hides the button and
            // disables the fields.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (vm != null) {
                        // read vm.enable
                        vmEnable = vm.getEnable();
                    }
                    updateRegistration(4, vmEnable);


                    if (vmEnable != null) {
                        // read vm.enable.get()
                        vmEnableGet = vmEnable.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.enable.get())
                    vmEnableGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmEnableGet);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.enable.get()) ? VISIBLE : GONE
                    vmEnableGetViewVISIBLEViewGONE = ((vmEnableGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x45L) != 0) {

                    if (vm != null) {
                        // read vm.description
                        vmDescription = vm.getDescription();
                    }
                    updateRegistration(2, vmDescription);


                    if (vmDescription != null) {
                        // read vm.description.get()
                        vmDescriptionGet = vmDescription.get();
                    }
            }

            // A null urgent value leaves the box unchecked.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (vm != null) {
                        // read vm.urgent
                        vmUrgent = vm.getUrgent();
                    }
                    updateRegistration(3, vmUrgent);


                    if (vmUrgent != null) {
                        // read vm.urgent.get()
                        vmUrgentGet = vmUrgent.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.urgent.get())
                    vmUrgentGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmUrgentGet);
            }

            // The progress bar shows only while progressVisible holds true; null or false hide it
            // and free its space.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (vm != null) {
                        // read vm.progressVisible
                        vmProgressVisible = vm.getProgressVisible();
                    }
                    updateRegistration(5, vmProgressVisible);


                    if (vmProgressVisible != null) {
                        // read vm.progressVisible.get()
                        vmProgressVisibleGet = vmProgressVisible.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.progressVisible.get())
                    vmProgressVisibleGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressVisibleGet);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.progressVisible.get()) ? VISIBLE : GONE
                    vmProgressVisibleGetViewVISIBLEViewGONE = ((vmProgressVisibleGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // api target 1

            this.mboundView6.setOnClickListener(mCallback57);
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView4, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView4androidCheckedAttrChanged);
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.description, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionandroidTextAttrChanged);
        }
        // The writing stage. Just before it, bit 6 alone attaches the click listener, the checkbox
        // listener and the two text watchers, once after invalidateAll rather than on every
        // change.
        if ((dirtyFlags & 0x43L) != 0) {

            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmTitleGet);
        }
        // The same description text fills both the edit box and the read-only view.
        if ((dirtyFlags & 0x45L) != 0) {

            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, vmDescriptionGet);
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, vmDescriptionGet);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, vmUrgentGetBoolean);
        }
        // While enable is false, the three inputs are disabled and the submit button is gone,
        // taking no space. AddNoticeVM clears enable while a submit runs, so the button stays away
        // until the response arrives.
        if ((dirtyFlags & 0x51L) != 0) {

            // api target 1

            this.mboundView1.setEnabled(vmEnableGetBoolean);
            // api target 1

            this.description.setEnabled(vmEnableGetBoolean);
            // api target 1

            this.mboundView4.setEnabled(vmEnableGetBoolean);
            // api target 1

            this.mboundView6.setVisibility(vmEnableGetViewVISIBLEViewGONE);
        }
        // Visibility is the only thing set here; the bar's progress is never written.
        if ((dirtyFlags & 0x61L) != 0) {

            // api target 1

            this.mboundView5.setVisibility(vmProgressVisibleGetViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 is the id mCallback57 was built with, which is the submit button's listener.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                cylanor.my.distributor.tracker.admin.vm.AddNoticeVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                // A click before any view model is set does nothing.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onSubmit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.title
        flag 2 (0x4L): vm.description
        flag 3 (0x8L): vm.urgent
        flag 4 (0x10L): vm.enable
        flag 5 (0x20L): vm.progressVisible
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
