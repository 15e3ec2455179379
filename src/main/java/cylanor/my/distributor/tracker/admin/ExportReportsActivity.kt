/*
 * Shows a grid of export-report tiles and, when one is tapped, hands off to the matching
 * ExportAndView launcher. getListAdmin builds the tiles, giving each a numeric report type, and
 * the grid's adapter is filled from that list once in onCreate. The click listener then maps the
 * clicked item's id back to a launcher through a when block. The numbers in getListAdmin and the
 * branches of the when must stay in step, because a tile whose number has no branch does nothing
 * when tapped.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_export_reports.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.vm.AdminSelectAdapter
import cylanor.my.distributor.tracker.models.AdminSelectModel

class ExportReportsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_export_reports)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A fresh list is built on each getListAdmin call, so the grid order is exactly the order
        // of its add calls.
        var adp = AdminSelectAdapter(this, getListAdmin())
        gridView.adapter = adp

        // The item id is the report type given in getListAdmin()
        gridView.setOnItemClickListener { parent, view, position, id ->
            when(id.toInt()) {
                1 -> {
                    ExportAndView.startCompleteLeave(this)
                }

                2 -> {
                    ExportAndView.startDailyStatusBasedFilterReport(this)
                }

                3 -> {
                    ExportAndView.startForAttendance(this)
                }

                4 -> {
                    ExportAndView.startForRoutePlan(this)
                }


                5 -> {
                    ExportAndView.startForQuotatiions(this)
                }

                6 -> {
                    ExportAndView.startForAllowances(this)
                }

                7 -> {
                    ExportAndView.startForTarget(this)
                }

                8 -> {
                    ExportAndView.startForClientList(this)
                }

                9 -> {
                    ExportAndView.startTask(this)
                }

                10 -> {
                    ExportAndView.startDistributors(this)
                }

                11 -> {
                    ExportAndView.startOutlets(this)
                }

                12 -> ExportAndView.startCompleteClientList(this)
                13 -> ExportAndView.startCompleteClientListForOutlet(this)
                14 -> ExportAndView.startToExportOverAllTargets(this)
                15 -> ExportAndView.locationWiseOutletVisits(this)
                16 -> ExportAndView.technicalExport(this)
                17 -> ExportAndView.startCollectedPaymentsExcel(this)
                18 -> ExportAndView.startCollectedPaymentsDistributorExcel(this)
                19 -> ExportAndView.startDistributionEnquery(this)
                20 -> ExportAndView.superStockistEnquiryExport(this)

            }
        }

        setTitle("Export Consolidated Reports")
    }
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Only the action-bar up arrow is handled here, and it behaves like the back button; the
        // call still falls through to the superclass for its return value.
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Tile order here is display order, and the first argument is the report type the click
     * handler switches on. The twenty entries use each number from 1 to 20 exactly once, so a new
     * tile needs an unused number plus a matching branch in onCreate.
     */
    private  fun getListAdmin(): ArrayList<AdminSelectModel>{
        var list = ArrayList<AdminSelectModel>()

        list.add(AdminSelectModel(10,R.drawable.new_export,"Distributor Report"))

        list.add(AdminSelectModel(11,R.drawable.new_export,"Outlet Report"))

        list.add(AdminSelectModel(1,R.drawable.new_export,"Export Leaves"))

        list.add(AdminSelectModel(3,R.drawable.new_export,"Export Attendance"))

        list.add(AdminSelectModel(4,R.drawable.new_export,"Export Route Plan"))

        list.add(AdminSelectModel(5,R.drawable.new_export,"Export Quotations"))

        list.add(AdminSelectModel(6,R.drawable.new_export,"Export Allowances"))

        list.add(AdminSelectModel(7,R.drawable.new_export,"Export Targets"))

        list.add(AdminSelectModel(8,R.drawable.new_export,"Export Client List"))

        list.add(AdminSelectModel(9,R.drawable.new_export,"Export Tasks"))

        list.add(AdminSelectModel(2,R.drawable.new_export,"Daily Status Report"))
        list.add(AdminSelectModel(12,R.drawable.new_export,"Product wise Distributor Report"))
        list.add(AdminSelectModel(13,R.drawable.new_export,"Product wise Outlet Report"))
        list.add(AdminSelectModel(14,R.drawable.new_export,"Export Overall Targets"))
        list.add(AdminSelectModel(15,R.drawable.new_export,"Location wise Outlet Visits"))
        list.add(AdminSelectModel(16,R.drawable.new_export,"Technical Export"))
        list.add(AdminSelectModel(17,R.drawable.new_export,"Collected Outlet Payments"))
        list.add(AdminSelectModel(18,R.drawable.new_export,"Collected Distributor Payments"))
        list.add(AdminSelectModel(19,R.drawable.new_export,"Distribution Enquiries"))
        list.add(AdminSelectModel(20,R.drawable.new_export,"Super Stockist Enquiries"))

        return list
    }

    companion object {
        private const val TAG = "ExportReportsActivity"
        /**
         * Opens the report picker with a bare intent; this screen reads no extras.
         */
        fun start(context: Context){
            context.startActivity(Intent(context,ExportReportsActivity::class.java))
        }
    }
}
