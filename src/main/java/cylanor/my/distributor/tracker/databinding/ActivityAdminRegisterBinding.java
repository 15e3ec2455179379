/*
 * Declares the abstract typed binding for the admin registration layout. It holds the view
 * references that a subclass constructor passes in, plus the view-model field that the subclass
 * fills. Static factories either inflate the layout or attach to a view that is already inflated.
 * The overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads, which hand the layout id to ViewDataBinding and cast the result.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM;

/**
 * Base binding for R.layout.activity_admin_register: the address field (filled from the place
 * picker), the terms text, the chat fab, and the AdminRegisterVM variable (id 12).
 */
public abstract class ActivityAdminRegisterBinding extends ViewDataBinding {
  /**
   * These views are public so callers can reach them directly; each is assigned once in the
   * constructor and cannot be reassigned.
   */
  @NonNull
  public final EditText addresss;

  @NonNull
  public final TextView checkText;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Marked Bindable so property-change notifications can refer to it; in the subclass shown, setVm
   * is what assigns it.
   */
  @Bindable
  protected AdminRegisterVM mVm;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the subclass passes
   * 12, one for each slot id 0 to 11 it registers.
   */
  protected ActivityAdminRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText addresss,
      TextView checkText,
      FloatingActionButton fab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addresss = addresss;
    this.checkText = checkText;
    this.fab = fab;
  }

  /**
   * The implementation must also observe the new view model and schedule a rebind, not just store
   * it.
   */
  public abstract void setVm(@Nullable AdminRegisterVM vm);

  @Nullable
  public AdminRegisterVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAdminRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Only supplies the default component; the deprecated overload below does the inflation.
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
  public static ActivityAdminRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the layout is inflated against root's layout params but is not added
    // to root.
    return ViewDataBinding.<ActivityAdminRegisterBinding>inflateInternal(inflater, R.layout.activity_admin_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdminRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdminRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so the inflated view has no parent and no parent layout
    // params.
    return ViewDataBinding.<ActivityAdminRegisterBinding>inflateInternal(inflater, R.layout.activity_admin_register, null, false, component);
  }

  public static ActivityAdminRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdminRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base class returning a binding for the layout id given here,
    // activity_admin_register.
    return (ActivityAdminRegisterBinding)bind(component, view, R.layout.activity_admin_register);
  }
}
