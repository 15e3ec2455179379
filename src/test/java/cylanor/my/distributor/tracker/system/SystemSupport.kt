package cylanor.my.distributor.tracker.system

import android.app.Activity
import android.app.IntentService
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.LoginActivity
import cylanor.my.distributor.tracker.distributor.DistributorDashboardActivity
import cylanor.my.distributor.tracker.support.AppTest
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Idles the main looper until [done] holds (Retrofit posts an enqueued call's answer there once the backend replied), at most 5 s. */
fun AppTest.await(done: () -> Boolean) {
    repeat(100) {
        idle()
        if (done()) return
        Thread.sleep(50)
    }
    throw AssertionError("condition not met within 5 s")
}

/** The first view of [activity]'s window of type [V] that [test] accepts (for views a data binding names by tag only). */
inline fun <reified V : View> view(activity: Activity, test: (V) -> Boolean): V =
    views(activity.window.decorView).filterIsInstance<V>().firstOrNull(test) ?: throw AssertionError("no such view")

fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/** Logs in on the admin login screen as the seeded admin; gives the screen it opens. */
fun AppTest.signInAdmin(): Activity {
    val login = launch(LoginActivity::class.java)
    view<EditText>(login) { it.hint == "Username" }.setText("admin@example.com")
    view<EditText>(login) { it.hint == "Password" }.setText("admin123")
    view<TextView>(login) { it.text.toString() == "Login" }.performClick()
    await { shadowOf(login).peekNextStartedActivity() != null }
    return next(login)
}

/** Runs the IntentService that the app asked to start last (Robolectric only records the request). */
fun AppTest.runStartedService() {
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService ?: throw AssertionError("no service started")
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<IntentService>
    Robolectric.buildIntentService(type, intent).create().handleIntent()
}

/** Signs the admin in and opens the subscription screen from the dashboard's last tile. */
fun AppTest.openSubscriptionScreen(): Activity {
    val dashboard = signInAdmin()
    val tiles = dashboard.findViewById<RecyclerView>(R.id.dymanicADRV)
    tiles.scrollToPosition(tiles.adapter!!.itemCount - 1)
    idle()
    tiles.findViewHolderForAdapterPosition(tiles.adapter!!.itemCount - 1)!!.itemView.performClick()
    return next(dashboard)
}

/** A distributor of the seed's admin with a stored session (as his login keeps it): his own dashboard. */
fun AppTest.distributorDashboard(): Activity {
    val distributor = Backend.db().insert("distributors", mapOf("admin_id" to "1", "name" to "Metro Agencies",
        "email" to "metro@example.com", "password" to "dist123", "status" to "1"))
    PreferenceUtils.getInstance().userType = "distributor"
    PreferenceUtils.getInstance().userId = distributor.id()
    PreferenceUtils.getInstance().username = "metro@example.com"
    PreferenceUtils.getInstance().password = "dist123"
    return launch(DistributorDashboardActivity::class.java)
}
