/*
 * Declares the four views held by the complete target list binding (a TextView, a
 * FloatingActionButton, a RecyclerView and a SwipeRefreshLayout) and the static ways to build the
 * binding, either by inflating R.layout.fragment_complete_target_list or over a view that already
 * exists. Every inflate and bind variant ends in an overload that takes the component as Object.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cylanor.my.distributor.tracker.R;

/**
 * Base binding for R.layout.fragment_complete_target_list: the refreshable list, its empty text
 * and the fab. The layout declares no variable.
 */
public abstract class FragmentCompleteTargetListBinding extends ViewDataBinding {
  @NonNull
  public final TextView empty;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The implementing class finds the views and passes them in the order empty, fab, recyclerView,
   * refreshLayout, which differs from their index order.
   */
  protected FragmentCompleteTargetListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView empty,
      FloatingActionButton fab,
      RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentCompleteTargetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component.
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
  public static FragmentCompleteTargetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout; when attachToRoot is true the new view is added to root, and otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<FragmentCompleteTargetListBinding>inflateInternal(inflater, R.layout.fragment_complete_target_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompleteTargetListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the variant with a parent, but with no parent at all.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompleteTargetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attaching.
    return ViewDataBinding.<FragmentCompleteTargetListBinding>inflateInternal(inflater, R.layout.fragment_complete_target_list, null, false, component);
  }

  public static FragmentCompleteTargetListBinding bind(@NonNull View view) {
    // Builds the binding over an existing view inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompleteTargetListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding made for this layout id over the view and casts it to this type.
    return (FragmentCompleteTargetListBinding)bind(component, view, R.layout.fragment_complete_target_list);
  }
}
