/*
 * Keeps the target screen's bound views in step with a TargetAllotedVM and sends user input back
 * to it. Each observable field the views read gets its own slot, 0 to 6, through
 * updateRegistration. When a field changes, onFieldChange sets that field's bit in mDirtyFlags and
 * a rebind is requested. executeBindings then takes and clears the bits under the lock, re-reads
 * only the fields whose masks are hit and pushes the values into the views. Typed target text
 * flows the other way through an inverse listener, and both buttons reach the vm through one click
 * callback keyed by source id.
 */
package cylanor.my.distributor.tracker.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylanor.my.mgc.tracker.R;

/**
 * Binds the target screen to a TargetAllotedVM: the target both ways (editable for an admin),
 * the duration (its button opens the duration dialog), the achieved count, the progress bar,
 * and save, which calls addTarget.
 */
public class ActivityTargetAllotedBindingImpl extends ActivityTargetAllotedBinding  implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that carry an id but no expression so mapBindings can place them in the
        // bindings array; here only targetAllotted, at index 6, which the base class receives as
        // its TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.targetAllotted, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The bound views are fixed by index in the bindings array: 1 is the EditText for the target,
     * 2 the button that shows the duration, 3 the text showing targetAchieved and 4 the progress
     * bar; index 5 is savetarget, held by the base class.
     */
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    /**
     * Click wrappers made in the constructor: source id 1 belongs to the duration button and
     * source id 2 to savetarget, and both end in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the EditText's text changes and writes the new text into
        // targetvm.targetAllotted, which closes the two-way binding; if the vm or its field is
        // null, the typed text stays only in the view.
        @Override
        public void onChange() {
            // Inverse of targetvm.targetAllotted.get()
            //         is targetvm.targetAllotted.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // targetvm
            cylanor.my.distributor.tracker.vmClasses.TargetAllotedVM targetvm = mTargetvm;
            // targetvm != null
            boolean targetvmJavaLangObjectNull = false;
            // targetvm.targetAllotted
            androidx.databinding.ObservableField<java.lang.String> targetvmTargetAllotted = null;
            // targetvm.targetAllotted != null
            boolean targetvmTargetAllottedJavaLangObjectNull = false;



            // The vm and its field are read into locals and checked first, since setTargetvm can
            // replace or clear the vm at any time.
            targetvmJavaLangObjectNull = (targetvm) != (null);
            if (targetvmJavaLangObjectNull) {


                targetvmTargetAllotted = targetvm.getTargetAllotted();

                targetvmTargetAllottedJavaLangObjectNull = (targetvmTargetAllotted) != (null);
                if (targetvmTargetAllottedJavaLangObjectNull) {




                    // Setting the field notifies slot 1, so onFieldChange marks bit 0x2 and a
                    // rebind is requested.
                    targetvmTargetAllotted.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityTargetAllotedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the root and fills an array of 7 views: indexes 0 to 5 are found
        // through the layout's binding tags and index 6 through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTargetAllotedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 7 is the count of observable slots, 0 to 6, used by updateRegistration and
        // onFieldChange, so a newly observed field needs a new slot here; bindings[5] becomes
        // savetarget and bindings[6] becomes targetAllotted.
        super(bindingComponent, root, 7
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.savetarget.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback62 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        mCallback63 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x80 so that the first executeBindings runs every block, including the one-time
        // listener and text watcher setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is part of every mask in executeBindings (0x83, 0x85, 0x89, 0x91, 0xa1,
                // 0xc1), so this bit alone forces every value to be re-read and the listeners to
                // be attached again.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, from a field change, setTargetvm or invalidateAll, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted; any other id leaves everything unchanged and returns
        // false, which tells the caller this layout has no such variable.
        if (11 == variableId) {
            setTargetvm((cylanor.my.distributor.tracker.vmClasses.TargetAllotedVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTargetvm(@Nullable cylanor.my.distributor.tracker.vmClasses.TargetAllotedVM Targetvm) {
        // Slot 0 watches the vm object itself; registering a new vm moves the listener off the old
        // one, and a null vm leaves the slot empty.
        updateRegistration(0, Targetvm);
        this.mTargetvm = Targetvm;
        synchronized(this) {
            // Bit 0x1 is in every field mask, so a new vm makes the next pass re-read all six
            // fields and re-register slots 1 to 6 to the new vm's fields.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, and each case maps one
        // observed object to its dirty bit; for example, slot 4 (duration) maps to 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeTargetvm((cylanor.my.distributor.tracker.vmClasses.TargetAllotedVM) object, fieldId);
            case 1 :
                return onChangeTargetvmTargetAllotted((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeTargetvmTargetHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeTargetvmAdmin((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeTargetvmDuration((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeTargetvmTargetAchieved((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeTargetvmProgressVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTargetvm(cylanor.my.distributor.tracker.vmClasses.TargetAllotedVM Targetvm, int fieldId) {
        // Only fieldId 0 counts, the id ObservableField reports on every set; a notification for
        // one named property of the vm returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTargetvmTargetAllotted(androidx.databinding.ObservableField<java.lang.String> TargetvmTargetAllotted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTargetvmTargetHint(androidx.databinding.ObservableField<java.lang.String> TargetvmTargetHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTargetvmAdmin(androidx.databinding.ObservableField<java.lang.Boolean> TargetvmAdmin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTargetvmDuration(androidx.databinding.ObservableField<java.lang.String> TargetvmDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTargetvmTargetAchieved(androidx.databinding.ObservableField<java.lang.String> TargetvmTargetAchieved, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTargetvmProgressVisible(androidx.databinding.ObservableField<java.lang.Boolean> TargetvmProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits in one locked step means a change that arrives while the
        // views are being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cylanor.my.distributor.tracker.vmClasses.TargetAllotedVM targetvm = mTargetvm;
        androidx.databinding.ObservableField<java.lang.String> targetvmTargetAllotted = null;
        java.lang.String targetvmTargetAllottedGet = null;
        androidx.databinding.ObservableField<java.lang.String> targetvmTargetHint = null;
        java.lang.String targetvmTargetHintGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> targetvmAdmin = null;
        java.lang.Boolean targetvmAdminGet = null;
        boolean targetvmAdminGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.String> targetvmDuration = null;
        java.lang.String targetvmDurationGet = null;
        androidx.databinding.ObservableField<java.lang.String> targetvmTargetAchieved = null;
        java.lang.String targetvmTargetAchievedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> targetvmProgressVisible = null;
        java.lang.Boolean targetvmProgressVisibleGet = null;
        boolean targetvmProgressVisibleGetBoolean = false;
        int targetvmProgressVisibleGetViewVISIBLEViewGONE = 0;

        // 0xff covers all eight bits, so if none are set there is nothing to read.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0x83 is vm (0x1), targetAllotted (0x2) and full rebind (0x80); for example, a
            // set on targetHint gives dirty 0x4, which hits only 0x85, so the target text is not
            // read again.
            if ((dirtyFlags & 0x83L) != 0) {

                    if (targetvm != null) {
                        // read targetvm.targetAllotted
                        targetvmTargetAllotted = targetvm.getTargetAllotted();
                    }
                    // Registering on every read moves slot 1 to whatever field the current vm
                    // holds; if the vm or field is null, the slot is emptied and the text stays
                    // null.
                    updateRegistration(1, targetvmTargetAllotted);


                    if (targetvmTargetAllotted != null) {
                        // read targetvm.targetAllotted.get()
                        targetvmTargetAllottedGet = targetvmTargetAllotted.get();
                    }
            }

            if ((dirtyFlags & 0x85L) != 0) {

                    if (targetvm != null) {
                        // read targetvm.targetHint
                        targetvmTargetHint = targetvm.getTargetHint();
                    }
                    updateRegistration(2, targetvmTargetHint);


                    if (targetvmTargetHint != null) {
                        // read targetvm.targetHint.get()
                        targetvmTargetHintGet = targetvmTargetHint.get();
                    }
            }

            if ((dirtyFlags & 0x89L) != 0) {

                    if (targetvm != null) {
                        // read targetvm.admin
                        targetvmAdmin = targetvm.getAdmin();
                    }
                    updateRegistration(3, targetvmAdmin);


                    if (targetvmAdmin != null) {
                        // read targetvm.admin.get()
                        targetvmAdminGet = targetvmAdmin.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(targetvm.admin.get())
                    targetvmAdminGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(targetvmAdminGet);
            }

            if ((dirtyFlags & 0x91L) != 0) {

                    if (targetvm != null) {
                        // read targetvm.duration
                        targetvmDuration = targetvm.getDuration();
                    }
                    updateRegistration(4, targetvmDuration);


                    if (targetvmDuration != null) {
                        // read targetvm.duration.get()
                        targetvmDurationGet = targetvmDuration.get();
                    }
            }

            if ((dirtyFlags & 0xa1L) != 0) {

                    if (targetvm != null) {
                        // read targetvm.targetAchieved
                        targetvmTargetAchieved = targetvm.getTargetAchieved();
                    }
                    updateRegistration(5, targetvmTargetAchieved);


                    if (targetvmTargetAchieved != null) {
                        // read targetvm.targetAchieved.get()
                        targetvmTargetAchievedGet = targetvmTargetAchieved.get();
                    }
            }

            if ((dirtyFlags & 0xc1L) != 0) {

                    if (targetvm != null) {
                        // read targetvm.progressVisible
                        targetvmProgressVisible = targetvm.getProgressVisible();
                    }
                    updateRegistration(6, targetvmProgressVisible);


                    // A null field or value leaves the Boolean null, which safeUnbox reads as
                    // false, so the bar becomes GONE and takes no space.
                    if (targetvmProgressVisible != null) {
                        // read targetvm.progressVisible.get()
                        targetvmProgressVisibleGet = targetvmProgressVisible.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(targetvm.progressVisible.get())
                    targetvmProgressVisibleGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(targetvmProgressVisibleGet);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(targetvm.progressVisible.get()) ? VISIBLE : GONE
                    targetvmProgressVisibleGetViewVISIBLEViewGONE = ((targetvmProgressVisibleGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {

            // api target 1

            this.mboundView2.setOnClickListener(mCallback62);
            // api target 1

            this.savetarget.setOnClickListener(mCallback63);
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
        // These blocks reuse the read masks so each view is touched only when a value it shows was
        // re-read; the listeners and the text watcher are attached just before this, and only on a
        // full rebind (0x80).
        if ((dirtyFlags & 0x83L) != 0) {

            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, targetvmTargetAllottedGet);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // api target 1

            this.mboundView1.setHint(targetvmTargetHintGet);
        }
        // One admin value drives both controls, so when it is false neither the target can be
        // typed nor the duration button pressed; savetarget does not depend on it.
        if ((dirtyFlags & 0x89L) != 0) {

            // api target 1

            this.mboundView1.setEnabled(targetvmAdminGetBoolean);
            // api target 1

            this.mboundView2.setEnabled(targetvmAdminGetBoolean);
        }
        // The duration value is shown as the button's own text.
        if ((dirtyFlags & 0x91L) != 0) {

            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, targetvmDurationGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, targetvmTargetAchievedGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // api target 1

            this.mboundView4.setVisibility(targetvmProgressVisibleGetViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each wrapper was built with: 1 calls dialog and 2 calls
        // addTarget; when no vm is set, a click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // targetvm
                cylanor.my.distributor.tracker.vmClasses.TargetAllotedVM targetvm = mTargetvm;
                // targetvm != null
                boolean targetvmJavaLangObjectNull = false;



                // mTargetvm is read once into a local so the null check and the call use the same
                // object even if setTargetvm runs in between.
                targetvmJavaLangObjectNull = (targetvm) != (null);
                if (targetvmJavaLangObjectNull) {


                    targetvm.dialog();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // targetvm
                cylanor.my.distributor.tracker.vmClasses.TargetAllotedVM targetvm = mTargetvm;
                // targetvm != null
                boolean targetvmJavaLangObjectNull = false;



                targetvmJavaLangObjectNull = (targetvm) != (null);
                if (targetvmJavaLangObjectNull) {


                    targetvm.addTarget();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): targetvm
        flag 1 (0x2L): targetvm.targetAllotted
        flag 2 (0x4L): targetvm.targetHint
        flag 3 (0x8L): targetvm.admin
        flag 4 (0x10L): targetvm.duration
        flag 5 (0x20L): targetvm.targetAchieved
        flag 6 (0x40L): targetvm.progressVisible
        flag 7 (0x80L): null
    flag mapping end*/
    //end
}
