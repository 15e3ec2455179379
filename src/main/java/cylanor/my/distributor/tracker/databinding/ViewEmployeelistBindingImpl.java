/*
 * Binds an employee list card to an EmployeeListAdapterVM through three observable slots. Slot 0
 * is the view model's superStockistAssignText field, slot 1 is the view model itself, and slot 2
 * is its superStockistCountVisibility field; each change sets a dirty bit and requests a rebind.
 * executeBindings takes the bits and re-reads only the values whose mask matches. It then
 * re-registers the nested fields against the current view model and pushes text, visibility and
 * login status into the views. A click on the assign text calls onAssignSuperStockistClick.
 */
package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.admin.vm.EmployeeListAdapterVM;
import cylanor.my.distributor.tracker.generated.callback.OnClickListener;
import cylanor.my.mgc.tracker.R;

public class ViewEmployeelistBindingImpl extends ViewEmployeelistBinding implements OnClickListener.Listener {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Slots 6 to 28 are found by resource id. Slots 0 to 5 carry binding tags: the root card,
		// superStockistCount, its spacer, the assign text, loginStatus and userStatus.
		sViewsWithIds.put(R.id.parentClick, 6);
		sViewsWithIds.put(R.id.employeeId, 7);
		sViewsWithIds.put(R.id.options, 8);
		sViewsWithIds.put(R.id.employeeName, 9);
		sViewsWithIds.put(R.id.designation, 10);
		sViewsWithIds.put(R.id.email, 11);
		sViewsWithIds.put(R.id.phone, 12);
		sViewsWithIds.put(R.id.onCallClick, 13);
		sViewsWithIds.put(R.id.address, 14);
		sViewsWithIds.put(R.id.distributorText, 15);
		sViewsWithIds.put(R.id.distributorCount, 16);
		sViewsWithIds.put(R.id.distributorCountVisibilityOfSpace, 17);
		sViewsWithIds.put(R.id.assignText, 18);
		sViewsWithIds.put(R.id.outletContainerVisibilityAuth, 19);
		sViewsWithIds.put(R.id.authRetailerText, 20);
		sViewsWithIds.put(R.id.outletCountAuth, 21);
		sViewsWithIds.put(R.id.outletCountVisibilityOfSpaceAuth, 22);
		sViewsWithIds.put(R.id.outletAssignTextAuth, 23);
		sViewsWithIds.put(R.id.outletContainerVisibility, 24);
		sViewsWithIds.put(R.id.retailerText, 25);
		sViewsWithIds.put(R.id.outletCount, 26);
		sViewsWithIds.put(R.id.outletCountVisibilityOfSpace, 27);
		sViewsWithIds.put(R.id.outletAssignText, 28);
	}

	private final androidx.cardview.widget.CardView mboundView0;
	// holder for onClick listener
	private final View.OnClickListener mCallback41;
	/**
	 * The bits are 0x1 for the assign-text field, 0x2 for the list variable, 0x4 for the
	 * visibility field, and 0x8 for a full refresh that also attaches the click listener.
	 */
	private long mDirtyFlags = -1L;

	public ViewEmployeelistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 29 slots cover the highest index used below, 28.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes,
				sViewsWithIds));
	}

	private ViewEmployeelistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 3 is the number of observable slots that onFieldChange dispatches.
		super(bindingComponent, root, 3
				, (TextView) bindings[14]
				, (TextView) bindings[18]
				, (TextView) bindings[20]
				, (TextView) bindings[10]
				, (TextView) bindings[16]
				, (Space) bindings[17]
				, (TextView) bindings[15]
				, (TextView) bindings[11]
				, (TextView) bindings[7]
				, (TextView) bindings[9]
				, (View) bindings[4]
				, (ImageView) bindings[13]
				, (ImageView) bindings[8]
				, (TextView) bindings[28]
				, (TextView) bindings[23]
				, (LinearLayout) bindings[24]
				, (LinearLayout) bindings[19]
				, (TextView) bindings[26]
				, (TextView) bindings[21]
				, (Space) bindings[27]
				, (Space) bindings[22]
				, (LinearLayout) bindings[6]
				, (TextView) bindings[12]
				, (TextView) bindings[25]
				, (TextView) bindings[3]
				, (TextView) bindings[1]
				, (Space) bindings[2]
				, (TextView) bindings[5]
		);
		this.loginStatus.setTag(null);
		this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
		this.mboundView0.setTag(null);
		this.superStockistAssignText.setTag(null);
		this.superStockistCount.setTag(null);
		this.superStockistCountVisibilitySpace.setTag(null);
		this.userStatus.setTag(null);
		setRootTag(root);
		// listeners
		mCallback41 = new OnClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x8 alone passes every mask tested in executeBindings (0xe, 0xb, 0xa and 0x8), so
			// the first pass writes every bound view.
			mDirtyFlags = 8L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}

	@Override
	public boolean setVariable(final int variableId, @Nullable final Object variable) {
		boolean variableSet = true;
		// Id 5 is the list; any other id returns false and changes nothing.
		if (5 == variableId) {
			setList((EmployeeListAdapterVM) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setList(@Nullable EmployeeListAdapterVM List) {
		// Slot 1 observes the view model itself. The nested fields are re-registered in
		// executeBindings when the rebind runs.
		updateRegistration(1, List);
		this.mList = List;
		synchronized (this) {
			mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				// These casts hold because executeBindings registers slots 0 and 2 only with
				// ObservableField values of these types.
				return onChangeListSuperStockistAssignText((ObservableField<String>) object, fieldId);
			case 1:
				return onChangeList((EmployeeListAdapterVM) object, fieldId);
			case 2:
				return onChangeListSuperStockistCountVisibility((ObservableField<Boolean>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeListSuperStockistAssignText(ObservableField<String> ListSuperStockistAssignText, int fieldId) {
		// 0 is the id for "all properties changed"
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeList(EmployeeListAdapterVM List, int fieldId) {
		// As with the other handlers, only id 0 sets the bit; any other field id is reported as
		// not handled.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeListSuperStockistCountVisibility(ObservableField<Boolean> ListSuperStockistCountVisibility, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// Copying and clearing under the lock lets a change made during this pass schedule
			// another pass instead of being lost.
			mDirtyFlags = 0;
		}
		java.lang.String listSuperStockistAssignTextGet = null;
		java.lang.Boolean listSuperStockistCountVisibilityGet = null;
		java.lang.String listEmployeeModelGetLoginStatus = null;
		cylanor.my.distributor.tracker.models.admin.EmployeeModel listEmployeeModel = null;
		int listSuperStockistCountVisibilityGetJavaLangBooleanViewGONEViewVISIBLE = 0;
		androidx.databinding.ObservableField<java.lang.String> listSuperStockistAssignText = null;
		cylanor.my.distributor.tracker.admin.vm.EmployeeListAdapterVM list = mList;
		androidx.databinding.ObservableField<java.lang.Boolean> listSuperStockistCountVisibility = null;

		// 0xf covers all four stored bits.
		if ((dirtyFlags & 0xfL) != 0) {


			// 0xe means list, visibility field or full refresh. For example, when only the
			// visibility field fires, flags are 0x4. Then 0x4 & 0xe is nonzero, so visibility is
			// recomputed, while 0x4 & 0xb and 0x4 & 0xa are zero, so the assign text and login
			// status are left alone.
			if ((dirtyFlags & 0xeL) != 0) {

				if (list != null) {
					// read list.superStockistCountVisibility
					listSuperStockistCountVisibility = list.getSuperStockistCountVisibility();
				}
				// Registering whatever field the current list holds keeps slot 2 pointed at it. A
				// null list passes null and drops the old observer.
				updateRegistration(2, listSuperStockistCountVisibility);


				if (listSuperStockistCountVisibility != null) {
					// read list.superStockistCountVisibility.get()
					listSuperStockistCountVisibilityGet = listSuperStockistCountVisibility.get();
				}

				boolean listSuperStockistCountVisibilityGetJavaLangBooleanViewGONEViews = false;
				// Read list.superStockistCountVisibility.get()
				listSuperStockistCountVisibilityGetJavaLangBooleanViewGONEViews = androidx.databinding.ViewDataBinding.safeUnbox(listSuperStockistCountVisibilityGet);
				if ((dirtyFlags & 0xeL) != 0) {
					if (listSuperStockistCountVisibilityGetJavaLangBooleanViewGONEViews) {
						dirtyFlags |= 0x20L;
					} else {
						dirtyFlags |= 0x10L;
					}
				}


				listSuperStockistCountVisibilityGetJavaLangBooleanViewGONEViewVISIBLE = ((listSuperStockistCountVisibilityGetJavaLangBooleanViewGONEViews) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
			} else {

				listSuperStockistCountVisibilityGetJavaLangBooleanViewGONEViewVISIBLE = android.view.View.VISIBLE;
			}

			if ((dirtyFlags & 0xbL) != 0) {

				if (list != null) {
					// read list.superStockistAssignText
					listSuperStockistAssignText = list.getSuperStockistAssignText();
				}
				// Slot 0 follows the current assign-text field the same way slot 2 follows the
				// visibility field.
				updateRegistration(0, listSuperStockistAssignText);


				if (listSuperStockistAssignText != null) {
					// read list.superStockistAssignText.get()
					listSuperStockistAssignTextGet = listSuperStockistAssignText.get();
				}
			}
			// 0xa means list or full refresh. The employee model is not observed, so its login
			// status is re-read only when the list is set or on a full refresh.
			if ((dirtyFlags & 0xaL) != 0) {

				if (list != null) {
					// read list.employeeModel
					listEmployeeModel = list.getEmployeeModel();
				}

				if (listEmployeeModel != null) {
					// read list.employeeModel.loginStatus
					listEmployeeModelGetLoginStatus = listEmployeeModel.getLoginStatus();
				}
			}
		}
		if ((dirtyFlags & 0xaL) != 0) {

			// Both adapters receive the same login status string, which is null when the list or
			// its employee model is null.
			cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.setUserStatusView(this.loginStatus, listEmployeeModelGetLoginStatus);
			cylanor.my.distributor.tracker.vmClasses.BindingAdaptersKt.setUserStatus(this.userStatus, listEmployeeModelGetLoginStatus);
		}
		if ((dirtyFlags & 0x8L) != 0) {

			// The listener is attached only on a full refresh; setList does not re-attach it.
			this.superStockistAssignText.setOnClickListener(mCallback41);
		}
		if ((dirtyFlags & 0xbL) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.superStockistAssignText, listSuperStockistAssignTextGet);
		}
		if ((dirtyFlags & 0xeL) != 0) {

			// The count and its spacer share one visibility value, so they appear and disappear
			// together.
			this.superStockistCount.setVisibility(listSuperStockistCountVisibilityGetJavaLangBooleanViewGONEViewVISIBLE);
			this.superStockistCountVisibilitySpace.setVisibility(listSuperStockistCountVisibilityGetJavaLangBooleanViewGONEViewVISIBLE);
		}
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
		// localize variables for thread safety
		// list
		cylanor.my.distributor.tracker.admin.vm.EmployeeListAdapterVM list = mList;
		// list != null
		boolean listJavaLangObjectNull = false;
		// list
		listJavaLangObjectNull = (list) != (null);
		// sourceId is not checked because only one callback exists, with id 1. A click while no
		// view model is set is ignored.
		if (listJavaLangObjectNull) {


			list.onAssignSuperStockistClick();
		}
	}
}
