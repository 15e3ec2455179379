/*
 * Lets a user pick a start and end date and download a server-generated export file, either for
 * one employee or for all of them. onCreate reads the intent action and the user_id extra, then
 * sets the title and which export buttons are visible. It then wires up the two date fields and
 * the buttons. Each export method checks that both dates are set and asks the employee API for a
 * file. When the response has a success value of "1", it passes the returned file to DownloadTask
 * along with the shared listener, which offers to share the first downloaded Uri. Every export
 * path reads the start and end fields, and the companion starters build the intents that choose a
 * mode.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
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
import retrofit2.Call
import retrofit2.Callback
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.databinding.ActivityExportBinding
import cylanor.my.distributor.tracker.models.ExportResponse
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class ExportActivity : BaseActivity() {

    private lateinit var binding: ActivityExportBinding

    /**
     * Holds the date text exactly as MyDatePicker returns it and sends it to the API unchanged. It
     * is null until a date is picked, and nothing here checks that start comes before end.
     */
    private var start: String? = null
    private var end: String? = null

    /**
     * Created in onCreate for this activity. The consolidate, outlet and distributor buttons use
     * it to request WRITE_EXTERNAL_STORAGE before exporting.
     */
    private lateinit var rxPermissions: RxPermissions
    /**
     * Collects the Rx permission requests and the consolidate API subscription so onDestroy can
     * clear them. The Retrofit calls started with enqueue are not added to it.
     */
    private val disposable = CompositeDisposable()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches binding, because the click handlers, the shared
        // listener and every error Snackbar read binding or binding.root.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_export)
        rxPermissions = RxPermissions(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The action selects the mode: location, consolidate, leave, or anything else, including
        // no action as sent by start. user_id is null when the starter did not put it, as in
        // startConsolidateReport and startLeave.
        val intent = intent
        val action = intent.action
        val userId = intent.getStringExtra("user_id")

        // Each branch sets every export button's visibility itself, so the layout defaults do not
        // decide what shows. For example, action "leave" leaves only the consolidate button
        // visible, relabeled "Export Leaves". No action with user_id "42" shows attendance, outlet
        // and distributor and hides location and consolidate.
        when {
            "location" == action -> {
                title = "Export Location History"
                binding.exportAttendance.visibility = View.GONE

                findViewById<Button>(R.id.export_consolidate).visibility = View.GONE
                findViewById<Button>(R.id.export_outlet).visibility = View.GONE
                findViewById<Button>(R.id.export_distributor).visibility = View.GONE

                binding.exportLocation.visibility = View.VISIBLE
            }
            "consolidate" == action -> {
                title = "Export all Employee's Attendance"
                binding.exportAttendance.visibility = View.GONE
                findViewById<Button>(R.id.export_outlet).visibility = View.GONE
                findViewById<Button>(R.id.export_distributor).visibility = View.GONE

                findViewById<Button>(R.id.export_consolidate).visibility = View.VISIBLE

                binding.exportLocation.visibility = View.GONE
            }
            "leave" == action -> {
                title = "Export All Employee's Leaves"
                binding.exportAttendance.visibility = View.GONE
                findViewById<Button>(R.id.export_outlet).visibility = View.GONE
                findViewById<Button>(R.id.export_distributor).visibility = View.GONE

                findViewById<Button>(R.id.export_consolidate).visibility = View.VISIBLE
                // Only the label changes here. The click still goes to the consolidate handler set
                // further down.
                findViewById<Button>(R.id.export_consolidate).text = "Export Leaves"

                binding.exportLocation.visibility = View.GONE
            }
            else -> {
                binding.exportLocation.visibility = View.GONE
                findViewById<Button>(R.id.export_consolidate).visibility = View.GONE
                findViewById<Button>(R.id.export_outlet).visibility = View.GONE
                findViewById<Button>(R.id.export_distributor).visibility = View.GONE

                // TextUtils.isEmpty is true for both null and "", so a missing extra and a blank
                // id both take this path. In that case every export button handled in this method
                // stays hidden.
                if (TextUtils.isEmpty(userId)) {
                    title = "Export all Employee's Record"
                    binding.exportAttendance.visibility = View.GONE
                } else {
                    title = "Export Record"
                    binding.exportAttendance.visibility = View.VISIBLE
                    findViewById<Button>(R.id.export_outlet).visibility = View.VISIBLE
                    findViewById<Button>(R.id.export_distributor).visibility = View.VISIBLE
                }
            }
        }

        // Each tap builds a new picker. The chosen date is shown on the field and stored in start,
        // which the export methods read later.
        binding.start.setOnClickListener {
            val picker = MyDatePicker()
            picker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    binding.start.text = date
                    start = date
                }
            })
            picker.show(supportFragmentManager, "DATE_PICKER")
        }

        binding.end.setOnClickListener {
            val picker = MyDatePicker()
            picker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    binding.end.text = date
                    end = date
                }
            })
            // Uses the same fragment tag as the start picker. Which field receives the date
            // depends on the listener captured here, not on the tag.
            picker.show(supportFragmentManager, "DATE_PICKER")
        }

        // Attendance and location go through the WithPermissionCheck variants, passing the raw
        // user_id from the intent. The three buttons below request the storage permission inline
        // through RxPermissions instead.
        binding.exportAttendance.setOnClickListener { exportAttendanceWithPermissionCheck(userId) }
        binding.exportLocation.setOnClickListener { exportLocationHistoryWithPermissionCheck(userId) }

        findViewById<Button>(R.id.export_consolidate).setOnClickListener {
            // The consolidated attendance export is not started on the leave screen
            disposable.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe({ granted -> if (granted && "leave" != action) exportConsolidate() }, { }))
        }
        findViewById<Button>(R.id.export_outlet).setOnClickListener {
            // A denied permission or a failed request is dropped silently, because nothing runs
            // when granted is false and the error consumer is empty.
            disposable.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe({ granted -> if (granted) exportSingleUserOutlets(userId) }, { }))
        }
        findViewById<Button>(R.id.export_distributor).setOnClickListener {
            disposable.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe({ granted -> if (granted) exportSingleUserDistributors(userId) }, { }))
        }
    }

    /**
     * Lets the framework handle the result first, then passes the request code and grant results
     * to the two-argument onRequestPermissionsResult.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Unlike the other exports, this one sends the stored user id from PreferenceUtils rather than
     * the intent's user_id. It also goes through RxJava instead of an enqueued Call and skips the
     * NetworkUtils check. A missing connection therefore shows up as an IOException in the error
     * consumer.
     */
    private fun exportConsolidate() {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            // subscribeOn puts the request on the io scheduler wherever it sits in the chain.
            // observeOn delivers the result on the main thread, so the Toast and the DownloadTask
            // start both run there.
            disposable.add(APIService.employeeApi.exportConsolidate(PreferenceUtils.getInstance().userId,
                    start,
                    end,
                    M.userType
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ baseModel ->
                        if (baseModel != null) {
                            // success is compared to "1" ignoring case. Any other value, including
                            // null, shows the server's message instead.
                            if ("1".equals(baseModel.success, ignoreCase = true)) {
                                // Hands the returned file to DownloadTask together with the shared
                                // listener, which reports completion or failure through a
                                // Snackbar.
                                DownloadTask(listener, this@ExportActivity, DownloadTask.DownloadType.CONSOLIDATE_ATTENDANCE).execute(baseModel.file)
                            } else {
                                Toast.makeText(this@ExportActivity, baseModel.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this@ExportActivity, "Unable to export.", Toast.LENGTH_SHORT).show()
                        }
                    }, { throwable ->
                        Log.e(TAG, "onFailure: ", throwable)
                        if (throwable is IOException) {
                            Snackbar.make(binding.root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                        } else {
                            // Prepending "" turns a null localizedMessage into the text "null"
                            // instead of passing null to Snackbar.make.
                            Snackbar.make(binding.root, "" + throwable.localizedMessage, Snackbar.LENGTH_SHORT).show()
                        }
                    }))
        } else {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Follows the same flow as exportAttendance but calls exportAppointment. Both save the result
     * as DownloadType.EXCEL_REPORTS.
     */
    fun exportStatus(userId: String) {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            // When this returns false, no request is sent and this method shows no message of its
            // own.
            if (NetworkUtils.isConnectionAvailable(this, true)) {
                APIService.employeeApi.exportAppointment(userId,
                        start,
                        end,
                        M.userType
                ).enqueue(object : Callback<ExportResponse> {
                    override fun onResponse(call: Call<ExportResponse>, response: retrofit2.Response<ExportResponse>) {
                        // Retrofit gives a null body for non-2xx responses, so an HTTP error ends
                        // up in the "Unable to export." branch rather than in onFailure.
                        val baseModel = response.body()
                        if (baseModel != null) {
                            if ("1".equals(baseModel.success, ignoreCase = true)) {
                                DownloadTask(listener, this@ExportActivity, DownloadTask.DownloadType.EXCEL_REPORTS).execute(baseModel.file)
                            } else {
                                Toast.makeText(this@ExportActivity, baseModel.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this@ExportActivity, "Unable to export.", Toast.LENGTH_SHORT).show()
                        }
                    }

                    // Called for transport failures and for exceptions raised while building the
                    // request or reading the response. Only an IOException is reported as having
                    // no connection.
                    override fun onFailure(call: Call<ExportResponse>, t: Throwable) {
                        Log.e(TAG, "onFailure: ", t)
                        if (t is IOException) {
                            Snackbar.make(binding.root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                        } else {
                            Snackbar.make(binding.root, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                })
            }
        } else {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Exports the given employee's attendance between start and end, sending M.userType with the
     * request, and saves the file as EXCEL_REPORTS.
     */
    fun exportAttendance(userId: String) {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            if (NetworkUtils.isConnectionAvailable(this, true)) {
                APIService.employeeApi.exportAttendance(userId,
                        start,
                        end,
                        M.userType
                ).enqueue(object : Callback<ExportResponse> {
                    override fun onResponse(call: Call<ExportResponse>, response: retrofit2.Response<ExportResponse>) {
                        val baseModel = response.body()
                        if (baseModel != null) {
                            if ("1".equals(baseModel.success, ignoreCase = true)) {
                                DownloadTask(listener, this@ExportActivity, DownloadTask.DownloadType.EXCEL_REPORTS).execute(baseModel.file)
                            } else {
                                Toast.makeText(this@ExportActivity, baseModel.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this@ExportActivity, "Unable to export.", Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFailure(call: Call<ExportResponse>, t: Throwable) {
                        Log.e(TAG, "onFailure: ", t)
                        if (t is IOException) {
                            Snackbar.make(binding.root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                        } else {
                            Snackbar.make(binding.root, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                })
            }
        } else {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Uses the same request pattern as exportAttendance but calls exportLocationHistory and saves
     * the file as DownloadType.LOCATION. A null body here shows R.string.unexpected_error rather
     * than the literal text.
     */
    fun exportLocationHistory(userId: String) {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            if (NetworkUtils.isConnectionAvailable(this, true)) {
                APIService.employeeApi.exportLocationHistory(userId,
                        start,
                        end,
                        M.userType
                ).enqueue(object : Callback<ExportResponse> {
                    override fun onResponse(call: Call<ExportResponse>, response: retrofit2.Response<ExportResponse>) {
                        val baseModel = response.body()
                        if (baseModel != null) {
                            if ("1".equals(baseModel.success, ignoreCase = true)) {
                                DownloadTask(listener, this@ExportActivity, DownloadTask.DownloadType.LOCATION).execute(baseModel.file)
                            } else {
                                Toast.makeText(this@ExportActivity, baseModel.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this@ExportActivity, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFailure(call: Call<ExportResponse>, t: Throwable) {
                        Log.e(TAG, "onFailure: ", t)
                        if (t is IOException) {
                            Snackbar.make(binding.root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                        } else {
                            Snackbar.make(binding.root, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                })
            }
        } else {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends only the user id and the two dates, without M.userType, and saves the result as
     * CONSOLIDATE_OUTLETS.
     */
    private fun exportSingleUserOutlets(userId: String) {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            if (NetworkUtils.isConnectionAvailable(this, true)) {
                APIService.employeeApi.exportSingleUserOutlets(userId,
                        start,
                        end
                ).enqueue(object : Callback<ExportResponse> {
                    override fun onResponse(call: Call<ExportResponse>, response: retrofit2.Response<ExportResponse>) {
                        val baseModel = response.body()
                        if (baseModel != null) {
                            if ("1".equals(baseModel.success, ignoreCase = true)) {
                                DownloadTask(listener, this@ExportActivity, DownloadTask.DownloadType.CONSOLIDATE_OUTLETS).execute(baseModel.file)
                            } else {
                                Toast.makeText(this@ExportActivity, baseModel.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this@ExportActivity, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFailure(call: Call<ExportResponse>, t: Throwable) {
                        Log.e(TAG, "onFailure: ", t)
                        if (t is IOException) {
                            Snackbar.make(binding.root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                        } else {
                            Snackbar.make(binding.root, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                })
            }
        } else {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Mirrors exportSingleUserOutlets for distributors and saves the result as
     * CONSOLIDATE_DISTRIBUTORS.
     */
    private fun exportSingleUserDistributors(userId: String) {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            if (NetworkUtils.isConnectionAvailable(this, true)) {
                APIService.employeeApi.exportSingleUserDistributors(
                        userId,
                        start,
                        end
                ).enqueue(object : Callback<ExportResponse> {
                    override fun onResponse(call: Call<ExportResponse>, response: retrofit2.Response<ExportResponse>) {
                        val baseModel = response.body()
                        if (baseModel != null) {
                            if ("1".equals(baseModel.success, ignoreCase = true)) {
                                DownloadTask(listener, this@ExportActivity, DownloadTask.DownloadType.CONSOLIDATE_DISTRIBUTORS).execute(baseModel.file)
                            } else {
                                Toast.makeText(this@ExportActivity, baseModel.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this@ExportActivity, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFailure(call: Call<ExportResponse>, t: Throwable) {
                        Log.e(TAG, "onFailure: ", t)
                        if (t is IOException) {
                            Snackbar.make(binding.root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                        } else {
                            Snackbar.make(binding.root, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                })
            }
        } else {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A single listener shared by every DownloadTask started in this activity. It reads binding,
     * so it depends on onCreate having set it.
     */
    private val listener = object : Response.Listener<ArrayList<Uri>> {
        override fun onResponse(uris: ArrayList<Uri>) {
            // LENGTH_INDEFINITE keeps the bar visible until it is dismissed or replaced, so the
            // Share action stays reachable after the download.
            Snackbar.make(binding.root, "Download Complete", Snackbar.LENGTH_INDEFINITE).setAction("Share") {
                // Only the first Uri is shared, and an empty list makes the action do nothing.
                if (uris.isNotEmpty()) {
                    M.shareFile(this@ExportActivity, uris[0])
                }
            }.show()
        }

        override fun onErrorResponse(e: Exception) {
            Log.e(TAG, "downloadFile", e)
            // Also indefinite, so the failure text stays visible until another Snackbar replaces
            // it.
            Snackbar.make(binding.root, "Download Failed due to " + e.localizedMessage, Snackbar.LENGTH_INDEFINITE).show()
        }
    }

    /**
     * The Up arrow enabled in onCreate acts like Back. The call still falls through to super and
     * returns its result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the pending permission requests and the consolidate subscription so their
        // callbacks no longer reach this activity.
        disposable.clear()
    }

    companion object {
        private val TAG = "ExportActivity"

        /**
         * Sets no action, so onCreate takes the else branch. A null or empty userId gives the
         * all-employees title with every export button hidden.
         */
        fun start(context: Context, userId: String?) {
            val starter = Intent(context, ExportActivity::class.java)
            starter.putExtra("user_id", userId)
            context.startActivity(starter)
        }

        /**
         * Location mode shows only the location button, and userId reaches
         * exportLocationHistoryWithPermissionCheck through the user_id extra.
         */
        fun startLocation(context: Context, userId: String?) {
            val starter = Intent(context, ExportActivity::class.java)
            starter.putExtra("user_id", userId)
            starter.action = "location"
            context.startActivity(starter)
        }

        /**
         * Puts no user_id, so the consolidate export uses the user id stored in PreferenceUtils.
         */
        fun startConsolidateReport(context: Context) {
            val starter = Intent(context, ExportActivity::class.java)
            starter.action = "consolidate"
            context.startActivity(starter)
        }

        /**
         * Reuses the consolidate layout with the button relabeled by onCreate. Like
         * startConsolidateReport, it puts no user_id.
         */
        fun startLeave(context: Context) {
            val starter = Intent(context, ExportActivity::class.java)
            starter.action = "leave"
            context.startActivity(starter)
        }
    }
}
