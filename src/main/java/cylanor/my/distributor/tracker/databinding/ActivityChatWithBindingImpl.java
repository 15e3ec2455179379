/*
 * Binds a chat screen to a ChatActivityVM held in mVm. The message field is bound both ways to
 * editText, the progress field sets the progress bar's visibility, and clicks on the two image
 * views go to the view-model. setVm, invalidateAll and onFieldChange record changes as bits in
 * mDirtyFlags under the instance lock: 0x1 message, 0x2 vm, 0x4 progress and 0x8 full refresh.
 * executeBindings takes and clears those bits, re-reads only the affected fields, re-observes them
 * and writes the views. Clicks arrive in _internalCallbackOnClick with the source id fixed when
 * each listener is built.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import cylanor.my.distributor.tracker.R;

/**
 * Implements the click-listener interface so both image-view listeners call back into
 * _internalCallbackOnClick with their own source id.
 */
public class ActivityChatWithBindingImpl extends ActivityChatWithBinding implements cylanor.my.distributor.tracker.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler view and the plain view have no bound values, so they are found by id and
        // put in slots 5 and 6 of the array mapBindings fills; slots 0 to 4 hold the root and the
        // bound views.
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.view, 6);
    }
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback14;
    @NonNull
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Carries user edits back to the model: it reads the current text and stores it in
     * vm.getMessage(). If either the vm or its message field is null, the text is not stored
     * anywhere.
     */
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.getMessage().get()
            //         is vm.getMessage().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // vm
            cylanor.my.distributor.tracker.mychat.vm.ChatActivityVM vm = mVm;
            // vm.getMessage()
            androidx.databinding.ObservableField<java.lang.String> vmMessageGet = null;
            // vm.getMessage() != null
            boolean vmMessageJavaLangObjectNull = false;
            // vm
            vmMessageJavaLangObjectNull = (vm) != (null);
            if (vmMessageJavaLangObjectNull) {



                vmMessageGet = vm.getMessage();

                vmMessageJavaLangObjectNull = (vmMessageGet) != (null);
                if (vmMessageJavaLangObjectNull) {




                    vmMessageGet.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityChatWithBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: indexes 0 to 4 are the tagged views cast in the private constructor, and 5
        // and 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityChatWithBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local slots: 0 for message, 1 for vm and 2 for progress, as
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (com.vanniktech.emoji.EmojiEditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[6]
            );
        // Clears the layout tags that mapBindings used to find these views; setRootTag then ties
        // the root view to this binding.
        this.editText.setTag(null);
        this.imageView2.setTag(null);
        this.imageView3.setTag(null);
        this.progressBar3.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 2);
        // These ids must match the cases in _internalCallbackOnClick: mCallback13 (id 1, set on
        // imageView2) calls selectEmoji and mCallback14 (id 2, set on imageView3) calls
        // sendMessage.
        mCallback13 = new cylanor.my.distributor.tracker.generated.callback.OnClickListener(this, 1);
        // The constructor ends with a full invalidation, so the first executeBindings writes every
        // view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 instead of OR-ing it. Because the 0xb and 0xe masks both contain
                // 0x8, this single bit still makes executeBindings rewrite the text and the
                // visibility as well as the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a recorded change has not yet been applied; executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the id of the vm variable, the same id passed to notifyPropertyChanged in setVm.
        // Any other id changes nothing and returns false.
        if (12 == variableId) {
            setVm((cylanor.my.distributor.tracker.mychat.vm.ChatActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cylanor.my.distributor.tracker.mychat.vm.ChatActivityVM Vm) {
        // Observes the new view-model in slot 1 before storing it, so its later notifications
        // reach onChangeVm.
        updateRegistration(1, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // The masks 0xb and 0xe both include 0x2, so the next pass re-reads both the message
            // and the progress.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. Each handler marks its
        // flag and returns true only when fieldId is 0.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVm((cylanor.my.distributor.tracker.mychat.vm.ChatActivityVM) object, fieldId);
            case 2 :
                return onChangeVmProgress((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMessage(androidx.databinding.ObservableField<java.lang.String> VmMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVm(cylanor.my.distributor.tracker.mychat.vm.ChatActivityVM Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgress(androidx.databinding.ObservableField<java.lang.Integer> VmProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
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
            // Copies and clears the flags inside the lock, so a change that arrives while the
            // views are being written is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmMessageGet = null;
        cylanor.my.distributor.tracker.mychat.vm.ChatActivityVM vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmMessage = null;
        androidx.databinding.ObservableField<java.lang.Integer> vmProgress = null;
        java.lang.Integer vmProgressGet = null;
        int vmProgressGetJavaLangObjectNull = 0;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xb is 0x1 or 0x2 or 0x8. If only progress changes (0x4), this block is skipped
                // and the text is left alone.
                if ((dirtyFlags & 0xbL) != 0) {

                        if (vm != null) {
                            // read vm.message
                            vmMessage = vm.getMessage();
                        }
                    // Points slot 0 at the current message field, or at null when there is no vm,
                    // so notifications from the old field no longer mark 0x1.
                    updateRegistration(0, vmMessage);


                    if (vmMessage != null) {
                        // read vm.message.get()
                        vmMessageGet = vmMessage.get();
                    }
                }
                // 0xe is 0x2 or 0x4 or 0x8, meaning vm, progress or full refresh.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (vm != null) {
                            // read vm.progress
                            vmProgress = vm.getProgress();
                        }
                    updateRegistration(2, vmProgress);


                    if (vmProgress != null) {
                        // read vm.progress.get()
                        vmProgressGet = vmProgress.get();
                    }


                    // read safeUnbox(vm.progress.get())
                    vmProgressGetJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressGet);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, vmMessageGet);
        }
        // Listeners are attached only on a full refresh (0x8). They read mVm when clicked, so
        // replacing the vm does not require attaching them again.
        if ((dirtyFlags & 0x8L) != 0) {

            // Passing the inverse listener here makes each text change run
            // editTextandroidTextAttrChanged, which writes the text back to vm.message.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            this.imageView2.setOnClickListener(mCallback13);
            this.imageView3.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The Integer in progress is used directly as the visibility value. safeUnbox turns a
            // null field or a null value into 0.
            this.progressBar3.setVisibility(vmProgressGetJavaLangObjectNull);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        cylanor.my.distributor.tracker.mychat.vm.ChatActivityVM vm = mVm;
        // vm != null
        boolean vmSendMessageJavaLangObjectNull = false;
        // vm
        boolean vmJavaLangObjectNull = false;



        // Only source ids 1 and 2 are handled, and when mVm is null neither click has any effect.
        switch(sourceId) {
            case 1: {
                // vm
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.selectEmoji();
                }
                break;
            }
            case 2: {

                vmSendMessageJavaLangObjectNull = (vm) != (null);
                if (vmSendMessageJavaLangObjectNull) {
                    vm.sendMessage();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.message
        flag 1 (0x2L): vm
        flag 2 (0x4L): vm.progress
        flag 3 (0x8L): null
    flag mapping end*/
}
