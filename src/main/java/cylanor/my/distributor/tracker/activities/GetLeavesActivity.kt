/*
 * Shows an employee's leave records and, for admins, exports them to a downloaded file. onCreate
 * reads the employee model, the intent action and an "id" extra, then passes them to GetLeaveVM
 * along with the binding's root view, recyclerview and fab; onResume and onDestroy are forwarded
 * to that VM. Export runs as a chain: storage permission, then a connectivity check, then the
 * exportLeave API call, then DownloadTask, whose result reaches the listener field. Every Rx
 * subscription is held in one CompositeDisposable, which is cleared on destroy.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.tasks.Response
import com.learnpainless.core.utils.NetworkUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.databinding.ActivityGetLeavesBinding
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.vmClasses.GetLeaveVM

class GetLeavesActivity : BaseActivity() {
    private lateinit var getLeaveVM: GetLeaveVM
    private lateinit var getLeavesBinding: ActivityGetLeavesBinding
    private var rxPermissions: RxPermissions? = null
    private val disposable = CompositeDisposable()
    /**
     * Null when the activity is started without a "data" extra, since start accepts a nullable
     * model; the title and export both skip a null model.
     */
    internal var model: EmployeeModel? = null
    private var action: String? = null
    private var id: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getLeavesBinding = DataBindingUtil.setContentView(this, R.layout.activity_get_leaves)
        rxPermissions = RxPermissions(this)
        model = intent.getParcelableExtra<EmployeeModel>("data")
        action = intent.action
        // start never puts an "id" extra or an action, so both are null when the activity is
        // launched through it.
        id = intent.getStringExtra("id")

        // The title keeps the first space-separated word of the name, so "First Last" gives
        // "First". A null name makes the !! throw, the catch swallows it, and the default title
        // stays.
        try {
            // Title shows the employee's first name
            if (!PreferenceUtils.getInstance().isEmployee && model != null) {
                title = getString(
                    R.string.employee_leave,
                    model!!.name!!.split(" ".toRegex())
                        .dropLastWhile({ it.isEmpty() }).toTypedArray()[0]
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Built after setContentView, so the root, recyclerview and fab views it receives already
        // exist.
        getLeaveVM = GetLeaveVM(
            this, getLeavesBinding.root, getLeavesBinding.recyclerview, model,
            id, action, getLeavesBinding.fab
        )
        getLeavesBinding.vm = getLeaveVM

        // The fab is hidden for admins and sub-admins and shown for every other role.
        if (PreferenceUtils.getInstance().isAdmin) {
            getLeavesBinding.fab.visibility = View.GONE
        } else if (PreferenceUtils.getInstance().isSubAdmin) {
            getLeavesBinding.fab.visibility = View.GONE
        } else getLeavesBinding.fab.visibility = View.VISIBLE

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.action_export && model != null) {
            // The subscriber gets true only if the permission is granted. If rxPermissions were
            // null, d is null and nothing runs.
            val d = rxPermissions?.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)?.subscribe { aBoolean ->
                if (aBoolean!!) {
                    // If this check fails, no request is sent and no further message is shown from
                    // this code.
                    if (NetworkUtils.isConnectionAvailable(this@GetLeavesActivity, true)) {
                        disposable.add(
                            APIService.getEmployeeApi().exportLeave(model?.id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ response ->
                                    if (response != null) {
                                        // success is compared as text, so only "1" counts as
                                        // success; any other value shows the server's message
                                        // instead.
                                        if ("1".equals(response.success, ignoreCase = true)) {
                                            // The download result goes to listener, which shows
                                            // the Snackbar once the file is saved.
                                            DownloadTask(listener, this@GetLeavesActivity,
                                                DownloadTask.DownloadType.LEAVE).execute(response.file)

                                        } else {
                                            Toast.makeText(
                                                this@GetLeavesActivity,
                                                response.message, Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    } else {
                                        Toast.makeText(
                                            this@GetLeavesActivity,
                                            "Unable to export.", Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }, { throwable ->
                                    Log.e(TAG, "onOptionsItemSelected: ", throwable)
                                    // An IOException is shown as the no-internet message; any
                                    // other error shows its own localized message.
                                    if (throwable is IOException) {
                                        Toast.makeText(
                                            this@GetLeavesActivity,
                                            R.string.no_internet, Toast.LENGTH_SHORT
                                        ).show()
                                    } else
                                        Toast.makeText(
                                            this@GetLeavesActivity,
                                            throwable.localizedMessage, Toast.LENGTH_SHORT
                                        ).show()
                                })
                        )
                    }
                } else {
                    Toast.makeText(
                        this@GetLeavesActivity,
                        "Write external storage permission denied.", Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // The permission subscription is added to the same composite, so onDestroy cancels it
            // too.
            if (d != null)
                disposable.add(d)
        }

        // Returns true for every item, handled or not, so super never sees the click.
        return true
    }

    /**
     * Receives the Uris that DownloadTask produced.
     */
    val listener = object : Response.Listener<ArrayList<Uri>> {
        override fun onResponse(list: ArrayList<Uri>) {
            // LENGTH_INDEFINITE keeps the bar on screen until the user dismisses it or taps Share.
            Snackbar.make(getLeavesBinding.root, "Download Complete", Snackbar.LENGTH_INDEFINITE)
                .setAction("Share") {
                    // Only the first Uri is shared. With an empty list, tapping Share does
                    // nothing.
                    if (list.size > 0)
                        M.shareFile(this@GetLeavesActivity, list[0])
                }
                .show()
        }

        override fun onErrorResponse(exception: Exception) {
            // The Snackbar below stays until the user dismisses it.
            Log.e(TAG, "downloadFile", exception)
            Snackbar.make(getLeavesBinding.root,
                "Download Failed due to " + exception.localizedMessage,
                Snackbar.LENGTH_INDEFINITE)
                .show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only admins get the export item, so onOptionsItemSelected sees action_export only for
        // them.
        if (PreferenceUtils.getInstance().isAdmin) {
            menuInflater.inflate(R.menu.menu_export, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        getLeaveVM.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear cancels any pending permission or export subscription, so its callbacks cannot
        // reach this destroyed activity.
        disposable.clear()
        getLeaveVM.onDestroy()
    }

    companion object {
        private const val TAG = "GetLeavesActivity"
        fun start(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, GetLeavesActivity::class.java)
            // The model is passed as a Parcelable extra, which onCreate reads back under the same
            // "data" key.
            intent.putExtra("data", model)
            context.startActivity(intent)
        }
    }
}
