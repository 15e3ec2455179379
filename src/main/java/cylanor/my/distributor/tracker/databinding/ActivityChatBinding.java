/*
 * Declares the typed view holder for the chat list layout, plus one ChatWithListVM slot. It
 * exposes the floating action button, an empty-state text view, the list and the swipe refresh
 * container. The inflate and bind methods create an instance for R.layout.activity_chat or attach
 * to an existing view. setVm is left to the concrete subclass, which maps these views and
 * refreshes them when the view-model changes.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.mychat.vm.ChatWithListVM;

public abstract class ActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView noConversation;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * This is the layout's root container; the subclass takes it from bindings slot 0.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * Holds the value last given to setVm and may be null.
   */
  @Bindable
  protected ChatWithListVM mVm;

  /**
   * The subclass passes _localFieldCount 3, covering the view-model and two of its observable
   * fields.
   */
  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, TextView noConversation, RecyclerView recyclerview,
      SwipeRefreshLayout swipe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.noConversation = noConversation;
    this.recyclerview = recyclerview;
    this.swipe = swipe;
  }

  public abstract void setVm(@Nullable ChatWithListVM vm);

  @Nullable
  public ChatWithListVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached from any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  public static ActivityChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_chat, because bind picks the
    // subclass by that layout id.
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
