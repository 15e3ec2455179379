/*
 * Binds the preview screen. A floating action button, a zoomable SubsamplingScaleImageView and a
 * WebView are exposed as final fields. One bindable PreviewActivityVm slot can be set through
 * setPreview and read through getPreview. Instances come from inflate, which builds
 * R.layout.activity_preview, or from bind over an existing tree; both end in ViewDataBinding,
 * which chooses the concrete class. The overloads without a component forward DataBindingUtil's
 * default component to the deprecated ones.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.vmClasses.PreviewActivityVm;

public abstract class ActivityPreviewBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final SubsamplingScaleImageView scaleImag;

  @NonNull
  public final WebView webView;

  /**
   * Remains null until the concrete subclass assigns it in setPreview.
   */
  @Bindable
  protected PreviewActivityVm mPreview;

  /**
   * Views arrive already cast by the subclass from its mapped array, in field order rather than
   * slot order.
   */
  protected ActivityPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, SubsamplingScaleImageView scaleImag, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.scaleImag = scaleImag;
    this.webView = webView;
  }

  /**
   * setVariable with the preview id also routes here.
   */
  public abstract void setPreview(@Nullable PreviewActivityVm preview);

  @Nullable
  public PreviewActivityVm getPreview() {
    return mPreview;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the binding's root is not
    // yet in the hierarchy.
    return ViewDataBinding.<ActivityPreviewBinding>inflateInternal(inflater, R.layout.activity_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<ActivityPreviewBinding>inflateInternal(inflater, R.layout.activity_preview, null, false, component);
  }

  public static ActivityPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding select the concrete class before the cast.
    return (ActivityPreviewBinding)bind(component, view, R.layout.activity_preview);
  }
}
