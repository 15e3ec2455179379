/*
 * Declares the typed view holder for the employee list item layout. It has one final field for
 * each view the layout exposes, plus the bound EmployeeListAdapterVM in mList. The static inflate
 * and bind methods resolve the view_employeelist layout through ViewDataBinding and cast the
 * result to this type. They use the default DataBindingComponent unless a component is passed to
 * the deprecated overloads. A subclass sets the view model through the abstract setList, which
 * fills mList and triggers rebinding.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import cylanor.my.distributor.tracker.admin.vm.EmployeeListAdapterVM;

public abstract class ViewEmployeelistBinding extends androidx.databinding.ViewDataBinding {

	@NonNull
	public final TextView address;
	@NonNull
	public final TextView assignText;
	@NonNull
	public final TextView authRetailerText;
	@NonNull
	public final TextView designation;
	@NonNull
	public final TextView distributorCount;
	@NonNull
	public final Space distributorCountVisibilityOfSpace;
	@NonNull
	public final TextView distributorText;
	@NonNull
	public final TextView email;
	@NonNull
	public final TextView employeeId;
	@NonNull
	public final TextView employeeName;
	/**
	 * loginStatus is a plain View rather than a TextView. The concrete binding passes it to a
	 * login-status binding adapter alongside userStatus.
	 */
	@NonNull
	public final View loginStatus;
	@NonNull
	public final ImageView onCallClick;
	@NonNull
	public final ImageView options;
	@NonNull
	public final TextView outletAssignText;
	@NonNull
	public final TextView outletAssignTextAuth;
	@NonNull
	public final LinearLayout outletContainerVisibility;
	@NonNull
	public final LinearLayout outletContainerVisibilityAuth;
	@NonNull
	public final TextView outletCount;
	@NonNull
	public final TextView outletCountAuth;
	@NonNull
	public final Space outletCountVisibilityOfSpace;
	@NonNull
	public final Space outletCountVisibilityOfSpaceAuth;
	@NonNull
	public final LinearLayout parentClick;
	@NonNull
	public final TextView phone;
	@NonNull
	public final TextView retailerText;
	@NonNull
	public final TextView superStockistAssignText;
	@NonNull
	public final TextView superStockistCount;
	@NonNull
	public final Space superStockistCountVisibilitySpace;
	@NonNull
	public final TextView userStatus;
	/**
	 * Only a subclass's setList writes this field; it stays null until a view model is set.
	 */
	@Bindable
	protected EmployeeListAdapterVM mList;

	/**
	 * Each view argument is stored into the field of the same name, so the subclass must pass them
	 * in this declared order from its bindings array. _localFieldCount is the number of observable
	 * slots the subclass registers.
	 */
	protected ViewEmployeelistBinding(Object _bindingComponent, View _root, int _localFieldCount
			, TextView address
			, TextView assignText
			, TextView authRetailerText
			, TextView designation
			, TextView distributorCount
			, Space distributorCountVisibilityOfSpace
			, TextView distributorText
			, TextView email
			, TextView employeeId
			, TextView employeeName
			, View loginStatus
			, ImageView onCallClick
			, ImageView options
			, TextView outletAssignText
			, TextView outletAssignTextAuth
			, LinearLayout outletContainerVisibility
			, LinearLayout outletContainerVisibilityAuth
			, TextView outletCount
			, TextView outletCountAuth
			, Space outletCountVisibilityOfSpace
			, Space outletCountVisibilityOfSpaceAuth
			, LinearLayout parentClick
			, TextView phone
			, TextView retailerText
			, TextView superStockistAssignText
			, TextView superStockistCount
			, Space superStockistCountVisibilitySpace
			, TextView userStatus
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.address = address;
		this.assignText = assignText;
		this.authRetailerText = authRetailerText;
		this.designation = designation;
		this.distributorCount = distributorCount;
		this.distributorCountVisibilityOfSpace = distributorCountVisibilityOfSpace;
		this.distributorText = distributorText;
		this.email = email;
		this.employeeId = employeeId;
		this.employeeName = employeeName;
		this.loginStatus = loginStatus;
		this.onCallClick = onCallClick;
		this.options = options;
		this.outletAssignText = outletAssignText;
		this.outletAssignTextAuth = outletAssignTextAuth;
		this.outletContainerVisibility = outletContainerVisibility;
		this.outletContainerVisibilityAuth = outletContainerVisibilityAuth;
		this.outletCount = outletCount;
		this.outletCountAuth = outletCountAuth;
		this.outletCountVisibilityOfSpace = outletCountVisibilityOfSpace;
		this.outletCountVisibilityOfSpaceAuth = outletCountVisibilityOfSpaceAuth;
		this.parentClick = parentClick;
		this.phone = phone;
		this.retailerText = retailerText;
		this.superStockistAssignText = superStockistAssignText;
		this.superStockistCount = superStockistCount;
		this.superStockistCountVisibilitySpace = superStockistCountVisibilitySpace;
		this.userStatus = userStatus;
	}

	/**
	 * Returns null before any setList call or after setList(null).
	 */
	@Nullable
	public EmployeeListAdapterVM getList() {
		return mList;
	}

	/**
	 * Delegates with DataBindingUtil's default component. When attachToRoot is true, the inflated
	 * layout is added to root.
	 */
	@NonNull
	public static ViewEmployeelistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ViewEmployeelistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The result is cast to this type, so the layout named here must be the one this class
		// describes.
		return (ViewEmployeelistBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cylanor.my.distributor.tracker.R.layout.view_employeelist, root, attachToRoot, component);
	}

	/**
	 * Inflates with no parent and without attaching, so no parent layout params are applied.
	 */
	@NonNull
	public static ViewEmployeelistBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ViewEmployeelistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
		return (ViewEmployeelistBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cylanor.my.distributor.tracker.R.layout.view_employeelist, null, false, component);
	}

	/**
	 * Wraps a view already inflated from view_employeelist instead of inflating a new one.
	 */
	public static ViewEmployeelistBinding bind(@NonNull android.view.View view) {
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ViewEmployeelistBinding bind(@NonNull android.view.View view, @Nullable Object component) {
		return (ViewEmployeelistBinding) bind(component, view, cylanor.my.distributor.tracker.R.layout.view_employeelist);
	}

	/**
	 * Sets the view model that getList returns; the concrete binding supplies the body, including
	 * observation and rebinding.
	 */
	public abstract void setList(@Nullable EmployeeListAdapterVM List);
}
