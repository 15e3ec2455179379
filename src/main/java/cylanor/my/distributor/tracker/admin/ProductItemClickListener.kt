/*
 * Applies a product picked in the SpinnerDialog to the activity reached through the consumer that
 * bound this listener. The name goes into both the productList TextView and the custom spinner,
 * and the id goes into idOfProduct.
 */
package cylanor.my.distributor.tracker.admin

import android.widget.TextView
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.utils.MyCustomSpinner

class ProductItemClickListener<T>(val consumer: ProductsResponseConsumer<T>) :
    SpinnerDialog.OnSpinnerItemClick<ProductListResponse.ProductListModel> {
    override fun onClick(
        model: ProductListResponse.ProductListModel
    ) {
        consumer.activity.findViewById<TextView>(R.id.productList).text = model.name
        consumer.activity.findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText(model.name)
        // idOfProduct holds the selection, while the two views only display the name.
        consumer.activity.idOfProduct = model.id
    }
}
