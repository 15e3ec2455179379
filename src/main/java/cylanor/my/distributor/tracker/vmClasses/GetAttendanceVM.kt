/*
 * Loads one attendance record for a date, exposes it to data binding, and then hands the record
 * back through the sendModel callback. onResume triggers the fetch. The Retrofit callback fills
 * the observable fields and the private check-in and check-out coordinates, which the map methods
 * read later. The map actions cast context to GetAttendanceActivity and sendBeatModel casts it to
 * Activity, so those calls throw for any other context. Errors are reported as Snackbars on the
 * supplied view.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

import com.google.android.material.snackbar.Snackbar

import java.io.IOException
import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.GetAttendanceActivity
import cylanor.my.distributor.tracker.admin.BeatListActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Attendence
import cylanor.my.distributor.tracker.models.GetAttendance
import cylanor.my.distributor.tracker.models.GroupProductList
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class GetAttendanceVM (internal var context: Context,
                       internal var view : View,
                       internal var date :String?,
                       internal var id :String?,
                       private val sendModel: (Attendence)-> Unit) :BaseObservable() {

    /**
     * These are initialised to "" so bound text views show blank before the response arrives; the
     * two image fields start null.
     */
    val checkInTime = ObservableField<String>("")
    val checkInLocation = ObservableField<String>("")
    val routePlan = ObservableField<String>("")
    val checkOutTime = ObservableField<String>("")
    val checkOutLocation = ObservableField<String>("")
    /**
     * These are plain strings rather than observables because only the map methods read them. They
     * stay null until a successful response carries a record.
     */
    private var latitudeIn : String? = null
    private var longitudeIn : String? = null
    private var latitudeOut : String? = null
    private var longitudeOut : String? = null
    val checkInImage = ObservableField<String>()
    val checkOutImage = ObservableField<String>()

    /**
     * Refetches on every resume, so returning to the screen overwrites the fields with fresh
     * server data.
     */
    fun onResume()
    {
        getAttendance()
    }

    private fun getAttendance()
    {
        // Admins and sub-admins view the record for the id passed in, which may be null. Any other
        // user always fetches their own userId, and this.id is ignored.
        val id = when {
            PreferenceUtils.getInstance().isAdmin -> this.id
            PreferenceUtils.getInstance().isSubAdmin -> this.id
            else -> {
                PreferenceUtils.getInstance().userId
            }
        }

        val call = APIService.getEmployeeApi().getAttendenceApi(id,date)
        call.enqueue(object : Callback<GetAttendance> {
            override fun onResponse(call: Call<GetAttendance>, response: Response<GetAttendance>) {
                val getAttendance = response.body()
                // A null body or a success value other than "1" (compared ignoring case) falls
                // through with no update and no message, leaving earlier values in place.
                if(getAttendance != null && "1".equals(getAttendance.success, true))
                {
                    val attendence = getAttendance.attendence
                    if(attendence != null)
                    {
                        checkInTime.set(M.getFormattedTime(attendence.checkinTime))
                        checkInLocation.set(attendence.checkinLocation)
                        checkOutTime.set(M.getFormattedTime(attendence.checkoutTime))
                        checkOutLocation.set(attendence.checkoutLocation)
                        latitudeIn = attendence.checkinLatitude
                        longitudeIn = attendence.checkinLongitude
                        latitudeOut = attendence.checkoutLatitude
                        longitudeOut = attendence.checkoutLongitude
                        checkInImage.set(attendence.checkinImage)
                        checkOutImage.set(attendence.checkoutImage)
                        routePlan.set(attendence.routePlan)
                        // Called after every field is set, so the receiver sees a view model that
                        // is already filled.
                        sendModel(attendence)
                    }
                    else
                    {
                        // Concatenating with "" turns a null message into the text "null" instead
                        // of failing.
                        Snackbar.make(view, "" +getAttendance.message,Snackbar.LENGTH_LONG).show()
                    }
                }
            }

            override fun onFailure(call: Call<GetAttendance>, t: Throwable) {
                // An IOException gets the fixed no_internet string; any other throwable shows its
                // own localized message.
                if(t is IOException)
                {
                    SnackBarUtils.show(view,R.string.no_internet)
                }
                else
                {
                    SnackBarUtils.show(view,t.localizedMessage)
                }
            }

        })
    }

    fun sendBeatModel(beat : ArrayList<GroupProductList>?)
    {
        if(beat != null)
        {
            // A null list is ignored; otherwise context must be an Activity or the cast throws.
            BeatListActivity.selectedBeats(context as Activity,beat)
        }
    }

    fun openInMap()
    {
        openMapToCheckinPath()
    }

    fun openMapToCheckinPath()
    {
        // A missing check-in latitude, or one equal to "0", is treated as no location and no map
        // opens; the longitude is not checked. For example, latitudeIn "12.9" and longitudeIn
        // "77.6" are passed as "12.9,77.6".
        if(TextUtils.isEmpty(latitudeIn) || "0".equals(latitudeIn,true))
        {
            return
        }
        (context as GetAttendanceActivity).openRouteMap("$latitudeIn,$longitudeIn")
    }

    fun onThumbClick(url : String?)
    {
        M.openProfilePic(context,url)
    }

    fun openOutMap()
    {
        openMapToCheckoutPath()
    }

    fun openMapToCheckoutPath()
    {
        // Uses the same guard as the check-in path, applied to the check-out coordinates.
        if(TextUtils.isEmpty(latitudeOut) || "0".equals(latitudeOut,true))
        {
            return
        }
        (context as GetAttendanceActivity).openRouteMap("$latitudeOut,$longitudeOut")
    }
}
