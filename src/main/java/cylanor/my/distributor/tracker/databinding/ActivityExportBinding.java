package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;

/**
 * Binding for R.layout.activity_export with no data variables. It only exposes the seven buttons.
 */
public abstract class ActivityExportBinding extends ViewDataBinding {
  /**
   * Each button is assigned once in the constructor from the mapped views.
   */
  @NonNull
  public final Button end;
  @NonNull
  public final Button exportAttendance;
  @NonNull
  public final Button exportConsolidate;
  @NonNull
  public final Button exportDistributor;
  @NonNull
  public final Button exportLocation;
  @NonNull
  public final Button exportOutlet;
  @NonNull
  public final Button start;

  /**
   * Argument order must match the order the subclass passes the mapped views.
   */
  protected ActivityExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button end, Button exportAttendance, Button exportConsolidate, Button exportDistributor,
      Button exportLocation, Button exportOutlet, Button start) {
    // With no variables, the subclass needs no observable slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.end = end;
    this.exportAttendance = exportAttendance;
    this.exportConsolidate = exportConsolidate;
    this.exportDistributor = exportDistributor;
    this.exportLocation = exportLocation;
    this.exportOutlet = exportOutlet;
    this.start = start;
  }
  /**
   * Inflates the ActivityExportBinding using the default
   * {@link androidx.databinding.DataBindingComponent} from {@link androidx.databinding.DataBindingUtil}
   * and returns the bound ActivityExportBinding. This inflation will not attach the root to a parent View.
   *
   * @return inflated and bound ActivityExportBinding.
   */
  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and does not attach to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates and binds the ActivityExportBinding using the default
   * {@link androidx.databinding.DataBindingComponent} and returns the bound ActivityExportBinding.
   * The root is attached to the parent View when attachToRoot is set.
   *
   * @param root Root view to be used as the parent of the inflated binding.
   * @return inflated and bound ActivityExportBinding.
   */
  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be non-null to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates and binds the ActivityExportBinding using the
   * provided {@link androidx.databinding.DataBindingComponent} and
   * returns the bound ActivityExportBinding.
   *
   * @param root Root view to be used as the parent of the inflated binding.
   * @return inflated and bound ActivityExportBinding.
   */
  @NonNull
  @Deprecated
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only because R.layout.activity_export maps to this binding class.
    return ((ActivityExportBinding)ViewDataBinding.<ActivityExportBinding>inflateInternal(inflater, R.layout.activity_export, root, attachToRoot, bindingComponent));
  }
  /**
   * Inflates and binds the ActivityExportBinding without attaching it to a parent View.
   *
   * @param bindingComponent binding component to be used.
   * @return inflated and bound ActivityExportBinding.
   */
  @NonNull
  @Deprecated
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with a null parent and no attach.
    return ((ActivityExportBinding)ViewDataBinding.<ActivityExportBinding>inflateInternal(inflater, R.layout.activity_export, null, false, bindingComponent));
  }
  /**
   * Binds ActivityExportBinding to the provided root view using the default
   * {@link androidx.databinding.DataBindingComponent}. The bindings will occur on View's
   * in the hierarchy if the tag's in the Views match the tags in the layout.
   *
   * @param view Root view to be bound using the default binding component.
   * @return bound ActivityExportBinding.
   */
  @NonNull
  public static ActivityExportBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_export layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Binds ActivityExportBinding to the provided root view using the provided
   * {@link androidx.databinding.DataBindingComponent}. The bindings will occur on View's
   * in the hierarchy if the tag's in the Views match the tags in the layout.
   *
   * @param view Root view to be bound.
   * @return bound ActivityExportBinding.
   */
  @NonNull
  @Deprecated
  public static ActivityExportBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id is fixed, so only activity_export views bind to this class.
    return (ActivityExportBinding)bind(bindingComponent, view, R.layout.activity_export);
  }
}
