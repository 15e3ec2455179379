/*
 * Concrete quotation form binding. Its constructor maps twenty-three slots from the inflated tree
 * and passes twenty-two views to the base class in field order. It keeps the NestedScrollView root
 * in its own field, clears the root's tag, attaches itself and schedules a first rebind. With no
 * variables and no observed fields, mDirtyFlags uses only bit 0: invalidateAll sets it and
 * executeBindings clears it without writing to the views. Every access to the mask is synchronized
 * on this.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylanor.my.mgc.tracker.R;

public class ActivityQuotationFormBindingImpl extends ActivityQuotationFormBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root, found without an id; these entries fill slots 1 to 22, from
        // progressBar at 1 to submit at 22.
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.root_layout, 2);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.titleCompanyDetail, 3);
        sViewsWithIds.put(R.id.companyName, 4);
        sViewsWithIds.put(R.id.concernedPerson, 5);
        sViewsWithIds.put(R.id.address, 6);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.concernedPersonDesignation, 7);
        sViewsWithIds.put(R.id.mobile, 8);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.emailId, 9);
        sViewsWithIds.put(R.id.quotationRequired, 10);
        sViewsWithIds.put(R.id.orderValueQuantity, 11);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.reference_details, 12);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.approx_order_value, 13);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.attachmentTextq, 14);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.attachment_root, 15);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.parent, 16);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.hise, 17);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.image_view, 18);
        sViewsWithIds.put(cylanor.my.distributor.tracker.R.id.btn_add, 19);
        sViewsWithIds.put(R.id.btn_close, 20);
        sViewsWithIds.put(R.id.attachment_list, 21);
        sViewsWithIds.put(R.id.submit, 22);
    }
    /**
     * The root NestedScrollView has no field in the base class, so it is kept here.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityQuotationFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-three slots hold the root at 0 plus ids up to 22, so submit's slot fits in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityQuotationFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Each argument's index comes from sViewsWithIds, for example
        // bindings[21] is attachmentList and bindings[22] is submit.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's tag after mapping, before setRootTag attaches this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; it keeps hasPendingBindings true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending whenever the single bit is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change callback returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole rebind, since no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
