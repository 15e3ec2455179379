/*
 * Fills the outlet or distributor picker from a GetDistributorResponse, using typeTitle for its
 * labels. A successful, non-empty list shows the productList text and custom spinner, prefixes an
 * "All" entry and builds a SpinnerDialog whose clicks go to OutletSpinnerItemClickListener. An
 * empty or failed list hides both and labels them "No" plus the title. A null response only hides
 * them.
 */
package cylanor.my.distributor.tracker.admin

import android.view.View
import android.widget.TextView
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog
import io.reactivex.functions.Consumer
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.GetDistributorResponse
import cylanor.my.distributor.tracker.utils.MyCustomSpinner

internal class OutletsResponseConsumer(
    val exportAndView: ExportAndView,
    val typeTitle: String
) :
    Consumer<GetDistributorResponse> {

    override fun accept(response: GetDistributorResponse?) {
        if (response != null) {
            // Success needs "1" plus a non-null, non-empty data list; any other case takes the
            // hiding branch.
            if (response.success == "1" && response.data != null && !response.data.isEmpty()) {
                exportAndView.findViewById<TextView>(R.id.productList).visibility =
                    (View.VISIBLE)
                exportAndView.findViewById<MyCustomSpinner>(R.id.customSpn)
                    .setVisibility(true)
                exportAndView.findViewById<TextView>(R.id.productList).text =
                    "Select $typeTitle"
                exportAndView.findViewById<MyCustomSpinner>(R.id.customSpn)
                    .setCustomSpinnerText("Select $typeTitle")
                // This is the response's own list, so the insert below changes response.data too.
                val getDistributorModel: MutableList<GetDistributorModel> =
                    response.data

                // Leading entry that stands for every item of this type
                getDistributorModel.add(0, GetDistributorModel(name = "All ${typeTitle}s"))
                // For typeTitle "Outlet", the list starts with "All Outlets" and the dialog is
                // titled "Select Outlet".
                exportAndView.spinnerDialogOutlets = SpinnerDialog(
                    exportAndView,
                    getDistributorModel,
                    "Select $typeTitle"
                )
                exportAndView.spinnerDialogOutlets?.bindOnSpinnerListener(
                    OutletSpinnerItemClickListener(
                        this
                    )
                )
            } else {
                exportAndView.findViewById<TextView>(R.id.productList).visibility =
                    (View.GONE)
                exportAndView.findViewById<MyCustomSpinner>(R.id.customSpn)
                    .setVisibility(false)
                exportAndView.findViewById<TextView>(R.id.productList).text =
                    "No $typeTitle"
                exportAndView.findViewById<MyCustomSpinner>(R.id.customSpn)
                    .setCustomSpinnerText("No $typeTitle")
            }
        } else {
            // A null response hides the widgets but leaves their earlier text.
            exportAndView.findViewById<TextView>(R.id.productList).visibility = View.GONE
            exportAndView.findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
        }
    }
}
