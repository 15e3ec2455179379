/*
 * Exposes the four views of the notice view list layout as final fields: a constraint container, a
 * list, a no-views text and a progress bar. It declares no bindable variables. The inflate
 * overloads build the views from R.layout.activity_notice_view_list, while bind wraps a tree
 * already inflated from that layout. The overloads without a component pass DataBindingUtil's
 * default one on to the deprecated variants.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;

public abstract class ActivityNoticeViewListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView noViews;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Takes the views already cast by the concrete subclass, which reads them from its mapped array,
   * and stores them unchanged.
   */
  protected ActivityNoticeViewListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraint, ListView listView, TextView noViews,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraint = constraint;
    this.listView = listView;
    this.noViews = noViews;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ActivityNoticeViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the new tree joins root; if false, root only lends layout
    // parameters.
    return ViewDataBinding.<ActivityNoticeViewListBinding>inflateInternal(inflater, R.layout.activity_notice_view_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoticeViewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters on the layout's root are ignored until the caller adds
    // getRoot() to a container.
    return ViewDataBinding.<ActivityNoticeViewListBinding>inflateInternal(inflater, R.layout.activity_notice_view_list, null, false, component);
  }

  public static ActivityNoticeViewListBinding bind(@NonNull View view) {
    // Forwards DataBindingUtil's default component; the layout id passed below lets
    // ViewDataBinding pick the concrete class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoticeViewListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNoticeViewListBinding)bind(component, view, R.layout.activity_notice_view_list);
  }
}
