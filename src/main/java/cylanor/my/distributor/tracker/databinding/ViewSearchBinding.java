/*
 * Declares the typed view holder for the search layout, exposing its back and clear icons, text
 * field, divider, item holder, result list and root RelativeLayout as final fields. It has no
 * bindable variables. Static inflate and bind methods create an instance for R.layout.view_search
 * or attach one to an existing view.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cylanor.my.distributor.tracker.R;

public abstract class ViewSearchBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final LinearLayout linearItemsHolder;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout relHolder;

  /**
   * The view arguments arrive already cast from the bindings array built by the subclass;
   * _localFieldCount is the number of observable slots that subclass uses, which is zero in
   * ViewSearchBindingImpl.
   */
  protected ViewSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, EditText editText, ImageView imgBack, ImageView imgClear,
      LinearLayout linearItemsHolder, RecyclerView recycler, RelativeLayout relHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.editText = editText;
    this.imgBack = imgBack;
    this.imgClear = imgClear;
    this.linearItemsHolder = linearItemsHolder;
    this.recycler = recycler;
    this.relHolder = relHolder;
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; the four-argument overload is the one
    // that actually inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSearchBinding>inflateInternal(inflater, R.layout.view_search, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root to a ViewGroup
    // itself.
    return ViewDataBinding.<ViewSearchBinding>inflateInternal(inflater, R.layout.view_search, null, false, component);
  }

  public static ViewSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view instead of inflating one; the cast assumes that view came from
    // view_search.
    return (ViewSearchBinding)bind(component, view, R.layout.view_search);
  }
}
