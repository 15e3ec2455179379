/*
 * Declares the abstract binding for the attendance screen layout. It holds the selectedBeats
 * button and two bindable variables, a GetAttendanceVM and an Attendence model, whose setters a
 * concrete subclass must supply. Every static factory passes R.layout.activity_get_attendance to
 * ViewDataBinding.inflateInternal or bind. The deprecated overloads take an explicit component,
 * and the others pass DataBindingUtil's default component. Callers get an instance from a factory
 * and then hand a view model to setAttendance so the views can be filled.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;

public abstract class ActivityGetAttendanceBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton selectedBeats;

    @Bindable
    protected cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM mAttendance;
    @Bindable
    protected cylanor.my.distributor.tracker.models.Attendence mModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     * The attendance implementation passes 8.
     */
    protected ActivityGetAttendanceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton selectedBeats
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // selectedBeats is the view found by id in the inflated layout; the constructor only
        // stores it.
        this.selectedBeats = selectedBeats;
    }
    /**
     * Subclasses decide how the value is stored and whether a rebind follows. getAttendance only
     * returns mAttendance, which is null until a setter assigns it.
     */
    public abstract void setAttendance(@Nullable cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM attendance);
    @Nullable
    public cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM getAttendance() {
        return mAttendance;
    }
    public abstract void setModel(@Nullable cylanor.my.distributor.tracker.models.Attendence model);
    @Nullable
    public cylanor.my.distributor.tracker.models.Attendence getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityGetAttendanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false and a non-null root, the root only supplies layout parameters
        // for the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGetAttendanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityGetAttendanceBinding)ViewDataBinding.<ActivityGetAttendanceBinding>inflateInternal(inflater, R.layout.activity_get_attendance, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityGetAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned view is detached and the caller must add it or
        // set it as content.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGetAttendanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityGetAttendanceBinding)ViewDataBinding.<ActivityGetAttendanceBinding>inflateInternal(inflater, R.layout.activity_get_attendance, null, false, component);
    }
    @NonNull
    public static ActivityGetAttendanceBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_get_attendance layout, because that
        // layout id is what bind matches against.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGetAttendanceBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGetAttendanceBinding)bind(component, view, R.layout.activity_get_attendance);
    }
}
