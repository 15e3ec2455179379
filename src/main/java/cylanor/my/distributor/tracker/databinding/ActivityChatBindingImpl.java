/*
 * Keeps the chat list layout in step with a ChatWithListVM by tracking four causes of change as
 * bits in mDirtyFlags. Bit 0x1 is the view-model, 0x2 its noConversationText field, 0x4 its
 * progress field and 0x8 a full invalidation. setVm and change notifications set bits and request
 * a rebind. executeBindings then updates only the views whose mask matches, so a progress change
 * alone does not touch the empty-state text. Taps on the floating action button reach the current
 * view-model through mCallback22 and _internalCallbackOnClick.
 */
package cylanor.my.distributor.tracker.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylanor.my.mgc.tracker.R;

public class ActivityChatBindingImpl extends ActivityChatBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The list is found by its id into slot 4; slots 0 to 3 hold the swipe root, the
        // empty-state text, the button and the progress bar.
        sViewsWithIds.put(R.id.recyclerview, 4);
    }
    // views
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public ActivityChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Uses five slots, matching the indices the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // There are three observed slots: 0 for the view-model, 1 for noConversationText and 2 for
        // progress.
        super(bindingComponent, root, 3
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.fab.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.noConversation.setTag(null);
        this.swipe.setTag(null);
        // Stores this binding on the root view, so bind can return it for that view later.
        setRootTag(root);
        // listeners
        mCallback22 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        // Starts with bit 0x8, so the first pass attaches the click listener and sets both
        // visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask used in executeBindings, so it alone forces a full
                // refresh.
                mDirtyFlags = 0x8L;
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
        // 12 is the variable id of vm in this layout; any other id returns false and leaves the
        // binding unchanged.
        if (12 == variableId) {
            setVm((cylanor.my.distributor.tracker.mychat.vm.ChatWithListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cylanor.my.distributor.tracker.mychat.vm.ChatWithListVM Vm) {
        // Moves the slot 0 listener to the new view-model before the field is stored.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the vm property changed.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((cylanor.my.distributor.tracker.mychat.vm.ChatWithListVM) object, fieldId);
            case 1 :
                return onChangeVmNoConversationText((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmProgress((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(cylanor.my.distributor.tracker.mychat.vm.ChatWithListVM Vm, int fieldId) {
        // Only field id 0, the whole-object notification, counts; a single-property notification
        // from the view-model returns false and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNoConversationText(androidx.databinding.ObservableField<java.lang.Boolean> VmNoConversationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 selects only the empty-state text update.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgress(androidx.databinding.ObservableField<java.lang.Boolean> VmProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 selects only the progress bar update.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the bits under the lock, so a change arriving mid-pass
            // sets a new bit and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmNoConversationTextViewVISIBLEViewGONE = 0;
        int vmProgressViewVISIBLEViewGONE = 0;
        cylanor.my.distributor.tracker.mychat.vm.ChatWithListVM vm = mVm;
        java.lang.Boolean vmProgressGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmNoConversationText = null;
        java.lang.Boolean vmNoConversationTextGet = null;
        boolean vmNoConversationTextGetBoolean = false;
        boolean vmProgressGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.Boolean> vmProgress = null;

        // The 0xf mask skips every read when nothing relevant is pending.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x8|0x2|0x1. For example, pending 0x4 alone gives 0x4 & 0xb = 0, so this
            // branch is skipped, while 0x4 & 0xd = 0x4 runs the progress branch.
            if ((dirtyFlags & 0xbL) != 0) {

                // A missing view-model, field or value reads as false through safeUnbox, so the
                // text becomes GONE.
                if (vm != null) {
                    // read Vm.noConversationText
                    vmNoConversationText = vm.getNoConversationText();
                }
                // Watches the current view-model's noConversationText field; a null registration
                // drops the old field's listener.
                updateRegistration(1, vmNoConversationText);


                if(vmNoConversationText != null) {
                    // read Vm.noConversationText.get()
                    vmNoConversationTextGet = vmNoConversationText.get();
                }


                // read safeUnbox(Vm.noConversationText.get())
                vmNoConversationTextGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmNoConversationTextGet);
            if((dirtyFlags & 0xbL) != 0) {
                if(vmNoConversationTextGetBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read safeUnbox(Vm.noConversationText.get()) ? View.VISIBLE : View.GONE
                vmNoConversationTextViewVISIBLEViewGONE = ((vmNoConversationTextGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0xd is 0x8|0x4|0x1, so a new view-model or a full invalidation also recomputes the
            // progress bar.
            if ((dirtyFlags & 0xdL) != 0) {

                if (vm != null) {
                    // read Vm.progress
                    vmProgress = vm.getProgress();
                }
                // Re-registers slot 2 on the current progress field, or on null when there is no
                // view-model.
                updateRegistration(2, vmProgress);


                if(vmProgress != null) {
                    // read Vm.progress.get()
                    vmProgressGet = vmProgress.get();
                }


                // read safeUnbox(Vm.progress.get())
                vmProgressGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressGet);
            if((dirtyFlags & 0xdL) != 0) {
                if(vmProgressGetBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read safeUnbox(Vm.progress.get()) ? View.VISIBLE : View.GONE
                vmProgressViewVISIBLEViewGONE = ((vmProgressGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on full invalidation; mCallback22 reads mVm at click
            // time, so it stays correct after setVm.
            this.fab.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The value comes from the branch with the same 0xd mask; the default 0 equals
            // View.VISIBLE, so mismatched masks would show the bar.
            this.mboundView3.setVisibility(vmProgressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Uses the value computed under the matching 0xb mask, for the same reason as the
            // progress bar.
            this.noConversation.setVisibility(vmNoConversationTextViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        cylanor.my.distributor.tracker.mychat.vm.ChatWithListVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Checks a local copy of mVm once; with no view-model the tap does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onFabClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
