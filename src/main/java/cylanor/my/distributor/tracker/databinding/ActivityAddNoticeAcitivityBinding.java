/*
 * Gives typed access to the views of the activity_add_notice_acitivity layout, including an
 * attachment RecyclerView and its container, plus a bindable AddNoticeVM kept in mVm. An instance
 * comes either from an inflate overload, which creates the view tree, or from bind, which attaches
 * to a tree already inflated from that layout. Overloads without a component argument supply
 * DataBindingUtil's default component and forward to the deprecated ones. The view fields are
 * assigned once in the constructor, while the model is written through setVm and read by getVm.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.admin.vm.AddNoticeVM;

public abstract class ActivityAddNoticeAcitivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton addEmployee;

  @NonNull
  public final RecyclerView attachmentList;

  @NonNull
  public final LinearLayout attachmentRoot;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final EditText description;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final CardView hise;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layputViewDescription;

  @NonNull
  public final RelativeLayout parent;

  /**
   * Stays null until a model is passed to setVm; getVm returns it unchanged.
   */
  @Bindable
  protected AddNoticeVM mVm;

  /**
   * Runs only after the base class has been given the component, root and count of observed
   * fields, so each final view field is set exactly once before the binding is returned.
   */
  protected ActivityAddNoticeAcitivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton addEmployee, RecyclerView attachmentList,
      LinearLayout attachmentRoot, ImageView btnAdd, ImageView btnClose, EditText description,
      TextView descriptionView, CardView hise, ImageView imageView,
      LinearLayout layputViewDescription, RelativeLayout parent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEmployee = addEmployee;
    this.attachmentList = attachmentList;
    this.attachmentRoot = attachmentRoot;
    this.btnAdd = btnAdd;
    this.btnClose = btnClose;
    this.description = description;
    this.descriptionView = descriptionView;
    this.hise = hise;
    this.imageView = imageView;
    this.layputViewDescription = layputViewDescription;
    this.parent = parent;
  }

  public abstract void setVm(@Nullable AddNoticeVM vm);

  @Nullable
  public AddNoticeVM getVm() {
    return mVm;
  }

  /**
   * Passing attachToRoot true adds the inflated root to root; with false, root is used only for
   * layout parameters.
   */
  @NonNull
  public static ActivityAddNoticeAcitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Resolves to the base class's inflateInternal with this layout's id, so the returned object's
   * views come from activity_add_notice_acitivity.
   */
  @NonNull
  @Deprecated
  public static ActivityAddNoticeAcitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddNoticeAcitivityBinding>inflateInternal(inflater, R.layout.activity_add_notice_acitivity, root, attachToRoot, component);
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityAddNoticeAcitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddNoticeAcitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddNoticeAcitivityBinding>inflateInternal(inflater, R.layout.activity_add_notice_acitivity, null, false, component);
  }

  /**
   * For a view hierarchy inflated elsewhere from this layout; no new views are created.
   */
  public static ActivityAddNoticeAcitivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so view must be the root of activity_add_notice_acitivity.
   */
  @Deprecated
  public static ActivityAddNoticeAcitivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAddNoticeAcitivityBinding)bind(component, view, R.layout.activity_add_notice_acitivity);
  }
}
