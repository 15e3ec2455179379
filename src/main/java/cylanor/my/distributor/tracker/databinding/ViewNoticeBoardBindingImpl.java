/*
 * Binds one notice board card. A NoticeBoardAdapterVM set through setVm supplies a Notice_list
 * whose title, updated time and view count fill three TextViews, while its urgentBool and
 * viewVisible flags show or hide the urgent icon and the views text. Clicks on the inner
 * ConstraintLayout and on the views text go through one callback method to the model's onCardClick
 * and onViewClick. Setters and model change notifications only mark bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock and updates the
 * views, attaching both click listeners only on an invalidate-all pass.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;
import cylanor.my.distributor.tracker.generated.callback.OnClickListener;

public class ViewNoticeBoardBindingImpl extends ViewNoticeBoardBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the view with id textView3 into slot 6, which the private constructor passes to the
        // superclass as textView3.
        sViewsWithIds.put(R.id.textView3, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    public ViewNoticeBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indexes 0 to 6, matching the casts in the private constructor: slot 0 is
        // the CardView root and slot 1 is the ConstraintLayout that takes card clicks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewNoticeBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.noticeTitle.setTag(null);
        this.time.setTag(null);
        this.urgent.setTag(null);
        this.views.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 1);
        mCallback28 = new OnClickListener(this, 2);
        // The invalidate-all bit makes the first executeBindings fill every view and attach both
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 12 is the id that setVm also announces through notifyPropertyChanged; any other id
        // returns false and stores nothing.
        if (12 == variableId) {
            setVm((cylanor.my.distributor.tracker.admin.vm.NoticeBoardAdapterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cylanor.my.distributor.tracker.admin.vm.NoticeBoardAdapterVM Vm) {
        // Moves the change listener of local field 0 from the previous model to this one; a null
        // model leaves nothing observed.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((cylanor.my.distributor.tracker.admin.vm.NoticeBoardAdapterVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(cylanor.my.distributor.tracker.admin.vm.NoticeBoardAdapterVM Vm, int fieldId) {
        // Only field id 0 marks the card dirty; changes reported for any other property id return
        // false and are not rendered.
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
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits together means a setVm during the update sets a new bit
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String vmNoticeListTimeDispUpdated = null;
        boolean vmNoticeListViewVisible = false;
        int vmNoticeListViewVisibleViewGONEViewVISIBLE = 0;
        java.lang.String vmNoticeListTitle = null;
        cylanor.my.distributor.tracker.admin.vm.NoticeBoardAdapterVM vm = mVm;
        boolean vmNoticeListUrgentBool = false;
        java.lang.String vmNoticeListViewCount = null;
        int vmNoticeListUrgentBoolViewGONEViewVISIBLE = 0;
        cylanor.my.distributor.tracker.models.noticeboard.Notice_list vmNoticeList = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.noticeList
                    vmNoticeList = vm.getNotice_list();
                }


                // If vm or its notice list is null, the strings stay null and both booleans stay
                // false, so the texts are blanked and the urgent icon and views text become GONE.
                if (vmNoticeList != null) {
                    // read vm.noticeList.viewVisible
                    vmNoticeListViewVisible = vmNoticeList.isViewVisible();
                    // read vm.noticeList.updated
                    vmNoticeListTimeDispUpdated = vmNoticeList.getUpdated();
                    // read vm.noticeList.title
                    vmNoticeListTitle = vmNoticeList.getTitle();
                    // read vm.noticeList.view_count
                    vmNoticeListViewCount = vmNoticeList.getView_count();
                    // read vm.noticeList.urgentBool
                    vmNoticeListUrgentBool = vmNoticeList.isUrgentBool();
                }
            // Marks 0x8 when viewVisible is true and 0x4 when it is false, matching the flag
            // mapping at the end of the class; the visibility itself is computed below from the
            // same boolean.
            if((dirtyFlags & 0x3L) != 0) {
                if(vmNoticeListViewVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Same for urgentBool, with 0x20 for true and 0x10 for false. For example, urgentBool
            // true gives VISIBLE for the urgent icon, while false or a null notice list gives
            // GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(vmNoticeListUrgentBool) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read vm.noticeList.viewVisible ? View.VISIBLE : View.GONE
                vmNoticeListViewVisibleViewGONEViewVISIBLE = ((vmNoticeListViewVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read vm.noticeList.urgentBool ? View.VISIBLE : View.GONE
                vmNoticeListUrgentBoolViewGONEViewVISIBLE = ((vmNoticeListUrgentBool) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on an invalidate-all pass; a pass started by setVm or a
        // model change alone (bit 0x1) keeps the existing listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback27);
            this.views.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noticeTitle, vmNoticeListTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, vmNoticeListTimeDispUpdated);
            // The urgent icon and the views text switch only between VISIBLE and GONE, so a hidden
            // view takes no space in the card's layout.
            this.urgent.setVisibility(vmNoticeListUrgentBoolViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.views, vmNoticeListViewCount);
            this.views.setVisibility(vmNoticeListViewVisibleViewGONEViewVISIBLE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmNotNull = false;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        cylanor.my.distributor.tracker.admin.vm.NoticeBoardAdapterVM vm = mVm;



        // The model is read at click time, so neither click does anything while no model is set; a
        // source id other than 1 or 2 matches no case and has no effect.
        switch(sourceId) {
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onCardClick();
                }
                break;
            }
            case 2: {
                // vm != null
                vmNotNull = (vm) != (null);
                if (vmNotNull) {


                    vm.onViewClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): vm.noticeList.viewVisible ? View.VISIBLE : View.GONE
        flag 3 (0x8L): vm.noticeList.viewVisible ? View.VISIBLE : View.GONE
        flag 4 (0x10L): vm.noticeList.urgentBool ? View.VISIBLE : View.GONE
        flag 5 (0x20L): vm.noticeList.urgentBool ? View.VISIBLE : View.GONE
    flag mapping end*/
}
