/*
 * Concrete binding for the subadmin-select layout that only locates views. The static table
 * assigns 24 view ids to slots 1 through 24, and mapBindings fills a 25-slot array with the root
 * NestedScrollView at 0. The private constructor casts each slot to its type and passes the
 * results to the parent in field order. There are no variables or observables, so executeBindings
 * only clears the dirty flag.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cylanor.my.distributor.tracker.R;

public class ActivitySubadminSelectBindingImpl extends ActivitySubadminSelectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each number is the array slot for that id and must match the index cast in the private
        // constructor; for example absentEmployees maps to 6, and bindings[6] becomes the first
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 1);
        sViewsWithIds.put(R.id.hideFornoEmployee1, 2);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.employeesCount, 3);
        sViewsWithIds.put(R.id.presentEmployees, 4);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.presentEmployeesCount, 5);
        sViewsWithIds.put(R.id.absentEmployees, 6);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.absentEmployeesCount, 7);
        sViewsWithIds.put(R.id.linearLayout, 8);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.addEmployee, 9);
        sViewsWithIds.put(R.id.full_image_view, 10);
        sViewsWithIds.put(R.id.imgaeText, 11);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.viewEmployee, 12);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.full_image_viewSubadmin, 13);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.imgaeTextSubadmin, 14);
        sViewsWithIds.put(R.id.addSubadmin, 15);
        sViewsWithIds.put(R.id.full_image_view2, 16);
        sViewsWithIds.put(R.id.imgaeText2, 17);
        sViewsWithIds.put(R.id.viewSubadminLinear, 18);
        sViewsWithIds.put(R.id.full_image_view3, 19);
        sViewsWithIds.put(R.id.imageText3, 20);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.gridViewSubadmin, 21);
        sViewsWithIds.put(R.id.useful, 22);
        sViewsWithIds.put(R.id.our_products1, 23);
        sViewsWithIds.put(cylanor.my.mgc.tracker.R.id.fab, 24);
    }

    public ActivitySubadminSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root plus the 24 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivitySubadminSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observation slots. Arguments follow the parent's alphabetical parameter order, not
        // slot order, so the indices jump (6, 7, 9, 15, ...); a wrong index is caught by the cast
        // only when the two view types differ.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[24]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.GridView) bindings[21]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            );
        // mapBindings has already read the root's binding tag, so it is cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x1 and requests a rebind that has nothing to
        // apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Accepts any id and stores nothing, so callers always see true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so this never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, clearing the flag is all that is needed for hasPendingBindings to
        // report false afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
