/*
 * Ties the attendance layout's two images and five text views to a GetAttendanceVM and redraws
 * only the views whose observed strings changed. setAttendance registers the view model in
 * observer slot 4. executeBindings then registers each of the model's seven
 * ObservableField<String> properties in slots 0–3 and 5–7. A change in any slot reaches
 * onFieldChange, which ORs that slot's bit into mDirtyFlags, and the base class then schedules a
 * rebind. executeBindings takes and clears the flags under the lock, re-reads only the properties
 * whose bits are set, and pushes the values into the views. Clicks on four views come back through
 * numbered OnClickListener callbacks to _internalCallbackOnClick, which forwards them to the view
 * model.
 */
package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;

public class ActivityGetAttendanceBindingImpl extends ActivityGetAttendanceBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // selectedBeats is the only view found by id and takes slot 8. Slots 1–7 hold the tagged
        // views bound below and slot 0 holds the root.
        sViewsWithIds.put(R.id.selectedBeats, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback32;
    /**
     * Each listener wraps this binding with a source id that _internalCallbackOnClick switches on:
     * mCallback29 is 1, mCallback30 is 2, mCallback31 is 3 and mCallback32 is 4.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback29;
    @NonNull
    private final android.view.View.OnClickListener mCallback30;
    @NonNull
    private final android.view.View.OnClickListener mCallback31;

    public ActivityGetAttendanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root in 0, seven bound views in 1–7, and selectedBeats in 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityGetAttendanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observer slots, numbered 0–7, which match the cases in onFieldChange and the
        // updateRegistration calls.
        super(bindingComponent, root, 8
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 4);
        // The source ids match the views set in executeBindings: 1 is the check-in image
        // (mboundView1), 2 is the check-in location text (mboundView3), 3 is the check-out image
        // (mboundView5) and 4 is the check-out location text (mboundView7).
        mCallback29 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        mCallback30 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 2);
        mCallback31 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 3);
        // The listeners are built before invalidateAll, so they already exist when the first
        // executeBindings attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is flag 9, used for work that does not depend on data. Every property mask
                // in executeBindings (0x211 through 0x290) includes it, so a full invalidation
                // re-reads all seven properties and also attaches the click listeners.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a field change not yet bound, means a rebind is
            // still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 9 and 3 are handled. Any other id leaves the binding unchanged and returns
        // false, so the caller can tell the variable did not apply.
        boolean variableSet = true;
        // 9: model, 3: attendance
        if (9 == variableId) {
            setModel((cylanor.my.distributor.tracker.models.Attendence) variable);
        }
        else if (3 == variableId) {
            setAttendance((cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable cylanor.my.distributor.tracker.models.Attendence Model) {
        // setModel only stores the reference. It sets no dirty bit and schedules no rebind, so
        // assigning a model alone does not refresh any view.
        this.mModel = Model;
    }
    @Override
    public void setAttendance(@Nullable cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM Attendance) {
        // Registering in slot 4 replaces the observer on any previous view model, so notifications
        // from the old instance stop reaching this binding.
        updateRegistration(4, Attendance);
        this.mAttendance = Attendance;
        synchronized(this) {
            // Bit 0x10 appears in every property mask (0x211, 0x212, 0x214, 0x218, 0x230, 0x250,
            // 0x290). A new view model therefore makes the next pass re-read and re-register all
            // seven properties.
            mDirtyFlags |= 0x10L;
        }
        // Notifies this binding's own listeners that variable 3 (attendance) changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so each case's cast matches the
        // type registered there. Unknown slots return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeAttendanceRoutePlan((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeAttendanceCheckOutImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeAttendanceCheckInTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeAttendanceCheckInLocation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeAttendance((cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM) object, fieldId);
            case 5 :
                return onChangeAttendanceCheckOutTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeAttendanceCheckOutLocation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeAttendanceCheckInImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAttendanceRoutePlan(androidx.databinding.ObservableField<java.lang.String> AttendanceRoutePlan, int fieldId) {
        // ObservableField reports a set() with field id 0, so only that id marks the route plan
        // dirty. Returning true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 later selects the check-out image branch and the mboundView5 image update.
     */
    private boolean onChangeAttendanceCheckOutImage(androidx.databinding.ObservableField<java.lang.String> AttendanceCheckOutImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttendanceCheckInTime(androidx.databinding.ObservableField<java.lang.String> AttendanceCheckInTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttendanceCheckInLocation(androidx.databinding.ObservableField<java.lang.String> AttendanceCheckInLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the view model itself, only a whole-object change (field id 0) sets bit 0x10. A
     * notification for a single property id returns false and does nothing.
     */
    private boolean onChangeAttendance(cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM Attendance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttendanceCheckOutTime(androidx.databinding.ObservableField<java.lang.String> AttendanceCheckOutTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttendanceCheckOutLocation(androidx.databinding.ObservableField<java.lang.String> AttendanceCheckOutLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttendanceCheckInImage(androidx.databinding.ObservableField<java.lang.String> AttendanceCheckInImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A change that arrives
            // during this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String attendanceCheckInImageGet = null;
        java.lang.String attendanceRoutePlanGet = null;
        java.lang.String attendanceCheckOutLocationGet = null;
        androidx.databinding.ObservableField<java.lang.String> attendanceCheckOutImage = null;
        java.lang.String attendanceCheckInTimeGet = null;
        java.lang.String attendanceCheckOutTimeGet = null;
        java.lang.String attendanceCheckOutImageGet = null;
        java.lang.String attendanceCheckInLocationGet = null;
        androidx.databinding.ObservableField<java.lang.String> attendanceRoutePlan = null;
        androidx.databinding.ObservableField<java.lang.String> attendanceCheckInImage = null;
        // The view model is read once into a local, so every branch in this pass uses the same
        // instance even if setAttendance runs at the same time.
        cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM attendance = mAttendance;
        androidx.databinding.ObservableField<java.lang.String> attendanceCheckInTime = null;
        androidx.databinding.ObservableField<java.lang.String> attendanceCheckOutTime = null;
        androidx.databinding.ObservableField<java.lang.String> attendanceCheckInLocation = null;
        androidx.databinding.ObservableField<java.lang.String> attendanceCheckOutLocation = null;

        // 0x2ff is the union of all property masks. The model bit 0x100 is left out, so a pass
        // caused only by the model reads nothing.
        if ((dirtyFlags & 0x2ffL) != 0) {


                // Example: when routePlan is set, bit 0x1 is marked. 0x1 & 0x211 is nonzero, so
                // only this branch and the mboundView4 text update run, and the other six
                // properties keep their earlier registrations.
                if ((dirtyFlags & 0x211L) != 0) {
                        if (attendance != null) {
                            // read attendance.routePlan
                            attendanceRoutePlan = attendance.getRoutePlan();
                        }
                        // This runs even when the view model is null. Registering null then drops
                        // the observer on the previous field, and the displayed value becomes
                        // null.
                        updateRegistration(0, attendanceRoutePlan);


                        if (attendanceRoutePlan != null) {
                            // read attendance.routePlan.get()
                            attendanceRoutePlanGet = attendanceRoutePlan.get();
                        }
                }
                if ((dirtyFlags & 0x212L) != 0) {
                        if (attendance != null) {
                            // read attendance.checkOutImage
                            attendanceCheckOutImage = attendance.getCheckOutImage();
                        }
                        updateRegistration(1, attendanceCheckOutImage);


                        if (attendanceCheckOutImage != null) {
                            // read attendance.checkOutImage.get()
                            attendanceCheckOutImageGet = attendanceCheckOutImage.get();
                        }
                }
                if ((dirtyFlags & 0x214L) != 0) {
                        if (attendance != null) {
                            // read attendance.checkInTime
                            attendanceCheckInTime = attendance.getCheckInTime();
                        }
                        updateRegistration(2, attendanceCheckInTime);


                        if (attendanceCheckInTime != null) {
                            // read attendance.checkInTime.get()
                            attendanceCheckInTimeGet = attendanceCheckInTime.get();
                        }
                }
                if ((dirtyFlags & 0x218L) != 0) {
                        if (attendance != null) {
                            // read attendance.checkInLocation
                            attendanceCheckInLocation = attendance.getCheckInLocation();
                        }
                        updateRegistration(3, attendanceCheckInLocation);


                        if (attendanceCheckInLocation != null) {
                            // read attendance.checkInLocation.get()
                            attendanceCheckInLocationGet = attendanceCheckInLocation.get();
                        }
                }
                if ((dirtyFlags & 0x230L) != 0) {
                        if (attendance != null) {
                            // read attendance.checkOutTime
                            attendanceCheckOutTime = attendance.getCheckOutTime();
                        }
                        updateRegistration(5, attendanceCheckOutTime);


                        if (attendanceCheckOutTime != null) {
                            // read attendance.checkOutTime.get()
                            attendanceCheckOutTimeGet = attendanceCheckOutTime.get();
                        }
                }
                if ((dirtyFlags & 0x250L) != 0) {
                        if (attendance != null) {
                            // read attendance.checkOutLocation
                            attendanceCheckOutLocation = attendance.getCheckOutLocation();
                        }
                        updateRegistration(6, attendanceCheckOutLocation);


                        if (attendanceCheckOutLocation != null) {
                            // read attendance.checkOutLocation.get()
                            attendanceCheckOutLocationGet = attendanceCheckOutLocation.get();
                        }
                }
                // The check-in image uses mask 0x290 (bit 0x80 plus the view model and
                // full-invalidation bits). Its value feeds both the mboundView1 image and, at
                // click time, source id 1.
                if ((dirtyFlags & 0x290L) != 0) {
                        if (attendance != null) {
                            // read attendance.checkInImage
                            attendanceCheckInImage = attendance.getCheckInImage();
                        }
                        updateRegistration(7, attendanceCheckInImage);


                        if (attendanceCheckInImage != null) {
                            // read attendance.checkInImage.get()
                            attendanceCheckInImageGet = attendanceCheckInImage.get();
                        }
                }
            }
        // batch finished
        if ((dirtyFlags & 0x290L) != 0) {

            // BindingAdaptersKt.setImage receives null when the view model, the field or the
            // field's value is null.
            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.setImage(this.mboundView1, attendanceCheckInImageGet);
        }
        // Only a full invalidation (bit 0x200) attaches the click listeners. Later passes leave
        // them in place.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView1.setOnClickListener(mCallback29);
            this.mboundView3.setOnClickListener(mCallback30);
            this.mboundView5.setOnClickListener(mCallback31);
            this.mboundView7.setOnClickListener(mCallback32);
        }
        if ((dirtyFlags & 0x214L) != 0) {

            // The check-in time goes to mboundView2. A null reaches setText when the view model or
            // the field is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, attendanceCheckInTimeGet);
        }
        if ((dirtyFlags & 0x218L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, attendanceCheckInLocationGet);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, attendanceRoutePlanGet);
        }
        if ((dirtyFlags & 0x212L) != 0) {

            cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.setImage(this.mboundView5, attendanceCheckOutImageGet);
        }
        if ((dirtyFlags & 0x250L) != 0) {

            // mboundView7 shows the check-out location and mboundView6 shows the check-out time.
            // The statement order here does not follow view order.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, attendanceCheckOutLocationGet);
        }
        if ((dirtyFlags & 0x230L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, attendanceCheckOutTimeGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // attendance.checkInImage
        androidx.databinding.ObservableField<java.lang.String> attendanceCheckInImage = null;
        // attendance.checkInImage.get()
        java.lang.String attendanceCheckInImageGet = null;
        // attendance.checkOutImage
        androidx.databinding.ObservableField<java.lang.String> attendanceCheckOutImage = null;
        // attendance.checkOutImage.get()
        java.lang.String attendanceCheckOutImageGet = null;

        // sourceId is the number each OnClickListener was built with. Each case reads mAttendance
        // at click time, so a click made while no view model is set does nothing.
        switch(sourceId) {
            case 1: {
                // attendance
                cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM attendance = mAttendance;
                // attendance != null
                boolean attendanceJavaLangObjectNull = false;



                attendanceJavaLangObjectNull = (attendance) != (null);
                if (attendanceJavaLangObjectNull) {




                    // attendance.checkInImage
                    attendanceCheckInImage = attendance.getCheckInImage();


                    if (attendanceCheckInImage != null) {
                        // read attendance.checkInImage.get()
                        attendanceCheckInImageGet = attendanceCheckInImage.get();


                        // The image string is read from the field at click time rather than taken
                        // from the last bound value. A null string is still passed on, but a null
                        // field skips the call.
                        attendance.onThumbClick(attendanceCheckInImageGet);
                    }
                }
                break;
            }
            case 4: {
                // attendance
                cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM attendance = mAttendance;
                // attendance != null
                boolean attendanceJavaLangObjectNull = false;



                attendanceJavaLangObjectNull = (attendance) != (null);
                if (attendanceJavaLangObjectNull) {


                    // Source 4 comes from the check-out location text (mboundView7).
                    attendance.openOutMap();
                }
                break;
            }
            case 3: {
                // attendance
                cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM attendance = mAttendance;
                // attendance != null
                boolean attendanceJavaLangObjectNull = false;



                attendanceJavaLangObjectNull = (attendance) != (null);
                if (attendanceJavaLangObjectNull) {




                    // attendance.checkOutImage
                    attendanceCheckOutImage = attendance.getCheckOutImage();


                    if (attendanceCheckOutImage != null) {
                        // read attendance.checkOutImage.get()
                        attendanceCheckOutImageGet = attendanceCheckOutImage.get();


                        // Source 3 comes from the check-out image (mboundView5) and passes that
                        // field's current string.
                        attendance.onThumbClick(attendanceCheckOutImageGet);
                    }
                }
                break;
            }
            case 2: {
                // attendance
                cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM attendance = mAttendance;
                // attendance != null
                boolean attendanceJavaLangObjectNull = false;



                attendanceJavaLangObjectNull = (attendance) != (null);
                if (attendanceJavaLangObjectNull) {


                    // Source 2 comes from the check-in location text (mboundView3).
                    attendance.openInMap();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attendance.routePlan
        flag 1 (0x2L): attendance.checkOutImage
        flag 2 (0x4L): attendance.checkInTime
        flag 3 (0x8L): attendance.checkInLocation
        flag 4 (0x10L): attendance
        flag 5 (0x20L): attendance.checkOutTime
        flag 6 (0x40L): attendance.checkOutLocation
        flag 7 (0x80L): attendance.checkInImage
        flag 8 (0x100L): model
        flag 9 (0x200L): null
    flag mapping end*/
}
