/*
 * Exposes the target-allotment screen: the inflate overloads build the tree from
 * R.layout.activity_target_alloted and bind wraps an existing one. Both go through
 * ViewDataBinding, which returns the concrete subclass. Callers then use the savetarget button and
 * the targetAllotted text view directly. They hand the screen its TargetAllotedVM through
 * setTargetvm, and getTargetvm reads it back from mTargetvm.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.vmClasses.TargetAllotedVM;

/**
 * Base binding for R.layout.activity_target_alloted: the heading, the save button and the
 * TargetAllotedVM variable "targetvm" (id 11).
 */
public abstract class ActivityTargetAllotedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton savetarget;

  @NonNull
  public final TextView targetAllotted;

  @Bindable
  protected TargetAllotedVM mTargetvm;

  /**
   * Both views are located by the subclass before this runs; _localFieldCount sizes the set of
   * observables it may register.
   */
  protected ActivityTargetAllotedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton savetarget,
      TextView targetAllotted) {
    super(_bindingComponent, _root, _localFieldCount);
    this.savetarget = savetarget;
    this.targetAllotted = targetAllotted;
  }

  /**
   * The subclass stores the model and arranges the rebind; getTargetvm reflects only what it
   * stored, or null if nothing has been stored.
   */
  public abstract void setTargetvm(@Nullable TargetAllotedVM targetvm);

  @Nullable
  public TargetAllotedVM getTargetvm() {
    return mTargetvm;
  }

  @NonNull
  public static ActivityTargetAllotedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for the top view's layout
    // parameters.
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
  public static ActivityTargetAllotedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTargetAllotedBinding>inflateInternal(inflater, R.layout.activity_target_alloted, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTargetAllotedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTargetAllotedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root carries no layout parameters until the caller adds it.
    return ViewDataBinding.<ActivityTargetAllotedBinding>inflateInternal(inflater, R.layout.activity_target_alloted, null, false, component);
  }

  public static ActivityTargetAllotedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTargetAllotedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated activity_target_alloted tree.
    return (ActivityTargetAllotedBinding)bind(component, view, R.layout.activity_target_alloted);
  }
}
