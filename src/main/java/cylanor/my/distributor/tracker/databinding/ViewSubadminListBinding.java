/*
 * Declares the binding for the sub-admin list item layout, which holds only the bound
 * SubAdminAdapterVM in mVm and has no view fields. Static inflate and bind methods create an
 * instance for R.layout.view_subadmin_list or attach one to an existing view, and a subclass
 * supplies setVm.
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
import cylanor.my.distributor.tracker.subadmin.vm.SubAdminAdapterVM;

public abstract class ViewSubadminListBinding extends ViewDataBinding {
  /**
   * Bindable model that getVm reads back; in this class only a subclass's setVm writes it.
   */
  @Bindable
  protected SubAdminAdapterVM mVm;

  /**
   * No view references are passed here, only the root and the number of observable slots the
   * subclass registers.
   */
  protected ViewSubadminListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable SubAdminAdapterVM vm);

  @Nullable
  public SubAdminAdapterVM getVm() {
    return mVm;
  }

  @NonNull
  public static ViewSubadminListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSubadminListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSubadminListBinding>inflateInternal(inflater, R.layout.view_subadmin_list, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSubadminListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSubadminListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the root itself.
    return ViewDataBinding.<ViewSubadminListBinding>inflateInternal(inflater, R.layout.view_subadmin_list, null, false, component);
  }

  public static ViewSubadminListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSubadminListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the given view was inflated from view_subadmin_list.
    return (ViewSubadminListBinding)bind(component, view, R.layout.view_subadmin_list);
  }
}
