/*
 * Binds a layout for allowance entry and approval to an AllowancesVM view model. It keeps the
 * views unpacked from the inflated layout, observes the view model and twenty-nine of its
 * ObservableFields, and writes their values into text, visibility, enabled state and checked
 * state. Each change notification sets one bit in mDirtyFlags under a lock; executeBindings takes
 * and clears that word, then re-reads and re-registers only the properties whose bit, the vm bit
 * or the invalidate-all bit is set, before writing to views. In the other direction, text watchers
 * copy edits back into the matching fields, six numbered click wrappers route to vm methods, and
 * small adapter classes forward check, text and selection events to the current vm. With no vm
 * set, every read falls back to null or false and clicks do nothing.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;

import cylanor.my.mgc.tracker.R;

/**
 * Extends the layout's binding base class, which declares the views that have ids and the mVm
 * field used throughout. It also implements the callback Listener interface, so the six click
 * wrappers built in the constructor report back through _internalCallbackOnClick with the numeric
 * id each one was given.
 */
public class ActivityAllowancesBindingImpl extends ActivityAllowancesBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are mapped, so mapBindings gets null here and fills the bindings array
     * only from this layout's own views.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's resource id to its slot in the bindings array that mapBindings fills. The
     * twelve entries take slots 33 to 44, after the lower slots used by views marked for binding
     * in the layout. The constructor casts those slots back, for example slot 38 becomes the first
     * attachment RecyclerView and slot 44 the second.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 33);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.hise, 34);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.image_view, 35);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.btn_add, 36);
        sViewsWithIds.put(R.id.btn_close, 37);
        sViewsWithIds.put(R.id.attachment_list, 38);
        // Slot 39 comes back in the constructor as the RadioGroup. The RadioButtons radio1 and
        // radio2 inside it are not in this table: they use slots 15 and 16 among the bound views.
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.rgroup, 39);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.hise1, 40);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.image_view1, 41);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.btn_add1, 42);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.btn_close1, 43);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.attachment_list1, 44);
    }
    // views
    private final android.widget.ScrollView mboundView0;
    /**
     * Views that have no id and are kept only by this class. The number in each name is the
     * bindings slot the constructor casts it from; for example, mboundView14 comes from
     * bindings[14] and is the EditText tied two-way to vm.DaysNum.
     */
    private final android.widget.CheckBox mboundView12;
    private final android.widget.LinearLayout mboundView13;
    private final android.widget.EditText mboundView14;
    private final android.widget.TextView mboundView17;
    private final android.widget.TextView mboundView18;
    private final android.widget.EditText mboundView19;
    private final android.widget.TextView mboundView2;
    private final android.widget.LinearLayout mboundView20;
    private final android.widget.EditText mboundView21;
    private final android.widget.TextView mboundView22;
    private final android.widget.TextView mboundView23;
    private final android.widget.TextView mboundView26;
    private final android.widget.EditText mboundView27;
    private final android.widget.EditText mboundView28;
    private final androidx.appcompat.widget.AppCompatButton mboundView29;
    private final androidx.appcompat.widget.AppCompatButton mboundView3;
    private final androidx.appcompat.widget.AppCompatButton mboundView4;
    private final android.widget.ImageView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;
    // listeners
    private OnCheckedChangeListenerImpl mVmOnCheckedChangedFoodAndroidWidgetCompoundButtonOnCheckedChangeListener;
    /**
     * Cached adapters for vm method references. Each one is created on the first bind that has a
     * vm and is then re-pointed at the current vm with setValue on every pass that has the vm bit,
     * so replacing the view model reuses these objects instead of allocating new ones.
     */
    private OnCheckedChangeListenerImpl1 mVmOnCheckedChangedWithoutFoodAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnCheckedChangeListenerImpl2 mVmOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnClickListenerImpl mVmOnCurrencySelectedAndroidViewViewOnClickListener;
    private OnItemSelectedImpl mVmOnItemSelectedAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected;
    private OnTextChangedImpl mVmOnTextChangedFoodAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl1 mVmOnTextChangedStayAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * Click wrappers are created once in the constructor with ids 1 to 6 and are never replaced.
     * They can stay final because the vm is looked up at click time in _internalCallbackOnClick,
     * so a later setVm needs no new wrapper.
     */
    private final android.view.View.OnClickListener mCallback49;
    private final android.view.View.OnClickListener mCallback47;
    private final android.view.View.OnClickListener mCallback50;
    private final android.view.View.OnClickListener mCallback48;
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback46;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView14androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of the days EditText mboundView14 and writes the text into
        // vm.DaysNum. The watcher is attached only under the invalidate-all bit. If vm or its
        // DaysNum field is null, the edit is dropped and the view keeps text the model does not
        // hold.
        @Override
        public void onChange() {
            // Inverse of vm.DaysNum.get()
            //         is vm.DaysNum.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView14);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.AllowancesVM vm = mVm;
            // vm.DaysNum
            androidx.databinding.ObservableField<java.lang.String> vmDaysNum = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.DaysNum != null
            boolean vmDaysNumJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmDaysNum = vm.getDaysNum();

                vmDaysNumJavaLangObjectNull = (vmDaysNum) != (null);
                if (vmDaysNumJavaLangObjectNull) {




                    // Setting the field notifies this binding at local slot 28, which sets bit
                    // 0x10000000 and schedules a rebind. That rebind calls setText with the same
                    // string, and TextViewBindingAdapter.setText returns early when the contents
                    // are unchanged, so the edit does not bounce back into the view.
                    vmDaysNum.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Listener for mboundView17, the first of two TextViews that both show vm.Currency. Text
     * placed in either view is written into that one field, so after the next rebind both views
     * carry the same value.
     */
    private androidx.databinding.InverseBindingListener mboundView17androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.Currency.get()
            //         is vm.Currency.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView17);
            // localize variables for thread safety
            // vm.Currency
            androidx.databinding.ObservableField<java.lang.String> vmCurrency = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.Currency != null
            boolean vmCurrencyJavaLangObjectNull = false;
            // vm
            cylanor.my.distributor.tracker.vmClasses.AllowancesVM vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmCurrency = vm.getCurrency();

                vmCurrencyJavaLangObjectNull = (vmCurrency) != (null);
                if (vmCurrencyJavaLangObjectNull) {




                    vmCurrency.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Listener for mboundView18, the second view bound to vm.Currency. vm.VisTextCr decides which
     * of the two is visible, but both carry this kind of watcher, so text set on the hidden one is
     * also copied into vm.Currency. When the binding itself sets both views, the follow-up rebind
     * finds the text unchanged and stops there.
     */
    private androidx.databinding.InverseBindingListener mboundView18androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.Currency.get()
            //         is vm.Currency.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView18);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            cylanor.my.distributor.tracker.vmClasses.AllowancesVM vm = mVm;
            // vm.Currency != null
            boolean vmCurrencyJavaLangObjectNull = false;
            // vm.Currency
            androidx.databinding.ObservableField<java.lang.String> vmCurrency = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmCurrency = vm.getCurrency();

                vmCurrencyJavaLangObjectNull = (vmCurrency) != (null);
                if (vmCurrencyJavaLangObjectNull) {




                    vmCurrency.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Listener for the stay-amount EditText mboundView19. Unlike the days, currency, total and
     * remarks watchers, which are attached only on a full invalidate, this one is attached
     * together with vm.onTextChangedStay in one setTextWatcher call under the vm bit, so it is
     * reinstalled on every vm change.
     */
    private androidx.databinding.InverseBindingListener mboundView19androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.StayAmount.get()
            //         is vm.StayAmount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView19);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.AllowancesVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.StayAmount != null
            boolean vmStayAmountJavaLangObjectNull = false;
            // vm.StayAmount
            androidx.databinding.ObservableField<java.lang.String> vmStayAmount = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmStayAmount = vm.getStayAmount();

                vmStayAmountJavaLangObjectNull = (vmStayAmount) != (null);
                if (vmStayAmountJavaLangObjectNull) {




                    vmStayAmount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Listener for the food-amount EditText mboundView21. Like the stay watcher, it shares one
     * setTextWatcher call with the vm's onTextChangedFood callback, so each keystroke both calls
     * that vm method and writes the new text into vm.FoodAmount.
     */
    private androidx.databinding.InverseBindingListener mboundView21androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.FoodAmount.get()
            //         is vm.FoodAmount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView21);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            cylanor.my.distributor.tracker.vmClasses.AllowancesVM vm = mVm;
            // vm.FoodAmount
            androidx.databinding.ObservableField<java.lang.String> vmFoodAmount = null;
            // vm.FoodAmount != null
            boolean vmFoodAmountJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmFoodAmount = vm.getFoodAmount();

                vmFoodAmountJavaLangObjectNull = (vmFoodAmount) != (null);
                if (vmFoodAmountJavaLangObjectNull) {




                    vmFoodAmount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * mboundView22 is declared as a TextView but is still bound both ways. Text set on it is
     * copied into vm.TotalAmount, and a change to vm.TotalAmount sets its text again through bit
     * 0x2000.
     */
    private androidx.databinding.InverseBindingListener mboundView22androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.TotalAmount.get()
            //         is vm.TotalAmount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView22);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.AllowancesVM vm = mVm;
            // vm.TotalAmount != null
            boolean vmTotalAmountJavaLangObjectNull = false;
            // vm.TotalAmount
            androidx.databinding.ObservableField<java.lang.String> vmTotalAmount = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmTotalAmount = vm.getTotalAmount();

                vmTotalAmountJavaLangObjectNull = (vmTotalAmount) != (null);
                if (vmTotalAmountJavaLangObjectNull) {




                    vmTotalAmount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the remarks EditText mboundView28 into vm.Remarks. Remarks is one of the fields that
     * is both observed, at slot 1, and written back, so its view and field stay in step in both
     * directions while vm and the field are non-null.
     */
    private androidx.databinding.InverseBindingListener mboundView28androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.Remarks.get()
            //         is vm.Remarks.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView28);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.vmClasses.AllowancesVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.Remarks != null
            boolean vmRemarksJavaLangObjectNull = false;
            // vm.Remarks
            androidx.databinding.ObservableField<java.lang.String> vmRemarks = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmRemarks = vm.getRemarks();

                vmRemarksJavaLangObjectNull = (vmRemarks) != (null);
                if (vmRemarksJavaLangObjectNull) {




                    vmRemarks.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End To Two-Way Databinding events.

    private long mDirtyFlags = -1L;

    /**
     * Entry point when the layout is inflated. mapBindings walks the view tree rooted at root and
     * fills a 45-slot array, slots 0 to 44, placing id-only views by sViewsWithIds; the private
     * constructor then unpacks it. mDirtyFlags starts at -1, every bit set, until invalidateAll in
     * the constructor replaces it with the invalidate-all bit.
     */
    public ActivityAllowancesBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private ActivityAllowancesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 30 is the number of observable slots this binding tracks, ids 0 to 29, as used by
        // updateRegistration and onFieldChange. The cast array slots become the superclass's named
        // views; for example, bindings[1] is the Spinner and bindings[33] the first RecyclerView.
        super(bindingComponent, root, 30
            , (androidx.appcompat.widget.AppCompatButton) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[43]
            , (androidx.cardview.widget.CardView) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[40]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.appcompat.widget.AppCompatButton) bindings[31]
            , (android.widget.RadioGroup) bindings[39]
            , (android.widget.Spinner) bindings[1]
            );
        // Clears the tag each bound view carried from the layout, after mapBindings has used it to
        // find the view. The same step follows every view cast below.
        this.accept.setTag(null);
        this.attachmentRoot.setTag(null);
        this.attachmentRoot1.setTag(null);
        // Slot 0 is the root ScrollView. It gets no value binding of its own; setRootTag(root)
        // later records this binding on the root view.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.CheckBox) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.EditText) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.EditText) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.EditText) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.EditText) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.EditText) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (androidx.appcompat.widget.AppCompatButton) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.parent.setTag(null);
        this.parent1.setTag(null);
        this.radio1.setTag(null);
        this.radio2.setTag(null);
        this.reasonReject.setTag(null);
        this.reject.setTag(null);
        this.spinner.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 5);
        // The ids decide the branch in _internalCallbackOnClick. Wrapper 1 and wrapper 2 go on the
        // date buttons mboundView3 and mboundView4, 3 on the image mboundView5, 4 on the button
        // mboundView29, 5 on reject and 6 on accept, as wired in executeBindings.
        mCallback47 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 3);
        mCallback50 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 6);
        mCallback48 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 4);
        mCallback45 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        mCallback46 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty and requests a rebind. The first executeBindings then attaches
        // every click listener and inverse-only watcher under the invalidate-all bit and reads
        // every property of whatever vm has been set by then.
        invalidateAll();
    }

    /**
     * Replaces the flag word with bit 30 (0x40000000) instead of OR-ing it in. Every guard in
     * executeBindings includes that bit, so one pass refreshes every binding, and any finer bits
     * still pending are covered by it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000000L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now, so
        // several invalidations before that frame collapse into a single pass.
        requestRebind();
    }

    /**
     * Reports true when any bit is still set, meaning a change was recorded since executeBindings
     * last took and cleared the word. It reads under the same lock that all writers of mDirtyFlags
     * use.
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
     * Generic setter used when variables are set by id. Any other id returns false and leaves the
     * binding untouched. An object that is not an AllowancesVM passed for the vm id fails the cast
     * with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the id of the "vm" variable
        if (12 == variableId) {
            setVm((cylanor.my.distributor.tracker.vmClasses.AllowancesVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Installs the view model. updateRegistration(3, Vm) moves the observer at slot 3 from the old
     * vm to the new one, or drops it for null. Then bit 0x8 is set; every read mask in
     * executeBindings includes 0x8, so each field is re-read from the new vm and re-registered at
     * its slot.
     */
    @Override
    public void setVm(@androidx.annotation.Nullable cylanor.my.distributor.tracker.vmClasses.AllowancesVM Vm) {
        updateRegistration(3, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding that the vm variable changed; super.requestRebind
        // then schedules the pass that applies bit 0x8.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot given to
     * updateRegistration, and the switch turns it into the matching dirty bit; for example, slot
     * 24 (vm.Currency) sets 0x1000000. Returning true makes the caller schedule a rebind. An
     * unknown slot returns false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmEnableFood((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmRemarks((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmCheckBoxFood((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVm((cylanor.my.distributor.tracker.vmClasses.AllowancesVM) object, fieldId);
            case 4 :
                return onChangeVmAttachrecycle((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmAttachmentTextView1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmCheckBoxNoFood((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmStatusGone((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVmTotalKm((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeVmFoodAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeVmLinearDisable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeVmAttachrecycle1((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeVmStayAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeVmTotalAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeVmButtonChng((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeVmDateFromFormatted((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeVmAttachHide((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeVmVisTextCr((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeVmCurrencyCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeVmVisOfSpnTV((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeVmTextOfSpinner((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeVmEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 22 :
                return onChangeVmAttachmentTextView((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 23 :
                return onChangeVmResonVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 24 :
                return onChangeVmCurrency((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 25 :
                return onChangeVmCheckBoxEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 26 :
                return onChangeVmTravelAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 27 :
                return onChangeVmDateToFormatted((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 28 :
                return onChangeVmDaysNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 29 :
                return onChangeVmReason((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the id an ObservableField reports when its whole
     * value is set. Any other property id returns false, so no bit is set and no rebind follows.
     */
    private boolean onChangeVmEnableFood(androidx.databinding.ObservableField<java.lang.Boolean> VmEnableFood, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRemarks(androidx.databinding.ObservableField<java.lang.String> VmRemarks, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCheckBoxFood(androidx.databinding.ObservableField<java.lang.Boolean> VmCheckBoxFood, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The vm itself is observed at slot 3. When the AllowancesVM reports a change with id 0,
     * rather than a specific property, this sets the vm bit, which re-reads every field exactly as
     * setVm does.
     */
    private boolean onChangeVm(cylanor.my.distributor.tracker.vmClasses.AllowancesVM Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAttachrecycle(androidx.databinding.ObservableField<java.lang.Boolean> VmAttachrecycle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAttachmentTextView1(androidx.databinding.ObservableField<java.lang.String> VmAttachmentTextView1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCheckBoxNoFood(androidx.databinding.ObservableField<java.lang.Boolean> VmCheckBoxNoFood, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStatusGone(androidx.databinding.ObservableField<java.lang.Boolean> VmStatusGone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTotalKm(androidx.databinding.ObservableField<java.lang.String> VmTotalKm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFoodAmount(androidx.databinding.ObservableField<java.lang.String> VmFoodAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLinearDisable(androidx.databinding.ObservableField<java.lang.Boolean> VmLinearDisable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAttachrecycle1(androidx.databinding.ObservableField<java.lang.Boolean> VmAttachrecycle1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStayAmount(androidx.databinding.ObservableField<java.lang.String> VmStayAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTotalAmount(androidx.databinding.ObservableField<java.lang.String> VmTotalAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmButtonChng(androidx.databinding.ObservableField<java.lang.String> VmButtonChng, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDateFromFormatted(androidx.databinding.ObservableField<java.lang.String> VmDateFromFormatted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAttachHide(androidx.databinding.ObservableField<java.lang.Boolean> VmAttachHide, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVisTextCr(androidx.databinding.ObservableField<java.lang.Boolean> VmVisTextCr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurrencyCode(androidx.databinding.ObservableField<java.lang.String> VmCurrencyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVisOfSpnTV(androidx.databinding.ObservableField<java.lang.Boolean> VmVisOfSpnTV, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTextOfSpinner(androidx.databinding.ObservableField<java.lang.String> VmTextOfSpinner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEnable(androidx.databinding.ObservableField<java.lang.Boolean> VmEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAttachmentTextView(androidx.databinding.ObservableField<java.lang.String> VmAttachmentTextView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmResonVisibility(androidx.databinding.ObservableField<java.lang.Boolean> VmResonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurrency(androidx.databinding.ObservableField<java.lang.String> VmCurrency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCheckBoxEnable(androidx.databinding.ObservableField<java.lang.Boolean> VmCheckBoxEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTravelAmount(androidx.databinding.ObservableField<java.lang.String> VmTravelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDateToFormatted(androidx.databinding.ObservableField<java.lang.String> VmDateToFormatted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDaysNum(androidx.databinding.ObservableField<java.lang.String> VmDaysNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 29 is the highest field bit, and bit 30 belongs to invalidateAll. That is why the read
     * phase of executeBindings tests the mask 0x7fffffff, which covers bits 0 to 30.
     */
    private boolean onChangeVmReason(androidx.databinding.ObservableField<java.lang.String> VmReason, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two phases. First, for each property whose own bit, the vm bit
     * 0x8 or the invalidate-all bit is set, it fetches the ObservableField from vm, re-registers
     * it at its slot and derives the display value. Second, it writes those values to the views
     * under the same masks. Values not re-read stay at their null, false or 0 defaults, but they
     * are never written, because every write guard repeats its read mask.
     */
    @Override
    protected void executeBindings() {
        // The snapshot and the reset happen in one locked step. A change that arrives while views
        // are being updated sets a fresh bit and causes another pass, instead of being cleared
        // with this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once, and every read below uses this local, so one pass never mixes fields
        // from two view models even if setVm runs meanwhile.
        cylanor.my.distributor.tracker.vmClasses.AllowancesVM vm = mVm;
        androidx.databinding.ObservableField<java.lang.Boolean> vmEnableFood = null;
        java.lang.Boolean vmEnableFoodGet = null;
        boolean vmEnableFoodGetBoolean = false;
        int vmEnableFoodViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> vmRemarks = null;
        java.lang.String vmRemarksGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmCheckBoxFood = null;
        java.lang.Boolean vmCheckBoxFoodGet = null;
        boolean vmCheckBoxFoodGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.Boolean> vmAttachrecycle = null;
        java.lang.Boolean vmAttachrecycleGet = null;
        boolean vmAttachrecycleGetBoolean = false;
        int vmAttachrecycleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> vmAttachmentTextView1 = null;
        java.lang.String vmAttachmentTextView1Get = null;
        cylanor.my.distributor.tracker.models.Allowance.Allowance_list vmAllowanceList = null;
        java.lang.String vmAllowanceListGetStatus = null;
        OnTextChangedImpl vmOnTextChangedFoodAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        OnCheckedChangeListenerImpl vmOnCheckedChangedFoodAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnItemSelectedImpl vmOnItemSelectedAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected = null;
        OnCheckedChangeListenerImpl1 vmOnCheckedChangedWithoutFoodAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl2 vmOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnTextChangedImpl1 vmOnTextChangedStayAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        OnClickListenerImpl vmOnCurrencySelectedAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmCheckBoxNoFood = null;
        java.lang.Boolean vmCheckBoxNoFoodGet = null;
        boolean vmCheckBoxNoFoodGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.Boolean> vmStatusGone = null;
        java.lang.Boolean vmStatusGoneGet = null;
        boolean vmStatusGoneGetBoolean = false;
        int vmStatusGoneViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> vmTotalKm = null;
        java.lang.String vmTotalKmGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmFoodAmount = null;
        java.lang.String vmFoodAmountGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmLinearDisable = null;
        java.lang.Boolean vmLinearDisableGet = null;
        boolean vmLinearDisableGetBoolean = false;
        int vmLinearDisableViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> vmAttachrecycle1 = null;
        java.lang.Boolean vmAttachrecycle1Get = null;
        boolean vmAttachrecycle1GetBoolean = false;
        int vmAttachrecycle1ViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> vmStayAmount = null;
        java.lang.String vmStayAmountGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmTotalAmount = null;
        java.lang.String vmTotalAmountGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmButtonChng = null;
        java.lang.String vmButtonChngGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmDateFromFormatted = null;
        java.lang.String vmDateFromFormattedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmAttachHide = null;
        java.lang.Boolean vmAttachHideGet = null;
        boolean vmAttachHideGetBoolean = false;
        int vmAttachHideViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> vmVisTextCr = null;
        java.lang.Boolean vmVisTextCrGet = null;
        boolean vmVisTextCrGetBoolean = false;
        int vmVisTextCrViewVISIBLEViewGONE = 0;
        int vmVisTextCrViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> vmCurrencyCode = null;
        java.lang.String vmCurrencyCodeGet = null;
        java.lang.String totalTravelAmountVmCurrencyCodeGet = null;
        java.lang.String totalTravelAmountVmCurrencyCodeGetText = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmVisOfSpnTV = null;
        java.lang.Boolean vmVisOfSpnTVGet = null;
        boolean vmVisOfSpnTVGetBoolean = false;
        int vmVisOfSpnTVViewGONEViewVISIBLE = 0;
        int vmVisOfSpnTVViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> vmTextOfSpinner = null;
        java.lang.String vmTextOfSpinnerGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmEnable = null;
        java.lang.Boolean vmEnableGet = null;
        boolean vmEnableGetBoolean = false;
        int vmEnableViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> vmAttachmentTextView = null;
        java.lang.String vmAttachmentTextViewGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmResonVisibility = null;
        java.lang.Boolean vmResonVisibilityGet = null;
        boolean vmResonVisibilityGetBoolean = false;
        int vmResonVisibilityViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> vmCurrency = null;
        java.lang.String vmCurrencyGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmCheckBoxEnable = null;
        java.lang.Boolean vmCheckBoxEnableGet = null;
        boolean vmCheckBoxEnableGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.String> vmTravelAmount = null;
        java.lang.String vmTravelAmountGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmDateToFormatted = null;
        java.lang.String vmDateToFormattedGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmDaysNum = null;
        java.lang.String vmDaysNumGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmReason = null;
        java.lang.String vmReasonGet = null;

        // The read phase is skipped only when none of bits 0 to 30 is set. With a non-zero
        // snapshot this is always entered, since executeBindings sets no other bits before this
        // point.
        if ((dirtyFlags & 0x7fffffffL) != 0) {


            // 0x40000009 is invalidate-all (0x40000000), vm (0x8) and EnableFood (0x1). The block
            // runs on a full refresh, on a new vm, or when EnableFood changes on its own; for
            // example, EnableFood.set(true) sets only 0x1 and still matches.
            if ((dirtyFlags & 0x40000009L) != 0) {

                    if (vm != null) {
                        // read vm.EnableFood
                        vmEnableFood = vm.getEnableFood();
                    }
                    // Registering at slot 0 moves the observer onto the field the vm now holds, so
                    // a later EnableFood.set reaches onChangeVmEnableFood. With a null vm this
                    // passes null and the slot stops observing anything.
                    updateRegistration(0, vmEnableFood);


                    if (vmEnableFood != null) {
                        // read vm.EnableFood.get()
                        vmEnableFoodGet = vmEnableFood.get();
                    }
                    // safeUnbox turns a null Boolean into false, so a missing vm, field or value
                    // leaves mboundView20 GONE.
                    vmEnableFoodGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmEnableFoodGet);
                if((dirtyFlags & 0x40000009L) != 0) {
                    if(vmEnableFoodGetBoolean) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }


                    // read vm.EnableFood.get() ? View.VISIBLE : View.GONE
                    vmEnableFoodViewVISIBLEViewGONE = ((vmEnableFoodGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Remarks block; the mask 0x4000000a is invalidate-all, vm and bit 1. Its value goes
            // to the EditText mboundView28, which also writes back through its inverse listener.
            if ((dirtyFlags & 0x4000000aL) != 0) {

                    if (vm != null) {
                        // read vm.Remarks
                        vmRemarks = vm.getRemarks();
                    }
                    updateRegistration(1, vmRemarks);


                    if (vmRemarks != null) {
                        // read vm.Remarks.get()
                        vmRemarksGet = vmRemarks.get();
                    }
            }
            // CheckBoxFood (bit 2) becomes the checked state of radio1. A null value unboxes to
            // false, which unchecks it.
            if ((dirtyFlags & 0x4000000cL) != 0) {

                    if (vm != null) {
                        // read vm.CheckBoxFood
                        vmCheckBoxFood = vm.getCheckBoxFood();
                    }
                    updateRegistration(2, vmCheckBoxFood);


                    if (vmCheckBoxFood != null) {
                        // read vm.CheckBoxFood.get()
                        vmCheckBoxFoodGet = vmCheckBoxFood.get();
                    }
                    vmCheckBoxFoodGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmCheckBoxFoodGet);
            }
            // Attachrecycle (bit 4) decides whether attachmentRoot is VISIBLE or GONE; a null
            // value hides it.
            if ((dirtyFlags & 0x40000018L) != 0) {

                    if (vm != null) {
                        // read vm.Attachrecycle
                        vmAttachrecycle = vm.getAttachrecycle();
                    }
                    updateRegistration(4, vmAttachrecycle);


                    if (vmAttachrecycle != null) {
                        // read vm.Attachrecycle.get()
                        vmAttachrecycleGet = vmAttachrecycle.get();
                    }
                    vmAttachrecycleGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmAttachrecycleGet);
                if((dirtyFlags & 0x40000018L) != 0) {
                    if(vmAttachrecycleGetBoolean) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }


                    // read vm.Attachrecycle.get() ? View.VISIBLE : View.GONE
                    vmAttachrecycleViewVISIBLEViewGONE = ((vmAttachrecycleGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // AttachmentTextView1 (bit 5) becomes the text of mboundView23; a null string is
            // passed straight to setText.
            if ((dirtyFlags & 0x40000028L) != 0) {

                    if (vm != null) {
                        // read vm.AttachmentTextView1
                        vmAttachmentTextView1 = vm.getAttachmentTextView1();
                    }
                    updateRegistration(5, vmAttachmentTextView1);


                    if (vmAttachmentTextView1 != null) {
                        // read vm.AttachmentTextView1.get()
                        vmAttachmentTextView1Get = vmAttachmentTextView1.get();
                    }
            }
            // Mask 0x40000008 has no field bit, so this block runs only on a full refresh or a new
            // vm. vm.getAllowanceList() is read as a plain getter and is not registered, so a new
            // list or status shows only after setVm or invalidateAll.
            if ((dirtyFlags & 0x40000008L) != 0) {

                    // Each adapter is created on first use and re-pointed at vm with setValue,
                    // which returns the adapter itself for a non-null vm. When vm is null the
                    // whole block is skipped, the locals stay null, and the views are given null
                    // listeners in the write phase.
                    if (vm != null) {
                        // read vm.AllowanceList
                        vmAllowanceList = vm.getAllowanceList();
                        // read vm::onTextChangedFood
                        vmOnTextChangedFoodAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mVmOnTextChangedFoodAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mVmOnTextChangedFoodAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mVmOnTextChangedFoodAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(vm));
                        // read vm::onCheckedChangedFood
                        vmOnCheckedChangedFoodAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mVmOnCheckedChangedFoodAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mVmOnCheckedChangedFoodAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mVmOnCheckedChangedFoodAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(vm));
                        // read vm::onItemSelected
                        vmOnItemSelectedAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected = (((mVmOnItemSelectedAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected == null) ? (mVmOnItemSelectedAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected = new OnItemSelectedImpl()) : mVmOnItemSelectedAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected).setValue(vm));
                        // read vm::onCheckedChangedWithoutFood
                        vmOnCheckedChangedWithoutFoodAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mVmOnCheckedChangedWithoutFoodAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mVmOnCheckedChangedWithoutFoodAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl1()) : mVmOnCheckedChangedWithoutFoodAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(vm));
                        // read vm::onCheckedChanged
                        vmOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mVmOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mVmOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl2()) : mVmOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(vm));
                        // read vm::onTextChangedStay
                        vmOnTextChangedStayAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mVmOnTextChangedStayAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mVmOnTextChangedStayAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl1()) : mVmOnTextChangedStayAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(vm));
                        // read vm::onCurrencySelected
                        vmOnCurrencySelectedAndroidViewViewOnClickListener = (((mVmOnCurrencySelectedAndroidViewViewOnClickListener == null) ? (mVmOnCurrencySelectedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnCurrencySelectedAndroidViewViewOnClickListener).setValue(vm));
                    }


                    // Status is read only when the list exists. With no list or no vm, a null
                    // status is passed to setButtonStatesAllowance and setEmojiAllowance.
                    if (vmAllowanceList != null) {
                        // read vm.AllowanceList.Status
                        vmAllowanceListGetStatus = vmAllowanceList.getStatus();
                    }
            }
            // CheckBoxNoFood (bit 6) becomes the checked state of radio2. Nothing here makes
            // radio1 and radio2 exclusive; each simply mirrors its own field.
            if ((dirtyFlags & 0x40000048L) != 0) {

                    if (vm != null) {
                        // read vm.CheckBoxNoFood
                        vmCheckBoxNoFood = vm.getCheckBoxNoFood();
                    }
                    updateRegistration(6, vmCheckBoxNoFood);


                    if (vmCheckBoxNoFood != null) {
                        // read vm.CheckBoxNoFood.get()
                        vmCheckBoxNoFoodGet = vmCheckBoxNoFood.get();
                    }
                    vmCheckBoxNoFoodGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmCheckBoxNoFoodGet);
            }
            // StatusGone (bit 7) drives two outputs from one Boolean: the enabled state of the
            // form inputs and the visibility of the image mboundView5. Null counts as false, which
            // disables the inputs and hides the image.
            if ((dirtyFlags & 0x40000088L) != 0) {

                    if (vm != null) {
                        // read vm.StatusGone
                        vmStatusGone = vm.getStatusGone();
                    }
                    updateRegistration(7, vmStatusGone);


                    if (vmStatusGone != null) {
                        // read vm.StatusGone.get()
                        vmStatusGoneGet = vmStatusGone.get();
                    }
                    vmStatusGoneGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmStatusGoneGet);
                if((dirtyFlags & 0x40000088L) != 0) {
                    if(vmStatusGoneGetBoolean) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }


                    // read vm.StatusGone.get() ? View.VISIBLE : View.GONE
                    vmStatusGoneViewVISIBLEViewGONE = ((vmStatusGoneGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // TotalKm (bit 8) becomes the text of mboundView6 as given, with no formatting applied
            // here.
            if ((dirtyFlags & 0x40000108L) != 0) {

                    if (vm != null) {
                        // read vm.TotalKm
                        vmTotalKm = vm.getTotalKm();
                    }
                    updateRegistration(8, vmTotalKm);


                    if (vmTotalKm != null) {
                        // read vm.TotalKm.get()
                        vmTotalKmGet = vmTotalKm.get();
                    }
            }
            // FoodAmount (bit 9) feeds mboundView21. That EditText also writes back, so this read
            // follows a user edit as well as a change made by the vm.
            if ((dirtyFlags & 0x40000208L) != 0) {

                    if (vm != null) {
                        // read vm.FoodAmount
                        vmFoodAmount = vm.getFoodAmount();
                    }
                    updateRegistration(9, vmFoodAmount);


                    if (vmFoodAmount != null) {
                        // read vm.FoodAmount.get()
                        vmFoodAmountGet = vmFoodAmount.get();
                    }
            }
            // LinearDisable (bit 10) becomes the visibility of reasonReject: true shows it, false
            // or null hides it.
            if ((dirtyFlags & 0x40000408L) != 0) {

                    if (vm != null) {
                        // read vm.LinearDisable
                        vmLinearDisable = vm.getLinearDisable();
                    }
                    updateRegistration(10, vmLinearDisable);


                    if (vmLinearDisable != null) {
                        // read vm.LinearDisable.get()
                        vmLinearDisableGet = vmLinearDisable.get();
                    }
                    vmLinearDisableGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmLinearDisableGet);
                if((dirtyFlags & 0x40000408L) != 0) {
                    if(vmLinearDisableGetBoolean) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }


                    // read vm.LinearDisable.get() ? View.VISIBLE : View.GONE
                    vmLinearDisableViewVISIBLEViewGONE = ((vmLinearDisableGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Attachrecycle1 (bit 11) controls attachmentRoot1 the same way Attachrecycle controls
            // attachmentRoot.
            if ((dirtyFlags & 0x40000808L) != 0) {

                    if (vm != null) {
                        // read vm.Attachrecycle1
                        vmAttachrecycle1 = vm.getAttachrecycle1();
                    }
                    updateRegistration(11, vmAttachrecycle1);


                    if (vmAttachrecycle1 != null) {
                        // read vm.Attachrecycle1.get()
                        vmAttachrecycle1Get = vmAttachrecycle1.get();
                    }
                    vmAttachrecycle1GetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmAttachrecycle1Get);
                if((dirtyFlags & 0x40000808L) != 0) {
                    if(vmAttachrecycle1GetBoolean) {
                            dirtyFlags |= 0x4000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000L;
                    }
                }


                    // read vm.Attachrecycle1.get() ? View.VISIBLE : View.GONE
                    vmAttachrecycle1ViewVISIBLEViewGONE = ((vmAttachrecycle1GetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // StayAmount (bit 12) feeds the EditText mboundView19, which writes back through its
            // inverse listener.
            if ((dirtyFlags & 0x40001008L) != 0) {

                    if (vm != null) {
                        // read vm.StayAmount
                        vmStayAmount = vm.getStayAmount();
                    }
                    updateRegistration(12, vmStayAmount);


                    if (vmStayAmount != null) {
                        // read vm.StayAmount.get()
                        vmStayAmountGet = vmStayAmount.get();
                    }
            }
            if ((dirtyFlags & 0x40002008L) != 0) {

                    if (vm != null) {
                        // read vm.TotalAmount
                        vmTotalAmount = vm.getTotalAmount();
                    }
                    updateRegistration(13, vmTotalAmount);


                    if (vmTotalAmount != null) {
                        // read vm.TotalAmount.get()
                        vmTotalAmountGet = vmTotalAmount.get();
                    }
            }
            // ButtonChng (bit 14) sets the text of the button mboundView29. In the write phase
            // this setText runs after setButtonStatesAllowance and setEmojiAllowance, which act on
            // the same button under the vm bit.
            if ((dirtyFlags & 0x40004008L) != 0) {

                    if (vm != null) {
                        // read vm.ButtonChng
                        vmButtonChng = vm.getButtonChng();
                    }
                    updateRegistration(14, vmButtonChng);


                    if (vmButtonChng != null) {
                        // read vm.ButtonChng.get()
                        vmButtonChngGet = vmButtonChng.get();
                    }
            }
            // DateFromFormatted (bit 15) becomes the text of the date button mboundView3;
            // DateToFormatted (bit 27) does the same for mboundView4.
            if ((dirtyFlags & 0x40008008L) != 0) {

                    if (vm != null) {
                        // read vm.DateFromFormatted
                        vmDateFromFormatted = vm.getDateFromFormatted();
                    }
                    updateRegistration(15, vmDateFromFormatted);


                    if (vmDateFromFormatted != null) {
                        // read vm.DateFromFormatted.get()
                        vmDateFromFormattedGet = vmDateFromFormatted.get();
                    }
            }
            // One AttachHide value (bit 16) sets the visibility of both parent and parent1
            // together.
            if ((dirtyFlags & 0x40010008L) != 0) {

                    if (vm != null) {
                        // read vm.AttachHide
                        vmAttachHide = vm.getAttachHide();
                    }
                    updateRegistration(16, vmAttachHide);


                    if (vmAttachHide != null) {
                        // read vm.AttachHide.get()
                        vmAttachHideGet = vmAttachHide.get();
                    }
                    vmAttachHideGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmAttachHideGet);
                if((dirtyFlags & 0x40010008L) != 0) {
                    if(vmAttachHideGetBoolean) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }


                    // read vm.AttachHide.get() ? View.VISIBLE : View.GONE
                    vmAttachHideViewVISIBLEViewGONE = ((vmAttachHideGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Produces two opposite visibilities from one value, so exactly one of mboundView17
            // and mboundView18 is VISIBLE. False or null shows mboundView17, the view with the
            // onCurrencySelected click, and hides mboundView18; true does the reverse.
            if ((dirtyFlags & 0x40020008L) != 0) {


                    if (vm != null) {
                        // read vm.VisTextCr
                        vmVisTextCr = vm.getVisTextCr();
                    }
                    updateRegistration(17, vmVisTextCr);


                    if (vmVisTextCr != null) {
                        // read vm.VisTextCr.get()
                        vmVisTextCrGet = vmVisTextCr.get();
                    }
                    vmVisTextCrGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmVisTextCrGet);
                if((dirtyFlags & 0x40020008L) != 0) {
                    if(vmVisTextCrGetBoolean) {
                            dirtyFlags |= 0x1000000000000L;
                            dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000L;
                            dirtyFlags |= 0x20000000000000L;
                    }
                }


                    // read vm.VisTextCr.get() ? View.VISIBLE : View.GONE
                    vmVisTextCrViewVISIBLEViewGONE = ((vmVisTextCrGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read vm.VisTextCr.get() ? View.GONE : View.VISIBLE
                    vmVisTextCrViewGONEViewVISIBLE = ((vmVisTextCrGetBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Builds the label by string concatenation; for example, a code of "EUR" gives "Total
            // travel amount (EUR)". A null vm, field or value yields "Total travel amount (null)",
            // because Java string concatenation prints null as that word.
            if ((dirtyFlags & 0x40040008L) != 0) {

                    if (vm != null) {
                        // read vm.CurrencyCode
                        vmCurrencyCode = vm.getCurrencyCode();
                    }
                    updateRegistration(18, vmCurrencyCode);


                    if (vmCurrencyCode != null) {
                        // read vm.CurrencyCode.get()
                        vmCurrencyCodeGet = vmCurrencyCode.get();
                    }


                    // read ("Total travel amount (") + (vm.CurrencyCode.get())
                    totalTravelAmountVmCurrencyCodeGet = ("Total travel amount (") + (vmCurrencyCodeGet);


                    // read (("Total travel amount (") + (vm.CurrencyCode.get())) + (")")
                    totalTravelAmountVmCurrencyCodeGetText = (totalTravelAmountVmCurrencyCodeGet) + (")");
            }
            // Another exclusive pair: true shows the TextView mboundView2 and hides the spinner,
            // while false or null shows the spinner and hides mboundView2.
            if ((dirtyFlags & 0x40080008L) != 0) {


                    if (vm != null) {
                        // read vm.VisOfSpnTV
                        vmVisOfSpnTV = vm.getVisOfSpnTV();
                    }
                    updateRegistration(19, vmVisOfSpnTV);


                    if (vmVisOfSpnTV != null) {
                        // read vm.VisOfSpnTV.get()
                        vmVisOfSpnTVGet = vmVisOfSpnTV.get();
                    }
                    vmVisOfSpnTVGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmVisOfSpnTVGet);
                if((dirtyFlags & 0x40080008L) != 0) {
                    if(vmVisOfSpnTVGetBoolean) {
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x8000000000000L;
                    }
                }


                    // read vm.VisOfSpnTV.get() ? View.GONE : View.VISIBLE
                    vmVisOfSpnTVViewGONEViewVISIBLE = ((vmVisOfSpnTVGetBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read vm.VisOfSpnTV.get() ? View.VISIBLE : View.GONE
                    vmVisOfSpnTVViewVISIBLEViewGONE = ((vmVisOfSpnTVGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // TextOfSpinner (bit 20) is the text of mboundView2, the view shown in place of the
            // spinner when VisOfSpnTV is true.
            if ((dirtyFlags & 0x40100008L) != 0) {

                    if (vm != null) {
                        // read vm.TextOfSpinner
                        vmTextOfSpinner = vm.getTextOfSpinner();
                    }
                    updateRegistration(20, vmTextOfSpinner);


                    if (vmTextOfSpinner != null) {
                        // read vm.TextOfSpinner.get()
                        vmTextOfSpinnerGet = vmTextOfSpinner.get();
                    }
            }
            // Enable (bit 21) becomes the visibility of the LinearLayout mboundView13: true shows
            // it, false or null hides it.
            if ((dirtyFlags & 0x40200008L) != 0) {

                    if (vm != null) {
                        // read vm.Enable
                        vmEnable = vm.getEnable();
                    }
                    updateRegistration(21, vmEnable);


                    if (vmEnable != null) {
                        // read vm.Enable.get()
                        vmEnableGet = vmEnable.get();
                    }
                    vmEnableGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmEnableGet);
                if((dirtyFlags & 0x40200008L) != 0) {
                    if(vmEnableGetBoolean) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }


                    // read vm.Enable.get() ? View.VISIBLE : View.GONE
                    vmEnableViewVISIBLEViewGONE = ((vmEnableGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x40400008L) != 0) {

                    if (vm != null) {
                        // read vm.AttachmentTextView
                        vmAttachmentTextView = vm.getAttachmentTextView();
                    }
                    updateRegistration(22, vmAttachmentTextView);


                    if (vmAttachmentTextView != null) {
                        // read vm.AttachmentTextView.get()
                        vmAttachmentTextViewGet = vmAttachmentTextView.get();
                    }
            }
            // ResonVisibility (bit 23) shows or hides mboundView26 and mboundView27 together.
            if ((dirtyFlags & 0x40800008L) != 0) {

                    if (vm != null) {
                        // read vm.ResonVisibility
                        vmResonVisibility = vm.getResonVisibility();
                    }
                    updateRegistration(23, vmResonVisibility);


                    if (vmResonVisibility != null) {
                        // read vm.ResonVisibility.get()
                        vmResonVisibilityGet = vmResonVisibility.get();
                    }
                    vmResonVisibilityGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmResonVisibilityGet);
                if((dirtyFlags & 0x40800008L) != 0) {
                    if(vmResonVisibilityGetBoolean) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }


                    // read vm.ResonVisibility.get() ? View.VISIBLE : View.GONE
                    vmResonVisibilityViewVISIBLEViewGONE = ((vmResonVisibilityGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Currency (bit 24) is read once and written to both currency views, mboundView17 and
            // mboundView18.
            if ((dirtyFlags & 0x41000008L) != 0) {

                    if (vm != null) {
                        // read vm.Currency
                        vmCurrency = vm.getCurrency();
                    }
                    updateRegistration(24, vmCurrency);


                    if (vmCurrency != null) {
                        // read vm.Currency.get()
                        vmCurrencyGet = vmCurrency.get();
                    }
            }
            // CheckBoxEnable (bit 25) becomes the checked state of the check box mboundView12.
            if ((dirtyFlags & 0x42000008L) != 0) {

                    if (vm != null) {
                        // read vm.CheckBoxEnable
                        vmCheckBoxEnable = vm.getCheckBoxEnable();
                    }
                    updateRegistration(25, vmCheckBoxEnable);


                    if (vmCheckBoxEnable != null) {
                        // read vm.CheckBoxEnable.get()
                        vmCheckBoxEnableGet = vmCheckBoxEnable.get();
                    }
                    vmCheckBoxEnableGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmCheckBoxEnableGet);
            }
            // TravelAmount (bit 26) becomes the text of mboundView8.
            if ((dirtyFlags & 0x44000008L) != 0) {

                    if (vm != null) {
                        // read vm.TravelAmount
                        vmTravelAmount = vm.getTravelAmount();
                    }
                    updateRegistration(26, vmTravelAmount);


                    if (vmTravelAmount != null) {
                        // read vm.TravelAmount.get()
                        vmTravelAmountGet = vmTravelAmount.get();
                    }
            }
            if ((dirtyFlags & 0x48000008L) != 0) {

                    if (vm != null) {
                        // read vm.DateToFormatted
                        vmDateToFormatted = vm.getDateToFormatted();
                    }
                    updateRegistration(27, vmDateToFormatted);


                    if (vmDateToFormatted != null) {
                        // read vm.DateToFormatted.get()
                        vmDateToFormattedGet = vmDateToFormatted.get();
                    }
            }
            // DaysNum block; 0x50000008 is invalidate-all 0x40000000 plus DaysNum 0x10000000 plus
            // vm 0x8. The value goes to mboundView14, whose inverse listener writes edits back.
            if ((dirtyFlags & 0x50000008L) != 0) {

                    if (vm != null) {
                        // read vm.DaysNum
                        vmDaysNum = vm.getDaysNum();
                    }
                    updateRegistration(28, vmDaysNum);


                    if (vmDaysNum != null) {
                        // read vm.DaysNum.get()
                        vmDaysNumGet = vmDaysNum.get();
                    }
            }
            // Reason reaches the EditText mboundView27 in one direction only. That view has no
            // text watcher in this class, so edits there are not copied into vm.Reason.
            if ((dirtyFlags & 0x60000008L) != 0) {

                    if (vm != null) {
                        // read vm.Reason
                        vmReason = vm.getReason();
                    }
                    updateRegistration(29, vmReason);


                    if (vmReason != null) {
                        // read vm.Reason.get()
                        vmReasonGet = vmReason.get();
                    }
            }
        }
        // Wiring that does not depend on which vm is set runs only under the invalidate-all bit:
        // the six click wrappers and the watchers that carry only an inverse listener. setVm does
        // not set this bit, so these stay attached across vm changes and resolve mVm when an event
        // arrives.
        if ((dirtyFlags & 0x40000000L) != 0) {

            this.accept.setOnClickListener(mCallback50);
            // Only the inverse listener is passed. Every text change on mboundView14 calls
            // mboundView14androidTextAttrChanged, which copies the text into vm.DaysNum.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView14, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView14androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView17, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView17androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView18, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView18androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView22, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView22androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView28, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView28androidTextAttrChanged);
            // The button mboundView29 gets wrapper id 4, which calls vm.dialogOpen(). Its text and
            // state are set separately, by ButtonChng and the status helpers.
            this.mboundView29.setOnClickListener(mCallback48);
            this.mboundView3.setOnClickListener(mCallback45);
            this.mboundView4.setOnClickListener(mCallback46);
            this.mboundView5.setOnClickListener(mCallback47);
            this.reject.setOnClickListener(mCallback49);
        }
        // Uses the visibility computed from Attachrecycle; the guard matches the read mask, so the
        // local is always fresh when it is written.
        if ((dirtyFlags & 0x40000018L) != 0) {

            this.attachmentRoot.setVisibility(vmAttachrecycleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40000808L) != 0) {

            this.attachmentRoot1.setVisibility(vmAttachrecycle1ViewVISIBLEViewGONE);
        }
        // CompoundButtonBindingAdapter.setChecked changes the box only when the value differs, so
        // rebinding with the same value does not fire the check listener again.
        if ((dirtyFlags & 0x42000008L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView12, vmCheckBoxEnableGetBoolean);
        }
        // StatusGone false disables the check box, the five EditTexts, the currency view
        // mboundView17, both date buttons and both radio buttons, and hides the image mboundView5;
        // true enables and shows them. Views it leaves out, such as mboundView18, mboundView29,
        // accept and reject, keep their enabled state.
        if ((dirtyFlags & 0x40000088L) != 0) {

            this.mboundView12.setEnabled(vmStatusGoneGetBoolean);
            this.mboundView14.setEnabled(vmStatusGoneGetBoolean);
            this.mboundView17.setEnabled(vmStatusGoneGetBoolean);
            this.mboundView19.setEnabled(vmStatusGoneGetBoolean);
            this.mboundView21.setEnabled(vmStatusGoneGetBoolean);
            this.mboundView27.setEnabled(vmStatusGoneGetBoolean);
            this.mboundView28.setEnabled(vmStatusGoneGetBoolean);
            this.mboundView3.setEnabled(vmStatusGoneGetBoolean);
            this.mboundView4.setEnabled(vmStatusGoneGetBoolean);
            this.mboundView5.setVisibility(vmStatusGoneViewVISIBLEViewGONE);
            this.radio1.setEnabled(vmStatusGoneGetBoolean);
            this.radio2.setEnabled(vmStatusGoneGetBoolean);
        }
        // On a new vm or a full refresh, every vm-based listener is replaced: by null when vm is
        // null, otherwise by the cached adapter now pointing at vm. mboundView12 has its
        // setChecked earlier in this method, so on a vm change that check update reaches the
        // listener it had before; radio1 and radio2 are set later and reach the new vm.
        if ((dirtyFlags & 0x40000008L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView12, (android.widget.CompoundButton.OnCheckedChangeListener)vmOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            // Clicks on mboundView17 go to vm.onCurrencySelected; with a null vm a null listener
            // is set.
            this.mboundView17.setOnClickListener(vmOnCurrencySelectedAndroidViewViewOnClickListener);
            // Combines the vm's onTextChangedStay callback and the inverse listener in one
            // TextWatcher. setTextWatcher replaces the watcher installed earlier, so the inverse
            // listener must be passed again here or two-way binding for stay amount would be lost
            // on a vm change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView19, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)vmOnTextChangedStayAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView19androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView21, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)vmOnTextChangedFoodAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView21androidTextAttrChanged);
            // Both AllowancesVMKt helpers receive the button and the list's status string. They
            // run only on a full refresh or a vm change, because that status is not observed.
            cylanor.my.distributor.tracker.vmClasses.AllowancesVMKt.setButtonStatesAllowance(this.mboundView29, vmAllowanceListGetStatus);
            cylanor.my.distributor.tracker.vmClasses.AllowancesVMKt.setEmojiAllowance(this.mboundView29, vmAllowanceListGetStatus);
            // radio1 reports to vm.onCheckedChangedFood and radio2 to
            // vm.onCheckedChangedWithoutFood. No inverse listener is given, so their checked state
            // reaches the model only through those vm methods.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radio1, (android.widget.CompoundButton.OnCheckedChangeListener)vmOnCheckedChangedFoodAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radio2, (android.widget.CompoundButton.OnCheckedChangeListener)vmOnCheckedChangedWithoutFoodAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            // Only item selection is forwarded. The nothing-selected callback and the inverse
            // listener are null, so this class does not write the spinner's selection into any
            // field.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)vmOnItemSelectedAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x40200008L) != 0) {

            this.mboundView13.setVisibility(vmEnableViewVISIBLEViewGONE);
        }
        // Sets the days text. When this follows a user edit, TextViewBindingAdapter.setText sees
        // the same contents and leaves the text alone, so the cursor does not jump.
        if ((dirtyFlags & 0x50000008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, vmDaysNumGet);
        }
        // Both currency views receive the same text; the VisTextCr block decides which one is
        // seen.
        if ((dirtyFlags & 0x41000008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, vmCurrencyGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, vmCurrencyGet);
        }
        // The two visibilities computed from VisTextCr are applied in opposite roles, so the pair
        // never shows both views or neither.
        if ((dirtyFlags & 0x40020008L) != 0) {

            this.mboundView17.setVisibility(vmVisTextCrViewGONEViewVISIBLE);
            this.mboundView18.setVisibility(vmVisTextCrViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40001008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, vmStayAmountGet);
        }
        if ((dirtyFlags & 0x40100008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmTextOfSpinnerGet);
        }
        // Applies the spinner versus text-view pair from VisOfSpnTV, in opposite roles.
        if ((dirtyFlags & 0x40080008L) != 0) {

            this.mboundView2.setVisibility(vmVisOfSpnTVViewVISIBLEViewGONE);
            this.spinner.setVisibility(vmVisOfSpnTVViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x40000009L) != 0) {

            this.mboundView20.setVisibility(vmEnableFoodViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40000208L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, vmFoodAmountGet);
        }
        if ((dirtyFlags & 0x40002008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, vmTotalAmountGet);
        }
        if ((dirtyFlags & 0x40000028L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, vmAttachmentTextView1Get);
        }
        if ((dirtyFlags & 0x40800008L) != 0) {

            this.mboundView26.setVisibility(vmResonVisibilityViewVISIBLEViewGONE);
            this.mboundView27.setVisibility(vmResonVisibilityViewVISIBLEViewGONE);
        }
        // Sets the reason text one way only; the view's visibility comes separately from
        // ResonVisibility.
        if ((dirtyFlags & 0x60000008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, vmReasonGet);
        }
        if ((dirtyFlags & 0x4000000aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, vmRemarksGet);
        }
        if ((dirtyFlags & 0x40004008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView29, vmButtonChngGet);
        }
        if ((dirtyFlags & 0x40008008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmDateFromFormattedGet);
        }
        if ((dirtyFlags & 0x48000008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmDateToFormattedGet);
        }
        if ((dirtyFlags & 0x40000108L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmTotalKmGet);
        }
        // The label is written only when CurrencyCode, the vm or invalidate-all is dirty, matching
        // the block that built the string.
        if ((dirtyFlags & 0x40040008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, totalTravelAmountVmCurrencyCodeGetText);
        }
        if ((dirtyFlags & 0x44000008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmTravelAmountGet);
        }
        if ((dirtyFlags & 0x40400008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, vmAttachmentTextViewGet);
        }
        // Both attachment parents share one visibility value.
        if ((dirtyFlags & 0x40010008L) != 0) {

            this.parent.setVisibility(vmAttachHideViewVISIBLEViewGONE);
            this.parent1.setVisibility(vmAttachHideViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4000000cL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radio1, vmCheckBoxFoodGetBoolean);
        }
        if ((dirtyFlags & 0x40000048L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radio2, vmCheckBoxNoFoodGetBoolean);
        }
        // reasonReject follows LinearDisable; other rejection views, mboundView26 and
        // mboundView27, follow ResonVisibility instead.
        if ((dirtyFlags & 0x40000408L) != 0) {

            this.reasonReject.setVisibility(vmLinearDisableViewVISIBLEViewGONE);
        }
    }
    /**
     * Receives clicks from the six wrappers; sourceId is the id each wrapper was given in the
     * constructor. Each branch reads the current vm, so a click before setVm or after setVm(null)
     * does nothing, and any id outside 1 to 6 falls through the switch untouched.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean vmJavaLangObjectNull = false;
        // vm
        cylanor.my.distributor.tracker.vmClasses.AllowancesVM vm = mVm;




        switch(sourceId) {
            // Id 5 comes from the wrapper on the reject view.
            case 5: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // call branch method
                    vm.onRejectClick();
                }
                break;
            }
            // Id 3 comes from the wrapper on the image mboundView5, which StatusGone can hide.
            case 3: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    // call branch method
                    vm.onTravelClick();
                }
                break;
            }
            // Id 6 comes from the wrapper on the accept view.
            case 6: {

                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // call branch method
                    vm.onAcceptClick();
                }
                break;
            }
            // Id 4 comes from the wrapper on the button mboundView29.
            case 4: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // call branch method
                    vm.dialogOpen();
                }
                break;
            }
            // Id 1 comes from the wrapper on the from-date button mboundView3.
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    // call branch method
                    vm.openDatePickerFrom();
                }
                break;
            }
            // Id 2 comes from the wrapper on the to-date button mboundView4.
            case 2: {

                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    // call branch method
                    vm.openDatePickerTo();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * The vm that events are forwarded to. It is written by setValue on each pass that has the
         * vm bit and is not cleared when the vm is set to null.
         */
        private cylanor.my.distributor.tracker.vmClasses.AllowancesVM value;
        /**
         * Returns null for a null vm, so the caller installs no listener at all instead of an
         * adapter whose forward call would throw NullPointerException on the null value.
         */
        public OnCheckedChangeListenerImpl setValue(cylanor.my.distributor.tracker.vmClasses.AllowancesVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Forwards radio1's button and its new checked state to vm.onCheckedChangedFood.
            this.value.onCheckedChangedFood(arg0, arg1);
        }
    }
    /**
     * Adapter installed on radio2; it forwards to vm.onCheckedChangedWithoutFood and follows the
     * same null rule in setValue.
     */
    public static class OnCheckedChangeListenerImpl1 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private cylanor.my.distributor.tracker.vmClasses.AllowancesVM value;
        public OnCheckedChangeListenerImpl1 setValue(cylanor.my.distributor.tracker.vmClasses.AllowancesVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onCheckedChangedWithoutFood(arg0, arg1);
        }
    }
    /**
     * Adapter installed on the check box mboundView12; it forwards to vm.onCheckedChanged.
     */
    public static class OnCheckedChangeListenerImpl2 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private cylanor.my.distributor.tracker.vmClasses.AllowancesVM value;
        public OnCheckedChangeListenerImpl2 setValue(cylanor.my.distributor.tracker.vmClasses.AllowancesVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onCheckedChanged(arg0, arg1);
        }
    }
    /**
     * Adapter installed as the click listener of mboundView17; each click calls
     * vm.onCurrencySelected with the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private cylanor.my.distributor.tracker.vmClasses.AllowancesVM value;
        public OnClickListenerImpl setValue(cylanor.my.distributor.tracker.vmClasses.AllowancesVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCurrencySelected(arg0);
        }
    }
    /**
     * Adapter installed on the spinner; it passes the AdapterView, the row view, the position and
     * the row id unchanged to vm.onItemSelected.
     */
    public static class OnItemSelectedImpl implements androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected{
        private cylanor.my.distributor.tracker.vmClasses.AllowancesVM value;
        public OnItemSelectedImpl setValue(cylanor.my.distributor.tracker.vmClasses.AllowancesVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemSelected(android.widget.AdapterView arg0, android.view.View arg1, int arg2, long arg3) {
            this.value.onItemSelected(arg0, arg1, arg2, arg3);
        }
    }
    /**
     * Adapter for the food-amount EditText mboundView21; every text change calls
     * vm.onTextChangedFood with the text, start, before and count values.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private cylanor.my.distributor.tracker.vmClasses.AllowancesVM value;
        public OnTextChangedImpl setValue(cylanor.my.distributor.tracker.vmClasses.AllowancesVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onTextChangedFood(arg0, arg1, arg2, arg3);
        }
    }
    /**
     * Adapter for the stay-amount EditText mboundView19; it forwards each text change to
     * vm.onTextChangedStay the same way.
     */
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private cylanor.my.distributor.tracker.vmClasses.AllowancesVM value;
        public OnTextChangedImpl1 setValue(cylanor.my.distributor.tracker.vmClasses.AllowancesVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onTextChangedStay(arg0, arg1, arg2, arg3);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.EnableFood
        flag 1 (0x2L): vm.Remarks
        flag 2 (0x4L): vm.CheckBoxFood
        flag 3 (0x8L): vm
        flag 4 (0x10L): vm.Attachrecycle
        flag 5 (0x20L): vm.AttachmentTextView1
        flag 6 (0x40L): vm.CheckBoxNoFood
        flag 7 (0x80L): vm.StatusGone
        flag 8 (0x100L): vm.TotalKm
        flag 9 (0x200L): vm.FoodAmount
        flag 10 (0x400L): vm.LinearDisable
        flag 11 (0x800L): vm.Attachrecycle1
        flag 12 (0x1000L): vm.StayAmount
        flag 13 (0x2000L): vm.TotalAmount
        flag 14 (0x4000L): vm.ButtonChng
        flag 15 (0x8000L): vm.DateFromFormatted
        flag 16 (0x10000L): vm.AttachHide
        flag 17 (0x20000L): vm.VisTextCr
        flag 18 (0x40000L): vm.CurrencyCode
        flag 19 (0x80000L): vm.VisOfSpnTV
        flag 20 (0x100000L): vm.TextOfSpinner
        flag 21 (0x200000L): vm.Enable
        flag 22 (0x400000L): vm.AttachmentTextView
        flag 23 (0x800000L): vm.ResonVisibility
        flag 24 (0x1000000L): vm.Currency
        flag 25 (0x2000000L): vm.CheckBoxEnable
        flag 26 (0x4000000L): vm.TravelAmount
        flag 27 (0x8000000L): vm.DateToFormatted
        flag 28 (0x10000000L): vm.DaysNum
        flag 29 (0x20000000L): vm.Reason
        flag 30 (0x40000000L): invalidateAll
    flag mapping end*/
}
