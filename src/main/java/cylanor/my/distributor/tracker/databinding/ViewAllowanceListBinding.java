/*
 * Holds the views of view_allowance_list that an allowance row needs plus the AllowanceAdapterVM
 * bound to the row. It also provides static factories to inflate or bind that layout. Thirteen
 * final view fields are filled once by the concrete subclass through the protected constructor.
 * setVm is left abstract: the subclass stores the vm in mVm and schedules a rebind that copies its
 * data into the views. The factories without a component use DataBindingUtil's default component
 * and delegate to ViewDataBinding with R.layout.view_allowance_list.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.vmClasses.AllowanceAdapterVM;

public abstract class ViewAllowanceListBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateToText;

  @NonNull
  public final TextView datee;

  @NonNull
  public final TextView empId;

  @NonNull
  public final TextView empName;

  @NonNull
  public final LinearLayout linearDate;

  @NonNull
  public final LinearLayout linearEmpName;

  @NonNull
  public final LinearLayout linearStatus;

  @NonNull
  public final LinearLayout linearempId;

  @NonNull
  public final TextView options;

  @NonNull
  public final ImageView optionsClick;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView totalKms;

  @NonNull
  public final TextView transportation;

  /**
   * Written only by the subclass's setVm and read by getVm and by rebinding. It is null until
   * setVm is called with a non-null value.
   */
  @Bindable
  protected AllowanceAdapterVM mVm;

  /**
   * The views are assigned in the same order as the parameters. The subclass passes 2 for
   * _localFieldCount: one slot for the vm and one for its optionsVisibility field.
   */
  protected ViewAllowanceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateToText, TextView datee, TextView empId, TextView empName, LinearLayout linearDate,
      LinearLayout linearEmpName, LinearLayout linearStatus, LinearLayout linearempId,
      TextView options, ImageView optionsClick, TextView status, TextView totalKms,
      TextView transportation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateToText = dateToText;
    this.datee = datee;
    this.empId = empId;
    this.empName = empName;
    this.linearDate = linearDate;
    this.linearEmpName = linearEmpName;
    this.linearStatus = linearStatus;
    this.linearempId = linearempId;
    this.options = options;
    this.optionsClick = optionsClick;
    this.status = status;
    this.totalKms = totalKms;
    this.transportation = transportation;
  }

  /**
   * Implementations must set mVm and request a rebind so the row's views reflect the new vm.
   * Passing null clears the row's data.
   */
  public abstract void setVm(@Nullable AllowanceAdapterVM vm);

  @Nullable
  public AllowanceAdapterVM getVm() {
    // Returns the last vm given to setVm, or null if none was set.
    return mVm;
  }

  @NonNull
  public static ViewAllowanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout params, which suits rows handed
    // to a RecyclerView.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAllowanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_allowance_list and returns its binding object, cast
    // to this type.
    return ViewDataBinding.<ViewAllowanceListBinding>inflateInternal(inflater, R.layout.view_allowance_list, parent, attachToParent, component);
  }

  @NonNull
  public static ViewAllowanceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAllowanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root has no container layout params.
    return ViewDataBinding.<ViewAllowanceListBinding>inflateInternal(inflater, R.layout.view_allowance_list, null, false, component);
  }

  public static ViewAllowanceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAllowanceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view_allowance_list inflation, because the lookup is keyed by
    // that layout id before the cast.
    return (ViewAllowanceListBinding)bind(component, view, R.layout.view_allowance_list);
  }
}
