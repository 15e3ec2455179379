/*
 * Runs the attendance screen: it binds the layout to a MarkAttendanceVM and hands the VM this
 * activity as its MarkAttendanceContract, so map and location requests from the VM come back here
 * and pass through the generated permission checks before reaching the VM again. A photo taken for
 * check-in or check-out returns in onActivityResult, is compressed by CompressImageTask, and
 * arrives in onResponse. There it is uploaded with a "check_in" or "check_out" part, chosen by the
 * VM's clickedButton. Beat selections returned from another screen replace the VM's selectedBeat
 * list. Upload subscriptions live in a CompositeDisposable that onDestroy clears, together with
 * the VM's timer.
 */
package cylanor.my.distributor.tracker.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.learnpainless.core.tasks.CompressImageTask
import com.learnpainless.core.tasks.Response
import com.learnpainless.core.utils.LPLUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.databinding.ActivityMarkAttendanceBinding
import cylanor.my.distributor.tracker.models.GroupProductList
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.vmClasses.MarkAttendanceContract
import cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM

class MarkAttendanceActivity : BaseActivity(), MarkAttendanceContract, Response.Listener<CompressImageTask.CompressedModel> {
    /**
     * Assigned in onCreate. Any callback that reaches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewDataBinding: ActivityMarkAttendanceBinding
    private lateinit var markAttendanceVM: MarkAttendanceVM


    /**
     * Read from the "id" extra, so it stays null when the screen is opened through start(), which
     * adds no extras.
     */
    var userId: String? = null
    var action: String? = null
    /**
     * Holds every upload subscription so onDestroy can drop them. clear() keeps the container
     * usable, unlike dispose().
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_mark_attendance)
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        userId = intent.getStringExtra("id")
        action = intent.action
        // The binding must exist first because the VM receives its root view. init runs before the
        // binding gets the VM as mapvm.
        markAttendanceVM = MarkAttendanceVM(this, viewDataBinding.root)
        markAttendanceVM.init()
        viewDataBinding.mapvm = markAttendanceVM
        // The pattern gives an abbreviated month name, a two-digit day and a four-digit year,
        // formatted in the device's default locale.
        supportActionBar?.subtitle = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(Date())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }

    /**
     * True only if a GPS provider exists on the device at all. Whether that provider is enabled is
     * not checked.
     */
    private fun hasGPSDevice(context: MarkAttendanceActivity): Boolean {
        val mgr = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager ?: return false
        val providers = mgr.allProviders ?: return false
        return providers.contains(LocationManager.GPS_PROVIDER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Compression starts only on RESULT_OK and only if the VM's photo path points to an
        // existing file. A cancelled camera or a missing file therefore starts no upload.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            if (markAttendanceVM.mCurrentPhotoPath != null && File(markAttendanceVM.mCurrentPhotoPath).exists()) {
                // The activity is passed as both context and listener, so the result arrives in
                // onResponse or onErrorResponse.
                CompressImageTask(this, this, markAttendanceVM.mCurrentPhotoPath).execute()
            }
        }
        // The selection replaces the previous one rather than appending to it. For example, three
        // returned beats set the label to "Selected Beats 3".
        if (requestCode == CODE_SELECT_BEAT && resultCode == Activity.RESULT_OK && data != null) {
            val results = data.getParcelableArrayListExtra<GroupProductList>("data")
            markAttendanceVM.selectedBeat.clear()
            markAttendanceVM.selectedBeat.addAll(results)
            markAttendanceVM.textSelectBeat.set("Selected Beats ${markAttendanceVM.selectedBeat.size}")
        }
    }

    override fun onResume() {
        super.onResume()
        markAttendanceVM.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        markAttendanceVM.onDestroy()
        // Clearing disposes the pending uploads, so their callbacks do not run against a destroyed
        // activity.
        disposable.clear()
        markAttendanceVM.timer?.cancel()
    }

    override fun initMap() {
        initMapPermissionWithPermissionCheck() // act as middleware to check permissions
    }

    override fun createLocationRequest() {
        createLocationRequestPermissionWithPermissionCheck()
    }

    override fun onFindMeClick() {
        onFindMePermissionWithPermissionCheck()
    }

    fun initMapPermission(){
        markAttendanceVM.initMap() // work if map permission granted
    }

    fun createLocationRequestPermission(){
        markAttendanceVM.createLocationRequest()
    }

    fun onFindMePermission(){
        markAttendanceVM.onFindMeClick()
    }

    /**
     * The two-argument call resolves to the generated extension, because this member takes three
     * parameters.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Picks the upload type from the button the VM recorded. Any value other than CHECK_IN or
     * CHECK_OUT uploads nothing.
     */
    override fun onResponse(model: CompressImageTask.CompressedModel?) {
        if (markAttendanceVM.clickedButton == MarkAttendanceVM.ClickedButton.CHECK_IN) {
            val progress = LPLUtils.showProgress(this@MarkAttendanceActivity)
            // The request runs on the io scheduler and its callbacks on the main thread. The
            // progress dialog is hidden on both the success and the error path.
            disposable.add(APIService.getEmployeeApi()
                    .uploadAttendanceAttachment(M.createPart("attachment", model?.path), M.createPartFromString("check_in"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        LPLUtils.hideProgress(progress)
                        // The VM records the check-in only when success equals "1". Any other
                        // reply just hides the progress dialog.
                        if (it != null && it.success == "1") {
                            markAttendanceVM.checkIn(it.idOfAttachment)
                        }
                    }, {
                        // An IOException is reported as no internet. Any other error shows its own
                        // localized message.
                        markAttendanceVM.timeIn.set(true)
                        LPLUtils.hideProgress(progress)
                        L.e(TAG, "onActivityResult ", it)
                        if (it is IOException) {
                            Toast.makeText(this@MarkAttendanceActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        } else Toast.makeText(this@MarkAttendanceActivity, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }))

        } else {
            // Mirrors the check-in branch, using the "check_out" part, the timeOut flag and
            // checkOut.
            if (markAttendanceVM.clickedButton == MarkAttendanceVM.ClickedButton.CHECK_OUT) {
                val progress = LPLUtils.showProgress(this@MarkAttendanceActivity)
                disposable.add(APIService.getEmployeeApi()
                        .uploadAttendanceAttachment(M.createPart("attachment", model?.path), M.createPartFromString("check_out"))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            LPLUtils.hideProgress(progress)
                            if (it != null && it.success == "1")
                                markAttendanceVM.checkOut(it.idOfAttachment)

                        }, {
                            markAttendanceVM.timeOut.set(true)
                            LPLUtils.hideProgress(progress)
                            L.e(TAG, "onActivityResult ", it)
                            if (it is IOException) {
                                Toast.makeText(this@MarkAttendanceActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            } else Toast.makeText(this@MarkAttendanceActivity, it.localizedMessage, Toast.LENGTH_SHORT).show()
                        }))


            }
        }

    }

    /**
     * A compression failure is only logged. Nothing is uploaded and the user sees no message.
     */
    override fun onErrorResponse(e: Exception?) {
        e?.let {
            L.e(TAG, "onErrorResponse ", it)
        }
    }

    private fun calculateMilliseconds(hours: Long): Long = 60 * 1000L

    companion object {
        /**
         * Launches with no extras and no action, so userId and action stay null.
         */
        fun start(context: Context) {
            val intent = Intent(context, MarkAttendanceActivity::class.java)
            context.startActivity(intent)
        }

        private const val TAG = "MarkAttendanceActivity"
        const val ACTION_NOTIFY = "checkin_checkout_notification"
        /**
         * These codes are what onActivityResult compares against to tell a photo result from a
         * beat selection.
         */
        const val REQUEST_TAKE_PHOTO = 333
        const val CODE_SELECT_BEAT = 77
    }
}
