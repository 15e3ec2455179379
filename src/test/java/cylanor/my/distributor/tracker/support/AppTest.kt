package cylanor.my.distributor.tracker.support

import android.app.Activity
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.util.concurrent.ThreadPoolExecutor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit

/**
 * Base of the tests that drive the app's screens against the backend replacement, started in this
 * JVM on the port that the app's api_base_url names, the seeded admin given a plan. Rx's io and main
 * schedulers run in place, so a click's request is answered before the click returns; the main looper
 * is idled by [idle].
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun startBackend() {
        // FileProvider keeps the storage roots it first read, but each test has its own storage dirs.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
            .apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
        // The snackbar manager outlives each test too: it would hold this test's snackbars back behind one an earlier test left showing.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        Backend.start(Backend.DEFAULT_PORT)
        Backend.reset()
        // The seed gives the admin no plan; the tests begin behind the subscription gate with one given here.
        Backend.db().insert("subscriptions", mapOf("user_id" to "1", "title" to "Yearly", "amount" to "0",
            "validity" to "2099-12-31", "no_of_employees" to "10"))
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // The preferences singleton outlives each test's application: empty what it holds.
        PreferenceUtils::class.java.declaredFields
            .filter { SharedPreferences::class.java.isAssignableFrom(it.type) }
            .forEach { it.isAccessible = true; (it.get(PreferenceUtils.getInstance()) as SharedPreferences).edit().clear().commit() }
    }

    /** Waits until the requests and downloads that the test started have ended, so that none answers into the next test. */
    private fun awaitBackgroundWork() {
        val tasks = AsyncTask.THREAD_POOL_EXECUTOR as ThreadPoolExecutor
        val calls = apiCalls()
        waitFor { tasks.activeCount == 0 && tasks.queue.isEmpty() && calls.runningCallsCount() == 0 }
    }

    /** The dispatcher of the app's OkHttp client: the backend calls it is running. */
    fun apiCalls(): okhttp3.Dispatcher {
        val api = Proxy.getInvocationHandler(APIService.employeeApi)
        val retrofit = api.javaClass.declaredFields.first { it.type == Retrofit::class.java }.apply { isAccessible = true }.get(api) as Retrofit
        return (retrofit.callFactory() as OkHttpClient).dispatcher()
    }

    @After
    fun resetSchedulers() {
        awaitBackgroundWork()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** Runs what is due on the main looper, after letting [millis] of clock time pass. */
    fun idle(millis: Long = 0) {
        if (millis > 0) ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles the main looper until [done] holds (answers, paged lists and downloads come from other threads), at most 10 s. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }

    /** Creates, starts and resumes [type] (with the given intent extras set by [extras]). */
    fun <A : Activity> launch(type: Class<A>, extras: (android.content.Intent) -> Unit = {}): A {
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), type)
        extras(intent)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    /** The activity that [from] started last, created and resumed. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("${from.javaClass.simpleName} started nothing")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    /** Taps the item of an AdapterView whose text is [text]. */
    fun click(list: AdapterView<*>, text: String, activity: Activity): Activity {
        val position = (0 until list.adapter.count).first { texts(list.adapter.getView(it, null, list)).contains(text) }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        idle()
        return activity
    }

    /** The laid-out row views of [list], a paged list's loading row (the one with the retry button) left out. */
    fun dataRows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }
        .filter { it.findViewById<View>(R.id.retry_button) == null }

    /** The texts of the visible TextViews (buttons and fields included) of [activity]'s window. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

}
