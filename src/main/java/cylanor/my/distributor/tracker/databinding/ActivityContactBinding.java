package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.mychat.vm.ContactVM;

/**
 * Base binding for R.layout.activity_contact. It holds the views with ids and the vm variable.
 * Subclasses supply setVm and the change tracking.
 */
public abstract class ActivityContactBinding extends ViewDataBinding {
  /**
   * Bindable data variable.
   */
  @Bindable
  protected ContactVM mVm;
  /**
   * Set once in the constructor from the mapped layout views.
   */
  @NonNull
  public final RecyclerView recyclerview;
  /**
   * Returns the view-model property associated with this data binding layout.
   *
   * @return mVm
   */
  public ContactVM getVm() {
    // Stays null until setVm is called with a non-null vm.
    return mVm;
  }
  /**
   * Sets the view-model associated with this layout binding.
   *
   * @param mVm
   */
  public abstract void setVm(@Nullable ContactVM mVm);

  protected ActivityContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview) {
    // _localFieldCount is how many observable slots the subclass may register. The subclass passes
    // 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
  }
  /**
   * Inflates the ActivityContactBinding using the default
   * {@link androidx.databinding.DataBindingComponent} from {@link androidx.databinding.DataBindingUtil}
   * and returns the bound ActivityContactBinding. This inflation will not attach the root to a parent View.
   *
   * @return inflated and bound ActivityContactBinding.
   */
  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component and does not attach to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates and binds the ActivityContactBinding using the default
   * {@link androidx.databinding.DataBindingComponent} and returns the bound ActivityContactBinding.
   * The root is attached to the parent View when attachToRoot is set.
   *
   * @param root Root view to be used as the parent of the inflated binding.
   * @return inflated and bound ActivityContactBinding.
   */
  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates and binds the ActivityContactBinding using the
   * provided {@link androidx.databinding.DataBindingComponent} and
   * returns the bound ActivityContactBinding.
   *
   * @param root Root view to be used as the parent of the inflated binding.
   * @return inflated and bound ActivityContactBinding.
   */
  @NonNull
  @Deprecated
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only because R.layout.activity_contact maps to this binding class.
    return ((ActivityContactBinding)ViewDataBinding.<ActivityContactBinding>inflateInternal(inflater, R.layout.activity_contact, root, attachToRoot, bindingComponent));
  }
  /**
   * Inflates and binds the ActivityContactBinding without attaching it to a parent View.
   *
   * @param bindingComponent binding component to be used.
   * @return inflated and bound ActivityContactBinding.
   */
  @NonNull
  @Deprecated
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with a null parent and no attach.
    return ((ActivityContactBinding)ViewDataBinding.<ActivityContactBinding>inflateInternal(inflater, R.layout.activity_contact, null, false, bindingComponent));
  }
  /**
   * Binds ActivityContactBinding to the provided root view using the default
   * {@link androidx.databinding.DataBindingComponent}. The bindings will occur on View's
   * in the hierarchy if the tag's in the Views match the tags in the layout.
   *
   * @param view Root view to be bound using the default binding component.
   * @return bound ActivityContactBinding.
   */
  @NonNull
  public static ActivityContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Binds ActivityContactBinding to the provided root view using the provided
   * {@link androidx.databinding.DataBindingComponent}. The bindings will occur on View's
   * in the hierarchy if the tag's in the Views match the tags in the layout.
   *
   * @param view Root view to be bound.
   * @return bound ActivityContactBinding.
   */
  @NonNull
  @Deprecated
  public static ActivityContactBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view must be the root of an inflated activity_contact layout, because the layout id is fixed
    // here.
    return (ActivityContactBinding)bind(bindingComponent, view, R.layout.activity_contact);
  }
}
