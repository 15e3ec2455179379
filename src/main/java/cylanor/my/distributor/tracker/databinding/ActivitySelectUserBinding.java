/*
 * Declares the typed view holder for the activity_select_user layout. It exposes the admin and
 * employee FrameLayouts as final fields and offers static factories that either inflate that
 * layout or attach to a view already inflated from it. Every factory ends in ViewDataBinding's
 * inflateInternal or bind with the layout id, and the concrete subclass supplies the two views to
 * the constructor.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;

public abstract class ActivitySelectUserBinding extends ViewDataBinding {

    public final FrameLayout admin;
    public final FrameLayout employee;

    /**
     * _localFieldCount tells ViewDataBinding how many observation slots to reserve; the subclass
     * passes in the views it found in the inflated tree.
     */
    protected ActivitySelectUserBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout admin, FrameLayout employee) {
        super(_bindingComponent, _root, _localFieldCount);
        this.admin = admin;
        this.employee = employee;
    }

    @NonNull
    public static ActivitySelectUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_select_user, attaching it to root only when attachToRoot is
        // true; otherwise the caller must add the returned root itself.
        return ViewDataBinding.<ActivitySelectUserBinding>inflateInternal(inflater, R.layout.activity_select_user, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySelectUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attaching mean the caller is responsible for adding the
        // returned root view to a hierarchy.
        return ViewDataBinding.<ActivitySelectUserBinding>inflateInternal(inflater, R.layout.activity_select_user, null, false, component);
    }

    public static ActivitySelectUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectUserBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for a view inflated from activity_select_user; the cast
        // assumes the view really came from that layout.
        return (ActivitySelectUserBinding)bind(component, view, R.layout.activity_select_user);
    }

}
