/*
 * Declares the typed view holder for the allowances layout. It exposes that layout's accept and
 * reject buttons, radio choices, spinner, three lists and several paired containers and images,
 * along with one AllowancesVM slot. Static inflate and bind methods create an instance from
 * R.layout.activity_allowances, or attach to a view already inflated from it. They return
 * whichever concrete subclass the data binding library registers for that layout. That subclass
 * receives every view through the protected constructor and implements setVm to apply a new
 * view-model.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.vmClasses.AllowancesVM;

public abstract class ActivityAllowancesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton accept;

  /**
   * Each of attachmentList, attachmentRoot, btnAdd, btnClose, hise, imageView and parent has a
   * counterpart with the suffix 1 and the same view type.
   */
  @NonNull
  public final RecyclerView attachmentList;

  @NonNull
  public final RecyclerView attachmentList1;

  @NonNull
  public final LinearLayout attachmentRoot;

  @NonNull
  public final LinearLayout attachmentRoot1;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnAdd1;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnClose1;

  @NonNull
  public final CardView hise;

  @NonNull
  public final CardView hise1;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final RelativeLayout parent1;

  /**
   * All view fields are final and non-null, fixed once the binding is built.
   */
  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final LinearLayout reasonReject;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppCompatButton reject;

  @NonNull
  public final RadioGroup rgroup;

  @NonNull
  public final Spinner spinner;

  /**
   * Set only through the subclass's setVm, and null until then.
   */
  @Bindable
  protected AllowancesVM mVm;

  /**
   * Views arrive in alphabetical order of field name, and each is stored in the field of the same
   * name. A subclass must pass them in exactly this order, because many parameters share a type
   * and a swapped pair would still compile.
   */
  protected ActivityAllowancesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton accept, RecyclerView attachmentList, RecyclerView attachmentList1,
      LinearLayout attachmentRoot, LinearLayout attachmentRoot1, ImageView btnAdd, ImageView btnAdd1,
      ImageView btnClose, ImageView btnClose1, CardView hise, CardView hise1, ImageView imageView,
      ImageView imageView1, RelativeLayout parent, RelativeLayout parent1, RadioButton radio1,
      RadioButton radio2, LinearLayout reasonReject, RecyclerView recyclerview, AppCompatButton reject,
      RadioGroup rgroup, Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accept = accept;
    this.attachmentList = attachmentList;
    this.attachmentList1 = attachmentList1;
    this.attachmentRoot = attachmentRoot;
    this.attachmentRoot1 = attachmentRoot1;
    this.btnAdd = btnAdd;
    this.btnAdd1 = btnAdd1;
    this.btnClose = btnClose;
    this.btnClose1 = btnClose1;
    this.hise = hise;
    this.hise1 = hise1;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.parent = parent;
    this.parent1 = parent1;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.reasonReject = reasonReject;
    this.recyclerview = recyclerview;
    this.reject = reject;
    this.rgroup = rgroup;
    this.spinner = spinner;
  }

  /**
   * This is abstract so the layout-specific subclass decides how to watch and refresh against the
   * new view-model.
   */
  public abstract void setVm(@Nullable AllowancesVM vm);

  @Nullable
  public AllowancesVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAllowancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAllowancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAllowancesBinding>inflateInternal(inflater, R.layout.activity_allowances, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllowancesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAllowancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ActivityAllowancesBinding>inflateInternal(inflater, R.layout.activity_allowances, null, false, component);
  }

  public static ActivityAllowancesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAllowancesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_allowances layout, since bind
    // picks the subclass by that layout id.
    return (ActivityAllowancesBinding)bind(component, view, R.layout.activity_allowances);
  }
}
