/*
 * Covers the admin's consolidated reports, each opened through openReport via the dashboard
 * drawer's Export Reports entry. Tests seed backend rows dated today and pick today as both
 * bounds. They then read either the listed rows after View or the cells of the .xls file that
 * export waits for. In that file, row 0 is the header and data starts at row 1. refusal covers the
 * cases where tapping export answers with a toast instead of a file. The last test checks which
 * drawer entries a sub-admin sees before and after the report permission is set.
 */
package cylanor.my.distributor.tracker.admin.reports

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.Db
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.ProductSpinnerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J51-J56: the admin's consolidated reports, opened from the dashboard drawer's Export Reports. */
class ConsolidatedReportsTest : ReportsSupport() {

    /**
     * Seeded rows and picked ranges share this one date, so each seeded record is inside the
     * range.
     */
    private val today = Db.today()

    /**
     * Adds an outlet and an outlet order taken there by the employee, which is what makes the
     * outlet count as visited in these reports, and returns the outlet's id.
     */
    private fun outletVisit(employee: String, outlet: String): String {
        val o = Backend.db().insert("outlets", mapOf("admin_id" to "1", "name" to outlet, "address" to "Market Road")).id()
        Backend.db().insert("orders", mapOf("party_type" to "outlet", "outlet_id" to o, "user_id" to employee))
        return o
    }

    /** J51: attendance between two days is listed and exported. */
    @Test
    fun attendanceReportListsAndExports() {
        val ravi = employee("Ravi")
        Backend.db().insert("attendance", mapOf("user_id" to ravi, "checkin_date" to today, "checkin_time" to "09:05"))
        val report = openReport("Export Attendance")
        pickDates(report, today, today)
        report.findViewById<TextView>(R.id.view).performClick()
        assertTrue(rows(report, R.id.recyclerViewAndExport)[0].contains("Ravi"))
        // The first four cells of the first data row are the employee id, name, date and check-in
        // time, in that order.
        assertEquals(listOf(ravi, "Ravi", today, "09:05"), export(report)[1].take(4))
    }

    /** J52: the tasks given in the range, with their items, in Excel. */
    @Test
    fun taskReportExports() {
        val ravi = employee("Ravi")
        val task = Backend.db().insert("tasks", mapOf("admin_id" to "1", "employee_id" to ravi, "from_date" to today, "to_date" to today)).id()
        Backend.db().insert("task_items", mapOf("task_id" to task, "task" to "Visit market", "status" to "1"))
        val report = openReport("Export Tasks")
        pickDates(report, today, today)
        val cells = export(report)
        // The whole task row is compared through its first six cells, including the "0" that the
        // export writes last.
        assertEquals(listOf("Ravi", today, today, "Visit market", "1", "0"), cells[1].take(6))
    }

    /** J53: the allowance claims of the range, in Excel. */
    @Test
    fun allowanceReportExports() {
        val ravi = employee("Ravi")
        Backend.db().insert("allowances", mapOf("user_id" to ravi, "date_from" to today, "date_to" to today,
                "total_amount" to "450", "status" to "0"))
        val report = openReport("Export Allowances")
        pickDates(report, today, today)
        val row = export(report)[1]
        assertEquals("Ravi", row[0])
        // The amount is matched anywhere in the row, not at a fixed column.
        assertTrue(row.contains("450"))
    }

    /** J53: View on the client-list report lists the companies the employees met in the range. */
    @Test
    fun clientListReportViewsClients() {
        val ravi = employee("Ravi")
        Backend.db().insert("appointments", mapOf("user_id" to ravi, "company_name" to "Mehta Steels", "company_address" to "Ring Road"))
        val report = openReport("Export Client List")
        pickDates(report, today, today)
        report.findViewById<TextView>(R.id.view).performClick()
        assertTrue(rows(report, R.id.recyclerViewAndExport)[0].containsAll(listOf("Mehta Steels", "Ravi")))
    }

