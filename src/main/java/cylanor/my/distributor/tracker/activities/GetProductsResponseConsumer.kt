/*
 * Fills the product picker of a PlaceOrderActivity from a product list response. When success is
 * "1" and the data list is non-empty, it shows the custom spinner and builds a SearchDialog whose
 * picks go to GetProductsSelectionHandler; otherwise it hides the picker. When the activity
 * already has a placedOutletModel, the picker shows that model's product name and is disabled so
 * it cannot be changed.
 */
package cylanor.my.distributor.tracker.activities

import android.view.View
import android.widget.TextView
import com.mirozo.searchdialog.SearchDialog
import io.reactivex.functions.Consumer
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.utils.MyCustomSpinner

class GetProductsResponseConsumer(val activity: PlaceOrderActivity) : Consumer<ProductListResponse?> {
    override fun accept(t: ProductListResponse?) {
        if (t != null) {
            // Success is compared as the string "1"; a null or empty data list falls to the "No
            // Product" branch even when success is "1".
            if (t.success == "1" && t.data != null && !t.data!!.isEmpty()) {
                activity.findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(true)
                activity.spinnerDialog = SearchDialog(activity, t.data!!, "Select Product") { GetProductsSelectionHandler(activity).invoke(it) }

                if (activity.placedOutletModel != null) {

                    activity.findViewById<TextView>(R.id.productList).setText(activity.placedOutletModel!!.product_name)
                    activity.findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText(activity.placedOutletModel!!.product_name)
                    activity.findViewById<TextView>(R.id.productList).isEnabled = false
                    activity.findViewById<MyCustomSpinner>(R.id.customSpn).isEnabled(false)

                } else {
                    activity.findViewById<TextView>(R.id.productList).setText("Select Product")
                    activity.findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText("Select Product")
                }
            } else {
                activity.findViewById<TextView>(R.id.productList).visibility = View.GONE
                activity.findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
                activity.findViewById<TextView>(R.id.productList).setText("No Product")
                activity.findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText("No Product")
            }
        } else {
            // A null response only hides both views and leaves their text as it was.
            activity.findViewById<TextView>(R.id.productList).visibility = View.GONE
            activity.findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
        }

    }

}
