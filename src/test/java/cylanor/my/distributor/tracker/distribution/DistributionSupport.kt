package cylanor.my.distributor.tracker.distribution

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.SelectUserActivity
import cylanor.my.distributor.tracker.support.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Shared setup of the distributor's, super stockist's and ASM's screen tests: the seed admin's stockist,
 * distributor, ASM, products and an outlet, stored as the admin's screens store them, and logins through
 * the role choice and the login screen.
 */
abstract class DistributionSupport : AppTest() {

    fun db() = Backend.db()

    /** Super stockist "1", its distributor "1" with outlet "1", ASM "1" and products "1" (Soap) and "2" (Oil). */
    fun seedParties() {
        db().insert("super_stockists", mapOf("admin_id" to "1", "name" to "Stock Co", "concerned_person" to "Sam",
            "email" to "ss@example.com", "phone" to "9000000011", "password" to "ss123", "address" to "Depot"))
        db().insert("distributors", mapOf("admin_id" to "1", "user_id" to "1", "user_type" to "admin", "name" to "Dist Co",
            "concerned_person" to "Dev", "email" to "dist@example.com", "phone" to "9000000012", "password" to "dist123",
            "address" to "Market", "super_stockist_id" to "1", "dist_status" to "1"))
        db().insert("area_managers", mapOf("admin_id" to "1", "name" to "Asha", "email" to "asm@example.com",
            "phone" to "9000000013", "password" to "asm123", "super_stockist_id" to "1"))
        db().insert("outlets", mapOf("admin_id" to "1", "user_id" to "1", "user_type" to "distributor", "distributor_id" to "1",
            "name" to "Corner Shop", "concerned_person" to "Om", "phone" to "9000000014", "address" to "Lane 1", "is_authorised" to "1"))
        for ((name, price) in listOf("Soap" to "10", "Oil" to "50")) {
            db().insert("products", mapOf("admin_id" to "1", "name" to name, "price" to price, "distributor_price" to price,
                "super_stockist_price" to price, "unit" to "1", "unit_type" to "pcs", "pro_code" to name.uppercase()))
        }
    }

    /** Role choice -> the card [card] -> its login form filled with [user] / [password] and sent; the login screen. */
    fun logIn(card: Int, user: String, password: String): Activity {
        val choice = launch(SelectUserActivity::class.java)
        choice.findViewById<View>(card).performClick()
        val login = next(choice)
        login.findViewById<EditText>(R.id.username).setText(user)
        login.findViewById<EditText>(R.id.password).setText(password)
        login.findViewById<View>(R.id.btnSubmit).performClick()
        idle()
        return login
    }

    /** With the company's subscription run out, a login on the role's [card] stays on its screen and says so. */
    fun assertExpiredLoginRefused(card: Int, user: String, password: String) {
        seedParties()
        db().update("subscriptions", "1", mapOf("validity" to "2020-01-01"))
        val login = logIn(card, user, password)
        assertTrue(texts(login).contains("Subscription expired. Please contact your Admin."))
        assertEquals(null, shadowOf(login).nextStartedActivity)
    }

    /** The seeded parties, and the distributor logged in: its dashboard. */
    fun distributorDashboard(): Activity {
        seedParties()
        return next(logIn(R.id.distributor, "dist@example.com", "dist123"))
    }

    fun stockistDashboard(): Activity {
        seedParties()
        return next(logIn(R.id.superStocker, "ss@example.com", "ss123"))
    }

    /** An employee's order for [quantity] Soap at the seeded outlet today, as place_outlet_order stores it; its id. */
    fun outletOrder(quantity: Int): String {
        val order = db().insert("orders", mapOf("party_type" to "outlet", "user_id" to "", "outlet_id" to "1", "distributor_id" to "1"))
        db().insert("order_products", mapOf("order_id" to order.id(), "product_id" to "1", "quantity_unit" to "$quantity",
            "price_incl_vat" to "10", "total_order_value" to "${quantity * 10}", "distributor_price" to "10"))
        return order.id()
    }

    /** The distributor's request to its stockist for [quantity] Oil, as distributor_request_order stores it; its id. */
    fun stockRequest(quantity: Int): String = db().insert("requested_orders", mapOf("distributor_id" to "1",
        "super_stockist_id" to "1", "admin_id" to "1", "type" to "super_stockist", "product_ids" to "2",
        "quantities" to "$quantity", "previous_stock" to "1", "distributor_price" to "50", "total_price" to "${quantity * 50}",
        "quantity" to "$quantity", "remarks" to "urgent")).id()

    /** On the distributor's request form: a line of [quantity] Oil (2 in stock), sent. */
    fun requestOil(form: Activity, quantity: Int) {
        pick(find(form, R.id.productList), "Oil")
        type(form, R.id.previousOrder, "2")
        type(form, R.id.qtyinPcs, "$quantity")
        find(form, R.id.addProduct).performClick()
        type(form, R.id.remarks, "before Diwali")
        find(form, R.id.btnSubmit).performClick()
        idle()
    }

    /** A dispatch of [quantity] of a product of an outlet order or a request (order_kind), as dispatch_order stores it. */
    fun dispatched(kind: String, orderId: String, productId: String, quantity: Int, asked: Int) = db().insert("dispatches",
        mapOf("order_kind" to kind, "order_id" to orderId, "product_id" to productId, "quantity" to "$quantity",
            "total_quantity" to "$asked", "pending" to "${asked - quantity}", "distributor_id" to "1",
            "outlet_id" to if (kind == "outlet") "1" else "", "super_stockist_id" to if (kind == "outlet") "" else "1"))

    /** Clicks [click] on [from], which opens a list [list] of one row: that row's texts. */
    fun openRow(from: Activity, click: View, list: Int): List<String> {
        click.performClick()
        return texts(rows(next(from).findViewById(list)).single())
    }

    /** Opens the search dialog that [field] shows and picks the item whose title starts with [name]. */
    fun pick(field: View, name: String) {
        field.performClick()
        idle()
        val list = find(ShadowDialog.getLatestDialog().window!!.decorView) { it is RecyclerView } as RecyclerView
        rows(list).first { texts(it).any { t -> t.startsWith(name) } }.performClick()
        idle()
    }

    fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    /** Clicks the dashboard grid's tile titled [title]; the screen it opens. */
    fun tile(dashboard: Activity, title: String): Activity {
        val grid = find(dashboard, R.id.gridView) as GridView
        val position = (0 until grid.count).first { grid.adapter.getView(it, null, grid).let { v -> texts(v).contains(title) } }
        grid.performItemClick(grid.adapter.getView(position, null, grid), position, grid.adapter.getItemId(position))
        idle()
        return next(dashboard)
    }

    /** Opens the dashboard tile [title], whose list [list] holds one row: the screen and that row. */
    fun tileRow(dashboard: Activity, title: String, list: Int): Pair<Activity, View> =
        tile(dashboard, title).let { it to rows(it.findViewById(list)).single() }

    fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    fun find(a: Activity, id: Int): View = a.findViewById(id)

    /** The rows of a list once its adapter holds at least [min] items (paged lists load on other threads), laid out. */
    fun rows(list: RecyclerView, min: Int = 1): List<View> {
        for (i in 0 until 100) {
            idle()
            if ((list.adapter?.itemCount ?: 0) >= min) break
            Thread.sleep(50)
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
