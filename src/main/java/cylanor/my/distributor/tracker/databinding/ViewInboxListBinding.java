/*
 * Holds the four views of an inbox list row and the InboxAdapterListVM slot mList. Its static
 * inflate and bind helpers for R.layout.view_inbox_list delegate to ViewDataBinding and use the
 * default component when none is given. A subclass supplies setList and the logic that fills the
 * views.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.mychat.vm.InboxAdapterListVM;

public abstract class ViewInboxListBinding extends ViewDataBinding {
  @NonNull
  public final TextView latestMsg;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView profilePic;

  @NonNull
  public final TextView time;

  @Bindable
  protected InboxAdapterListVM mList;

  /**
   * Each view field is assigned once from the views the subclass passes in, and _localFieldCount
   * is the number of observable slots that subclass may register.
   */
  protected ViewInboxListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView latestMsg, TextView name, ImageView profilePic, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.latestMsg = latestMsg;
    this.name = name;
    this.profilePic = profilePic;
    this.time = time;
  }

  public abstract void setList(@Nullable InboxAdapterListVM list);

  @Nullable
  public InboxAdapterListVM getList() {
    return mList;
  }

  @NonNull
  public static ViewInboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true, the inflated row is added to root.
    return ViewDataBinding.<ViewInboxListBinding>inflateInternal(inflater, R.layout.view_inbox_list, root, attachToRoot, component);
  }

  @NonNull
  public static ViewInboxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ViewInboxListBinding>inflateInternal(inflater, R.layout.view_inbox_list, null, false, component);
  }

  public static ViewInboxListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInboxListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the view is expected to come from
    // R.layout.view_inbox_list, since the result is cast to this binding type.
    return (ViewInboxListBinding)bind(component, view, R.layout.view_inbox_list);
  }
}
