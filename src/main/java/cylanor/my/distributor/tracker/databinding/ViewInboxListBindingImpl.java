/*
 * Binds one inbox row. An InboxAdapterListVM set through setList supplies a ChatModel, whose
 * message, name and updated time are written into three TextViews, and a click anywhere on the
 * root ConstraintLayout is forwarded to the model's onClick. setList and change notifications from
 * the observed model only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock and pushes the values into the views. The
 * click listener is attached only when the invalidate-all bit is set, and the constructor sets
 * that bit by calling invalidateAll.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.generated.callback.OnClickListener;
import cylanor.my.mgc.tracker.R;

public class ViewInboxListBindingImpl extends ViewInboxListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings puts the view with id profilePic into slot 4 of the bindings array, and the
        // private constructor casts that slot to the ImageView it passes to the superclass.
        sViewsWithIds.put(R.id.profilePic, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback40;

    public ViewInboxListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a five-slot view array, indexes 0 to 4, from the root before delegating; the
        // private constructor relies on those exact slot positions for its casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewInboxListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.latestMsg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // listeners
        mCallback40 = new OnClickListener(this, 1);
        // Sets the invalidate-all bit so the first executeBindings both fills the texts and
        // attaches mCallback40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending list bit is replaced; because 0x2
                // alone still passes the 0x3 test in executeBindings, the texts are refreshed
                // anyway.
                mDirtyFlags = 0x2L;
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
        // 5 is the variable id that setList also announces through notifyPropertyChanged; any
        // other id is reported back as not handled.
        if (5 == variableId) {
            setList((cylanor.my.distributor.tracker.mychat.vm.InboxAdapterListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setList(@Nullable cylanor.my.distributor.tracker.mychat.vm.InboxAdapterListVM List) {
        // Moves the change listener of local field 0 onto the new model, so its later change
        // notifications arrive through onFieldChange; passing null leaves nothing observed.
        updateRegistration(0, List);
        this.mList = List;
        synchronized(this) {
            // Only the list bit is set here, so the next rebind refreshes the three texts but
            // leaves the click listener as it was.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeList((cylanor.my.distributor.tracker.mychat.vm.InboxAdapterListVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeList(cylanor.my.distributor.tracker.mychat.vm.InboxAdapterListVM List, int fieldId) {
        // Only field id 0 marks the row dirty; a change reported with any other property id
        // returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setList that arrives while the views are
            // being updated sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String listName = null;
        java.lang.String listMessage = null;
        // mList is read once into a local, so all three texts in this pass come from the same
        // model even if setList runs meanwhile.
        cylanor.my.distributor.tracker.mychat.vm.InboxAdapterListVM list = mList;
        java.lang.String listTimeDispUpdated = null;
        cylanor.my.distributor.tracker.models.ChatResponse.ChatModel listEmployeesList = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model or a null ChatModel every string stays null, so null is
                // written to each TextView and the row is blanked instead of keeping old text.
                if (list != null) {
                    // read list.employeesList
                    listEmployeesList = list.getEmployeesList();
                }


                if (listEmployeesList != null) {
                    // read list.employeesList.updated
                    listTimeDispUpdated = listEmployeesList.getUpdated();
                    // read list.employeesList.name
                    listName = listEmployeesList.getName();
                    // read list.employeesList.message
                    listMessage = listEmployeesList.getMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.latestMsg, listMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, listName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, listTimeDispUpdated);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on an invalidate-all pass. For example, flags 0x1 from a model change skip
            // this step, while flags 0x2 from invalidateAll reach it.
            this.mboundView0.setOnClickListener(mCallback40);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // list
        cylanor.my.distributor.tracker.mychat.vm.InboxAdapterListVM list = mList;
        // list != null
        boolean listJavaLangObjectNull = false;



        // The model is read at click time, so a click does nothing while the model is null, and a
        // model swapped in by setList receives clicks even before the next rebind.
        listJavaLangObjectNull = (list) != (null);
        if (listJavaLangObjectNull) {


            list.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): list
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
