/*
 * Holds the three TextViews of the view_chat_list layout plus the ChatListAdapterVM bound to the
 * row. It also offers static factories to inflate or bind that layout. The concrete subclass
 * passes in the views once and implements setList, which stores the vm in mList for its rebinding
 * logic. The factories without a component pass DataBindingUtil's default component to the
 * deprecated overloads, and those delegate to ViewDataBinding with R.layout.view_chat_list.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.mychat.vm.ChatListAdapterVM;

public abstract class ViewChatListBinding extends ViewDataBinding {
  @NonNull
  public final TextView mob;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView startChat;

  /**
   * Set through setList in the subclass and returned by getList. It is null until a vm has been
   * set.
   */
  @Bindable
  protected ChatListAdapterVM mList;

  /**
   * mob, name and startChat are stored as passed, and _localFieldCount sizes the base class's
   * observable slots.
   */
  protected ViewChatListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mob, TextView name, TextView startChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mob = mob;
    this.name = name;
    this.startChat = startChat;
  }

  /**
   * Implementations must store the vm in mList and schedule a rebind so the row shows its data.
   * Null clears it.
   */
  public abstract void setList(@Nullable ChatListAdapterVM list);

  @Nullable
  public ChatListAdapterVM getList() {
    // Returns the last value given to setList, or null.
    return mList;
  }

  @NonNull
  public static ViewChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout params, and the caller adds the
    // row to a container.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewChatListBinding>inflateInternal(inflater, R.layout.view_chat_list, parent, attachToParent, component);
  }

  @NonNull
  public static ViewChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates R.layout.view_chat_list with no parent and without attaching it.
    return ViewDataBinding.<ViewChatListBinding>inflateInternal(inflater, R.layout.view_chat_list, null, false, component);
  }

  public static ViewChatListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewChatListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs a view inflated from view_chat_list, because the lookup is keyed by that
    // layout id.
    return (ViewChatListBinding)bind(component, view, R.layout.view_chat_list);
  }
}
