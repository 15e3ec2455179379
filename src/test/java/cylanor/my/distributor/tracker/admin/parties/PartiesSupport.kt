package cylanor.my.distributor.tracker.admin.parties

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Parcel
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.admin.LoginActivity
import cylanor.my.distributor.tracker.adpaters.DynamicAdminDashboardAdp
import cylanor.my.distributor.tracker.models.DynacmicDataModel
import cylanor.my.distributor.tracker.support.AppTest
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Admin-side tests of parties, products, beats, notices, route plans and ASMs: login and screen helpers. */
abstract class PartiesTest : AppTest() {

    /** A field employee of the seed admin, so that the cards that need one open. */
    fun addEmployee(name: String = "Ravi"): String = Backend.db().insert(
        "employees", mapOf("admin_id" to "1", "sub_admin_id" to "", "name" to name, "email" to "$name@example.com",
            "password" to "emp123", "phone" to "9000000001", "status" to "1")
    ).id()

    /** Logs in through the admin login screen and returns the dashboard it opens. */
    fun loginAsAdmin(): AdminDashboardActivity {
        val login = launch(LoginActivity::class.java)
        val root = login.window.decorView
        (find(root) { it is EditText && it.hint == "Username" } as EditText).setText("admin@example.com")
        (find(root) { it is EditText && it.hint == "Password" } as EditText).setText("admin123")
        find(root) { it is Button && it.text == "Login" }.performClick()
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        return next(login) as AdminDashboardActivity
    }

    /** The first view under [root] that [test] accepts (bound views lose their ids' tags). */
    fun find(root: View, test: (View) -> Boolean): View = findIn(root, test) ?: throw AssertionError("no such view")

    private fun findIn(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findIn(view.getChildAt(it), test) }
        else -> null
    }

    /** Taps the dashboard card with the given key (its add button when [add]) and builds the screen it opens. */
    fun card(dashboard: AdminDashboardActivity, key: Int, add: Boolean = false): Activity {
        val holder = cardHolder(dashboard, key)
        if (add) holder.itemView.findViewById<View>(R.id.cardAdd).performClick() else holder.itemView.performClick()
        idle()
        return next(dashboard)
    }

    fun cardHolder(dashboard: AdminDashboardActivity, key: Int): RecyclerView.ViewHolder {
        val list = dashboard.findViewById<RecyclerView>(R.id.dymanicADRV)
        val position = (list.adapter as DynamicAdminDashboardAdp).getList().indexOfFirst { (it as DynacmicDataModel).id == key }
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position) ?: run {
            layOut(list)
            list.findViewHolderForAdapterPosition(position)!!
        }
    }

    /** Lays a list out tall enough to hold its first rows. */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }

    /** The row views of a list once it shows at least [count] rows (a paged list's loading row left out). */
    fun rows(list: RecyclerView, count: Int = 1): List<View> {
        try {
            waitFor {
                layOut(list)
                dataRows(list).size >= count
            }
        } catch (e: AssertionError) {
            throw AssertionError("list has ${list.adapter?.itemCount} items, ${list.childCount} rows; screen: ${texts(list.rootView)}")
        }
        return dataRows(list)
    }

    /** Picks the item titled [title] in the popup menu that [anchor]'s click opens. */
    fun popupPick(anchor: View, title: String) {
        anchor.performClick()
        idle()
        val window = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow ?: throw AssertionError("no popup")
        val list = listIn(window.contentView) ?: throw AssertionError("no menu list")
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == title }
        list.performItemClick(null, position, 0)
        idle()
    }

    private fun listIn(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }

    /** Waits until a visible text of [activity] contains [text]. */
    fun waitForText(activity: Activity, text: String) = try {
        waitFor { texts(activity).any { it.contains(text) } }
    } catch (e: AssertionError) {
        throw AssertionError("no \"$text\" in ${texts(activity)}")
    }

    /** The first list of [activity]'s window that has an adapter. */
    fun recycler(activity: Activity): RecyclerView = recyclerIn(activity.window.decorView) ?: throw AssertionError("no list")

    fun recyclerIn(view: View): RecyclerView? = when {
        view is RecyclerView && view.adapter != null -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recyclerIn(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Opens the picker that [from] starts for a result, lets [choose] work in it, and hands its result back.
     * Both intents cross as parcels, as between a device's activities (Robolectric hands over the objects).
     */
    fun pick(from: Activity, choose: (Activity) -> Unit) {
        val request = shadowOf(from).nextStartedActivityForResult ?: throw AssertionError("no picker started")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(request.intent.component!!.className) as Class<Activity>
        val picker = Robolectric.buildActivity(type, parceled(request.intent)).setup().get()
        idle()
        choose(picker)
        shadowOf(from).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent?.let { parceled(it) })
        idle()
    }

    private fun parceled(intent: Intent): Intent {
        val parcel = Parcel.obtain()
        try {
            intent.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return Intent.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    fun product(name: String) = Backend.db().insert("products", mapOf("admin_id" to "1", "name" to name, "price" to "100", "pro_code" to "P-$name")).id()

    fun outlet(name: String, distributorId: String = "") = Backend.db().insert(
        "outlets", mapOf("admin_id" to "1", "name" to name, "distributor_id" to distributorId, "phone" to "9444444444",
            "address" to "Market Street", "user_id" to "1", "user_type" to "admin")
    ).id()

    fun distributor(name: String) = Backend.db().insert(
        "distributors", mapOf("admin_id" to "1", "name" to name, "phone" to "9111111111", "address" to "MG Road", "user_id" to "1", "user_type" to "admin")
    ).id()

    /** Picks the first row of the list in the dialog that a tap on [field] opens (SearchDialog, SpinnerDialog). */
    fun searchPick(field: View) {
        field.performClick()
        idle()
        val root = latestDialog().window!!.decorView
        val list = listIn(root)
        if (list != null) list.performItemClick(null, 0, 0) else rows(recyclerIn(root)!!).first().performClick()
        idle()
    }

    /** Where the location stand-in says the device is (its GPS provider's last fix). */
    fun here(lat: Double, lon: Double) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            time = System.currentTimeMillis()
        })
    }

    /** Sets today's date through the date picker that a tap on [field] opens. */
    fun pickToday(screen: Activity, field: Int) {
        screen.findViewById<View>(field).performClick()
        idle()
        (latestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()
}
