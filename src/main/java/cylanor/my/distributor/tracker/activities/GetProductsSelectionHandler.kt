/*
 * Applies a product picked in the SearchDialog to a PlaceOrderActivity: it copies the product's
 * code and three price fields into the form, updates the picker label, records the product id on
 * the activity and opens the keyboard on the previous-order field.
 */
package cylanor.my.distributor.tracker.activities

import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.utils.MyCustomSpinner
import cylanor.my.distributor.tracker.utils.showKeyboard

class GetProductsSelectionHandler(val activity: PlaceOrderActivity) : Function1<ProductListResponse.ProductListModel, Unit> {
    override fun invoke(it: ProductListResponse.ProductListModel) {
        activity.findViewById<TextInputEditText>(R.id.productCode).setText(it.pro_code)
        activity.findViewById<TextInputEditText>(R.id.priceinclvat).setText(it.price_inc_vat)
        activity.findViewById<TextInputEditText>(R.id.distributorPrice).setText(it.distributor_price)
        activity.findViewById<TextInputEditText>(R.id.priceinclrrp).setText(it.price_rrp)
        // With a placedOutletModel present, the label keeps that model's product name and stays
        // disabled whatever was picked; otherwise the picker is re-enabled and shows the picked
        // product's name.
        if (activity.placedOutletModel != null) {

            activity.findViewById<TextView>(R.id.productList).setText(activity.placedOutletModel!!.product_name)
            activity.findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText(activity.placedOutletModel!!.product_name)
            activity.findViewById<TextView>(R.id.productList).isEnabled = false
            activity.findViewById<MyCustomSpinner>(R.id.customSpn).isEnabled(false)

        } else {
            activity.findViewById<TextView>(R.id.productList).isEnabled = true
            activity.findViewById<MyCustomSpinner>(R.id.customSpn).isEnabled(true)

            activity.findViewById<TextView>(R.id.productList).setText("Select Product")

            activity.findViewById<TextView>(R.id.productList).setText(it.name)

            activity.findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText("Select Product")

            activity.findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText(it.name)
        }

        // idOfProduct is set after either branch, so it reflects the last pick.
        activity.idOfProduct = it.id
        // Moves input to the previous-order field as the next thing to fill in.
        showKeyboard(activity.findViewById<TextInputEditText>(R.id.previousOrder))
    }

}
