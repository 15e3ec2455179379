/*
 * Binds one chat-list row to a ChatListAdapterVM. The row's two text views show the employee
 * model's name and phone, and a click on the row calls the view model's onStartChat.
 * invalidateAll, setList and onFieldChange record changes as bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and writes only the views they cover.
 * The view model is observed as local field 0, so a whole-object change notification marks the
 * texts dirty again.
 */
package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.generated.callback.OnClickListener;

public class ViewChatListBindingImpl extends ViewChatListBinding implements OnClickListener.Listener {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		// Only startChat is looked up by resource id, in slot 3. Slot 0 holds the root layout and
		// slots 1 and 2 hold the bound text views.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.startChat, 3);
	}

	private final android.widget.LinearLayout mboundView0;
	// holder for onClick listener
	private final android.view.View.OnClickListener mCallback44;
	/**
	 * Bit 1 means the list variable or its properties changed. Bit 2 means a full refresh that
	 * also attaches the click listener. Starting at -1 sets every bit until the constructor's
	 * invalidateAll replaces the value.
	 */
	private long mDirtyFlags = -1L;

	public ViewChatListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Four slots cover indices 0 to 3, which the private constructor reads.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes,
				sViewsWithIds));
	}

	private ViewChatListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 reserves one observable slot, index 0, which setList uses for the view model.
		super(bindingComponent, root, 1
				, (android.widget.TextView) bindings[2]
				, (android.widget.TextView) bindings[1]
				, (android.widget.TextView) bindings[3]
		);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		// The tags on the bound views are cleared once mapBindings has used them to locate the
		// views.
		this.mboundView0.setTag(null);
		this.mob.setTag(null);
		this.name.setTag(null);
		setRootTag(root);
		// listeners
		mCallback44 = new OnClickListener(this, 1);
		// Setting only bit 2 is enough for the first pass: 2 & 3 is nonzero, so the texts are read
		// from whatever mList holds (null texts if none is set yet), and the row listener is
		// attached.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 2L;
		}
		// requestRebind schedules executeBindings rather than running it here.
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit, including the initial -1, counts as pending work.
			if (mDirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}

	@Override
	public boolean setVariable(final int variableId, @Nullable final Object variable) {
		boolean variableSet = true;
		// Variable id 5 is the list. Any other id leaves the binding untouched and returns false,
		// so the caller can tell it was not handled.
		if (5 == variableId) {
			setList((cylanor.my.distributor.tracker.mychat.vm.ChatListAdapterVM) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setList(@Nullable cylanor.my.distributor.tracker.mychat.vm.ChatListAdapterVM List) {
		// Registering under slot 0 moves the observer from the previous view model to this one. A
		// null argument just drops the old registration.
		updateRegistration(0, List);
		this.mList = List;
		synchronized (this) {
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeList((cylanor.my.distributor.tracker.mychat.vm.ChatListAdapterVM) object, fieldId);
		}
		return false;
	}

	/**
	 * Only a whole-object notification sets bit 1. A change reported for one specific property
	 * returns false, so name and phone are re-read only after setList or a notification with id 0.
	 */
	private boolean onChangeList(cylanor.my.distributor.tracker.mychat.vm.ChatListAdapterVM List, int fieldId) {
		// 0 is the id for "all properties changed"
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Copying and zeroing under the lock means a change that arrives during this pass sets
			// fresh bits and triggers another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String listEmployeeModelName = null;
		java.lang.String listEmployeeModelPhone = null;
		cylanor.my.distributor.tracker.models.admin.EmployeeModel listEmployeeModel = null;
		cylanor.my.distributor.tracker.mychat.vm.ChatListAdapterVM list = mList;

		if ((dirtyFlags & 3L) != 0) {

			// A null list or a null employee model leaves both strings null, which blanks both
			// text views.
			if (list != null) {
				// read list.employeeModel
				listEmployeeModel = list.getEmployeeModel();
			}

			if (listEmployeeModel != null) {
				// read list.employeeModel.name
				listEmployeeModelName = listEmployeeModel.getName();
				// read list.employeeModel.phone
				listEmployeeModelPhone = listEmployeeModel.getPhone();
			}
		}
		if ((dirtyFlags & 2L) != 0) {

			// Only a full refresh (bit 2) attaches the listener; setList alone (bit 1) does not.
			this.mboundView0.setOnClickListener(mCallback44);
		}
		if ((dirtyFlags & 3L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mob, listEmployeeModelPhone);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, listEmployeeModelName);
		}
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
		// localize variables for thread safety
		// list
		cylanor.my.distributor.tracker.mychat.vm.ChatListAdapterVM list = mList;
		// list != null
		boolean listJavaLangObjectNull = false;
		// list
		listJavaLangObjectNull = (list) != (null);
		// sourceId is not checked because the row's listener is the only one, created with id 1. A
		// click while no view model is set does nothing.
		if (listJavaLangObjectNull) {


			list.onStartChat();
		}
	}
}
