/*
 * Binds a login screen's two text fields and its button to the LoginVM held in mLogin. Changes
 * come in through setLogin and onFieldChange, which set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object lock and pushes the username
 * and password values into the two EditTexts. Text the user types flows back through the two
 * InverseBindingListeners into the view model's observable fields, and a button tap reaches
 * _internalCallbackOnClick, which calls logInClick. The constructor wires the views before
 * invalidateAll schedules the first full bind.
 */
package cylanor.my.distributor.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cylanor.my.distributor.tracker.vmClasses.LoginVM;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	/**
	 * Reads the first EditText's current text and writes it into login.usernameVM; if mLogin or
	 * its username field is null, the typed text is dropped without error.
	 */
	private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			//            InverseBindingListener.onChange
			// Inverse of login.usernameVM.get()
			//         is login.usernameVM.set((java.lang.String) callbackArg_0)
			String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
			// login.usernameVM != null
			boolean loginUsernameVMJavaLangObjectNull = false;
			// login.usernameVM
			ObservableField<String> loginUsernameVM = null;
			// login != null
			boolean loginJavaLangObjectNull = false;
			// login
			LoginVM login = mLogin;


			loginJavaLangObjectNull = (login) != (null);
			if (loginJavaLangObjectNull) {


				loginUsernameVM = login.getUsernameVM();

				loginUsernameVMJavaLangObjectNull = (loginUsernameVM) != (null);
				if (loginUsernameVMJavaLangObjectNull) {




					loginUsernameVM.set(((java.lang.String) (callbackArg_0)));
				}
			}
		}
	};
	/**
	 * Same path as the username listener, but from the second EditText into login.passwordVm.
	 */
	private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			//            InverseBindingListener.onChange
			// Inverse of login.passwordVm.get()
			//         is login.passwordVm.set((java.lang.String) callbackArg_0)
			String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
			// login
			LoginVM login = mLogin;
			// login != null
			boolean loginJavaLangObjectNull = false;
			// login.passwordVm != null
			boolean loginPasswordVmJavaLangObjectNull = false;
			// login.passwordVm
			ObservableField<String> loginPasswordVm = null;


			loginJavaLangObjectNull = (login) != (null);
			if (loginJavaLangObjectNull) {




				loginPasswordVm = login.getPasswordVm();

				loginPasswordVmJavaLangObjectNull = (loginPasswordVm) != (null);
				if (loginPasswordVmJavaLangObjectNull) {




					loginPasswordVm.set(((java.lang.String) (callbackArg_0)));
				}
			}
		}
	};
	/**
	 * Bit set of pending work: 0x1 means the username field changed, 0x2 the password field, 0x4
	 * the login variable, and 0x8 a full bind that includes listener setup. It starts at -1, so
	 * every bit reads as set until invalidateAll narrows it.
	 */
	private long mDirtyFlags = -1L;
	private final android.widget.ScrollView mboundView0;
	@NonNull
	private final android.widget.EditText mboundView1;
	@NonNull
	private final android.widget.EditText mboundView2;
	@NonNull
	private final androidx.appcompat.widget.AppCompatButton mboundView3;
	private final android.view.View.OnClickListener mCallback54;


	public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings collects 4 views, the root ScrollView and its three children, into the array
		// that the private constructor reads at indexes 0 to 3.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 3 is the count of observed local fields: slot 0 is the username field, slot 1 the
		// password field and slot 2 the LoginVM itself, matching the cases in onFieldChange.
		super(bindingComponent, root, 3
		);

		this.mboundView0 = (android.widget.ScrollView) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (android.widget.EditText) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView2 = (android.widget.EditText) bindings[2];
		this.mboundView2.setTag(null);
		this.mboundView3 = (androidx.appcompat.widget.AppCompatButton) bindings[3];
		this.mboundView3.setTag(null);
		setRootTag(root);
		// listeners
		mCallback54 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Setting only 0x8 still drives every branch of executeBindings, because each mask it
			// tests (0xf, 0xd, 0xe, 0x8) includes that bit.
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// 7 is the id of the "login" variable
		if (7 == variableId) {
			setLogin((cylanor.my.distributor.tracker.vmClasses.LoginVM) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setLogin(@Nullable cylanor.my.distributor.tracker.vmClasses.LoginVM Login) {
		// Registering the new LoginVM under slot 2 routes its changes to case 2 of onFieldChange
		// and drops the listener on any previous one.
		updateRegistration(2, Login);
		this.mLogin = Login;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		// 7 is the same id that setVariable maps to the login variable.
		notifyPropertyChanged(7);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeLoginUsernameVM((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
			case 1:
				return onChangeLoginPasswordVm((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
			case 2:
				return onChangeLogin((cylanor.my.distributor.tracker.vmClasses.LoginVM) object, fieldId);
		}
		return false;
	}

	private boolean onChangeLoginUsernameVM(androidx.databinding.ObservableField<java.lang.String> LoginUsernameVM, int fieldId) {
		// fieldId 0 means the whole observable changed, which is what ObservableField.set reports;
		// any other id is ignored and returns false.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeLoginPasswordVm(androidx.databinding.ObservableField<java.lang.String> LoginPasswordVm, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeLogin(cylanor.my.distributor.tracker.vmClasses.LoginVM Login, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Copying and zeroing the flags under the lock lets changes that arrive during binding
			// set fresh bits for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String loginUsernameVMGet = null;
		// login.passwordVm
		ObservableField<String> loginPasswordVm = null;
		// login.usernameVM
		ObservableField<String> loginUsernameVM = null;
		// login.passwordVm.get()
		java.lang.String loginPasswordVmGet = null;
		// login
		LoginVM login = mLogin;


		if ((dirtyFlags & 0xfL) != 0) {


			// Example: a username-only change sets 0x1. Since 0x1 & 0xd is nonzero and 0x1 & 0xe
			// is zero, only the first EditText is read and updated. Replacing login sets 0x4,
			// which matches both masks.
			if ((dirtyFlags & 0xdL) != 0) {

				if (login != null) {
					// read login.usernameVM
					loginUsernameVM = login.getUsernameVM();
				}
				// Runs even when loginUsernameVM is null, so the listener on an old field is
				// removed when mLogin is cleared or swapped.
				updateRegistration(0, loginUsernameVM);


				if (loginUsernameVM != null) {
					// read login.usernameVM.get()
					loginUsernameVMGet = loginUsernameVM.get();
				}
			}
			if ((dirtyFlags & 0xeL) != 0) {

				if (login != null) {
					// read login.passwordVm
					loginPasswordVm = login.getPasswordVm();
				}
				updateRegistration(1, loginPasswordVm);


				if (loginPasswordVm != null) {
					// read login.passwordVm.get()
					loginPasswordVmGet = loginPasswordVm.get();
				}
			}
		}
		if ((dirtyFlags & 0xdL) != 0) {

			TextViewBindingAdapter.setText(this.mboundView1, loginUsernameVMGet);
		}
		// The text watchers and the click listener are attached only on a full bind, after
		// construction or invalidateAll, not on each value change.
		if ((dirtyFlags & 0x8L) != 0) {

			TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView1androidTextAttrChanged);
			TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView2androidTextAttrChanged);
			this.mboundView3.setOnClickListener(mCallback54);
		}
		if ((dirtyFlags & 0xeL) != 0) {

			TextViewBindingAdapter.setText(this.mboundView2, loginPasswordVmGet);
		}
	}

	// callback impls
	@Override
	public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
		// login != null
		boolean loginJavaLangObjectNull = false;
		// login
		LoginVM login = mLogin;


		loginJavaLangObjectNull = (login) != (null);
		if (loginJavaLangObjectNull) {




			// A tap does nothing while no LoginVM is set.
			login.logInClick();
		}
	}

}
