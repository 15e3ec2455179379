/*
 * Lets the user pick a date range and export one kind of order list (requested, pending or
 * dispatched), chosen by the intent action that the companion starters set. onCreate reads the
 * action and the optional distId extra and wires two date pickers that fill startDate and endDate.
 * It routes the export button to one of three export methods. Each method calls the employee API
 * off the main thread. When the reply reports success with a file, it hands that file to
 * DownloadTask, whose result reaches the shared listener and shows a Snackbar. Every subscription
 * goes into one CompositeDisposable that onDestroy clears.
 */
package cylanor.my.distributor.tracker.distributor

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.tasks.Response
import com.learnpainless.core.utils.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_export_data.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class ExportDataActivity : AppCompatActivity() {

    /**
     * Both dates stay null until a date is picked, and the export calls receive them exactly as
     * stored, null included.
     */
    private var startDate: String? = null;
    private var endDate: String? = null;

    private lateinit var rxPermissions: RxPermissions;
    /**
     * This must equal one of the three ACTION_ constants; any other value, or none, leaves the
     * title unchanged and makes the export button only request the permission.
     */
    private var action: String? = null;
    /**
     * When this is null or empty, each export falls back to the user id stored in PreferenceUtils.
     */
    private var distId: String? = null
    /**
     * Holds the permission request and every API subscription, so onDestroy can cancel them
     * together.
     */
    private val disposables = CompositeDisposable()

    /**
     * All three DownloadTasks report to this one object with the Uris of the downloaded files.
     */
    private val listener = object : Response.Listener<ArrayList<Uri>> {
        override fun onResponse(uris: ArrayList<Uri>) {
            // The Snackbar is indefinite, so it stays until it is dismissed or replaced. Share
            // sends only the first Uri and does nothing when the list is empty.
            Snackbar.make(findViewById(R.id.rootDD), "Download Complete", Snackbar.LENGTH_INDEFINITE).setAction("Share") {
                if (uris.size > 0) M.shareFile(this@ExportDataActivity, uris[0])
            }.show()
        }

        override fun onErrorResponse(e: Exception) {
            Log.e(TAG, "downloadFile", e)
            Snackbar.make(findViewById(R.id.rootDD), "Download Failed due to ${e.localizedMessage}", Snackbar.LENGTH_INDEFINITE).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_export_data)
        rxPermissions = RxPermissions(this)
        action = intent.action
        distId = intent.getStringExtra("distId")
        recyclerviewExportData.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerviewExportData.setHasFixedSize(true)

        // Picking a date updates both the button label and the stored startDate; the end button
        // below mirrors this for endDate.
        start.setOnClickListener {
            MyDatePicker().apply {
                setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                    override fun onDateSelect(date: String) {
                        super.onDateSelect(date)
                        this@ExportDataActivity.start.text = date
                        startDate = date;
                    }
                })
                show(supportFragmentManager, "DATE_PICKER")
            }
        }
        end.setOnClickListener {
            MyDatePicker().apply {
                setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                    override fun onDateSelect(date: String) {
                        super.onDateSelect(date)
                        this@ExportDataActivity.end.text = date
                        endDate = date;
                    }
                })
                show(supportFragmentManager, "DATE_PICKER")
            }
        }

        exportData.setOnClickListener {
            // Asks for storage access; the export below runs whatever the answer.
            disposables.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe({ }, { }))
            // An unrecognised action matches no branch, so no export runs.
            if (ACTION_DISPATCH == action)
                exportDispatch()
            else if (ACTION_PENDING == action)
                exportPending()
            else if (ACTION_REQUEST == action)
                exportRequestOrder()
        }

        // The Up arrow enabled here is handled by onOptionsItemSelected.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (ACTION_DISPATCH == action) {
            title = "Export Dispatched Orders"
        } else if (ACTION_PENDING == action) {
            title = "Export Pending Orders"
        } else if (ACTION_REQUEST == action) {
            title = "Export Requested Orders"
        }
    }

    private fun exportRequestOrder() {
        // TextUtils.isEmpty treats null and "" alike, so a distId of null or "" uses the stored
        // id, while a distId of "42" is sent as "42".
        val userId = if (!TextUtils.isEmpty(distId)) distId else PreferenceUtils.getInstance().userId
        // The request runs on the io scheduler and the result comes back on the main thread, so
        // the toasts and DownloadTask start from the UI thread.
        disposables.add(APIService.getEmployeeApi()
                .exportRequestedOrder(startDate, endDate, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ exportResponse ->
                    exportResponse?.let {
                        // A download starts only when success is exactly the string "1" and file
                        // is non-empty; a reply with success "0", or with file "", only shows the
                        // server's message.
                        if ("1" == it.success && !TextUtils.isEmpty(it.file)) {
                            DownloadTask(listener, this, DownloadTask.DownloadType.EXPORT_REQUEST_ORDER).execute(it.file)
                            ToastUtils.shortToast(this, it.message)
                        } else {
                            ToastUtils.shortToast(this, it.message)
                        }
                    } ?: ToastUtils.shortToast(this, "Unexpected error occurred")
                }, { e -> ToastUtils.shortToast(this@ExportDataActivity, e.localizedMessage) }))

    }

    /**
     * Follows the same flow as exportRequestOrder but uses the pending-order endpoint and
     * EXPORT_PENDING, checking for null explicitly instead of using let.
     */
    private fun exportPending() {
        val userId = if (!TextUtils.isEmpty(distId)) distId else PreferenceUtils.getInstance().userId

        disposables.add(APIService.getEmployeeApi()
                .exportPendingOrder(startDate, endDate, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    exportResponse ->
                    if (null != exportResponse) {
                        if ("1" == exportResponse.success && !TextUtils.isEmpty(exportResponse.file)) {
                            DownloadTask(listener, this, DownloadTask.DownloadType.EXPORT_PENDING).execute(exportResponse.file)
                            ToastUtils.shortToast(this, exportResponse.message)
                        } else {
                            ToastUtils.shortToast(this, exportResponse.message)
                        }
                    } else {
                        ToastUtils.shortToast(this@ExportDataActivity, "Unexpected error occurred")
                    }
                }) { throwable -> ToastUtils.shortToast(this@ExportDataActivity, throwable.localizedMessage) })

    }

    /**
     * Follows the same flow as exportRequestOrder but uses the dispatched-order endpoint and the
     * EXPORT_DISPATCH download type.
     */
    private fun exportDispatch() {
        val userId = if (!TextUtils.isEmpty(distId)) distId else PreferenceUtils.getInstance().userId
        disposables.add(APIService.getEmployeeApi()
                .exportDispatchedOrder(startDate, endDate, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ exportResponse ->
                    exportResponse?.let {
                        if ("1" == it.success && !TextUtils.isEmpty(it.file)) {
                            DownloadTask(listener, this, DownloadTask.DownloadType.EXPORT_DISPATCH).execute(it.file)
                            ToastUtils.shortToast(this, it.message)
                        } else {
                            ToastUtils.shortToast(this, it.message)
                        }
                    } ?: ToastUtils.shortToast(this, "Unexpected error occurred")
                }, { throwable -> ToastUtils.shortToast(this@ExportDataActivity, throwable.localizedMessage) }))

    }

    override fun onDestroy() {
        // Clearing disposes any pending calls, so their toasts and downloads do not start after
        // the activity is destroyed.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Returns true for every item, which marks all of them as consumed; only home triggers back
     * navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return true
    }

    companion object {
        private const val TAG = "ExportData"
        /**
         * The starters set these exact strings as the intent action, and onCreate compares against
         * them to pick the title and the export.
         */
        private const val ACTION_REQUEST = "ACTION_REQUEST"
        private const val ACTION_DISPATCH = "ACTION_DISPATCH"
        private const val ACTION_PENDING = "ACTION_PENDING"

        /**
         * Passing null for distId makes the export use the user id stored in PreferenceUtils.
         */
        fun startRequestOrderExport(context: Context, distId: String?) {
            val i = Intent(context, ExportDataActivity::class.java)
            i.putExtra("distId", distId)
            i.action = ACTION_REQUEST
            context.startActivity(i)
        }

        fun startDispatchOrderExport(context: Context, distId: String?) {
            val i = Intent(context, ExportDataActivity::class.java)
            i.putExtra("distId", distId)
            i.action = ACTION_DISPATCH
            context.startActivity(i)
        }

        fun startPendingExport(context: Context, distId: String?) {
            val i = Intent(context, ExportDataActivity::class.java)
            i.putExtra("distId", distId)
            i.action = ACTION_PENDING
            context.startActivity(i)
        }
    }

}
