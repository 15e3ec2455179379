/*
 * Gives field access to the activity_add_task layout's date buttons, task input, add button and
 * task RecyclerView, without a bindable model. An inflate overload builds the views from the
 * layout, and bind wraps views already built from it. Overloads without a component use
 * DataBindingUtil's default component and forward to the deprecated variants.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import cylanor.my.distributor.tracker.R;

public abstract class ActivityAddTaskBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton endDate;

  @NonNull
  public final TextInputEditText etTask;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final AppCompatButton startTime;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final RecyclerView taskList;

  /**
   * Views arrive positionally, so a subclass must follow this order; endDate and startTime share a
   * type and would be swapped without any error.
   */
  protected ActivityAddTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton endDate, TextInputEditText etTask, FloatingActionButton fabAdd,
      AppCompatButton startTime, AppCompatButton submit, RecyclerView taskList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endDate = endDate;
    this.etTask = etTask;
    this.fabAdd = fabAdd;
    this.startTime = startTime;
    this.submit = submit;
    this.taskList = taskList;
  }

  /**
   * attachToRoot true adds the new root to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls inflateInternal with R.layout.activity_add_task and returns the resulting binding.
   */
  @NonNull
  @Deprecated
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddTaskBinding>inflateInternal(inflater, R.layout.activity_add_task, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching, as in the three-argument form called with null and false.
   */
  @NonNull
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddTaskBinding>inflateInternal(inflater, R.layout.activity_add_task, null, false, component);
  }

  /**
   * For views already inflated from activity_add_task; nothing new is created.
   */
  public static ActivityAddTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding is looked up by the layout id and cast, so view must come from that layout.
   */
  @Deprecated
  public static ActivityAddTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddTaskBinding)bind(component, view, R.layout.activity_add_task);
  }
}
