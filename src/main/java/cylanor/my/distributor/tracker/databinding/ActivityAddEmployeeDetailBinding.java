/*
 * Holds typed references to the views of the activity_add_employee_detail layout, together with a
 * bindable AddEmployeeDetailVM, so callers can reach widgets without looking them up by id.
 * Callers get an instance from an inflate overload, which inflates the layout, or from bind, which
 * wraps a view already inflated from it. The shorter overloads only add DataBindingUtil's default
 * component and forward the call. Each view field is set once by the constructor and never
 * changes, while the view model is stored through the abstract setAddEmp and read back with
 * getAddEmp.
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
import cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM;

public abstract class ActivityAddEmployeeDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout confirmLayout;

  @NonNull
  public final EditText eAddress;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText ename;

  @NonNull
  public final ImageView helpFace;

  @NonNull
  public final ImageView helpImei;

  @NonNull
  public final ImageView helpRoute;

  @NonNull
  public final ImageView helpRouteSelfieForappointment;

  @NonNull
  public final ImageView helpSim;

  @NonNull
  public final EditText joiningDate;

  @NonNull
  public final EditText mno;

  @NonNull
  public final AppCompatButton signup;

  /**
   * Null until a value is stored through setAddEmp; getAddEmp returns it as it is.
   */
  @Bindable
  protected AddEmployeeDetailVM mAddEmp;

  /**
   * Receives every view already found in the inflated hierarchy; _localFieldCount tells the base
   * class how many observable fields it must track.
   */
  protected ActivityAddEmployeeDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout confirmLayout, EditText eAddress, EditText email,
      EditText ename, ImageView helpFace, ImageView helpImei, ImageView helpRoute,
      ImageView helpRouteSelfieForappointment, ImageView helpSim, EditText joiningDate,
      EditText mno, AppCompatButton signup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmLayout = confirmLayout;
    this.eAddress = eAddress;
    this.email = email;
    this.ename = ename;
    this.helpFace = helpFace;
    this.helpImei = helpImei;
    this.helpRoute = helpRoute;
    this.helpRouteSelfieForappointment = helpRouteSelfieForappointment;
    this.helpSim = helpSim;
    this.joiningDate = joiningDate;
    this.mno = mno;
    this.signup = signup;
  }

  public abstract void setAddEmp(@Nullable AddEmployeeDetailVM addEmp);

  @Nullable
  public AddEmployeeDetailVM getAddEmp() {
    return mAddEmp;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned root view is
   * not added to it; with true it is also attached.
   */
  @NonNull
  public static ActivityAddEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_add_employee_detail through the base class's inflateInternal and
   * returns the binding tied to the new views; component may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityAddEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddEmployeeDetailBinding>inflateInternal(inflater, R.layout.activity_add_employee_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, as the two-argument overload passes null and false, so the root
   * view is left unattached.
   */
  @NonNull
  public static ActivityAddEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddEmployeeDetailBinding>inflateInternal(inflater, R.layout.activity_add_employee_detail, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_add_employee_detail instead of inflating
   * a new one.
   */
  public static ActivityAddEmployeeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind looks the binding up by this layout's id and the result is cast, so view must
   * come from that layout.
   */
  @Deprecated
  public static ActivityAddEmployeeDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAddEmployeeDetailBinding)bind(component, view, R.layout.activity_add_employee_detail);
  }
}
