/*
 * Lets an activity create or attach the leave screen's view tree and reach its accept and reject
 * buttons, reason row and spinner as typed fields. Every inflate and bind path goes through
 * ViewDataBinding, which inflates R.layout.activity_leave and returns the concrete subclass. The
 * LeaveVM handed to setVm is kept in mVm and read back through getVm. The overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.vmClasses.LeaveVM;

/**
 * Base binding for R.layout.activity_leave: the four views with ids and the LeaveVM variable
 * (id 12). ActivityLeaveBindingImpl supplies setVm and the bindings.
 */
public abstract class ActivityLeaveBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton accept;

  @NonNull
  public final LinearLayout reasonReject;

  @NonNull
  public final AppCompatButton reject;

  @NonNull
  public final Spinner spinner;

  @Bindable
  protected LeaveVM mVm;

  /**
   * The four views arrive already located by the subclass; _localFieldCount is how many observable
   * objects the subclass may register for change tracking.
   */
  protected ActivityLeaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton accept,
      LinearLayout reasonReject,
      AppCompatButton reject,
      Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accept = accept;
    this.reasonReject = reasonReject;
    this.reject = reject;
    this.spinner = spinner;
  }

  /**
   * Storing the model and refreshing the views is left to the subclass; getVm only returns what
   * that implementation put in mVm, or null if nothing was stored.
   */
  public abstract void setVm(@Nullable LeaveVM vm);

  @Nullable
  public LeaveVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLeaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters for the returned top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   */
  @NonNull
  @Deprecated
  public static ActivityLeaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLeaveBinding>inflateInternal(inflater, R.layout.activity_leave, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLeaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the layout's top view gets no layout parameters from a container until
    // the caller adds it somewhere.
    return ViewDataBinding.<ActivityLeaveBinding>inflateInternal(inflater, R.layout.activity_leave, null, false, component);
  }

  public static ActivityLeaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLeaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the top of an already inflated activity_leave tree, since the cast relies
    // on that layout id.
    return (ActivityLeaveBinding)bind(component, view, R.layout.activity_leave);
  }
}
