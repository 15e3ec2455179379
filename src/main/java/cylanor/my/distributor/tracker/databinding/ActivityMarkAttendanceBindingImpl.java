/*
 * Binds the views of an attendance screen to a MarkAttendanceVM. Each observable field on the view
 * model sets one bit in mDirtyFlags through onFieldChange. executeBindings then takes and clears
 * those bits under a lock, re-reads only the matching fields, re-registers change listeners on
 * them and pushes the values into text, enabled state and visibility of the views. Edits in two
 * text views flow back into the fullAddress and routePlan fields through inverse listeners. Four
 * buttons route clicks by source id to view model methods, and the checkbox forwards checked
 * changes through OnCheckedChangeListenerImpl. The click and text-edit paths do nothing until
 * setMapvm supplies a non-null view model.
 */
package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cylanor.my.distributor.tracker.generated.callback.OnClickListener;
import cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM;

/**
 * Receives the button clicks of this layout through the Listener interface, so a single
 * _internalCallbackOnClick dispatches all four buttons by source id instead of each having its own
 * listener class.
 */
public  class ActivityMarkAttendanceBindingImpl extends ActivityMarkAttendanceBinding
    implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts; mapBindings then has nothing to splice in.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null as well, so no view is looked up by id alone; the ten slots passed to mapBindings are
     * filled only from the layout's bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Shows mapvm.fullAddress and also writes user edits back into it through
     * mboundView1androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Clicking it runs mapvm.findMe() through callback source id 1.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView2;
    /**
     * Visible only while mapvm.progressVisible holds true; false or null hides it with GONE.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    /**
     * Wrapper of the route-plan input; its enabled state follows routePlanActive and its
     * visibility follows routePlanVisible.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView5;
    /**
     * Two-way bound to mapvm.routePlan: text comes in from the field and edits go back through
     * mboundView6androidTextAttrChanged.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView6;
    /**
     * Select-beats button: enabled from isEnabledSelectBeats, text from textSelectBeat, visibility
     * from visibilityOfSelectBeats, and clicks reach mapvm.selectBeats() via source id 2.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView7;
    /**
     * Time-in button: enabled from timeIn, text from timeInText, styled by setActive with
     * timeInActive, and clicks reach mapvm.onTimeInClick() via source id 3.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView8;
    /**
     * Time-out button: enabled from timeOut, text from timeOutText, styled by setActive with
     * timeOutActive, and clicks reach mapvm.onTimeOutClick() via source id 4.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView9;
    // variables
    private final android.view.View.OnClickListener mCallback39;
    /**
     * The number in each callback name is not its source id: mCallback36 to 39 carry ids 1 to 4 in
     * that order, and those ids select the case in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback38;
    // listeners
    private OnCheckedChangeListenerImpl mMapvmOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user changes mboundView1's text. It reads the current text and stores it
        // into mapvm.fullAddress. That set reports a change which marks bit 0x8, so the next
        // executeBindings writes the same text back into the view.
        @Override
        public void onChange() {
            // Inverse of mapvm.fullAddress.get()
            //         is mapvm.fullAddress.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // mapvm != null
            boolean mapvmJavaLangObjectNull = false;
            // mapvm
            cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM mapvm = mMapvm;
            // mapvm.fullAddress != null
            boolean mapvmFullAddressJavaLangObjectNull = false;
            // mapvm.fullAddress
            androidx.databinding.ObservableField<java.lang.String> mapvmFullAddress = null;
            // mapvm != null
            mapvmJavaLangObjectNull = (mapvm) != (null);
            // mMapvm is copied into a local first so a concurrent setMapvm cannot turn it null
            // between this check and the call below.
            if (mapvmJavaLangObjectNull) {


                mapvmFullAddress = mapvm.getFullAddress();


                // mapvm.fullAddress != null
                mapvmFullAddressJavaLangObjectNull = (mapvmFullAddress) != (null);
                // When either the view model or its fullAddress field is null, the edit is dropped
                // without error and nothing is stored.
                if (mapvmFullAddressJavaLangObjectNull) {




                    // The cast is a no-op on a String; a null from getTextString would be stored
                    // as null.
                    mapvmFullAddress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same round trip as the address listener but for mboundView6 and mapvm.routePlan; the set
        // here marks bit 0x800 and makes executeBindings refresh mboundView6.
        @Override
        public void onChange() {
            // Inverse of mapvm.routePlan.get()
            //         is mapvm.routePlan.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // mapvm != null
            boolean mapvmJavaLangObjectNull = false;
            // mapvm
            cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM mapvm = mMapvm;
            // mapvm.routePlan != null
            boolean mapvmRoutePlanJavaLangObjectNull = false;
            // mapvm.routePlan
            androidx.databinding.ObservableField<java.lang.String> mapvmRoutePlan = null;
            // mapvm != null
            mapvmJavaLangObjectNull = (mapvm) != (null);
            // A null view model means the typed text stays only in the view and is not kept
            // anywhere else.
            if (mapvmJavaLangObjectNull) {


                mapvmRoutePlan = mapvm.getRoutePlan();


                // mapvm.routePlan != null
                mapvmRoutePlanJavaLangObjectNull = (mapvmRoutePlan) != (null);
                // A null routePlan field on a live view model also drops the edit silently.
                if (mapvmRoutePlanJavaLangObjectNull) {




                    // Writing here triggers onChangeMapvmRoutePlan with fieldId 0, which is the
                    // only path that marks the route plan dirty.
                    mapvmRoutePlan.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Field ids for binding
    private static final int INDEX_MAPVM_TIME_IN_TEXT = 0;
    /**
     * Local ids for the 15 observed objects, matching the count 15 given to the superclass. Id n
     * goes with dirty bit 1 << n: for example id 4 (the view model) is bit 0x10, and id 14 is bit
     * 0x4000.
     */
    private static final int INDEX_MAPVM_TIME_OUT_TEXT = 1;
    private static final int INDEX_MAPVM_TIME_IN_ACTIVE = 2;
    private static final int INDEX_MAPVM_FULL_ADDRESS = 3;
    private static final int INDEX_MAPVM = 4;
    private static final int INDEX_MAPVM_VISIBILITY_OF_SELECT_BEATS = 5;
    private static final int INDEX_MAPVM_ROUTE_PLAN_ACTIVE = 6;
    private static final int INDEX_MAPVM_TIME_IN = 7;
    private static final int INDEX_MAPVM_TEXT_SELECT_BEAT = 8;
    private static final int INDEX_MAPVM_PROGRESS_VISIBLE = 9;
    private static final int INDEX_MAPVM_TIME_OUT_ACTIVE = 10;
    private static final int INDEX_MAPVM_ROUTE_PLAN = 11;
    private static final int INDEX_MAPVM_ROUTE_PLAN_VISIBLE = 12;
    private static final int INDEX_MAPVM_TIME_OUT = 13;
    private static final int INDEX_MAPVM_IS_ENABLED_SELECT_BEATS = 14;

    /**
     * The 10 passed to mapBindings is the number of view slots, indices 0 to 9: the root scroll
     * view, the bound views 1 to 3 and 5 to 9, and the checkbox at index 4.
     */
    public ActivityMarkAttendanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Takes each view out of the bindings array by its fixed index. The casts must match the
     * layout's view types, or construction fails with a ClassCastException.
     */
    private ActivityMarkAttendanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The checkbox at bindings[4] is handed to the superclass, which owns the checkbox field;
        // 15 is the number of observable slots used with updateRegistration.
        super(bindingComponent, root, 15
            , (AppCompatCheckBox) bindings[4]
            );
        // Each bound view's tag is cleared once its reference is stored, so the tag no longer
        // carries binding data into the rest of the app.
        this.checkbox.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextInputEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (AppCompatButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (AppCompatButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (AppCompatButton) bindings[9];
        this.mboundView9.setTag(null);
        // Marks the root view so this binding can later be found from it.
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 4);
        mCallback36 = new OnClickListener(this, 1);
        mCallback37 = new OnClickListener(this, 2);
        mCallback38 = new OnClickListener(this, 3);
        // Called last, after every view and callback field is set, because the first
        // executeBindings uses all of them. It replaces the all-ones start value of mDirtyFlags
        // with 0x8000 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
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
        if (8 == variableId) {
            setMapvm((MarkAttendanceVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case INDEX_MAPVM_TIME_IN_TEXT :
                return onChangeMapvmTimeInText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case INDEX_MAPVM_TIME_OUT_TEXT :
                return onChangeMapvmTimeOutText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case INDEX_MAPVM_TIME_IN_ACTIVE :
                return onChangeMapvmTimeInActive((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case INDEX_MAPVM_FULL_ADDRESS :
                return onChangeMapvmFullAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case INDEX_MAPVM :
                return onChangeMapvm((cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM) object, fieldId);
            case INDEX_MAPVM_VISIBILITY_OF_SELECT_BEATS :
                return onChangeMapvmVisibilityOfSelectBeats((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case INDEX_MAPVM_ROUTE_PLAN_ACTIVE :
                return onChangeMapvmRoutePlanActive((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case INDEX_MAPVM_TIME_IN :
                return onChangeMapvmTimeIn((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case INDEX_MAPVM_TEXT_SELECT_BEAT :
                return onChangeMapvmTextSelectBeat((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case INDEX_MAPVM_PROGRESS_VISIBLE :
                return onChangeMapvmProgressVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case INDEX_MAPVM_TIME_OUT_ACTIVE :
                return onChangeMapvmTimeOutActive((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case INDEX_MAPVM_ROUTE_PLAN :
                return onChangeMapvmRoutePlan((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case INDEX_MAPVM_ROUTE_PLAN_VISIBLE :
                return onChangeMapvmRoutePlanVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case INDEX_MAPVM_TIME_OUT :
                return onChangeMapvmTimeOut((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case INDEX_MAPVM_IS_ENABLED_SELECT_BEATS :
                return onChangeMapvmIsEnabledSelectBeats((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id an ObservableField reports when its whole value is set. Any other id
     * leaves the flags alone and returns false, so no rebind is asked for.
     */
    private boolean onChangeMapvmTimeInText(androidx.databinding.ObservableField<java.lang.String> MapvmTimeInText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapvmTimeOutText(androidx.databinding.ObservableField<java.lang.String> MapvmTimeOutText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapvmTimeInActive(androidx.databinding.ObservableField<java.lang.Boolean> MapvmTimeInActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapvmFullAddress(androidx.databinding.ObservableField<java.lang.String> MapvmFullAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Applies to the view model object itself. Only its whole-object change (id 0) sets 0x10, and
     * that bit, present in every mask, makes the next pass re-read every field.
     */
    private boolean onChangeMapvm(cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM Mapvm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapvmVisibilityOfSelectBeats(androidx.databinding.ObservableField<java.lang.Boolean> MapvmVisibilityOfSelectBeats, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapvmRoutePlanActive(androidx.databinding.ObservableField<java.lang.Boolean> MapvmRoutePlanActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapvmTimeIn(androidx.databinding.ObservableField<java.lang.Boolean> MapvmTimeIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapvmTextSelectBeat(androidx.databinding.ObservableField<java.lang.String> MapvmTextSelectBeat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapvmProgressVisible(androidx.databinding.ObservableField<java.lang.Boolean> MapvmProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapvmTimeOutActive(androidx.databinding.ObservableField<java.lang.Boolean> MapvmTimeOutActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapvmRoutePlan(androidx.databinding.ObservableField<java.lang.String> MapvmRoutePlan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapvmRoutePlanVisible(androidx.databinding.ObservableField<java.lang.Boolean> MapvmRoutePlanVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapvmTimeOut(androidx.databinding.ObservableField<java.lang.Boolean> MapvmTimeOut, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapvmIsEnabledSelectBeats(androidx.databinding.ObservableField<java.lang.Boolean> MapvmIsEnabledSelectBeats, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setMapvm(@Nullable cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM Mapvm) {
        updateRegistration(INDEX_MAPVM, Mapvm);
        this.mMapvm = Mapvm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // 8 is the same variable id that setVariable checks. Observers of this binding learn the
        // variable changed, and requestRebind then leads to a later executeBindings.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> mapvmTimeInText = null;
        int mapvmProgressVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> mapvmRoutePlan = null;
        androidx.databinding.ObservableField<java.lang.Boolean> mapvmIsEnabledSelectBeats = null;
        androidx.databinding.ObservableField<java.lang.String> mapvmTimeOutText = null;
        cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM mapvm = mMapvm;
        int mapvmVisibilityOfSelectBeatsViewGONEViewVISIBLE = 0;
        boolean mapvmIsEnabledSelectBeansJavaIOSerializable = false;
        boolean mapvmJavaLangObjectNull = false;
        androidx.databinding.ObservableField<java.lang.Boolean> mapvmRoutePlanActive = null;
        java.lang.String mapvmFullAddress = null;
        boolean mapvmRoutePlanActive1 = false;
        boolean mapvmRoutePlanVisible1 = false;
        androidx.databinding.ObservableField<java.lang.Boolean> mapvmTimeIn = null;
        int mapvmRoutePlanVisibleViewVISIBLEViewGONE2 = 0;
        boolean mapvmTimeOutActive1 = false;
        boolean mapvmProgressVisible1 = false;
        OnCheckedChangeListenerImpl mapvmOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        androidx.databinding.ObservableField<java.lang.Boolean> mapvmTimeInActive = null;
        androidx.databinding.ObservableField<java.lang.Boolean> mapvmVisibilityOfSelectBeats = null;
        androidx.databinding.ObservableField<java.lang.Boolean> mapvmTimeOutActive = null;
        androidx.databinding.ObservableField<java.lang.Boolean> mapvmTimeOut = null;
        androidx.databinding.ObservableField<java.lang.String> mapvmTextSelectBeat = null;
        androidx.databinding.ObservableField<java.lang.Boolean> mapvmRoutePlanVisible = null;
        androidx.databinding.ObservableField<java.lang.Boolean> mapvmProgressVisible = null;
        androidx.databinding.ObservableField<java.lang.String> mapvmFullAddress2 = null;
        boolean mapvmVisibilityOfSelectBeats1 = false;
        java.lang.String mapvmTimeInText2 = null;
        boolean mapvmTimeInActive1 = false;
        java.lang.String mapvmTimeOutText2 = null;
        java.lang.String mapvmTextSelectBeat1 = null;
        boolean mapvmTimeIn1 = false;
        java.lang.String mapvmRoutePlan1 = null;
        boolean mapvmTimeOut1 = false;

        // 0xffff covers bits 0 to 15, the only bits ever stored, so this skips every read when
        // nothing is dirty.
        if ((dirtyFlags & 0xffffL) != 0) {


            // Mask 0x8011 is the field's own bit 0x1 plus the view-model bit 0x10 and the
            // full-refresh bit 0x8000. Example: a set on timeInText gives dirtyFlags 0x1, and 0x1
            // & 0x8011 is nonzero, so only this field and its text are refreshed.
            if ((dirtyFlags & 0x8011L) != 0) {

                    if (mapvm != null) {
                        // read mapvm.timeInText
                        mapvmTimeInText = mapvm.getTimeInText();
                    }
                // Registered even when null. With no view model this drops the listener on any
                // earlier timeInText field, so stale fields stop marking the binding dirty.
                updateRegistration(INDEX_MAPVM_TIME_IN_TEXT, mapvmTimeInText);


                if (mapvmTimeInText != null) {
                    // read mapvm.timeInText.get()
                    mapvmTimeInText2 = mapvmTimeInText.get();
                }
            }
            if ((dirtyFlags & 0x8012L) != 0) {

                    if (mapvm != null) {
                        // read mapvm.timeOutText
                        mapvmTimeOutText = mapvm.getTimeOutText();
                    }
                updateRegistration(INDEX_MAPVM_TIME_OUT_TEXT, mapvmTimeOutText);


                if (mapvmTimeOutText != null) {
                    // read mapvm.timeOutText.get()
                    mapvmTimeOutText2 = mapvmTimeOutText.get();
                }
            }
            if ((dirtyFlags & 0x8014L) != 0) {

                    if (mapvm != null) {
                        // read mapvm.timeInActive
                        mapvmTimeInActive = mapvm.getTimeInActive();
                    }
                updateRegistration(INDEX_MAPVM_TIME_IN_ACTIVE, mapvmTimeInActive);


                if (mapvmTimeInActive != null) {
                    // read mapvm.timeInActive.get()
                    mapvmTimeInActive1 = androidx.databinding.ViewDataBinding.safeUnbox(mapvmTimeInActive.get());
                }
            }
            if ((dirtyFlags & 0x8018L) != 0) {

                    if (mapvm != null) {
                        // read mapvm.fullAddress
                        mapvmFullAddress2 = mapvm.getFullAddress();
                    }
                updateRegistration(INDEX_MAPVM_FULL_ADDRESS, mapvmFullAddress2);


                if (mapvmFullAddress2 != null) {
                    // read mapvm.fullAddress.get()
                    mapvmFullAddress = mapvmFullAddress2.get();
                }
            }
            // 0x8030 pairs visibilityOfSelectBeats' bit 0x20 with 0x10 and 0x8000; the boolean is
            // later mapped to a visibility constant.
            if ((dirtyFlags & 0x8030L) != 0) {

                    if (mapvm != null) {
                        // read mapvm.visibilityOfSelectBeats
                        mapvmVisibilityOfSelectBeats = mapvm.getVisibilityOfSelectBeats();
                    }
                updateRegistration(INDEX_MAPVM_VISIBILITY_OF_SELECT_BEATS, mapvmVisibilityOfSelectBeats);


                if (mapvmVisibilityOfSelectBeats != null) {
                    // read mapvm.visibilityOfSelectBeats.get()
                    mapvmVisibilityOfSelectBeats1 = androidx.databinding.ViewDataBinding.safeUnbox(mapvmVisibilityOfSelectBeats.get());
                }
            if((dirtyFlags & 0x8030L) != 0) {
                if(mapvmVisibilityOfSelectBeats1) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
            }


                // true gives View.VISIBLE and false, a null field or no view model gives
                // View.GONE, so the select-beats button is hidden by default.
                mapvmVisibilityOfSelectBeatsViewGONEViewVISIBLE = ((mapvmVisibilityOfSelectBeats1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x8050L) != 0) {

                    if (mapvm != null) {
                        // read mapvm.routePlanActive
                        mapvmRoutePlanActive = mapvm.getRoutePlanActive();
                    }
                updateRegistration(INDEX_MAPVM_ROUTE_PLAN_ACTIVE, mapvmRoutePlanActive);


                if (mapvmRoutePlanActive != null) {
                    // read mapvm.routePlanActive.get()
                    mapvmRoutePlanActive1 = androidx.databinding.ViewDataBinding.safeUnbox(mapvmRoutePlanActive.get());
                }
            }
            // The timeIn flag only drives mboundView8's enabled state; a null field leaves the
            // time-in button disabled.
            if ((dirtyFlags & 0x8090L) != 0) {

                    if (mapvm != null) {
                        // read mapvm.timeIn
                        mapvmTimeIn = mapvm.getTimeIn();
                    }
                updateRegistration(INDEX_MAPVM_TIME_IN, mapvmTimeIn);


                if (mapvmTimeIn != null) {
                    // read mapvm.timeIn.get()
                    mapvmTimeIn1 = androidx.databinding.ViewDataBinding.safeUnbox(mapvmTimeIn.get());
                }
            }
            if ((dirtyFlags & 0x8110L) != 0) {

                    if (mapvm != null) {
                        // read mapvm.textSelectBeat
                        mapvmTextSelectBeat = mapvm.getTextSelectBeat();
                    }
                updateRegistration(INDEX_MAPVM_TEXT_SELECT_BEAT, mapvmTextSelectBeat);


                if (mapvmTextSelectBeat != null) {
                    // read mapvm.textSelectBeat.get()
                    mapvmTextSelectBeat1 = mapvmTextSelectBeat.get();
                }
            }
            if ((dirtyFlags & 0x8210L) != 0) {

                    if (mapvm != null) {
                        // read mapvm.progressVisible
                        mapvmProgressVisible = mapvm.getProgressVisible();
                    }
                updateRegistration(INDEX_MAPVM_PROGRESS_VISIBLE, mapvmProgressVisible);


                if (mapvmProgressVisible != null) {
                    // read mapvm.progressVisible.get()
                    mapvmProgressVisible1 = androidx.databinding.ViewDataBinding.safeUnbox(mapvmProgressVisible.get());
                }
            if((dirtyFlags & 0x8210L) != 0) {
                if(mapvmProgressVisible1) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
            }


                // Same mapping for the progress bar: only a stored true shows it, and anything
                // else removes it from layout with GONE.
                mapvmProgressVisibleViewVISIBLEViewGONE = ((mapvmProgressVisible1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x8410L) != 0) {

                    if (mapvm != null) {
                        // read mapvm.timeOutActive
                        mapvmTimeOutActive = mapvm.getTimeOutActive();
                    }
                updateRegistration(INDEX_MAPVM_TIME_OUT_ACTIVE, mapvmTimeOutActive);


                if (mapvmTimeOutActive != null) {
                    // read mapvm.timeOutActive.get()
                    mapvmTimeOutActive1 = androidx.databinding.ViewDataBinding.safeUnbox(mapvmTimeOutActive.get());
                }
            }
            if ((dirtyFlags & 0x8810L) != 0) {

                    if (mapvm != null) {
                        // read mapvm.routePlan
                        mapvmRoutePlan = mapvm.getRoutePlan();
                    }
                updateRegistration(INDEX_MAPVM_ROUTE_PLAN, mapvmRoutePlan);


                if (mapvmRoutePlan != null) {
                    // read mapvm.routePlan.get()
                    mapvmRoutePlan1 = mapvmRoutePlan.get();
                }
            }
            if ((dirtyFlags & 0x9010L) != 0) {

                    if (mapvm != null) {
                        // read mapvm.routePlanVisible
                        mapvmRoutePlanVisible = mapvm.getRoutePlanVisible();
                    }
                updateRegistration(INDEX_MAPVM_ROUTE_PLAN_VISIBLE, mapvmRoutePlanVisible);


                if (mapvmRoutePlanVisible != null) {
                    // read mapvm.routePlanVisible.get()
                    mapvmRoutePlanVisible1 = androidx.databinding.ViewDataBinding.safeUnbox(mapvmRoutePlanVisible.get());
                }
            if((dirtyFlags & 0x9010L) != 0) {
                if(mapvmRoutePlanVisible1) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
            }


                // Applies to the route-plan wrapper: without a view model or with a false or null
                // field, the input is hidden.
                mapvmRoutePlanVisibleViewVISIBLEViewGONE2 = ((mapvmRoutePlanVisible1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xa010L) != 0) {

                    if (mapvm != null) {
                        // read mapvm.timeOut
                        mapvmTimeOut = mapvm.getTimeOut();
                    }
                updateRegistration(INDEX_MAPVM_TIME_OUT, mapvmTimeOut);


                if (mapvmTimeOut != null) {
                    // read mapvm.timeOut.get()
                    mapvmTimeOut1 = androidx.databinding.ViewDataBinding.safeUnbox(mapvmTimeOut.get());
                }
            }
            // The read value drives mboundView7's enabled state, so the select-beats button is
            // disabled until isEnabledSelectBeats holds true.
            if ((dirtyFlags & 0xc010L) != 0) {

                    if (mapvm != null) {
                        // read mapvm.isEnabledSelectBeats
                        mapvmIsEnabledSelectBeats = mapvm.isEnabledSelectBeats();
                    }
                updateRegistration(INDEX_MAPVM_IS_ENABLED_SELECT_BEATS, mapvmIsEnabledSelectBeats);


                if (mapvmIsEnabledSelectBeats != null) {
                    // read mapvm.isEnabledSelectBeats.get()
                    mapvmIsEnabledSelectBeansJavaIOSerializable = androidx.databinding.ViewDataBinding.safeUnbox(mapvmIsEnabledSelectBeats.get());
                }
            }
        // The checkbox listener depends only on the view model, so bits 0x10 and 0x8000 decide it.
        // It is built only while mapvm is non-null, and one OnCheckedChangeListenerImpl instance
        // is reused across view model changes through setValue.
        if ((dirtyFlags & 0x8010L) != 0) {
                // read mapvm != null
                mapvmJavaLangObjectNull = (mapvm) != (null);
                if (mapvmJavaLangObjectNull) {


                    mapvmOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = ((((mMapvmOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mMapvmOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : (mMapvmOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener))).setValue(mapvm));
                }
        }
        }

        // When mapvm is null the listener local stays null, so the checkbox loses its listener.
        // The null inverse listener means the checked state is not written back into any field.
        if ((dirtyFlags & 0x8010L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkbox, (android.widget.CompoundButton.OnCheckedChangeListener)mapvmOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x8018L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mapvmFullAddress);
        }
        // Runs only on a full refresh, at construction or after invalidateAll. Watchers and click
        // listeners read mMapvm when they fire, so a later setMapvm needs no reinstall.
        if ((dirtyFlags & 0x8000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            this.mboundView2.setOnClickListener(mCallback36);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            this.mboundView7.setOnClickListener(mCallback37);
            this.mboundView8.setOnClickListener(mCallback38);
            this.mboundView9.setOnClickListener(mCallback39);
        }
        // Each view update below uses the same mask as the read that produced its value, so a view
        // is touched only when its own source changed.
        if ((dirtyFlags & 0x8210L) != 0) {

            this.mboundView3.setVisibility(mapvmProgressVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8050L) != 0) {

            // Enabling or disabling the TextInputLayout follows routePlanActive; visibility is
            // handled separately from routePlanVisible below.
            this.mboundView5.setEnabled(mapvmRoutePlanActive1);
        }
        if ((dirtyFlags & 0x9010L) != 0) {

            this.mboundView5.setVisibility(mapvmRoutePlanVisibleViewVISIBLEViewGONE2);
        }
        if ((dirtyFlags & 0x8810L) != 0) {

            // Pushes the route plan text. After a user edit this is the same text that
            // mboundView6androidTextAttrChanged just stored.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, mapvmRoutePlan1);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            // The local's name comes from isEnabledSelectBeats; it holds that field's unboxed
            // value.
            this.mboundView7.setEnabled(mapvmIsEnabledSelectBeansJavaIOSerializable);
        }
        if ((dirtyFlags & 0x8110L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, mapvmTextSelectBeat1);
        }
        if ((dirtyFlags & 0x8030L) != 0) {

            this.mboundView7.setVisibility(mapvmVisibilityOfSelectBeatsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x8090L) != 0) {

            this.mboundView8.setEnabled(mapvmTimeIn1);
        }
        if ((dirtyFlags & 0x8011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, mapvmTimeInText2);
        }
        if ((dirtyFlags & 0x8014L) != 0) {

            // setActive is the app's own binding adapter and gets the time-in button together with
            // the unboxed timeInActive value.
            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.setActive(this.mboundView8, mapvmTimeInActive1);
        }
        if ((dirtyFlags & 0xa010L) != 0) {

            this.mboundView9.setEnabled(mapvmTimeOut1);
        }
        if ((dirtyFlags & 0x8012L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, mapvmTimeOutText2);
        }
        if ((dirtyFlags & 0x8410L) != 0) {

            // Same adapter for the time-out button, fed from timeOutActive; a null field passes
            // false.
            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.setActive(this.mboundView9, mapvmTimeOutActive1);
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * The view model that receives checked changes; it is set through setValue on each rebind
         * that touches the checkbox.
         */
        private cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM value;
        /**
         * Returns null for a null view model so executeBindings installs no listener, rather than
         * one that would dereference null in onCheckedChanged.
         */
        public OnCheckedChangeListenerImpl setValue(cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton button,boolean isChecked) {
            // value is non-null here whenever this instance is installed, because setValue returns
            // null otherwise.
            value.onCheckedChanged(button, isChecked);
        }
    }
    // Callback Stubs
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId comes from the OnClickListener that was clicked: 1 is mboundView2, 2 is
        // mboundView7, 3 is mboundView8 and 4 is mboundView9. An id outside 1 to 4 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // mapvm != null
                boolean mapvmJavaLangObjectNull = false;
                // mapvm
                cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM mapvm = mMapvm;



                // mMapvm is read at click time, so a click reaches whichever view model was set
                // most recently, and a click with none set is ignored.
                mapvmJavaLangObjectNull = (mapvm) != (null);
                if (mapvmJavaLangObjectNull) {



                    mapvm.findMe();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // mapvm != null
                boolean mapvmJavaLangObjectNull = false;
                // mapvm
                cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM mapvm = mMapvm;



                // Reached from mboundView7; the button may also be disabled or hidden by
                // isEnabledSelectBeats and visibilityOfSelectBeats, which decides whether this
                // click can happen at all.
                mapvmJavaLangObjectNull = (mapvm) != (null);
                if (mapvmJavaLangObjectNull) {



                    mapvm.selectBeats();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // mapvm != null
                boolean mapvmJavaLangObjectNull = false;
                // mapvm
                cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM mapvm = mMapvm;



                // Reached from mboundView8, which is enabled only while mapvm.timeIn holds true.
                mapvmJavaLangObjectNull = (mapvm) != (null);
                if (mapvmJavaLangObjectNull) {



                    mapvm.onTimeInClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // mapvm != null
                boolean mapvmJavaLangObjectNull = false;
                // mapvm
                cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM mapvm = mMapvm;



                // Reached from mboundView9, which is enabled only while mapvm.timeOut holds true.
                mapvmJavaLangObjectNull = (mapvm) != (null);
                if (mapvmJavaLangObjectNull) {



                    mapvm.onTimeOutClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mapvm.timeInText
        flag 1 (0x2L): mapvm.timeOutText
        flag 2 (0x4L): mapvm.timeInActive
        flag 3 (0x8L): mapvm.fullAddress
        flag 4 (0x10L): mapvm
        flag 5 (0x20L): mapvm.visibilityOfSelectBeats
        flag 6 (0x40L): mapvm.routePlanActive
        flag 7 (0x80L): mapvm.timeIn
        flag 8 (0x100L): mapvm.textSelectBeat
        flag 9 (0x200L): mapvm.progressVisible
        flag 10 (0x400L): mapvm.timeOutActive
        flag 11 (0x800L): mapvm.routePlan
        flag 12 (0x1000L): mapvm.routePlanVisible
        flag 13 (0x2000L): mapvm.timeOut
        flag 14 (0x4000L): mapvm.isEnabledSelectBeats
        flag 15 (0x8000L): null
        flag 16 (0x10000L): mapvm.progressVisible ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): mapvm.progressVisible ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): mapvm.visibilityOfSelectBeats ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): mapvm.visibilityOfSelectBeats ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): mapvm.routePlanVisible ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): mapvm.routePlanVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
