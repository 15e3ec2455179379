package cylanor.my.distributor.tracker.admin

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.Db
import com.github.mikephil.charting.charts.PieChart
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.SelectUserActivity
import cylanor.my.distributor.tracker.adpaters.DynamicAdminDashboardAdp
import cylanor.my.distributor.tracker.adpaters.TodaysSummaryAdapter
import cylanor.my.distributor.tracker.support.AppTest
import org.robolectric.Shadows.shadowOf

/**
 * Shared steps of the admin job tests: the admin login through the app's screens, the dashboard's
 * rows, slider cards and pie, a seeded day of work, and finding views by text.
 */
abstract class AdminTest : AppTest() {

    /** Role choice -> Admin card -> admin login form; fills it in and taps Login; returns the login screen. */
    fun submitAdminLogin(username: String = "admin@example.com", password: String = "admin123"): Activity {
        val select = launch(SelectUserActivity::class.java)
        select.findViewById<View>(R.id.admin).performClick()
        val login = next(select)
        field(login, "Username").setText(username)
        field(login, "Password").setText(password)
        withText(login, "Login").performClick()
        return login
    }

    /** Logs in as the seeded admin and returns the screen the login opened (the dashboard). */
    fun loginAsAdmin(): Activity {
        val login = submitAdminLogin()
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        return next(login)
    }

    /** The dashboard's row with this key (DynacmicDataModel id: 0 pie chart, 1 slider, 3.. cards, 100 subscription), scrolled into view. */
    fun dashboardItem(dashboard: Activity, key: Int): View {
        val list = dashboard.findViewById<RecyclerView>(R.id.dymanicADRV)
        val position = (list.adapter as DynamicAdminDashboardAdp).getList().indexOfFirst { it.id == key }
        return shown(list, position)
    }

    /** Taps the card of the dashboard's slider of today's counts that has this title; returns the screen it opened. */
    fun openSliderCard(dashboard: Activity, title: String): Activity {
        sliderCard(dashboard, title).findViewById<View>(R.id.todaysItem).performClick()
        return next(dashboard)
    }

    /** The count that the card of the dashboard's slider with this title shows. */
    fun sliderCount(dashboard: Activity, title: String): String =
        sliderCard(dashboard, title).findViewById<TextView>(R.id.todaysItemCount).text.toString()

    private fun sliderCard(dashboard: Activity, title: String): View {
        val slider = dashboardItem(dashboard, 1).findViewById<RecyclerView>(R.id.recyclerViewofTodaysSummary)
        val position = (0 until slider.adapter!!.itemCount).first {
            (slider.adapter as TodaysSummaryAdapter).arrayList[it].title == title
        }
        return shown(slider, position)
    }

    /** Taps the dashboard's attendance pie where a slice lies [degrees] clockwise from the top; returns the screen it opened. */
    fun tapPie(dashboard: Activity, degrees: Double): Activity {
        val pie = dashboardItem(dashboard, 0).findViewById<PieChart>(R.id.pieChart)
        val r = minOf(pie.width, pie.height) / 4f
        val x = pie.width / 2f + r * Math.sin(Math.toRadians(degrees)).toFloat()
        val y = pie.height / 2f - r * Math.cos(Math.toRadians(degrees)).toFloat()
        pie.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        pie.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        return next(dashboard)
    }

    /** The item view at [position] of a list, after scrolling to it and laying the list out again. */
    fun shown(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        return list.findViewHolderForAdapterPosition(position)?.itemView ?: throw AssertionError("item $position not shown")
    }

    /**
     * Today's work of the seeded company: employees Ravi (checked in), Sita (on approved leave) and Arun
     * (absent); distributor Metro Traders with an order by Ravi (2 x Soap at 50) and a stock request
     * (8 Soap at 50); outlet Corner Shop with an order by Ravi (1 x Soap at 50); Ravi's value target 500, a task,
     * an allowance claim and a route plan.
     */
    fun seedToday() {
        val db = Backend.db()
        val today = Db.today()
        val ravi = db.insert("employees", mapOf("admin_id" to "1", "name" to "Ravi", "phone" to "9000000001")).id()
        val sita = db.insert("employees", mapOf("admin_id" to "1", "name" to "Sita", "phone" to "9000000002")).id()
        db.insert("employees", mapOf("admin_id" to "1", "name" to "Arun", "phone" to "9000000003"))
        db.insert("attendance", mapOf("user_id" to ravi, "checkin_date" to today, "checkin_time" to "09:00:00", "status" to "1"))
        db.insert("leaves", mapOf("user_id" to sita, "Date_from" to today, "date_to" to today, "type_of_leave" to "Casual Leave",
            "leave_reason" to "Family", "status" to "1"))
        val soap = db.insert("products", mapOf("admin_id" to "1", "name" to "Soap", "price" to "50")).id()
        val metro = db.insert("distributors", mapOf("admin_id" to "1", "name" to "Metro Traders", "phone" to "9100000001")).id()
        val shop = db.insert("outlets", mapOf("admin_id" to "1", "distributor_id" to metro, "name" to "Corner Shop", "is_authorised" to "1")).id()
        val order = db.insert("orders", mapOf("party_type" to "distributor", "user_id" to ravi, "distributor_id" to metro)).id()
        db.insert("order_products", mapOf("order_id" to order, "product_id" to soap, "quantity_unit" to "2", "total_order_value" to "100"))
        val sale = db.insert("orders", mapOf("party_type" to "outlet", "user_id" to ravi, "outlet_id" to shop, "distributor_id" to metro)).id()
        db.insert("order_products", mapOf("order_id" to sale, "product_id" to soap, "quantity_unit" to "1", "total_order_value" to "50"))
        db.insert("requested_orders", mapOf("distributor_id" to metro, "admin_id" to "1", "super_stockist_id" to "", "type" to "admin",
            "product_ids" to soap, "quantities" to "8", "quantity" to "8", "distributor_price" to "50", "total_price" to "400"))
        db.insert("targets", mapOf("admin_id" to "1", "employee_id" to ravi, "from_date" to today, "to_date" to today,
            "type" to "overall", "amount" to "500", "target_details" to "Sell more"))
        db.insert("tasks", mapOf("admin_id" to "1", "employee_id" to ravi, "from_date" to today, "to_date" to today))
        db.insert("allowances", mapOf("user_id" to ravi, "date_from" to today, "date_to" to today, "total_amount" to "250",
            "source" to "Depot", "destination" to "Market", "status" to "0"))
        db.insert("admin_route_plans", mapOf("admin_id" to "1", "route_plan" to "Market round", "user_type" to "admin",
            "user_ids" to ravi, "start_date" to today, "end_date" to today))
    }

    fun field(activity: Activity, hint: String): EditText =
        find(activity.window.decorView) { it is EditText && it.hint?.toString() == hint } as EditText

    fun withText(activity: Activity, text: String): View = withText(activity.window.decorView, text)

    fun withText(root: View, text: String): View =
        find(root) { it is TextView && it.text?.toString() == text } ?: throw AssertionError("no view with text $text")

    fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }
}
