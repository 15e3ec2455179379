/*
 * Loads a list of employees for check-in and checkout reminders, lets the user tick some or all of
 * them, and sends them a notification from the done menu action. onCreate attaches an empty
 * adapter and calls apiCall, whose response fills the adapter. apiCallToNotifyEmployeesToCheckout
 * reads the adapter's selection, posts the joined user ids, and on success calls apiCall again to
 * reload the list. Both requests live in one CompositeDisposable that is cleared in onDestroy, and
 * each request hides its own progress dialog in both its success and error handlers.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.learnpainless.core.utils.LPLUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_remind_checkout.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.CheckinCheckoutList
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class RemindCheckoutActivity : AppCompatActivity() {

    /**
     * Stays null until onCreate creates it, so the later calls go through safe calls.
     */
    var adp: RemindCheckoutAdapter? = null

    var titlle: String? = null

    var selected: ArrayList<CheckinCheckoutList>? = null

    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        // Clearing disposes any request still running, so its callbacks no longer reach views
        // after the activity is gone.
        disposables.clear()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remind_checkout)

        // Get Intent data
        val title = intent.getStringExtra("title")

        titlle = title

        remindCheckinCheckoutRV.layoutManager = LinearLayoutManager(this)
        remindCheckinCheckoutRV.setHasFixedSize(true)
        // The adapter starts empty and receives rows only when apiCall's response arrives.
        adp = RemindCheckoutAdapter(this, arrayListOf())
        remindCheckinCheckoutRV.adapter = adp
        apiCall()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(title)

        // Ticking selects or clears every row in the adapter and swaps the label, so the label
        // names the action the next tap will take.
        selectAllCV.setOnCheckedChangeListener { _, p1 ->
            adp?.selectAll(p1)

            if (p1) {
                selectAllCV.text = "Select None"
            } else {
                selectAllCV.text = "Select All"
            }
        }
    }


    private fun apiCall() {
        // The action stays as initialised for admins and for plain users, and becomes "subAdmin"
        // only for a sub-admin who is not an admin.
        var action = ""
        if (!PreferenceUtils.getInstance().isAdmin()) {
            if (PreferenceUtils.getInstance().isSubAdmin()) {
                action = "subAdmin"
            }
        }

        val pd = LPLUtils.showProgress(this)
        disposables.add(APIService.getEmployeeApi().remindCheckinCheckoutList(PreferenceUtils.getInstance().getUserId(),
                action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose { LPLUtils.hideProgress(pd) }
                .subscribe({ remindCheckinCheckoutList ->
                    LPLUtils.hideProgress(pd)
                    if (remindCheckinCheckoutList != null) {
                        // Rows are added only when success is "1" and data is non-empty. Any other
                        // reply shows the server's message instead.
                        if (remindCheckinCheckoutList.success == "1" && !remindCheckinCheckoutList.data.isNullOrEmpty()) {
                            adp?.addData(remindCheckinCheckoutList.data!!)
                        } else
                            SnackBarUtils.show(parentLayoutRemindCheckinCheckout, remindCheckinCheckoutList.message)
                    } else
                        SnackBarUtils.show(parentLayoutRemindCheckinCheckout, "Unable to fetch list.")
                }, { throwable ->
                    LPLUtils.hideProgress(pd)
                    L.e(TAG, throwable.localizedMessage, throwable)
                    // Network failures show the fixed no-internet text, and other errors show
                    // their own message.
                    if (throwable is IOException)
                        SnackBarUtils.show(parentLayoutRemindCheckinCheckout, R.string.no_internet)
                    else
                        SnackBarUtils.show(parentLayoutRemindCheckinCheckout, throwable.localizedMessage)
                }))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both branches still fall through to the super call for the return value.
        if (item.itemId == android.R.id.home)
            onBackPressed()
        else if (item.itemId == R.id.action_done) {
            apiCallToNotifyEmployeesToCheckout()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun apiCallToNotifyEmployeesToCheckout() {
        // Stops before showing a progress dialog or sending a request when nothing is selected.
        if (adp?.selected == null || adp?.selected!!.isEmpty()) {
            SnackBarUtils.show(parentLayoutRemindCheckinCheckout, "Select atleast 1 employee.")
            return
        }

        val pd = LPLUtils.showProgress(this)

        L.d(TAG, adp?.selected?.map { it.user_id }?.joinToString(",")
                .toString())

        // The selected ids are sent as one comma-separated string. For example, ids 4, 9 and 12
        // become "4,9,12".
        disposables.add(APIService.getEmployeeApi().send_checkin_checkout_notification(adp?.selected?.map { data -> data.user_id }?.joinToString(","))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    LPLUtils.hideProgress(pd)
                    if (it != null) {
                        if (it.success == "1") {
                            // Refresh List
                            apiCall()
                            // Runs after apiCall has only started its request, which shows a
                            // second progress dialog while the list reloads.
                            SnackBarUtils.show(parentLayoutRemindCheckinCheckout, it.message)
                        } else
                            SnackBarUtils.show(parentLayoutRemindCheckinCheckout, it.message)
                    } else
                        SnackBarUtils.show(parentLayoutRemindCheckinCheckout, "Unable send notification.")
                }, {
                    LPLUtils.hideProgress(pd)
                    L.e(TAG, it.localizedMessage, it)
                    if (it is IOException)
                        SnackBarUtils.show(parentLayoutRemindCheckinCheckout, R.string.no_internet)
                    else
                        SnackBarUtils.show(parentLayoutRemindCheckinCheckout, it.localizedMessage)
                }))
    }

    companion object {
        const val TAG = "RemindCheckoutActivity"
        const val ACTION_NOTIFY = "checkin_checkout_notification"

        /**
         * Puts the title extra that onCreate reads back under the same "title" key.
         */
        fun startNotifyingEmpToCheckout(context: Context, title: String) {
            val i = Intent(context, RemindCheckoutActivity::class.java)
            i.putExtra("title", title)
            context.startActivity(i)
        }
    }
}
