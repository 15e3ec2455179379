/*
 * Declares the typed view holder for the allowance main screen layout. It keeps that layout's
 * floating action button and list view, plus one AllowancesMainVM slot. The static inflate and
 * bind methods create an instance from R.layout.activity_allowance_main, or attach to a view
 * already inflated from it. Either way they return the concrete subclass that the data binding
 * library registers for that layout. setAllow is abstract, so that subclass decides how a new
 * view-model leads to a refresh.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.vmClasses.AllowancesMainVM;

public abstract class ActivityAllowanceMainBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Holds the last view-model given to setAllow and stays null until then; getAllow and the
   * subclass's rebinding both read it.
   */
  @Bindable
  protected AllowancesMainVM mAllow;

  /**
   * Only a subclass calls this, after it has located the views; _localFieldCount tells the base
   * class how many observable objects it may watch.
   */
  protected ActivityAllowanceMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.recyclerview = recyclerview;
  }

  public abstract void setAllow(@Nullable AllowancesMainVM allow);

  @Nullable
  public AllowancesMainVM getAllow() {
    return mAllow;
  }

  @NonNull
  public static ActivityAllowanceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers without a custom component take this path, which supplies the app-wide default
    // binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAllowanceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAllowanceMainBinding>inflateInternal(inflater, R.layout.activity_allowance_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllowanceMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAllowanceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag leave the new root detached, and no parent layout params are
    // applied, so the caller must add the view itself.
    return ViewDataBinding.<ActivityAllowanceMainBinding>inflateInternal(inflater, R.layout.activity_allowance_main, null, false, component);
  }

  public static ActivityAllowanceMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAllowanceMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the activity_allowance_main layout, because bind uses that layout id
    // to pick the subclass behind the cast.
    return (ActivityAllowanceMainBinding)bind(component, view, R.layout.activity_allowance_main);
  }
}
