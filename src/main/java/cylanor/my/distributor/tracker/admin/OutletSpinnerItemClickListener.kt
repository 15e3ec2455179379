/*
 * Outlet spinner dialog callback: puts the picked item's name in the productList text and the
 * custom spinner, and stores its id as idOfProduct.
 */
package cylanor.my.distributor.tracker.admin

import android.widget.TextView
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.utils.MyCustomSpinner

internal class OutletSpinnerItemClickListener(private val listener: OutletsResponseConsumer) :
    SpinnerDialog.OnSpinnerItemClick<GetDistributorModel> {

    override fun onClick(item: GetDistributorModel) {
        listener.exportAndView.findViewById<TextView>(R.id.productList).text = item.name
        listener.exportAndView.findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText(item.name)
        // The "All" entry is built with only a name, so its id is the constructor's default.
        listener.exportAndView.idOfProduct = item.id
    }
}
