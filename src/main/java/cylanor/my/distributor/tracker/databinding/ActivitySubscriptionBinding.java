/*
 * Declares the subscription screen's binding: callers inflate R.layout.activity_subscription or
 * bind an already inflated tree and get back the subclass that ViewDataBinding builds. The pay and
 * trial buttons are then reachable directly. The SubscriptionVM passed to setVm is kept in mVm,
 * and the subclass reads its observable fields to fill the plan details.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.admin.vm.SubscriptionVM;

/**
 * Base binding for R.layout.activity_subscription: the pay and trial buttons and the
 * SubscriptionVM variable (id 12).
 */
public abstract class ActivitySubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton pay;

  @NonNull
  public final AppCompatButton trial;

  @Bindable
  protected SubscriptionVM mVm;

  /**
   * pay and trial come from views the subclass has already located; that subclass passes 11 as
   * _localFieldCount, one slot for the model plus ten for its observable fields.
   */
  protected ActivitySubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton pay,
      AppCompatButton trial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pay = pay;
    this.trial = trial;
  }

  /**
   * Each call replaces the stored model; getVm returns the latest one, or null if none has been
   * set.
   */
  public abstract void setVm(@Nullable SubscriptionVM vm);

  @Nullable
  public SubscriptionVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null when none was set.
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
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubscriptionBinding>inflateInternal(inflater, R.layout.activity_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the caller has to add the returned root view itself.
    return ViewDataBinding.<ActivitySubscriptionBinding>inflateInternal(inflater, R.layout.activity_subscription, null, false, component);
  }

  public static ActivitySubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an inflated activity_subscription tree for the cast to hold.
    return (ActivitySubscriptionBinding)bind(component, view, R.layout.activity_subscription);
  }
}
