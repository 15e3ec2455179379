/*
 * Declares the typed view holder for a leave list item. It has final fields for the layout's views
 * and holds the bound GetLeaveAdapterVM in mVm. The static inflate and bind methods resolve the
 * view_get_leaves layout through ViewDataBinding and cast the result to this type. They use the
 * default DataBindingComponent unless a component is passed to the deprecated overloads. Assigning
 * the view model is left to a subclass through the abstract setVm.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import cylanor.my.distributor.tracker.vmClasses.GetLeaveAdapterVM;

public abstract class ViewGetLeavesBinding extends androidx.databinding.ViewDataBinding {

	@NonNull
	public final LinearLayout createdTimeLayout;
	@NonNull
	public final TextView dateFrom;
	@NonNull
	public final TextView dateTo;
	@NonNull
	public final TextView datee;
	@NonNull
	public final TextView empId;
	@NonNull
	public final TextView empName;
	@NonNull
	public final TextView leaveReason;
	@NonNull
	public final LinearLayout linearDate;
	@NonNull
	public final LinearLayout linearEmpName;
	@NonNull
	public final LinearLayout linearStatus;
	@NonNull
	public final LinearLayout linearempId;
	@NonNull
	public final ImageView options;
	@NonNull
	public final TextView statusLeave;
	@NonNull
	public final TextView typeOfLeave;
	/**
	 * This field is null until a view model is assigned through setVm.
	 */
	@Bindable
	protected GetLeaveAdapterVM mVm;

	protected ViewGetLeavesBinding(Object _bindingComponent, View _root, int _localFieldCount
			, LinearLayout createdTimeLayout
			, TextView dateFrom
			, TextView dateTo
			, TextView datee
			, TextView empId
			, TextView empName
			, TextView leaveReason
			, LinearLayout linearDate
			, LinearLayout linearEmpName
			, LinearLayout linearStatus
			, LinearLayout linearempId
			, ImageView options
			, TextView statusLeave
			, TextView typeOfLeave
	) {
		// _localFieldCount is the number of observable slots the concrete binding registers. Each
		// view argument is stored into the field of the same name, so the caller must pass them in
		// the declared order.
		super(_bindingComponent, _root, _localFieldCount);
		this.createdTimeLayout = createdTimeLayout;
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		this.datee = datee;
		this.empId = empId;
		this.empName = empName;
		this.leaveReason = leaveReason;
		this.linearDate = linearDate;
		this.linearEmpName = linearEmpName;
		this.linearStatus = linearStatus;
		this.linearempId = linearempId;
		this.options = options;
		this.statusLeave = statusLeave;
		this.typeOfLeave = typeOfLeave;
	}

	/**
	 * Returns null before setVm is called or after setVm(null).
	 */
	@Nullable
	public GetLeaveAdapterVM getVm() {
		return mVm;
	}

	/**
	 * Delegates with DataBindingUtil's default component. When attachToRoot is true, the inflated
	 * layout is added to root.
	 */
	@NonNull
	public static ViewGetLeavesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ViewGetLeavesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The result is cast to this type, so the layout named here must be the one this class
		// describes.
		return (ViewGetLeavesBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cylanor.my.distributor.tracker.R.layout.view_get_leaves, root, attachToRoot, component);
	}

	@NonNull
	public static ViewGetLeavesBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		// Inflates with no parent and without attaching, using the default component.
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ViewGetLeavesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
		return (ViewGetLeavesBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cylanor.my.distributor.tracker.R.layout.view_get_leaves, null, false, component);
	}

	public static ViewGetLeavesBinding bind(@NonNull android.view.View view) {
		// Wraps a view already inflated from view_get_leaves rather than creating a new one.
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ViewGetLeavesBinding bind(@NonNull android.view.View view, @Nullable Object component) {
		return (ViewGetLeavesBinding) bind(component, view, cylanor.my.distributor.tracker.R.layout.view_get_leaves);
	}

	/**
	 * Sets the view model that getVm returns; the concrete binding supplies the body.
	 */
	public abstract void setVm(@Nullable GetLeaveAdapterVM Vm);
}
