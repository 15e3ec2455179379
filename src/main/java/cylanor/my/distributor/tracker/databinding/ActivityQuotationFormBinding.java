/*
 * Exposes the views of the quotation form layout as final fields. These include text inputs for
 * company, contact and order details, an attachment area with its list and add and close icons, a
 * progress bar and a submit button. The class declares no bindable variables, so it serves purely
 * as a view holder: callers read and write the views directly. inflate builds the tree from
 * R.layout.activity_quotation_form and bind wraps an existing one. Both go through
 * ViewDataBinding, which picks the concrete class, and the overloads without a component pass
 * DataBindingUtil's default one to the deprecated variants.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cylanor.my.distributor.tracker.R;

public abstract class ActivityQuotationFormBinding extends ViewDataBinding {
  @NonNull
  public final EditText address;

  @NonNull
  public final EditText approxOrderValue;

  @NonNull
  public final RecyclerView attachmentList;

  @NonNull
  public final LinearLayout attachmentRoot;

  @NonNull
  public final TextView attachmentTextq;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final EditText companyName;

  @NonNull
  public final EditText concernedPerson;

  @NonNull
  public final EditText concernedPersonDesignation;

  @NonNull
  public final EditText emailId;

  @NonNull
  public final CardView hise;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final EditText orderValueQuantity;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText quotationRequired;

  @NonNull
  public final EditText referenceDetails;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final TextView titleCompanyDetail;

  /**
   * Parameters follow the alphabetical order of the fields, not the layout's slot order; the
   * subclass maps each from its own slot, for example address from slot 6 and companyName from
   * slot 4.
   */
  protected ActivityQuotationFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText address, EditText approxOrderValue, RecyclerView attachmentList,
      LinearLayout attachmentRoot, TextView attachmentTextq, ImageView btnAdd, ImageView btnClose,
      EditText companyName, EditText concernedPerson, EditText concernedPersonDesignation,
      EditText emailId, CardView hise, ImageView imageView, EditText mobile,
      EditText orderValueQuantity, RelativeLayout parent, ProgressBar progressBar,
      EditText quotationRequired, EditText referenceDetails, LinearLayout rootLayout,
      AppCompatButton submit, TextView titleCompanyDetail) {
    // _localFieldCount is passed straight through; the concrete subclass supplies 0 because
    // nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.approxOrderValue = approxOrderValue;
    this.attachmentList = attachmentList;
    this.attachmentRoot = attachmentRoot;
    this.attachmentTextq = attachmentTextq;
    this.btnAdd = btnAdd;
    this.btnClose = btnClose;
    this.companyName = companyName;
    this.concernedPerson = concernedPerson;
    this.concernedPersonDesignation = concernedPersonDesignation;
    this.emailId = emailId;
    this.hise = hise;
    this.imageView = imageView;
    this.mobile = mobile;
    this.orderValueQuantity = orderValueQuantity;
    this.parent = parent;
    this.progressBar = progressBar;
    this.quotationRequired = quotationRequired;
    this.referenceDetails = referenceDetails;
    this.rootLayout = rootLayout;
    this.submit = submit;
    this.titleCompanyDetail = titleCompanyDetail;
  }

  @NonNull
  public static ActivityQuotationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuotationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated form is added to root; when false, root only provides
    // layout parameters.
    return ViewDataBinding.<ActivityQuotationFormBinding>inflateInternal(inflater, R.layout.activity_quotation_form, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuotationFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuotationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach mean the caller must add getRoot() to a container, and the
    // root's declared layout parameters are ignored until then.
    return ViewDataBinding.<ActivityQuotationFormBinding>inflateInternal(inflater, R.layout.activity_quotation_form, null, false, component);
  }

  public static ActivityQuotationFormBinding bind(@NonNull View view) {
    // Forwards DataBindingUtil's default component to the deprecated overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuotationFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding choose the matching class; the result is cast to this
    // type.
    return (ActivityQuotationFormBinding)bind(component, view, R.layout.activity_quotation_form);
  }
}
