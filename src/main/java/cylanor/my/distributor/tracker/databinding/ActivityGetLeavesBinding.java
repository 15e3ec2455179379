/*
 * Declares the abstract binding for the leaves screen layout. It exposes the layout's floating
 * action button and RecyclerView, plus one bindable GetLeaveVM variable whose setter a subclass
 * supplies. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_get_leaves. The deprecated overloads take an explicit component, and the
 * others pass DataBindingUtil's default component. Callers inflate through these factories, then
 * call setVm to attach the view model.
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

public abstract class ActivityGetLeavesBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerview;

    @Bindable
    protected cylanor.my.distributor.tracker.vmClasses.GetLeaveVM mVm;

    /**
     * fab and recyclerview are the views found by id in the inflated layout; the constructor only
     * stores them after the base class is set up.
     */
    protected ActivityGetLeavesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , androidx.recyclerview.widget.RecyclerView recyclerview
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.recyclerview = recyclerview;
    }
    /**
     * Subclasses supply the setter. getVm returns whatever is in mVm, which is null until a setter
     * assigns it.
     */
    public abstract void setVm(@Nullable cylanor.my.distributor.tracker.vmClasses.GetLeaveVM vm);
    @Nullable
    public cylanor.my.distributor.tracker.vmClasses.GetLeaveVM getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityGetLeavesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false and a non-null root, the root only supplies layout parameters
        // for the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGetLeavesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityGetLeavesBinding)ViewDataBinding.<ActivityGetLeavesBinding>inflateInternal(inflater, R.layout.activity_get_leaves, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityGetLeavesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned view is detached and the caller must add it or
        // set it as content.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGetLeavesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityGetLeavesBinding)ViewDataBinding.<ActivityGetLeavesBinding>inflateInternal(inflater, R.layout.activity_get_leaves, null, false, component);
    }
    @NonNull
    public static ActivityGetLeavesBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_get_leaves layout, because that layout
        // id is what bind matches against.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGetLeavesBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGetLeavesBinding)bind(component, view, R.layout.activity_get_leaves);
    }
}
