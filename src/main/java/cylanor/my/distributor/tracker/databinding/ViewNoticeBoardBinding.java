/*
 * Declares the typed view holder for the notice board item layout. Five views found by id are kept
 * in final fields and the bound NoticeBoardAdapterVM is kept in mVm. Static inflate and bind
 * methods create an instance for R.layout.view_notice_board or attach one to an existing view.
 * Assigning the model is left to setVm in a subclass.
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
import cylanor.my.distributor.tracker.admin.vm.NoticeBoardAdapterVM;

public abstract class ViewNoticeBoardBinding extends ViewDataBinding {
  @NonNull
  public final TextView noticeTitle;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView urgent;

  @NonNull
  public final TextView views;

  /**
   * Marked Bindable so it can be announced as a property; in this class it is only read through
   * getVm, and a subclass's setVm writes it.
   */
  @Bindable
  protected NoticeBoardAdapterVM mVm;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers; the
   * view arguments arrive already cast by the subclass.
   */
  protected ViewNoticeBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noticeTitle, TextView textView3, TextView time, ImageView urgent, TextView views) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeTitle = noticeTitle;
    this.textView3 = textView3;
    this.time = time;
    this.urgent = urgent;
    this.views = views;
  }

  public abstract void setVm(@Nullable NoticeBoardAdapterVM vm);

  @Nullable
  public NoticeBoardAdapterVM getVm() {
    return mVm;
  }

  @NonNull
  public static ViewNoticeBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil; the deprecated overload takes an
    // explicit component instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNoticeBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewNoticeBoardBinding>inflateInternal(inflater, R.layout.view_notice_board, root, attachToRoot, component);
  }

  @NonNull
  public static ViewNoticeBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNoticeBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned binding's root is not added to any
    // ViewGroup and the caller must attach it.
    return ViewDataBinding.<ViewNoticeBoardBinding>inflateInternal(inflater, R.layout.view_notice_board, null, false, component);
  }

  public static ViewNoticeBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewNoticeBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated instead of inflating one; the cast assumes that
    // view came from view_notice_board.
    return (ViewNoticeBoardBinding)bind(component, view, R.layout.view_notice_board);
  }
}
