/*
 * Typed view holder for activity_sub_admin_list that exposes the floating action button and the
 * RecyclerView and carries one bindable SubAdminListVM. Callers inflate or bind through the static
 * factories and then pass a view model to setVm. The concrete setVm registers that view model for
 * observation and schedules a rebind, while getVm just returns the stored reference.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.subadmin.vm.SubAdminListVM;

public abstract class ActivitySubAdminListBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerview;
    @Bindable
    protected SubAdminListVM mVm;

    protected ActivitySubAdminListBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fab, androidx.recyclerview.widget.RecyclerView recyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.recyclerview = recyclerview;
    }
    /**
     * Null is accepted; in the implementing class it leaves the progress bar hidden and makes FAB
     * clicks do nothing.
     */
    public abstract void setVm(@Nullable SubAdminListVM vm);

    @Nullable
    public SubAdminListVM getVm() {
        // Null before any setVm call and after setVm(null).
        return mVm;
    }

    @NonNull
    public static ActivitySubAdminListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySubAdminListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_sub_admin_list, attaching it to root only when attachToRoot
        // is true.
        return ViewDataBinding.<ActivitySubAdminListBinding>inflateInternal(inflater, R.layout.activity_sub_admin_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySubAdminListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySubAdminListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySubAdminListBinding>inflateInternal(inflater, R.layout.activity_sub_admin_list, null, false, component);
    }

    public static ActivitySubAdminListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySubAdminListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_sub_admin_list.
        return (ActivitySubAdminListBinding)bind(component, view, R.layout.activity_sub_admin_list);
    }

}
