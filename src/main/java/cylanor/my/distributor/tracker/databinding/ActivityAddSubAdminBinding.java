/*
 * Binds the activity_add_sub_admin layout's inputs, buttons and help icons to final fields and
 * holds an AddSubAdminVM in the bindable mAddEmp. An instance is created through inflate, which
 * builds the views from the layout, or through bind, which wraps views already built from it.
 * Every overload without a component fetches DataBindingUtil's default component and forwards the
 * call. Views are fixed at construction, whereas the model can be replaced through the abstract
 * setAddEmp and is read back by getAddEmp.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.subadmin.vm.AddSubAdminVM;

public abstract class ActivityAddSubAdminBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton assigns;

  @NonNull
  public final TextInputLayout confirmLayoutt;

  @NonNull
  public final EditText eAddress;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText ename;

  @NonNull
  public final ImageView helpConsolidate;

  @NonNull
  public final ImageView helpHistory;

  @NonNull
  public final ImageView helpLeave;

  @NonNull
  public final ImageView helpNotice;

  @NonNull
  public final ImageView helpRoute;

  @NonNull
  public final ImageView helpTaDa;

  @NonNull
  public final EditText mno;

  @NonNull
  public final AppCompatButton signup;

  /**
   * Null until setAddEmp runs; getAddEmp hands back this reference.
   */
  @Bindable
  protected AddSubAdminVM mAddEmp;

  /**
   * Views arrive positionally, so the argument order must match these parameters; swapping two
   * ImageView arguments would silently connect the wrong help icons.
   */
  protected ActivityAddSubAdminBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton assigns, TextInputLayout confirmLayoutt, EditText eAddress, EditText email,
      EditText ename, ImageView helpConsolidate, ImageView helpHistory, ImageView helpLeave,
      ImageView helpNotice, ImageView helpRoute, ImageView helpTaDa, EditText mno,
      AppCompatButton signup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assigns = assigns;
    this.confirmLayoutt = confirmLayoutt;
    this.eAddress = eAddress;
    this.email = email;
    this.ename = ename;
    this.helpConsolidate = helpConsolidate;
    this.helpHistory = helpHistory;
    this.helpLeave = helpLeave;
    this.helpNotice = helpNotice;
    this.helpRoute = helpRoute;
    this.helpTaDa = helpTaDa;
    this.mno = mno;
    this.signup = signup;
  }

  public abstract void setAddEmp(@Nullable AddSubAdminVM addEmp);

  @Nullable
  public AddSubAdminVM getAddEmp() {
    return mAddEmp;
  }

  /**
   * attachToRoot decides whether the new root view is added to root or only takes layout
   * parameters from it.
   */
  @NonNull
  public static ActivityAddSubAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to inflateInternal with R.layout.activity_add_sub_admin; component may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityAddSubAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddSubAdminBinding>inflateInternal(inflater, R.layout.activity_add_sub_admin, root, attachToRoot, component);
  }

  /**
   * Uses no parent, which matches calling the four-argument form with null and false.
   */
  @NonNull
  public static ActivityAddSubAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddSubAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddSubAdminBinding>inflateInternal(inflater, R.layout.activity_add_sub_admin, null, false, component);
  }

  /**
   * Attaches to existing views rather than inflating new ones.
   */
  public static ActivityAddSubAdminBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast succeeds only when view belongs to activity_add_sub_admin, since the lookup is keyed
   * by that layout id.
   */
  @Deprecated
  public static ActivityAddSubAdminBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddSubAdminBinding)bind(component, view, R.layout.activity_add_sub_admin);
  }
}
