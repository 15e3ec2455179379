/*
 * A RecyclerView adapter that lists location records. Each row shows battery, location, speed, two
 * yes/no flags, a formatted timestamp and the accuracy in metres. setData swaps in a whole new
 * list and rebinds every row. Views are looked up on each bind, because ViewHolder keeps no
 * references.
 */
package cylanor.my.distributor.tracker.admin.vm

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import java.util.Locale
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.LocationResponse
import cylanor.my.distributor.tracker.utils.M

/**
 * The list passed in is stored by reference, so later changes to it appear only after a notify
 * call or setData.
 */
class LocationListAdapter(
    internal val context: Context,
    internal var arrayList: ArrayList<LocationResponse.LocationModel>
) : RecyclerView.Adapter<LocationListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_item_location_list,
            parent, false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = arrayList[position]
        holder.itemView.findViewById<TextView>(R.id.batteryStatus).text = model.batteryStatus
        holder.itemView.findViewById<TextView>(R.id.location).text = model.location
        holder.itemView.findViewById<TextView>(R.id.speed).text = model.speed

        // Only the exact string "1" shows a green "YES"; any other value, including null, shows a
        // red "NO". The mobileStatus block below uses the same rule.
        if (model.timeStatus == "1") {
            holder.itemView.findViewById<TextView>(R.id.timeAutomatic).text = "YES"
            holder.itemView.findViewById<TextView>(R.id.timeAutomatic)
                .setTextColor(ContextCompat.getColor(context, R.color.btn_green))
        } else {
            holder.itemView.findViewById<TextView>(R.id.timeAutomatic).text = "NO"
            holder.itemView.findViewById<TextView>(R.id.timeAutomatic)
                .setTextColor(ContextCompat.getColor(context, R.color.red))
        }

        if (model.mobileStatus == "1") {
            holder.itemView.findViewById<TextView>(R.id.internetStatus).text = "YES"
            holder.itemView.findViewById<TextView>(R.id.internetStatus)
                .setTextColor(ContextCompat.getColor(context, R.color.btn_green))
        } else {
            holder.itemView.findViewById<TextView>(R.id.internetStatus).text = "NO"
            holder.itemView.findViewById<TextView>(R.id.internetStatus)
                .setTextColor(ContextCompat.getColor(context, R.color.red))
        }
        holder.itemView.findViewById<TextView>(R.id.dateAndTime).text =
            M.getFormattedDateTime(model.appDateTime)

        // Example: "12.3456" becomes "12.35 Metres" and "5" becomes "5 Metres". Both use
        // default-locale number symbols, so the separator may be a comma. A value that cannot be
        // parsed throws NumberFormatException, which the catch turns into "-".
        if (TextUtils.isEmpty(model.accuracy)) {
            holder.itemView.findViewById<TextView>(R.id.accuracy).text = "-"
        } else {
            try {
                holder.itemView.findViewById<TextView>(R.id.accuracy).text =
                    String.format(
                        Locale.getDefault(), "%s %s",
                        DecimalFormat("##.##").format(model.accuracy!!.toDouble()),
                        "Metres"
                    )
            } catch (e: Exception) {
                holder.itemView.findViewById<TextView>(R.id.accuracy).text = "-"
            }
        }
    }

    /**
     * No diff is computed, so every visible row is rebound and item animations are lost.
     */
    fun setData(data: ArrayList<LocationResponse.LocationModel>) {
        arrayList = data
        notifyDataSetChanged()
    }

    /**
     * Holds no cached child views, so onBindViewHolder calls findViewById again for each field.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
