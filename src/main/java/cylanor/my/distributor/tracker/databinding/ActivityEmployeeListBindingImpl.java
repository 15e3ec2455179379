/*
 * Binds an employee list screen to an EmployeeListActivityVM held in mListvm. The employee count
 * row is shown only while listvm.onFab holds true, and clicks on the floating button call
 * fabSubCheck on the current view-model. The app bar, toolbar, search holder, refresh layout,
 * count text and recycler are only found by id and exposed as fields. setListvm, invalidateAll and
 * change notifications record bits in mDirtyFlags under the instance lock (0x1 listvm, 0x2 onFab,
 * 0x4 full refresh). executeBindings takes and clears those bits before it writes any view.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylanor.my.distributor.tracker.R;

/**
 * Implements the click-listener interface so the button's listener calls back into
 * _internalCallbackOnClick.
 */
public class ActivityEmployeeListBindingImpl extends ActivityEmployeeListBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without bound values fill slots 3 to 8 of the mapped array; slots 0 to 2 are the
        // coordinator root, the count row and the button.
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.toolbar, 4);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.searchHolder, 5);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.refresh, 6);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.employee_count, 7);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.recyclerview, 8);
    }
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback4;

    public ActivityEmployeeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 2 are found by tag and 3 to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityEmployeeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local slots: 0 is the view-model and 1 is its onFab field.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (cylanor.my.distributor.tracker.widgets.MaterialSearchView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Clears the layout tags that were used to find the three bound views.
        this.employeeCountLayout.setTag(null);
        this.fab.setTag(null);
        this.mainContent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        // A full invalidation makes the first pass set the row's visibility and attach the button
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 on its own passes both the 0x7 mask and the 0x4 mask, so one full refresh
                // does both updates.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the listvm variable, the same id passed to notifyPropertyChanged; any
        // other id returns false.
        if (6 == variableId) {
            setListvm((cylanor.my.distributor.tracker.admin.vm.EmployeeListActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListvm(@Nullable cylanor.my.distributor.tracker.admin.vm.EmployeeListActivityVM Listvm) {
        // Observes the new view-model in slot 0 so its notifications reach onChangeListvm.
        updateRegistration(0, Listvm);
        this.mListvm = Listvm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each handler marks its bit only
        // when fieldId is 0.
        switch (localFieldId) {
            case 0 :
                return onChangeListvm((cylanor.my.distributor.tracker.admin.vm.EmployeeListActivityVM) object, fieldId);
            case 1 :
                return onChangeListvmOnFab((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListvm(cylanor.my.distributor.tracker.admin.vm.EmployeeListActivityVM Listvm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListvmOnFab(androidx.databinding.ObservableField<java.lang.Boolean> ListvmOnFab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps any change made during this pass for the next one.
            mDirtyFlags = 0;
        }
        cylanor.my.distributor.tracker.admin.vm.EmployeeListActivityVM listvm = mListvm;
        androidx.databinding.ObservableField<java.lang.Boolean> listvmOnFab = null;
        java.lang.Boolean listvmOnFabGet = null;
        boolean listvmOnFabGetJavaLangObjectNull = false;

        // Example: setListvm(null) sets 0x1, listvmOnFab stays null, safeUnbox gives false and the
        // count row becomes GONE.
        if ((dirtyFlags & 0x7L) != 0) {


                if (listvm != null) {
                    // read listvm.onFab
                    listvmOnFab = listvm.getOnFab();
                }
            // Points slot 1 at the current onFab field, so notifications from a replaced field no
            // longer mark 0x2.
            updateRegistration(1, listvmOnFab);


                if (listvmOnFab != null) {
                    // read listvm.onFab.get()
                    listvmOnFabGet = listvmOnFab.get();
                }


                // read safeUnbox(listvm.onFab.get())
                listvmOnFabGetJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(listvmOnFabGet);
            // onFab true adds 0x10 and false or null adds 0x8, recording the chosen branch in the
            // local copy only.
            if((dirtyFlags & 0x7L) != 0) {
                if(listvmOnFabGetJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            this.employeeCountLayout.setVisibility(listvmOnFabGetJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // The listener is attached only on a full refresh. It reads mListvm when clicked, so
        // swapping the view-model does not require attaching it again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.fab.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listvm
        cylanor.my.distributor.tracker.admin.vm.EmployeeListActivityVM listvm = mListvm;
        // listvm != null
        boolean listvmJavaLangObjectNull = false;



        // A click while no view-model is set is ignored.
        listvmJavaLangObjectNull = (listvm) != (null);
        if (listvmJavaLangObjectNull) {


            listvm.fabSubCheck();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listvm
        flag 1 (0x2L): listvm.onFab
        flag 2 (0x4L): null
        flag 3 (0x8L): listvm.onFab ? View.VISIBLE : View.GONE
        flag 4 (0x10L): listvm.onFab ? View.VISIBLE : View.GONE
    flag mapping end*/
}