    /** J54: the daily status report, filtered to the visited outlets, viewed and exported. */
    @Test
    fun dailyStatusReportExportsVisitedOutlets() {
        val ravi = employee("Ravi")
        outletVisit(ravi, "Sharma Stores")
        // This outlet is planned for today on Ravi's route but has no order, so the visited filter
        // must drop it.
        val planned = Backend.db().insert("outlets", mapOf("admin_id" to "1", "name" to "Gupta Traders")).id()
        Backend.db().insert("admin_route_plans", mapOf("user_ids" to ravi, "outlet_ids" to planned, "start_date" to today))
        val report = openReport("Daily Status Report")
        shadowOf(report).clickMenuItem(R.id.filter)
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        // The two options tapped here are expected to narrow the report to visited outlets, as the
        // single "Visited" row asserted below confirms.
        sheet.findViewById<View>(R.id.backgroundColor).performClick()
        sheet.findViewById<View>(R.id.backgroundColor5).performClick()
        sheet.findViewById<View>(R.id.buttonPositive).performClick()
        pickDates(report, today, today)
        report.findViewById<TextView>(R.id.view).performClick()
        val shown = rows(report, R.id.recyclerViewAndExport)
        assertEquals(1, shown.size)
        assertTrue(shown[0].containsAll(listOf("Sharma Stores", "Ravi", "Visited")))
        val cells = export(report)
        // After the header is dropped, exactly one data row must remain: the visited outlet with
        // its address and status.
        assertEquals(listOf(listOf(today, "Ravi", "Sharma Stores", "Market Road", "Visited")), cells.drop(1))
    }

    /** J55: the outlet report with the not-visited filter keeps only the outlets nobody ordered at. */
    @Test
    fun outletReportExportsNotVisited() {
        val ravi = employee("Ravi")
        outletVisit(ravi, "Sharma Stores")
        // This outlet has no order, so it is the only one the not-visited filter keeps.
        Backend.db().insert("outlets", mapOf("admin_id" to "1", "name" to "Gupta Traders"))
        val report = openReport("Outlet Report")
        pickDates(report, today, today)
        report.findViewById<RadioButton>(R.id.notVisited).isChecked = true
        val cells = export(report)
        // A header plus one data row.
        assertEquals(2, cells.size)
        assertEquals("Gupta Traders", cells[1][1])
    }

    /** J55 product-wise: only the order lines of the product picked in the product list. */
    @Test
    fun productWiseReportKeepsPickedProduct() {
        val ravi = employee("Ravi")
        val dist = Backend.db().insert("distributors", mapOf("admin_id" to "1", "name" to "Kumar Agencies")).id()
        val order = Backend.db().insert("orders", mapOf("party_type" to "distributor", "distributor_id" to dist, "user_id" to ravi)).id()
        // One order holds two products with quantities 10 and 4, so the export must keep only the
        // picked one.
        for ((name, quantity) in listOf("Soap" to "10", "Oil" to "4")) {
            val product = Backend.db().insert("products", mapOf("admin_id" to "1", "name" to name)).id()
            Backend.db().insert("order_products", mapOf("order_id" to order, "product_id" to product, "quantity_unit" to quantity,
                    "total_order_value" to "100"))
        }
        val report = openReport("Product wise Distributor Report")
        report.findViewById<View>(R.id.customSpn).performClick()
        val pick = shadowOf(report).nextStartedActivity
        // The picker the spinner tap asked for is built from its recorded intent, and its result
        // is handed back to the report below.
        val products = org.robolectric.Robolectric.buildActivity(ProductSpinnerActivity::class.java, pick).setup().get()
        val list = products.findViewById<RecyclerView>(R.id.rvSpinner)
        // The test waits for both products, then finds Oil by text because the list order is not
        // assumed.
        val oil = rows(products, R.id.rvSpinner, 2).indexOfFirst { it.contains("Oil") }
        list.getChildAt(oil).performClick()
        shadowOf(report).receiveResult(pick, shadowOf(products).resultCode, shadowOf(products).resultIntent)
        pickDates(report, today, today)
        val cells = export(report)
        // The first column of each row is dropped, and the rest must be a single Oil line with
        // quantity 4.
        assertEquals(listOf(listOf(order, "Kumar Agencies", "Ravi", "Oil", "4", "100")), cells.drop(1).map { it.drop(1) })
    }

