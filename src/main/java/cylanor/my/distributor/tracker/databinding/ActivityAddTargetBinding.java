/*
 * Exposes the views of the activity_add_target layout as final fields, with no bindable model: two
 * custom spinners, date buttons, text inputs and their layouts. Instances are created by an
 * inflate overload, which builds the views, or by bind, which attaches to views already built from
 * the layout. The overloads that lack a component pass DataBindingUtil's default one to their
 * deprecated counterparts. A concrete subclass finds the views and passes them to the constructor
 * in its parameter order.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.utils.MyCustomSpinner;

/**
 * Declares no model variable, so the only state it carries is the view references themselves.
 */
public abstract class ActivityAddTargetBinding extends ViewDataBinding {
  @NonNull
  public final MyCustomSpinner customSpn;

  @NonNull
  public final MaterialButton endDate;

  @NonNull
  public final TextInputEditText etTask;

  @NonNull
  public final TextInputEditText etValue;

  @NonNull
  public final MyCustomSpinner groupOfProducts;

  @NonNull
  public final TextView product;

  @NonNull
  public final TextInputEditText quantity;

  @NonNull
  public final TextInputLayout quantityLayout;

  @NonNull
  public final MaterialButton startTime;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextInputLayout targetLayout;

  @NonNull
  public final TextInputLayout valueLayout;

  /**
   * Parameters follow the field order. A subclass passing views positionally must keep that order,
   * or fields of the same type, such as startTime and endDate, receive the wrong widgets.
   */
  protected ActivityAddTargetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyCustomSpinner customSpn, MaterialButton endDate, TextInputEditText etTask,
      TextInputEditText etValue, MyCustomSpinner groupOfProducts, TextView product,
      TextInputEditText quantity, TextInputLayout quantityLayout, MaterialButton startTime,
      MaterialButton submit, TextInputLayout targetLayout, TextInputLayout valueLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customSpn = customSpn;
    this.endDate = endDate;
    this.etTask = etTask;
    this.etValue = etValue;
    this.groupOfProducts = groupOfProducts;
    this.product = product;
    this.quantity = quantity;
    this.quantityLayout = quantityLayout;
    this.startTime = startTime;
    this.submit = submit;
    this.targetLayout = targetLayout;
    this.valueLayout = valueLayout;
  }

  /**
   * With attachToRoot false the parent only lends layout parameters; true also adds the inflated
   * root to it.
   */
  @NonNull
  public static ActivityAddTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_add_target through the base class and returns the resulting
   * binding.
   */
  @NonNull
  @Deprecated
  public static ActivityAddTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddTargetBinding>inflateInternal(inflater, R.layout.activity_add_target, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityAddTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddTargetBinding>inflateInternal(inflater, R.layout.activity_add_target, null, false, component);
  }

  /**
   * Wraps an activity_add_target hierarchy that has already been inflated.
   */
  public static ActivityAddTargetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind is keyed by the layout id and the result is cast, so view must come from that
   * layout.
   */
  @Deprecated
  public static ActivityAddTargetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddTargetBinding)bind(component, view, R.layout.activity_add_target);
  }
}
