/*
 * Keeps the views of a leave form in step with a LeaveVM model and sends the user's clicks, typing
 * and spinner choices back into it. Setting the model, or changing any of its fourteen observed
 * fields, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes that bit
 * set and clears it under the object's lock, re-reads only the fields whose bits are set, and
 * pushes the values onto the views. Each click listener carries a numeric id that
 * _internalCallbackOnClick maps to one model method, and two inverse listeners copy edited text
 * back into model fields. Click and text events read the model when they fire, so they do nothing
 * while it is null.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback Listener interface so that every click listener built in the constructor
 * reports back here with its own sourceId.
 */
public class ActivityLeaveBindingImpl extends ActivityLeaveBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    /**
     * Both values are null, so mapBindings finds every bound view from the layout's tags alone,
     * with no included layouts and no views looked up only by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Each click listener keeps the sourceId passed in the constructor, and the number in the
     * field name does not match that id. For example, mCallback3 carries id 1 and mCallback1
     * carries id 7, so follow the constructor, not the name.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    // listeners
    private OnItemSelectedImpl spinnerItemSelectedImplSetValueVm;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener reasonChangeListener = new androidx.databinding.InverseBindingListener() {
        // Runs when the user edits mboundView10. It reads the view's current text and stores it in
        // the model's reason field, and does nothing when either the model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.reason.get()
            //         is viewModel.reason.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            // viewModel
            cylanor.my.distributor.tracker.vmClasses.LeaveVM viewModel = mVm;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.reason
            androidx.databinding.ObservableField<java.lang.String> viewModelReason = null;
            // viewModel.reason != null
            boolean viewModelReasonJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The field is fetched again on every edit rather than cached, so a model swapped
                // in through setVm takes the text from then on.
                viewModelReason = viewModel.getReason();

                viewModelReasonJavaLangObjectNull = (viewModelReason) != (null);
                if (viewModelReasonJavaLangObjectNull) {




                    // Storing the text fires the field's own change event, which reaches
                    // onChangeVmReason, sets bit 0x4000 and rebinds the same string onto
                    // mboundView10. The text adapter leaves a view alone when its text is already
                    // equal, so this round trip does not loop.
                    viewModelReason.set(((java.lang.String) (callbackArg)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener officialWorkChangeListener = new androidx.databinding.InverseBindingListener() {
        // Mirror of reasonChangeListener for mboundView9. It copies the typed text into the
        // model's officialWork field, and the resulting change sets bit 0x200 and rebinds the same
        // text.
        @Override
        public void onChange() {
            // Inverse of viewModel.officialWork.get()
            //         is viewModel.officialWork.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);
            // localize variables for thread safety
            // viewModel
            cylanor.my.distributor.tracker.vmClasses.LeaveVM viewModel = mVm;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.officialWork
            androidx.databinding.ObservableField<java.lang.String> viewModelOfficialWork = null;
            // viewModel.officialWork != null
            boolean viewModelOfficialWorkJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOfficialWork = viewModel.getOfficialWork();

                viewModelOfficialWorkJavaLangObjectNull = (viewModelOfficialWork) != (null);
                if (viewModelOfficialWorkJavaLangObjectNull) {




                    // The same round trip as the reason field, through onChangeVmOfficialWork and
                    // bit 0x200.
                    viewModelOfficialWork.set(((java.lang.String) (callbackArg)));
                }
            }
        }
    };
    // dirty flag bits: 0x1 vm, 0x2..0x4000 observed fields of vm, 0x8000 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Each mboundViewN holds bindings[N] from mapBindings. N is the index the constructor casts,
     * so a view's number ties it to its slot in that array.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView1;
    @NonNull
    private final android.widget.EditText mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.EditText mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView8;
    @NonNull
    private final android.widget.EditText mboundView9;

    /**
     * mapBindings walks the root's view tree and fills an array of 17 slots, indices 0 to 16. Each
     * slot holds the view tagged with that index, and the private constructor then casts each slot
     * to its view type.
     */
    public ActivityLeaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityLeaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of observable slots, 0 to 14. It must match the ids used by
        // updateRegistration and the cases of onFieldChange. Slots 16, 14, 15 and 3 become the
        // superclass fields accept, reasonReject, reject and spinner.
        super(bindingComponent, root, 15
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (android.widget.Spinner) bindings[3]
            );
        // Clearing each tag after the views are mapped leaves the views' tag storage free for
        // other use.
        this.accept.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.EditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.EditText) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatButton) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.EditText) bindings[9];
        this.mboundView9.setTag(null);
        this.reasonReject.setTag(null);
        this.reject.setTag(null);
        this.spinner.setTag(null);
        // Ties the root view to this binding so the binding can be found again from the root.
        setRootTag(root);
        // listeners
        mCallback3 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        // Ids 1 to 7 are spread over the seven click listeners. The switch in
        // _internalCallbackOnClick gives each id its model method, and the full-rebind block in
        // executeBindings gives each listener its view.
        mCallback4 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 5);
        mCallback5 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 2);
        mCallback6 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 3);
        mCallback1 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 7);
        mCallback10 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 6);
        mCallback8 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 4);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit 0x8000
        // alone and requests a rebind. Every mask in executeBindings includes 0x8000, so the first
        // pass reads every field, sets every view and attaches every listener.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared while holding the lock. A change that arrives during
        // the pass sets fresh bits and causes another pass instead of being lost when the pass
        // ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so all blocks in this pass work from the same instance even if
        // setVm runs at the same time.
        cylanor.my.distributor.tracker.vmClasses.LeaveVM vm = mVm;
        java.lang.String vmTextOfSpinnerGet = null;
        java.lang.String vmBtnTextGet = null;

        java.lang.String trackerModelsLeavesStatus = null;
        boolean vmReasonRejectionVisGet = false;
        int vmReasonRejectionVisGetViewVISIBLEViewGONE = 0;
        OnItemSelectedImpl spinnerItemSelectedImpl = null;
        java.lang.String vmReasonRejectionGet = null;
        int vmShowLeaveTimingGetViewVISIBLEViewGONE = 0;
        java.lang.String vmTimeToFormattedGet = null;
        java.lang.String vmDateToFormattedGet = null;
        boolean vmVisOfSpnTVGet = false;
        int vmVisOfSpnTVGetViewGONEViewVISIBLE = 0;
        int vmVisOfSpnTVGetViewVISIBLEViewGONE = 0;
        boolean vmLinearDisableGet = false;
        int vmLinearDisableGetViewVISIBLEViewGONE = 0;
        java.lang.String vmDateFromFormattedGet = null;
        java.lang.String vmOfficialWorkGet = null;
        boolean vmEnableGet = false;
        androidx.databinding.ObservableField<java.lang.String> vmDateToFormatted = null;
        java.lang.String vmReasonGet = null;
        cylanor.my.distributor.tracker.models.Leaves vmLeaves = null;
        androidx.databinding.ObservableField<java.lang.String> vmBtnText = null;
        androidx.databinding.ObservableField<java.lang.String> vmOfficialWork = null;
        androidx.databinding.ObservableField<java.lang.String> vmReasonRejection = null;
        java.lang.String vmTimeFromFormattedGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmDateFromFormatted = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmVisOfSpnTV = null;
        androidx.databinding.ObservableField<java.lang.String> vmReason = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmEnable = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmLinearDisable = null;
        androidx.databinding.ObservableField<java.lang.String> vmTimeToFormatted = null;
        boolean vmShowLeaveTimingGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> vmShowLeaveTiming = null;
        androidx.databinding.ObservableField<java.lang.String> vmTimeFromFormatted = null;
        androidx.databinding.ObservableField<java.lang.String> vmTextOfSpinner = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmReasonRejectionVis = null;

        // 0xffff covers bits 0x1 through 0x8000. If none of them is set, no field is read and
        // every view block below is skipped too.
        if ((dirtyFlags & 0xffffL) != 0) {


            // Runs only on a new model or a full rebind, because the leaves object is not
            // observed. A change to its status alone never reaches the views until one of those
            // happens.
            if ((dirtyFlags & 0x8001L) != 0) {

                    if (vm != null) {
                        // read vm.leaves
                        vmLeaves = vm.getLeaves();
                        // read vm::onItemSelected
                        spinnerItemSelectedImpl = (((spinnerItemSelectedImplSetValueVm == null) ? (spinnerItemSelectedImplSetValueVm = new OnItemSelectedImpl()) : spinnerItemSelectedImplSetValueVm).setValue(vm));
                    }


                    // trackerModelsLeavesStatus stays null when either the model or its leaves
                    // object is null, and that null is what the two status adapters receive.
                    if (vmLeaves != null) {
                        // read vm.leaves.status
                        trackerModelsLeavesStatus = vmLeaves.getStatus();
                    }
            }
            // Worked case: the dateFromFormatted field changes, so onChangeVmDateFromFormatted
            // sets 0x2. Then 0x2 & 0x8003 is 0x2 and this block runs, while 0x2 & 0x8005 is 0 and
            // the next block is skipped. Only mboundView1's text is rewritten.
            if ((dirtyFlags & 0x8003L) != 0) {

                    if (vm != null) {
                        // read vm.dateFromFormatted
                        vmDateFromFormatted = vm.getDateFromFormatted();
                    }
                    // Attaches this binding's observer to the field in slot 1, replacing any
                    // earlier one in that slot. With a null model the field is null, which drops
                    // the observer. This runs before the get so the next change is not missed.
                    updateRegistration(1, vmDateFromFormatted);


                    if (vmDateFromFormatted != null) {
                        // read vm.dateFromFormatted.get()
                        vmDateFromFormattedGet = vmDateFromFormatted.get();
                    }
            }
            // Bit 0x4 drives whether the rejection label and its text box are shown.
            if ((dirtyFlags & 0x8005L) != 0) {

                    if (vm != null) {
                        // read vm.reasonRejectionVis
                        vmReasonRejectionVis = vm.getReasonRejectionVis();
                    }
                    updateRegistration(2, vmReasonRejectionVis);


                    if (vmReasonRejectionVis != null) {
                        // read vm.reasonRejectionVis.get()
                        vmReasonRejectionVisGet = androidx.databinding.ViewDataBinding.safeUnbox(vmReasonRejectionVis.get());
                    }
                // Records in the local snapshot which branch the visibility choice took.
                // mDirtyFlags itself is not touched here.
                if((dirtyFlags & 0x8005L) != 0) {
                    if(vmReasonRejectionVisGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // read vm.reasonRejectionVis.get() ? View.VISIBLE : View.GONE
                    vmReasonRejectionVisGetViewVISIBLEViewGONE = vmReasonRejectionVisGet ? View.VISIBLE : View.GONE;
            }
            // Bit 0x8 carries the rejection text shown in mboundView12.
            if ((dirtyFlags & 0x8009L) != 0) {

                    if (vm != null) {
                        // read vm.reasonRejection
                        vmReasonRejection = vm.getReasonRejection();
                    }
                    updateRegistration(3, vmReasonRejection);


                    if (vmReasonRejection != null) {
                        // read vm.reasonRejection.get()
                        vmReasonRejectionGet = vmReasonRejection.get();
                    }
            }
            // Bit 0x10 gives two opposite values. When the field is true, mboundView4 becomes
            // visible and the spinner is hidden; when it is false or null, the reverse happens.
            if ((dirtyFlags & 0x8011L) != 0) {

                    if (vm != null) {
                        // read vm.visOfSpnTV
                        vmVisOfSpnTV = vm.getVisOfSpnTV();
                    }
                    updateRegistration(4, vmVisOfSpnTV);


                    if (vmVisOfSpnTV != null) {
                        // read vm.visOfSpnTV.get()
                        vmVisOfSpnTVGet = androidx.databinding.ViewDataBinding.safeUnbox(vmVisOfSpnTV.get());
                    }
                if((dirtyFlags & 0x8011L) != 0) {
                    if(vmVisOfSpnTVGet) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x400000L;
                    }
                }
                    // read vm.visOfSpnTV.get() ? View.GONE : View.VISIBLE
                    vmVisOfSpnTVGetViewGONEViewVISIBLE = vmVisOfSpnTVGet ? View.GONE : View.VISIBLE;
                    // read vm.visOfSpnTV.get() ? View.VISIBLE : View.GONE
                    vmVisOfSpnTVGetViewVISIBLEViewGONE = vmVisOfSpnTVGet ? View.VISIBLE : View.GONE;
            }
            // Bit 0x20 carries the text for mboundView4, the label that stands in for the spinner.
            if ((dirtyFlags & 0x8021L) != 0) {

                    if (vm != null) {
                        // read vm.textOfSpinner
                        vmTextOfSpinner = vm.getTextOfSpinner();
                    }
                    updateRegistration(5, vmTextOfSpinner);


                    if (vmTextOfSpinner != null) {
                        // read vm.textOfSpinner.get()
                        vmTextOfSpinnerGet = vmTextOfSpinner.get();
                    }
            }
            // Bit 0x40 shows or hides mboundView5 and mboundView6 together. A null field counts as
            // false and hides both.
            if ((dirtyFlags & 0x8041L) != 0) {

                    if (vm != null) {
                        // read vm.showLeaveTiming
                        vmShowLeaveTiming = vm.getShowLeaveTiming();
                    }
                    updateRegistration(6, vmShowLeaveTiming);


                    if (vmShowLeaveTiming != null) {
                        // read vm.showLeaveTiming.get()
                        vmShowLeaveTimingGet = androidx.databinding.ViewDataBinding.safeUnbox(vmShowLeaveTiming.get());
                    }
                if((dirtyFlags & 0x8041L) != 0) {
                    if(vmShowLeaveTimingGet) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                    // read vm.showLeaveTiming.get() ? View.VISIBLE : View.GONE
                    vmShowLeaveTimingGetViewVISIBLEViewGONE = vmShowLeaveTimingGet ? View.VISIBLE : View.GONE;
            }
            // Bit 0x80 carries the label of mboundView13.
            if ((dirtyFlags & 0x8081L) != 0) {

                    if (vm != null) {
                        // read vm.btnText
                        vmBtnText = vm.getBtnText();
                    }
                    updateRegistration(7, vmBtnText);


                    if (vmBtnText != null) {
                        // read vm.btnText.get()
                        vmBtnTextGet = vmBtnText.get();
                    }
            }
            // Bit 0x100 decides whether reasonReject is shown. It is visible only when the field
            // holds true.
            if ((dirtyFlags & 0x8101L) != 0) {

                    if (vm != null) {
                        // read vm.linearDisable
                        vmLinearDisable = vm.getLinearDisable();
                    }
                    updateRegistration(8, vmLinearDisable);


                    if (vmLinearDisable != null) {
                        // read vm.linearDisable.get()
                        vmLinearDisableGet = androidx.databinding.ViewDataBinding.safeUnbox(vmLinearDisable.get());
                    }
                if((dirtyFlags & 0x8101L) != 0) {
                    if(vmLinearDisableGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // read vm.linearDisable.get() ? View.VISIBLE : View.GONE
                    vmLinearDisableGetViewVISIBLEViewGONE = vmLinearDisableGet ? View.VISIBLE : View.GONE;
            }
            // Bit 0x200 carries the officialWork text, which also reaches mboundView9 through
            // officialWorkChangeListener.
            if ((dirtyFlags & 0x8201L) != 0) {

                    if (vm != null) {
                        // read vm.officialWork
                        vmOfficialWork = vm.getOfficialWork();
                    }
                    updateRegistration(9, vmOfficialWork);


                    if (vmOfficialWork != null) {
                        // read vm.officialWork.get()
                        vmOfficialWorkGet = vmOfficialWork.get();
                    }
            }
            // Bit 0x400 gives one enabled state that is shared by seven input views further down.
            if ((dirtyFlags & 0x8401L) != 0) {

                    if (vm != null) {
                        // read vm.enable
                        vmEnable = vm.getEnable();
                    }
                    updateRegistration(10, vmEnable);


                    if (vmEnable != null) {
                        // read vm.enable.get()
                        vmEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(vmEnable.get());
                    }
            }
            // Bit 0x800 carries the start time shown on mboundView7.
            if ((dirtyFlags & 0x8801L) != 0) {

                    if (vm != null) {
                        // read vm.timeFromFormatted
                        vmTimeFromFormatted = vm.getTimeFromFormatted();
                    }
                    updateRegistration(11, vmTimeFromFormatted);


                    if (vmTimeFromFormatted != null) {
                        // read vm.timeFromFormatted.get()
                        vmTimeFromFormattedGet = vmTimeFromFormatted.get();
                    }
            }
            // Bit 0x1000 carries the end date shown on mboundView2.
            if ((dirtyFlags & 0x9001L) != 0) {

                    if (vm != null) {
                        // read vm.dateToFormatted
                        vmDateToFormatted = vm.getDateToFormatted();
                    }
                    updateRegistration(12, vmDateToFormatted);


                    if (vmDateToFormatted != null) {
                        // read vm.dateToFormatted.get()
                        vmDateToFormattedGet = vmDateToFormatted.get();
                    }
            }
            // Bit 0x2000 carries the end time shown on mboundView8.
            if ((dirtyFlags & 0xa001L) != 0) {

                    if (vm != null) {
                        // read vm.timeToFormatted
                        vmTimeToFormatted = vm.getTimeToFormatted();
                    }
                    updateRegistration(13, vmTimeToFormatted);


                    if (vmTimeToFormatted != null) {
                        // read vm.timeToFormatted.get()
                        vmTimeToFormattedGet = vmTimeToFormatted.get();
                    }
            }
            // Bit 0x4000 carries the reason text for mboundView10. That field is also written back
            // by reasonChangeListener.
            if ((dirtyFlags & 0xc001L) != 0) {

                    if (vm != null) {
                        // read vm.reason
                        vmReason = vm.getReason();
                    }
                    updateRegistration(14, vmReason);


                    if (vmReason != null) {
                        // read vm.reason.get()
                        vmReasonGet = vmReason.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8000L) != 0) {
            // Listeners are attached only on a full rebind. They look up mVm each time they fire
            // rather than capturing it, so setting a new model does not require attaching them
            // again.
            this.accept.setOnClickListener(mCallback1);
            this.mboundView1.setOnClickListener(mCallback3);
            // Only the after-edit inverse listener is passed; the three text callbacks are null.
            // That is enough to copy each edit of mboundView10 into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView10, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, reasonChangeListener);
            this.mboundView13.setOnClickListener(mCallback4);
            this.mboundView2.setOnClickListener(mCallback5);
            this.mboundView7.setOnClickListener(mCallback6);
            this.mboundView8.setOnClickListener(mCallback8);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, officialWorkChangeListener);
            this.reject.setOnClickListener(mCallback10);
        }
        // The enabled state covers the date and time buttons and the three text boxes only.
        // mboundView13, accept and reject are not switched by this block.
        if ((dirtyFlags & 0x8401L) != 0) {
            this.mboundView1.setEnabled(vmEnableGet);
            this.mboundView10.setEnabled(vmEnableGet);
            this.mboundView12.setEnabled(vmEnableGet);
            this.mboundView2.setEnabled(vmEnableGet);
            this.mboundView7.setEnabled(vmEnableGet);
            this.mboundView8.setEnabled(vmEnableGet);
            this.mboundView9.setEnabled(vmEnableGet);
        }
        if ((dirtyFlags & 0x8003L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmDateFromFormattedGet);
        }
        // The 0xc001 mask puts the reason bit 0x4000 together with 0x8000 and 0x1 in one constant:
        // 0x8000 + 0x4000 + 0x1.
        if ((dirtyFlags & 0xc001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, vmReasonGet);
        }
        if ((dirtyFlags & 0x8005L) != 0) {
            // Both views take the same value, so the rejection label and its text box always
            // appear and disappear together.
            this.mboundView11.setVisibility(vmReasonRejectionVisGetViewVISIBLEViewGONE);
            this.mboundView12.setVisibility(vmReasonRejectionVisGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8009L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, vmReasonRejectionGet);
        }
        if ((dirtyFlags & 0x8081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, vmBtnTextGet);
        }
        if ((dirtyFlags & 0x8001L) != 0) {
            // Both status adapters act on mboundView13 with the same status value, in this order.
            // They run only on a new model or a full rebind.
            cylanor.my.distributor.tracker.vmClasses.LeaveVMKt.setButtonStates(this.mboundView13, trackerModelsLeavesStatus);
            cylanor.my.distributor.tracker.vmClasses.AllowancesVMKt.setEmojiAllowance(this.mboundView13, trackerModelsLeavesStatus);
            // When the model is null, spinnerItemSelectedImpl is still null at this point, so the
            // spinner's selection listener is removed.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, spinnerItemSelectedImpl, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x9001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmDateToFormattedGet);
        }
        if ((dirtyFlags & 0x8021L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmTextOfSpinnerGet);
        }
        if ((dirtyFlags & 0x8011L) != 0) {
            // The two views take opposite values from the same field, so exactly one of the label
            // and the spinner is visible at a time.
            this.mboundView4.setVisibility(vmVisOfSpnTVGetViewVISIBLEViewGONE);
            this.spinner.setVisibility(vmVisOfSpnTVGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x8041L) != 0) {
            this.mboundView5.setVisibility(vmShowLeaveTimingGetViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(vmShowLeaveTimingGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmTimeFromFormattedGet);
        }
        if ((dirtyFlags & 0xa001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmTimeToFormattedGet);
        }
        if ((dirtyFlags & 0x8201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, vmOfficialWorkGet);
        }
        // reasonReject is shown only while the model's linearDisable field holds true; false or
        // null hides it.
        if ((dirtyFlags & 0x8101L) != 0) {
            this.reasonReject.setVisibility(vmLinearDisableGetViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((cylanor.my.distributor.tracker.vmClasses.LeaveVM) object, fieldId);
            case 1 :
                return onChangeVmDateFromFormatted((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmReasonRejectionVis((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmReasonRejection((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmVisOfSpnTV((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmTextOfSpinner((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmShowLeaveTiming((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmBtnText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmLinearDisable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmOfficialWork((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeVmEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeVmTimeFromFormatted((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeVmDateToFormatted((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeVmTimeToFormatted((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeVmReason((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot sets no bit and reports no change.
        return false;
    }
    /**
     * Only fieldId 0 marks the model as changed. Any other property id returns false and leaves
     * the flags alone, since every model value read here comes through its own observed field.
     */
    private boolean onChangeVm(cylanor.my.distributor.tracker.vmClasses.LeaveVM Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot n sets bit 1 << n. Here slot 1 sets 0x2, which is tested by the 0x8003 masks. The
     * handlers below follow the same rule up to slot 14 and bit 0x4000.
     */
    private boolean onChangeVmDateFromFormatted(androidx.databinding.ObservableField<java.lang.String> VmDateFromFormatted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets 0x4, which drives the visibility of mboundView11 and mboundView12.
     */
    private boolean onChangeVmReasonRejectionVis(androidx.databinding.ObservableField<java.lang.Boolean> VmReasonRejectionVis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets 0x8 for the rejection text.
     */
    private boolean onChangeVmReasonRejection(androidx.databinding.ObservableField<java.lang.String> VmReasonRejection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10, which swaps visibility between mboundView4 and the spinner.
     */
    private boolean onChangeVmVisOfSpnTV(androidx.databinding.ObservableField<java.lang.Boolean> VmVisOfSpnTV, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTextOfSpinner(androidx.databinding.ObservableField<java.lang.String> VmTextOfSpinner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowLeaveTiming(androidx.databinding.ObservableField<java.lang.Boolean> VmShowLeaveTiming, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets 0x80 for the label of mboundView13.
     */
    private boolean onChangeVmBtnText(androidx.databinding.ObservableField<java.lang.String> VmBtnText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLinearDisable(androidx.databinding.ObservableField<java.lang.Boolean> VmLinearDisable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOfficialWork(androidx.databinding.ObservableField<java.lang.String> VmOfficialWork, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 sets 0x400, which re-applies the enabled state to all seven inputs at once.
     */
    private boolean onChangeVmEnable(androidx.databinding.ObservableField<java.lang.Boolean> VmEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTimeFromFormatted(androidx.databinding.ObservableField<java.lang.String> VmTimeFromFormatted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDateToFormatted(androidx.databinding.ObservableField<java.lang.String> VmDateToFormatted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTimeToFormatted(androidx.databinding.ObservableField<java.lang.String> VmTimeToFormatted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 sets 0x4000, the highest field bit, just below the full-rebind bit 0x8000.
     */
    private boolean onChangeVmReason(androidx.databinding.ObservableField<java.lang.String> VmReason, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setVm((cylanor.my.distributor.tracker.vmClasses.LeaveVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cylanor.my.distributor.tracker.vmClasses.LeaveVM Vm) {
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 is mboundView1 (start date picker), id 2 is mboundView2 (end date picker), id 3 is
        // mboundView7 (start time picker), id 4 is mboundView8 (end time picker), id 5 is
        // mboundView13 (dialogOpen), id 6 is reject and id 7 is accept.
        switch(sourceId) {
            case 3: {
                // viewModel
                cylanor.my.distributor.tracker.vmClasses.LeaveVM viewModel = mVm;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openTimePickerFrom();
                }
                break;
            }
            case 5: {
                // viewModel
                cylanor.my.distributor.tracker.vmClasses.LeaveVM viewModel = mVm;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.dialogOpen();
                }
                break;
            }
            case 1: {
                // viewModel
                cylanor.my.distributor.tracker.vmClasses.LeaveVM viewModel = mVm;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openDatePickerFrom();
                }
                break;
            }
            case 4: {
                // viewModel
                cylanor.my.distributor.tracker.vmClasses.LeaveVM viewModel = mVm;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openTimePickerTo();
                }
                break;
            }
            case 6: {
                // viewModel
                cylanor.my.distributor.tracker.vmClasses.LeaveVM viewModel = mVm;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onRejectClick();
                }
                break;
            }
            case 2: {
                // viewModel
                cylanor.my.distributor.tracker.vmClasses.LeaveVM viewModel = mVm;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openDatePickerTo();
                }
                break;
            }
            case 7: {
                // viewModel
                cylanor.my.distributor.tracker.vmClasses.LeaveVM viewModel = mVm;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onLeaveAcceptClick();
                }
                break;
            }
        }
    }

    // Listener Stub Implementations
    public static class OnItemSelectedImpl implements androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected {
        /**
         * Holds the model that spinner selections are forwarded to. The binding keeps one instance
         * and re-points it on each new model or full rebind.
         */
        private cylanor.my.distributor.tracker.vmClasses.LeaveVM value;
        /**
         * Returns null instead of this when given a null model, so the spinner ends up with no
         * listener rather than one pointing at nothing.
         */
        public OnItemSelectedImpl setValue(cylanor.my.distributor.tracker.vmClasses.LeaveVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemSelected(android.widget.AdapterView<?> arg0,android.view.View arg1,int arg2,long arg3) {
            // Passes all four selection arguments to the model unchanged. setValue is only called
            // here with a non-null model, so value is set whenever the spinner holds this
            // listener.
            this.value.onItemSelected(arg0, arg1, arg2, arg3);
        }

    }
}
