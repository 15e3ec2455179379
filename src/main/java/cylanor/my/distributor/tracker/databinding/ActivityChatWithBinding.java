/*
 * Declares the typed view holder for the chat conversation layout, plus one ChatActivityVM slot.
 * It exposes an emoji text input, two images, a progress bar, the message list, the constraint
 * root and a plain view. Static inflate and bind methods create an instance from
 * R.layout.activity_chat_with, or attach to a view already inflated from it. They return the
 * concrete subclass registered for that layout, and that subclass implements setVm.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vanniktech.emoji.EmojiEditText;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.mychat.vm.ChatActivityVM;

public abstract class ActivityChatWithBinding extends ViewDataBinding {
  /**
   * The message input is typed as EmojiEditText, so callers reach that class's methods without a
   * cast.
   */
  @NonNull
  public final EmojiEditText editText;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This is typed only as View, so using any subclass behaviour needs a cast.
   */
  @NonNull
  public final View view;

  /**
   * Holds the last value given to setVm and stays null until then.
   */
  @Bindable
  protected ChatActivityVM mVm;

  /**
   * Parameters follow the field names alphabetically. A subclass must keep this order, since
   * imageView2 and imageView3 share a type and a swap would still compile.
   */
  protected ActivityChatWithBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmojiEditText editText, ImageView imageView2, ImageView imageView3, ProgressBar progressBar3,
      RecyclerView recyclerView, ConstraintLayout rootLayout, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.progressBar3 = progressBar3;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.view = view;
  }

  /**
   * This is abstract, so the layout-specific subclass decides how a new view-model is watched and
   * applied.
   */
  public abstract void setVm(@Nullable ChatActivityVM vm);

  @Nullable
  public ChatActivityVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityChatWithBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityChatWithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatWithBinding>inflateInternal(inflater, R.layout.activity_chat_with, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatWithBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityChatWithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The new root is not attached to any parent; the caller places it.
    return ViewDataBinding.<ActivityChatWithBinding>inflateInternal(inflater, R.layout.activity_chat_with, null, false, component);
  }

  public static ActivityChatWithBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityChatWithBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_chat_with, because bind picks the
    // subclass by that layout id.
    return (ActivityChatWithBinding)bind(component, view, R.layout.activity_chat_with);
  }
}
