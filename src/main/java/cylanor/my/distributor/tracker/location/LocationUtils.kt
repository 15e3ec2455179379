package cylanor.my.distributor.tracker.location

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.MarkerInfoModel

object LocationUtils {

    /**
     * Shows the MarkerInfoModel a history marker carries as JSON in its snippet, in the same
     * dialog as the live location's marker. A marker without one (a cluster) is left to the map:
     * false lets it do its default.
     */
    fun showLocationInfoDialog(context: Context, marker: Marker): Boolean {
        val info = try {
            Gson().fromJson(marker.snippet, MarkerInfoModel::class.java)
        } catch (e: JsonSyntaxException) {
            null
        } ?: return false
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.item_marker_info_window)
        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.findViewById<TextView>(R.id.location).text = info.name
        dialog.findViewById<TextView>(R.id.keyTime).text = "Time"
        dialog.findViewById<TextView>(R.id.date).text = info.time
        dialog.findViewById<TextView>(R.id.batteryStatus).text = info.batteryStatus
        dialog.findViewById<TextView>(R.id.speed).text = info.speed
        dialog.findViewById<TextView>(R.id.accuracy).text = if (info.accuracy.isNullOrEmpty()) "" else "${info.accuracy} Metres"
        dialog.findViewById<LinearLayout>(R.id.internetLayout).visibility = View.VISIBLE
        setStatus(context, dialog.findViewById(R.id.timeAuto), info.timeStatus, "YES", "NO")
        setStatus(context, dialog.findViewById(R.id.gpsStatus), info.gpsStatus, "GPS ON", "GPS OFF")
        setStatus(context, dialog.findViewById(R.id.internetStatus), info.mobileStatus, "Online", "Offline")
        dialog.show()
        return true
    }

    /**
     * "1" shows the green text, any other value the red one; a point that did not record the
     * status (an attendance marker) shows nothing.
     */
    private fun setStatus(context: Context, view: TextView, status: String?, on: String, off: String) {
        view.text = if (status.isNullOrEmpty()) "" else if (status == "1") on else off
        view.setTextColor(ContextCompat.getColor(context, if (status == "1") R.color.btn_green else R.color.red))
    }
}
