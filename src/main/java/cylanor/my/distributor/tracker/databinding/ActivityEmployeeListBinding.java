package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.admin.vm.EmployeeListActivityVM;
import cylanor.my.distributor.tracker.widgets.MaterialSearchView;

/**
 * Base binding for R.layout.activity_employee_list. It holds the views with ids and the listvm
 * variable. Subclasses supply setListvm and the change tracking.
 */
public abstract class ActivityEmployeeListBinding extends ViewDataBinding {
  /**
   * Bindable data variable.
   */
  @Bindable
  protected EmployeeListActivityVM mListvm;
  /**
   * Every view field is assigned once in the constructor and is never null afterwards.
   */
  @NonNull
  public final AppBarLayout appbar;
  @NonNull
  public final TextView employeeCount;
  @NonNull
  public final LinearLayout employeeCountLayout;
  @NonNull
  public final FloatingActionButton fab;
  @NonNull
  public final CoordinatorLayout mainContent;
  @NonNull
  public final RecyclerView recyclerview;
  @NonNull
  public final SwipeRefreshLayout refresh;
  @NonNull
  public final MaterialSearchView searchHolder;
  @NonNull
  public final Toolbar toolbar;
  /**
   * Returns the view-model property associated with this data binding layout.
   *
   * @return mListvm
   */
  public EmployeeListActivityVM getListvm() {
    // Stays null until setListvm is called with a non-null value.
    return mListvm;
  }
  /**
   * Sets the view-model associated with this layout binding.
   *
   * @param mListvm
   */
  public abstract void setListvm(@Nullable EmployeeListActivityVM mListvm);

  /**
   * Argument order must match the slot order the subclass reads from its bindings array.
   */
  protected ActivityEmployeeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, TextView employeeCount, LinearLayout employeeCountLayout,
      FloatingActionButton fab, CoordinatorLayout mainContent, RecyclerView recyclerview,
      SwipeRefreshLayout refresh, MaterialSearchView searchHolder, Toolbar toolbar) {
    // _localFieldCount is the number of observable slots the subclass may register. The subclass
    // passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.employeeCount = employeeCount;
    this.employeeCountLayout = employeeCountLayout;
    this.fab = fab;
    this.mainContent = mainContent;
    this.recyclerview = recyclerview;
    this.refresh = refresh;
    this.searchHolder = searchHolder;
    this.toolbar = toolbar;
  }
  /**
   * Inflates the ActivityEmployeeListBinding using the default
   * {@link androidx.databinding.DataBindingComponent} from {@link androidx.databinding.DataBindingUtil}
   * and returns the bound ActivityEmployeeListBinding. This inflation will not attach the root to a parent View.
   *
   * @return inflated and bound ActivityEmployeeListBinding.
   */
  @NonNull
  public static ActivityEmployeeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and does not attach to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates and binds the ActivityEmployeeListBinding using the default
   * {@link androidx.databinding.DataBindingComponent} and returns the bound ActivityEmployeeListBinding.
   * The root is attached to the parent View when attachToRoot is set.
   *
   * @param root Root view to be used as the parent of the inflated binding.
   * @return inflated and bound ActivityEmployeeListBinding.
   */
  @NonNull
  public static ActivityEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be non-null to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates and binds the ActivityEmployeeListBinding using the
   * provided {@link androidx.databinding.DataBindingComponent} and
   * returns the bound ActivityEmployeeListBinding.
   *
   * @param root Root view to be used as the parent of the inflated binding.
   * @return inflated and bound ActivityEmployeeListBinding.
   */
  @NonNull
  @Deprecated
  public static ActivityEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only because R.layout.activity_employee_list maps to this binding class.
    return ((ActivityEmployeeListBinding)ViewDataBinding.<ActivityEmployeeListBinding>inflateInternal(inflater, R.layout.activity_employee_list, root, attachToRoot, bindingComponent));
  }
  /**
   * Inflates and binds the ActivityEmployeeListBinding without attaching it to a parent View.
   *
   * @param bindingComponent binding component to be used.
   * @return inflated and bound ActivityEmployeeListBinding.
   */
  @NonNull
  @Deprecated
  public static ActivityEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with a null parent and no attach.
    return ((ActivityEmployeeListBinding)ViewDataBinding.<ActivityEmployeeListBinding>inflateInternal(inflater, R.layout.activity_employee_list, null, false, bindingComponent));
  }
  /**
   * Binds ActivityEmployeeListBinding to the provided root view using the default
   * {@link androidx.databinding.DataBindingComponent}. The bindings will occur on View's
   * in the hierarchy if the tag's in the Views match the tags in the layout.
   *
   * @param view Root view to be bound using the default binding component.
   * @return bound ActivityEmployeeListBinding.
   */
  @NonNull
  public static ActivityEmployeeListBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_employee_list layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Binds ActivityEmployeeListBinding to the provided root view using the provided
   * {@link androidx.databinding.DataBindingComponent}. The bindings will occur on View's
   * in the hierarchy if the tag's in the Views match the tags in the layout.
   *
   * @param view Root view to be bound.
   * @return bound ActivityEmployeeListBinding.
   */
  @NonNull
  @Deprecated
  public static ActivityEmployeeListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id is fixed, so views from any other layout do not map to this class.
    return (ActivityEmployeeListBinding)bind(bindingComponent, view, R.layout.activity_employee_list);
  }
}
