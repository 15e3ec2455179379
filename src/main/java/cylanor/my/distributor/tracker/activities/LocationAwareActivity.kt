/*
 * Holds a meeting's check-in and check-out state for subclasses and fills it from the app-wide
 * last known location. Both handlers follow one path. They read App.location, reverse-geocode it
 * with Geocoder into one address and join its lines. They then store the address, coordinates,
 * done flag and time in the matching set of fields and call the subclass's updateMeetingButtons.
 * Subclasses supply validate, which gates check-in only, and that hook. The two detail methods
 * show what was stored in a popup.
 */
package cylanor.my.distributor.tracker.activities

import android.app.Dialog
import android.app.ProgressDialog
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.ObservableField
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.utils.M

/**
 * Base activity class to handle GPS location related methods
 */

abstract class LocationAwareActivity : BaseActivity() {

    // data fields..................................
    protected val meetingInLocation = ObservableField("")
    protected val meetingInLat = ObservableField("")
    protected val meetingInLon = ObservableField("")
    protected val meetingOutLocation = ObservableField("")
    protected val meetingOutLat = ObservableField("")
    protected val meetingOutLon = ObservableField("")
    /**
     * These flags are set to true only after a successful geocode, and nothing in this class sets
     * them back to false.
     */
    protected val meetingInDone = ObservableField(false)
    protected val meetingOutDone = ObservableField(false)
    /**
     * Unlike the fields above, these are plain strings, so setting them notifies no observer; the
     * detail popups read them when opened.
     */
    protected var meetingInTime = ""
    protected var meetingOutTime = ""
    //......................................

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    /**
     * The View parameter lets a layout use this as an onClick target and is otherwise unused.
     * Because the dialog is non-cancelable, back presses and outside touches don't close it; the
     * close icon's listener dismisses it. Before any check-in it shows an empty time string and an
     * empty address.
     */
    fun meetingCheckInDetail(view: View) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_meeting_time)
        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        val title = dialog.findViewById<TextView>(R.id.title)
        val time = dialog.findViewById<TextView>(R.id.time)
        val address = dialog.findViewById<TextView>(R.id.address)
        val ivClose = dialog.findViewById<ImageView>(R.id.close)
        title.text = "CheckIn Status"
        time.text = M.getFormattedTime(meetingInTime)
        address.text = meetingInLocation.get()
        ivClose.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Same popup as the check-in one but filled from the out fields; here the window is
     * dereferenced with !! instead of safe calls.
     */
    fun meetingCheckOutDetail(view: View) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_meeting_time)
        dialog.window!!.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        val title = dialog.findViewById<TextView>(R.id.title)
        val time = dialog.findViewById<TextView>(R.id.time)
        val address = dialog.findViewById<TextView>(R.id.address)
        val ivClose = dialog.findViewById<ImageView>(R.id.close)
        title.text = "CheckOut Status"
        time.text = M.getFormattedTime(meetingOutTime)
        address.text = meetingOutLocation.get()
        ivClose.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Only check-in runs the subclass's validate first; check-out goes straight to the location
     * lookup.
     */
    fun onMeetingCheckIn(view: View) {
        if (!validate()) return
        handleLocationUpdates(true)
    }

    fun onMeetingCheckOut(view: View) {
        handleLocationUpdates(false)
    }

    /**
     * Every failure branch hides the progress dialog and shows a toast, leaving all meeting fields
     * as they were; a missing App.location shows a toast without any progress dialog.
     */
    private fun handleLocationUpdates(isCheckIn: Boolean) {
        if (App.location != null) {
            val progress: ProgressDialog
            progress = if (isCheckIn) {
                LPLUtils.showProgress(this, getString(R.string.checking_in))
            } else {
                LPLUtils.showProgress(this, getString(R.string.checking_out))
            }
            val latitude = App.location!!.latitude
            val longitude = App.location!!.longitude
            val geocoder = Geocoder(this)
            val addresses: List<Address>?
            try {
                // At most one result is requested; a null or empty list leads to the "Unable to
                // locate your position" branch, and an IOException leads to the outer catch.
                addresses = geocoder.getFromLocation(latitude, longitude, 1)
                if (addresses != null && addresses.size > 0) {
                    val address = addresses[0]
                    if (address != null) {
                        try {
                            val list = ArrayList<String>()
                            for (i in 0..address.maxAddressLineIndex) {
                                list.add(address.getAddressLine(i))
                            }
                            val location = TextUtils.join(",", list)
                            if (isCheckIn) {
                                meetingInLocation.set(location)
                                meetingInLat.set(latitude.toString())
                                meetingInLon.set(longitude.toString())
                                meetingInDone.set(true)
                                meetingInTime = M.getTodayTime()
                            } else {
                                meetingOutLocation.set(location)
                                meetingOutLat.set(latitude.toString())
                                meetingOutLon.set(longitude.toString())
                                meetingOutDone.set(true)
                                meetingOutTime = M.getTodayTime()
                            }
                            // The hook runs only on success and after all fields are set, so the
                            // subclass sees the new values.
                            updateMeetingButtons()
                            LPLUtils.hideProgress(progress)
                        } catch (e: Exception) {
                            LPLUtils.hideProgress(progress)
                            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show()
                            e.printStackTrace()
                        }
                    } else {
                        LPLUtils.hideProgress(progress)
                        Toast.makeText(this, "Unable to find your current position", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    LPLUtils.hideProgress(progress)
                    Toast.makeText(this, "Unable to locate your position", Toast.LENGTH_SHORT).show()
                }
            } catch (e: IOException) {
                LPLUtils.hideProgress(progress)
                Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        } else {
            Toast.makeText(this, "Unable to locate you", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * validate decides whether check-in proceeds; updateMeetingButtons is called after a location
     * has been stored.
     */
    abstract fun validate(): Boolean
    abstract fun updateMeetingButtons()

    companion object {
        private const val TAG = "LocationAwareActivity"
    }
}
