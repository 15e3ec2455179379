/*
 * Declares the views of the history card layout as public final fields, together with the view
 * model slot mVmhistory that a subclass fills and binds. The static inflate and bind methods all
 * route to ViewDataBinding.inflateInternal or bind with R.layout.view_history_adapter, using the
 * default component when none is given. The concrete subclass supplies setVmhistory and the
 * binding logic.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.vmClasses.HistoryAdapterVM;

/**
 * Abstract, so only a subclass that builds the views from the layout's bindings array can be
 * created. Each view field is assigned once, in the constructor.
 */
public abstract class ViewHistoryAdapterBinding extends ViewDataBinding {
  @NonNull
  public final TextView distributorCount;

  @NonNull
  public final TextView distributorText;

  @NonNull
  public final TextView liaisonCount;

  @NonNull
  public final TextView notVisitedOutlets;

  @NonNull
  public final RelativeLayout onAttendanceClick;

  @NonNull
  public final RelativeLayout onAuthorisedRetailer;

  @NonNull
  public final TextView onAuthorisedRetailerCount;

  @NonNull
  public final LinearLayout onAuthorisedRetailerLayout;

  @NonNull
  public final RelativeLayout onCardClickDistributor;

  @NonNull
  public final RelativeLayout onCardClickOutlet;

  @NonNull
  public final RelativeLayout onLiaisonClick;

  @NonNull
  public final RelativeLayout onNotVisitedClick;

  @NonNull
  public final RelativeLayout onServiceClick;

  @NonNull
  public final TextView outletCount;

  @NonNull
  public final TextView outletText;

  @NonNull
  public final TextView pendingOutletText;

  @NonNull
  public final LinearLayout salesEnable;

  @NonNull
  public final TextView serviceCount;

  @NonNull
  public final TextView textdate;

  @Bindable
  protected HistoryAdapterVM mVmhistory;

  protected ViewHistoryAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView distributorCount, TextView distributorText, TextView liaisonCount,
      TextView notVisitedOutlets, RelativeLayout onAttendanceClick,
      RelativeLayout onAuthorisedRetailer, TextView onAuthorisedRetailerCount,
      LinearLayout onAuthorisedRetailerLayout, RelativeLayout onCardClickDistributor,
      RelativeLayout onCardClickOutlet, RelativeLayout onLiaisonClick,
      RelativeLayout onNotVisitedClick, RelativeLayout onServiceClick, TextView outletCount,
      TextView outletText, TextView pendingOutletText, LinearLayout salesEnable,
      TextView serviceCount, TextView textdate) {
    // _localFieldCount is the number of observable slots the subclass may register.
    // ViewHistoryAdapterBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.distributorCount = distributorCount;
    this.distributorText = distributorText;
    this.liaisonCount = liaisonCount;
    this.notVisitedOutlets = notVisitedOutlets;
    this.onAttendanceClick = onAttendanceClick;
    this.onAuthorisedRetailer = onAuthorisedRetailer;
    this.onAuthorisedRetailerCount = onAuthorisedRetailerCount;
    this.onAuthorisedRetailerLayout = onAuthorisedRetailerLayout;
    this.onCardClickDistributor = onCardClickDistributor;
    this.onCardClickOutlet = onCardClickOutlet;
    this.onLiaisonClick = onLiaisonClick;
    this.onNotVisitedClick = onNotVisitedClick;
    this.onServiceClick = onServiceClick;
    this.outletCount = outletCount;
    this.outletText = outletText;
    this.pendingOutletText = pendingOutletText;
    this.salesEnable = salesEnable;
    this.serviceCount = serviceCount;
    this.textdate = textdate;
  }

  /**
   * Each implementation stores the view model and schedules a rebind that pushes its values into
   * the views.
   */
  public abstract void setVmhistory(@Nullable HistoryAdapterVM vmhistory);

  @Nullable
  public HistoryAdapterVM getVmhistory() {
    return mVmhistory;
  }

  @NonNull
  public static ViewHistoryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true, the inflated view is added to root, and root
    // supplies the layout params in either case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHistoryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Accepts an explicit binding component. The other inflate forms end either here or in the
    // two-argument form below.
    return ViewDataBinding.<ViewHistoryAdapterBinding>inflateInternal(inflater, R.layout.view_history_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHistoryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHistoryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view and the
    // layout's root params from a parent are not applied.
    return ViewDataBinding.<ViewHistoryAdapterBinding>inflateInternal(inflater, R.layout.view_history_adapter, null, false, component);
  }

  public static ViewHistoryAdapterBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHistoryAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from R.layout.view_history_adapter, since the result is cast to
    // this binding type.
    return (ViewHistoryAdapterBinding)bind(component, view, R.layout.view_history_adapter);
  }
}
