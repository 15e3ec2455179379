/*
 * Holds one history entry parsed from JSON by Gson, with every count and id kept as a nullable
 * string. The formattedDate property derives a display date from created. DIFF_CALLBACK lets a
 * RecyclerView diff two lists of these entries: it matches rows by attendance_id, then checks full
 * data-class equality to decide whether a row needs redrawing.
 */
package cylanor.my.distributor.tracker.models

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.utils.M

data class History_(
    @SerializedName("count")
    @Expose
    var count: String?,
    @SerializedName("appointment_id")
    @Expose
    var appointmentId: String?,

    @SerializedName("created")
    @Expose
    var created: String?,

    @SerializedName("checkin_count")
    @Expose
    var checkinCount: String?,

    @SerializedName("attendance_id")
    @Expose
    var attendance_id: String?,

    @SerializedName("not_visit_count")
    @Expose
    var not_visit_count: String?,

    val liaison_count: String?,
    val service_count: String?,
    val distributor_count: String?,
    val outlet_count: String?,
    val retailer_count: String?,

    val authorised_retailer_count: String?,

    @SerializedName("not_visited_outlets")
    val notVisitedOutlets: String?
) {
    /**
     * Only count, appointmentId and created are printed; the ids and the other counts are left
     * out.
     */
    override fun toString(): String {
        return "History_{" +
                "count='" + count + '\''.toString() +
                ", appointmentId='" + appointmentId + '\''.toString() +
                ", created='" + created + '\''.toString() +
                '}'.toString()
    }

    /**
     * This is recomputed through M on each read and is not a constructor property, so equals and
     * copy ignore it.
     */
    val formattedDate: String?
        get() = M.getFormattedDate(created)

    companion object {
        var DIFF_CALLBACK: DiffUtil.ItemCallback<History_> =
            object : DiffUtil.ItemCallback<History_>() {
                override fun areItemsTheSame(
                    oldItem: History_,
                    newItem: History_
                ): Boolean {
                    // Rows match on attendance_id alone, so two entries whose attendance_id is
                    // null are treated as the same row.
                    return oldItem.attendance_id == newItem.attendance_id
                }

                override fun areContentsTheSame(
                    oldItem: History_,
                    newItem: History_
                ): Boolean {
                    // Data-class equality compares every constructor property, so a change in any
                    // count marks the row as changed.
                    return oldItem == newItem
                }
            }
    }


}
