/*
 * Declares the typed view holder for the admin login layout. It exposes the four views that have
 * ids as final fields and keeps the bound LoginVM in mLogin. A subclass must supply setLogin.
 * Every static inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_admin_login. When no component is passed, DataBindingUtil's default component
 * is used.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.admin.vm.LoginVM;

/**
 * Base binding for R.layout.activity_admin_login: the admin and sub-admin radio buttons, their
 * group, the chat fab, and the admin LoginVM bound as "login" (id 7).
 */
public abstract class ActivityAdminLoginBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton admin;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final RadioButton subAdmin;

  /**
   * Holds the LoginVM given to setLogin, which the subclass assigns. getLogin only reads it, so it
   * is null until setLogin runs.
   */
  @Bindable
  protected LoginVM mLogin;

  /**
   * The views arrive already looked up by the subclass. _localFieldCount tells ViewDataBinding how
   * many observable slots it must track for this layout.
   */
  protected ActivityAdminLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton admin,
      FloatingActionButton fab,
      RadioGroup radiogroup,
      RadioButton subAdmin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.admin = admin;
    this.fab = fab;
    this.radiogroup = radiogroup;
    this.subAdmin = subAdmin;
  }

  public abstract void setLogin(@Nullable LoginVM login);

  @Nullable
  public LoginVM getLogin() {
    return mLogin;
  }

  @NonNull
  public static ActivityAdminLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component to the four-argument form, so both overloads share one
    // inflation path.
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
  public static ActivityAdminLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdminLoginBinding>inflateInternal(inflater, R.layout.activity_admin_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdminLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdminLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not attached and
    // the caller must add it to a window or parent.
    return ViewDataBinding.<ActivityAdminLoginBinding>inflateInternal(inflater, R.layout.activity_admin_login, null, false, component);
  }

  public static ActivityAdminLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdminLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from activity_admin_login, cast to this
    // type.
    return (ActivityAdminLoginBinding)bind(component, view, R.layout.activity_admin_login);
  }
}
