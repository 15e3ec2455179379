/*
 * Decides from the product list response whether the product picker is offered. A success code of
 * "1" with a non-empty data list shows both product views with a "Select Product" prompt, builds a
 * new SpinnerDialog from that list and binds a ProductItemClickListener back to this consumer. Any
 * other response hides the views and labels them "No Product".
 */
package cylanor.my.distributor.tracker.admin

import android.view.View
import android.widget.TextView
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog
import io.reactivex.functions.Consumer
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.utils.MyCustomSpinner

class ProductsResponseConsumer<T>(val activity: ExportAndView) : Consumer<ProductListResponse> {
    override fun accept(response: ProductListResponse?) {
        if (response != null) {
            // success must equal "1" exactly, so "true" or " 1" falls through to the else branch.
            if (response.success == "1" && response.data != null && !response.data.isEmpty()) {
                activity.findViewById<TextView>(R.id.productList).visibility = View.VISIBLE
                activity.findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(true)
                activity.findViewById<TextView>(R.id.productList).text = "Select Product"
                activity.findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText("Select Product")
                // Each successful response replaces the dialog, and only the new one gets the
                // click listener. The failure branches leave any earlier spinnerDialog untouched.
                activity.spinnerDialog = SpinnerDialog(activity, response.data, "Select Product")
                activity.spinnerDialog?.bindOnSpinnerListener(ProductItemClickListener<T>(this))
            } else {
                activity.findViewById<TextView>(R.id.productList).visibility = View.GONE
                activity.findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
                activity.findViewById<TextView>(R.id.productList).text = "No Product"
                activity.findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText("No Product")
            }
        } else {
            // Unlike the empty-list case, this branch leaves both labels with whatever text they
            // already had.
            activity.findViewById<TextView>(R.id.productList).visibility = View.GONE
            activity.findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
        }
    }
}
