/*
 * Fills the history card's count and date text views from the History_ object held by a
 * HistoryAdapterVM, and routes clicks on three row layouts to that view model. Setting the view
 * model sets bit 0x1 in mDirtyFlags and requests a rebind; executeBindings then takes and clears
 * the flags and refreshes the texts. Bit 0x2 marks the full first pass, the only time the three
 * click wrappers, built once in the constructor with source ids 1 to 3, are attached. No
 * observable is registered, so changes inside the view model or its History_ show only after
 * setVmhistory or invalidateAll runs again.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylanor.my.distributor.tracker.models.History_;
import cylanor.my.mgc.tracker.R;

/**
 * Implementing Listener lets the three click wrappers report their source id back into
 * _internalCallbackOnClick.
 */
public class ViewHistoryAdapterBindingImpl extends ViewHistoryAdapterBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 10 to 19 hold views with no binding expression. Slots 0 to 9 are found by
        // mapBindings from their binding tags.
        sViewsWithIds.put(R.id.onCardClickDistributor, 10);
        sViewsWithIds.put(R.id.distributorText, 11);
        sViewsWithIds.put(R.id.onCardClickOutlet, 12);
        sViewsWithIds.put(R.id.outletText, 13);
        sViewsWithIds.put(R.id.onAttendanceClick, 14);
        sViewsWithIds.put(R.id.pendingOutletText, 15);
        sViewsWithIds.put(R.id.salesEnable, 16);
        sViewsWithIds.put(R.id.onAuthorisedRetailerLayout, 17);
        sViewsWithIds.put(R.id.onAuthorisedRetailer, 18);
        sViewsWithIds.put(R.id.onAuthorisedRetailerCount, 19);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // OnClick Listener Invalidate Listener
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    // state
    private long mDirtyFlags = -1L;

    public ViewHistoryAdapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array: 10 tagged views plus the 10 ids registered in the
        // static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ViewHistoryAdapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots are requested, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding marker tags now that each view is held in a field.
        this.distributorCount.setTag(null);
        this.liaisonCount.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.notVisitedOutlets.setTag(null);
        this.onLiaisonClick.setTag(null);
        this.onNotVisitedClick.setTag(null);
        this.onServiceClick.setTag(null);
        this.outletCount.setTag(null);
        this.serviceCount.setTag(null);
        this.textdate.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 2);
        mCallback53 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 3);
        mCallback51 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        // Schedules a first full pass so the texts and click listeners are set before any view
        // model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns only 0x2, which passes the 0x3 mask for the texts and the 0x2 mask
                // for the listeners, so one pass sets both.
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
        // 13 is the only variable id accepted; any other id returns false. A value of another type
        // under id 13 fails the cast.
        if (13 == variableId) {
            setVmhistory((cylanor.my.distributor.tracker.vmClasses.HistoryAdapterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmhistory(@Nullable cylanor.my.distributor.tracker.vmClasses.HistoryAdapterVM Vmhistory) {

        // The view model is stored without registering it as an observable, so its later changes
        // do not trigger a rebind by themselves.
        this.mVmhistory = Vmhistory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered, so no slot exists and every field change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setVmhistory that arrives
            // during the pass sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmhistoryHistoryOutlet_count = null;
        cylanor.my.distributor.tracker.vmClasses.HistoryAdapterVM vmhistory = mVmhistory;
        java.lang.String vmhistoryHistoryService_count = null;
        java.lang.String vmhistoryHistoryDistributor_count = null;
        java.lang.String vmhistoryHistoryFormattedDate = null;
        History_ vmhistoryHistory_ = null;
        java.lang.String vmhistoryHistoryLiaison_count = null;
        java.lang.String vmhistoryHistoryNotVisitedOutlets = null;

        // Runs on either a view model change (0x1) or the full pass (0x2). For example, after
        // setVmhistory the flags are 0x1, 0x1 & 0x3 is nonzero, and all six texts are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {



                // read vmhistory
                vmhistory = mVmhistory;


                // With a null view model or a null History_, all six strings stay null, and the
                // texts are cleared rather than keeping a previous row's values.
                if (vmhistory != null) {
                    // read vmhistory.history
                    vmhistoryHistory_ = vmhistory.getHistory_();
                }


                if (vmhistoryHistory_ != null) {
                    // read vmhistory.history.service_count
                    vmhistoryHistoryService_count = vmhistoryHistory_.getService_count();
                    // read vmhistory.history.distributor_count
                    vmhistoryHistoryDistributor_count = vmhistoryHistory_.getDistributor_count();
                    // read vmhistory.history.formattedDate
                    vmhistoryHistoryFormattedDate = vmhistoryHistory_.getFormattedDate();
                    // read vmhistory.history.liaison_count
                    vmhistoryHistoryLiaison_count = vmhistoryHistory_.getLiaison_count();
                    // read vmhistory.history.outlet_count
                    vmhistoryHistoryOutlet_count = vmhistoryHistory_.getOutlet_count();
                    // read vmhistory.history.notVisitedOutlets
                    vmhistoryHistoryNotVisitedOutlets = vmhistoryHistory_.getNotVisitedOutlets();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All six texts are written together, even if only one count differs from the last
            // pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distributorCount, vmhistoryHistoryDistributor_count);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liaisonCount, vmhistoryHistoryLiaison_count);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notVisitedOutlets, vmhistoryHistoryNotVisitedOutlets);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.outletCount, vmhistoryHistoryOutlet_count);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceCount, vmhistoryHistoryService_count);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textdate, vmhistoryHistoryFormattedDate);
        }
        // Only the full pass sets 0x2, so a later setVmhistory with just 0x1 does not re-attach
        // the fixed listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            this.onLiaisonClick.setOnClickListener(mCallback53);
            this.onNotVisitedClick.setOnClickListener(mCallback51);
            this.onServiceClick.setOnClickListener(mCallback52);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mVmhistory once into a local, so the null check and the call use the
        // same object. A click with no view model is ignored.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // vmhistory
                cylanor.my.distributor.tracker.vmClasses.HistoryAdapterVM vmhistory = mVmhistory;
                // vmhistory != null
                boolean vmhistoryJavaLangObjectNull = false;



                vmhistoryJavaLangObjectNull = (vmhistory) != (null);
                if (vmhistoryJavaLangObjectNull) {


                    vmhistory.onServiceClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vmhistory
                cylanor.my.distributor.tracker.vmClasses.HistoryAdapterVM vmhistory = mVmhistory;
                // vmhistory != null
                boolean vmhistoryJavaLangObjectNull = false;



                vmhistoryJavaLangObjectNull = (vmhistory) != (null);
                if (vmhistoryJavaLangObjectNull) {


                    vmhistory.onLiaisonClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // vmhistory
                cylanor.my.distributor.tracker.vmClasses.HistoryAdapterVM vmhistory = mVmhistory;
                // vmhistory != null
                boolean vmhistoryJavaLangObjectNull = false;



                vmhistoryJavaLangObjectNull = (vmhistory) != (null);
                if (vmhistoryJavaLangObjectNull) {


                    vmhistory.onNotVisitedClick();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): vmhistory
        flag 1 (0x2L): null
    flag mapping end*/
}