    /** J56: location-wise outlet visits of the employees picked in the popup. */
    @Test
    fun locationWiseVisitsExportForPickedEmployee() {
        val ravi = employee("Ravi")
        outletVisit(ravi, "Sharma Stores")
        val report = openReport("Location wise Outlet Visits")
        report.findViewById<TextView>(R.id.selectEmployeeTV).performClick()
        idle()
        val popup = ShadowDialog.getLatestDialog()
        // Selecting all employees picks Ravi, who is the only one.
        popup.findViewById<TextView>(R.id.selctAllTV).performClick()
        popup.findViewById<TextView>(R.id.doneB).performClick()
        pickDates(report, today, today)
        val row = export(report)[1]
        // Cells 1 to 3 of the row are the employee, the outlet and its address.
        assertEquals(listOf("Ravi", "Sharma Stores", "Market Road"), row.subList(1, 4))
    }

    /** The employee popup of the visits export closes only with someone picked. */
    @Test
    fun visitsPopupNeedsAnEmployee() {
        employee("Ravi")
        val report = openReport("Location wise Outlet Visits")
        report.findViewById<TextView>(R.id.selectEmployeeTV).performClick()
        val popup = ShadowDialog.getLatestDialog()
        popup.findViewById<TextView>(R.id.doneB).performClick()
        assertEquals("Select atleast one employee", ShadowToast.getTextOfLatestToast())
        // With nobody picked, the popup stays open.
        assertTrue(popup.isShowing)
    }

    /** [frame] One ExportAndView, two actions: leaves and attendance tiles give different sheets. */
    @Test
    fun exportScreenFollowsItsAction() {
        val ravi = employee("Ravi")
        Backend.db().insert("attendance", mapOf("user_id" to ravi, "checkin_date" to today, "checkin_time" to "09:05"))
        Backend.db().insert("leaves", mapOf("user_id" to ravi, "Date_from" to today, "date_to" to today,
                "type_of_leave" to "Sick Leave", "status" to "0"))
        val leaves = openReport("Export Leaves")
        pickDates(leaves, today, today)
        // Both screens are opened before either exports, to show that each keeps its own action.
        val attendance = openReport("Export Attendance")
        pickDates(attendance, today, today)
        assertEquals(listOf("View & Export Leaves", "View & Export Attendance"), listOf(leaves.title.toString(), attendance.title.toString()))
        // Leaves and attendance sheets differ, shown by the leave type in column 5 of a data row
        // and the "Time in" header in column 3.
        assertEquals("Sick Leave", export(leaves)[1][5])
        assertEquals("Time in", export(attendance)[0][3])
    }

    /** A sub-admin finds the reports in the drawer only with the consolidate-report permission. */
    @Test
    fun subAdminNeedsReportPermission() {
        val p = cylanor.my.distributor.tracker.utils.PreferenceUtils.getInstance()
        // A sub-admin session is set up with the user type string exactly as it stands.
        p.userId = "5"; p.adminId = "1"; p.userType = "sub_empoyees"
        // The dashboard is launched again on each call, so the drawer is rebuilt from the
        // preferences as they are at that moment.
        fun entries() = launch(cylanor.my.distributor.tracker.admin.AdminDashboardActivity::class.java)
                .findViewById<android.widget.ListView>(R.id.drawerList).adapter.let { a -> (0 until a.count).map { a.getItem(it) } }
        assertEquals(listOf("Menu"), entries())
        p.setPermissionConsolidateReport("1")
        // Once the permission is set, Export Reports appears ahead of Menu.
        assertEquals(listOf("Export Reports", "Menu"), entries())
    }

    /** The answer (a toast) to tapping export on the report [tile], with today picked when [dated]. */
    private fun refusal(tile: String, dated: Boolean): String {
        val report = openReport(tile)
        if (dated) pickDates(report, today, today)
        // Storage is granted the same way export() grants it, so the toast comes from the form's
        // own checks.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        report.findViewById<TextView>(R.id.export).performClick()
        // The refusal arrives as a toast, which may be posted only after the tap's work runs.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /** The form asks for dates before it exports, and nothing is asked of the server. */
    @Test
    fun exportWithoutDatesAsksForThem() {
        assertEquals("Please select date.", refusal("Export Route Plan", false))
    }

    /** An empty range: the server's answer is shown and no file is written. */
    @Test
    fun emptyRangeShowsServerMessage() {
        // Quotations are never seeded, so the range holds nothing.
        assertEquals("No records found", refusal("Export Quotations", true))
    }

    /** The overall-targets export needs one employee chosen. */
    @Test
    fun overallTargetsNeedAnEmployee() {
        // Dates are picked but no employee is chosen.
        assertEquals("Please select one employee.", refusal("Export Overall Targets", true))
    }
}
