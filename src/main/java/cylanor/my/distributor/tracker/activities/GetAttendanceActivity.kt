/*
 * Shows the attendance record for the date passed in the launch intent, optionally narrowed by an
 * id, by handing both to GetAttendanceVM and binding that view model to the layout. The view model
 * reports the loaded Attendence back through a callback, which is stored so the beats button can
 * open BeatListActivity with that record's beat details. sendBeatModel lets a caller bind a model
 * directly, and every resume is forwarded to the view model. openRouteMap asks for location
 * permission, reads the last known position and opens a map route from there to a given
 * destination. The permission subscription is tracked in a disposable that is cleared on destroy.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.learnpainless.core.utils.LPLUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.BeatListActivity
import cylanor.my.distributor.tracker.databinding.ActivityGetAttendanceBinding
import cylanor.my.distributor.tracker.models.Attendence
import cylanor.my.distributor.tracker.vmClasses.GetAttendanceVM

class GetAttendanceActivity : BaseActivity() {

    private lateinit var getAttendanceBinding: ActivityGetAttendanceBinding
    private lateinit var getAttendanceVM: GetAttendanceVM
    private lateinit var rxPermissions: RxPermissions
    internal var fusedLocationProviderClient: FusedLocationProviderClient?=null
    private val disposable = CompositeDisposable()
    internal var id:String?=null
    private var attendanceModel:Attendence?=null

    companion object {

        /**
         * Launches with only a date, so the id extra is absent and reads back as null in onCreate.
         */
        fun start(context: Context, created: String?) {
            val starter = Intent(context, GetAttendanceActivity::class.java)
            starter.putExtra("date", created)
            context.startActivity(starter)
        }

        fun startForId(context: Context, created: String?, id:String?) {
            val starter = Intent(context, GetAttendanceActivity::class.java)
            starter.putExtra("date", created)
            starter.putExtra("id", id)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getAttendanceBinding = DataBindingUtil.setContentView(this, R.layout.activity_get_attendance)
        rxPermissions = RxPermissions(this)
        val date = intent.getStringExtra("date")
         id = intent.getStringExtra("id")
        // Until this lambda receives an Attendence, attendanceModel stays null and the beats
        // button below does nothing.
        getAttendanceVM = GetAttendanceVM(this, getAttendanceBinding.root, date, id) {
            attendanceModel = it
        }
        getAttendanceBinding.attendance = getAttendanceVM


        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Attendance History"

        // The beats button is made visible only when the build's application id equals this value;
        // otherwise it keeps the visibility set in the layout.
        if(BuildConfig.APPLICATION_ID=="cylanor.my.connect.tracker"){
            getAttendanceBinding.selectedBeats.visibility = View.VISIBLE
        }

        getAttendanceBinding.selectedBeats.setOnClickListener {
            BeatListActivity.viewBeat(this)
        }

        // A view holds a single click listener, so this one replaces the listener set just above;
        // it opens the beat list only once beat details have been loaded.
        getAttendanceBinding.selectedBeats.setOnClickListener {
            if(attendanceModel?.beatDetails!=null){
                BeatListActivity.selectedBeats(this,attendanceModel?.beatDetails!!)
            }
        }

    }

    fun sendBeatModel(beatDetails: Attendence?) {
        getAttendanceBinding.setModel(beatDetails)
    }

    override fun onResume() {
        super.onResume()
        // Forwards every resume, including the first one after onCreate, to the view model.
        getAttendanceVM.onResume()

    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home){
            onBackPressed()
        }

        // Returns true for every item, not only home, so no menu selection is passed on to the
        // superclass.
        return true
    }

    fun openRouteMap(apiLocation: String) {
        // Kept in disposable so onDestroy can drop the subscription if the permission result
        // arrives after the activity is gone.
        disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe({ aBoolean ->
                if (java.lang.Boolean.TRUE == aBoolean) {
                    val dialog = LPLUtils.showProgress(this@GetAttendanceActivity)

                    fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
                    // lastLocation can yield null, for example when no fix is cached; in that case
                    // the progress dialog closes and no map opens.
                    fusedLocationProviderClient?.lastLocation
                        ?.addOnSuccessListener {
                            LPLUtils.hideProgress(dialog)
                            if (it != null) {
                                val uri = "http://maps.google.com/maps?" +
                                        "saddr=" + it.latitude + "," + it.longitude + "&daddr=" + apiLocation
                                val intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri))
                                try {
                                    startActivity(intent)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        ?.addOnCompleteListener {
                            // Completion follows both success and failure, so the dialog is closed
                            // on every path.
                            LPLUtils.hideProgress(dialog)
                        }
                        ?.addOnFailureListener {
                            LPLUtils.hideProgress(dialog)

                        }


                } else {
                    // A denied permission shows only this toast; no location is read.
                    Toast.makeText(this@GetAttendanceActivity, "Access location permission denied.", Toast.LENGTH_SHORT).show()
                }
            }) {

            })
    }

}
