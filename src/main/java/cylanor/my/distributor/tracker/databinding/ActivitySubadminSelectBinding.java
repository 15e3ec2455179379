/*
 * Typed view holder for activity_subadmin_select that binds no variables. It exposes 25 views of
 * that layout as public final fields, from the scrolling root through employee counters and cards
 * to a grid, a RecyclerView and a floating action button. The static factories inflate the layout
 * or attach to an existing view through ViewDataBinding, and the concrete subclass fills every
 * field by passing the views it mapped to the constructor.
 */
package cylanor.my.distributor.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cylanor.my.distributor.tracker.R;

public abstract class ActivitySubadminSelectBinding extends ViewDataBinding {

    /**
     * Each field is assigned exactly once, from the matching constructor parameter, so the
     * parameter order there fixes which view lands in which field.
     */
    public final CardView absentEmployees;
    public final TextView absentEmployeesCount;
    public final CardView addEmployee;
    public final LinearLayout addSubadmin;
    public final TextView employeesCount;
    public final FloatingActionButton fab;
    public final ImageView fullImageView;
    public final ImageView fullImageView2;
    public final ImageView fullImageView3;
    public final ImageView fullImageViewSubadmin;
    public final GridView gridViewSubadmin;
    public final LinearLayout hideFornoEmployee1;
    public final TextView imageText3;
    public final TextView imgaeText;
    public final TextView imgaeText2;
    public final TextView imgaeTextSubadmin;
    public final LinearLayout linearLayout;
    public final RecyclerView ourProducts1;
    public final CardView presentEmployees;
    public final TextView presentEmployeesCount;
    /**
     * This is the root of the inflated tree; the subclass takes it from slot 0 of its mapped
     * array.
     */
    public final NestedScrollView rootLayout;
    public final LinearLayout scroll;
    public final TextView useful;
    public final CardView viewEmployee;
    public final LinearLayout viewSubadminLinear;

    /**
     * Parameters run in alphabetical order of field name rather than layout order, and many share
     * a type, so a caller that swaps two of the same type still compiles but fills the wrong
     * fields; _localFieldCount is the number of observation slots.
     */
    protected ActivitySubadminSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView absentEmployees, TextView absentEmployeesCount, CardView addEmployee, LinearLayout addSubadmin, TextView employeesCount, FloatingActionButton fab, ImageView fullImageView, ImageView fullImageView2, ImageView fullImageView3, ImageView fullImageViewSubadmin, GridView gridViewSubadmin, LinearLayout hideFornoEmployee1, TextView imageText3, TextView imgaeText, TextView imgaeText2, TextView imgaeTextSubadmin, LinearLayout linearLayout, RecyclerView ourProducts1, CardView presentEmployees, TextView presentEmployeesCount, NestedScrollView rootLayout, LinearLayout scroll, TextView useful, CardView viewEmployee, LinearLayout viewSubadminLinear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.absentEmployees = absentEmployees;
        this.absentEmployeesCount = absentEmployeesCount;
        this.addEmployee = addEmployee;
        this.addSubadmin = addSubadmin;
        this.employeesCount = employeesCount;
        this.fab = fab;
        this.fullImageView = fullImageView;
        this.fullImageView2 = fullImageView2;
        this.fullImageView3 = fullImageView3;
        this.fullImageViewSubadmin = fullImageViewSubadmin;
        this.gridViewSubadmin = gridViewSubadmin;
        this.hideFornoEmployee1 = hideFornoEmployee1;
        this.imageText3 = imageText3;
        this.imgaeText = imgaeText;
        this.imgaeText2 = imgaeText2;
        this.imgaeTextSubadmin = imgaeTextSubadmin;
        this.linearLayout = linearLayout;
        this.ourProducts1 = ourProducts1;
        this.presentEmployees = presentEmployees;
        this.presentEmployeesCount = presentEmployeesCount;
        this.rootLayout = rootLayout;
        this.scroll = scroll;
        this.useful = useful;
        this.viewEmployee = viewEmployee;
        this.viewSubadminLinear = viewSubadminLinear;
    }

    @NonNull
    public static ActivitySubadminSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySubadminSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_subadmin_select, attaching it to root only when attachToRoot
        // is true.
        return ViewDataBinding.<ActivitySubadminSelectBinding>inflateInternal(inflater, R.layout.activity_subadmin_select, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySubadminSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySubadminSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attaching mean the caller must add the returned root itself.
        return ViewDataBinding.<ActivitySubadminSelectBinding>inflateInternal(inflater, R.layout.activity_subadmin_select, null, false, component);
    }

    public static ActivitySubadminSelectBinding bind(@NonNull View view) {
        // Uses whatever default component DataBindingUtil currently holds, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySubadminSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_subadmin_select.
        return (ActivitySubadminSelectBinding)bind(component, view, R.layout.activity_subadmin_select);
    }

}
