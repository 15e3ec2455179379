/*
 * Holds one allowance claim record that Gson fills from JSON and that Android passes between
 * components as a Parcelable. The Parcel constructor reads 25 strings in exactly the order
 * writeToParcel writes them, then the two attachment lists, so any added, removed or reordered
 * field must change both methods the same way or every later value shifts. The companion's
 * DIFF_CALLBACK lets list adapters match rows by id and detect changed rows by data-class
 * equality, and CREATOR rebuilds records from a Parcel.
 */
package cylanor.my.distributor.tracker.models.Allowance

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.utils.M

data class Allowance_list(@Expose
                          @SerializedName("id")
                          var id: String?,
                          @Expose
                          @SerializedName("name")
                          var name: String?,
                          @Expose
                          @SerializedName("user_id")
                          var user_id: String?,
                          @Expose
                          @SerializedName("date_from")
                          var date_from: String?,
                          @Expose
                          @SerializedName("date_to")
                          var date_to: String?,
                          @Expose
                          @SerializedName("Mode_transportation")
                          var mode_transportation: String?,
                          @Expose
                          @SerializedName("killometers")
                          var killometers: String?,
                          @Expose
                          @SerializedName("number_of_days")
                          var number_of_days: String?,
                          @Expose
                          @SerializedName("food_type")
                          var food_type: String?,
                          @Expose
                          @SerializedName("food_amount")
                          var food_amount: String?,
                          @Expose
                          @SerializedName("stay_amount")
                          var stay_amount: String?,
                          @Expose
                          @SerializedName("total_amount")
                          var total_amount: String?,
                          @Expose
                          @SerializedName("status")
                          var status: String?,
                          @Expose
                          @SerializedName("created")
                          var created: String?,
                          @Expose
                          @SerializedName("updated")
                          var updated: String?,
                          @Expose
                          @SerializedName("reason")
                          var reason: String?,
                          @Expose
                          @SerializedName("source")
                          var source: String?,
                          @Expose
                          @SerializedName("destination")
                          var destination: String?,
                          @Expose
                          @SerializedName("total_km")
                          var totalKm: String?,
                          @Expose
                          @SerializedName("travel_type")
                          var travel_type: String?,
                          @Expose
                          @SerializedName("travel_amount")
                          var travel_amount: String?,
                          @Expose
                          @SerializedName("currency")
                          var currency: String?,
                          var remarks: String?,
                          @Expose
                          @SerializedName("travel_start_date")
                          var travelStartDate: String?,
                          @Expose
                          @SerializedName("travel_end_date")
                          var travelEndDate: String?,
                          @Expose
                          @SerializedName("attachments")
                          var attachments: List<Attachment>?,
                          @Expose
                          @SerializedName("stay_attachments")
                          var stayAttachments: List<Attachment>?) : Parcelable {

    // Hands date_from, which may be null, unchanged to M.getFormattedDate, so the output format
    // and null handling are decided there.
    fun getFormattedDateFrom() = M.getFormattedDate(date_from)

    fun getFormattedDateTo() = M.getFormattedDate(date_to)

    // Each list is read as a presence flag, then its size, then the items without per-item flags
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                // The size is read only after a non-zero flag, so it sits in the second slot of
                // the block. For example, a two-item list arrives as 1, 2, then two Attachment
                // records. An empty list arrives as 1, 0 and comes back as an empty list rather
                // than null.
                val size = parcel.readInt()
                ArrayList<Attachment>(size).apply {
                    // Items are read straight through Attachment.CREATOR with no per-item null
                    // marker, matching writeToParcel, which writes each element directly.
                    repeat(size) { add(Attachment.CREATOR.createFromParcel(parcel) as Attachment) }
                }
            } else null,
            if (parcel.readInt() != 0) {
                // This second block is stayAttachments and must stay after attachments, because
                // that is the order writeToParcel uses.
                val size = parcel.readInt()
                ArrayList<Attachment>(size).apply {
                    repeat(size) { add(Attachment.CREATOR.createFromParcel(parcel) as Attachment) }
                }
            } else null) {
    }

    // The order here is the wire format for the Parcel constructor: 25 strings from id through
    // travelEndDate, then attachments, then stayAttachments.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(user_id)
        parcel.writeString(date_from)
        parcel.writeString(date_to)
        parcel.writeString(mode_transportation)
        parcel.writeString(killometers)
        parcel.writeString(number_of_days)
        parcel.writeString(food_type)
        parcel.writeString(food_amount)
        parcel.writeString(stay_amount)
        parcel.writeString(total_amount)
        parcel.writeString(status)
        parcel.writeString(created)
        parcel.writeString(updated)
        parcel.writeString(reason)
        parcel.writeString(source)
        parcel.writeString(destination)
        parcel.writeString(totalKm)
        parcel.writeString(travel_type)
        parcel.writeString(travel_amount)
        parcel.writeString(currency)
        parcel.writeString(remarks)
        parcel.writeString(travelStartDate)
        parcel.writeString(travelEndDate)
        // A null list is written as a single 0, and a present list as 1, then its size, then its
        // items. This keeps null distinct from empty when the record is read back.
        if (attachments != null) {
            parcel.writeInt(1)
            parcel.writeInt(attachments!!.size)
            attachments!!.forEach {
                // Each attachment is written inline with flags 0, so Attachment's own
                // writeToParcel decides how many values it adds.
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // Uses the same flag, size and items encoding as attachments.
        if (stayAttachments != null) {
            parcel.writeInt(1)
            parcel.writeInt(stayAttachments!!.size)
            stayAttachments!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0
    }

    companion object {
        /**
         * Adapters use this callback to decide which rows moved and which need rebinding.
         */
        var DIFF_CALLBACK: DiffUtil.ItemCallback<Allowance_list> = object : DiffUtil.ItemCallback<Allowance_list> () {
            // Rows are matched by id alone, so two records whose ids are both null count as the
            // same item.
            override fun areItemsTheSame(oldItem: Allowance_list, newItem: Allowance_list): Boolean =  oldItem.id == newItem.id
            // Data-class equality compares all 27 constructor properties, including both lists.
            // Any difference, even in remarks, makes the row count as changed.
            override fun areContentsTheSame(oldItem: Allowance_list, newItem: Allowance_list): Boolean = oldItem == newItem
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Allowance_list> {
            override fun createFromParcel(parcel: Parcel): Allowance_list {
                return Allowance_list(parcel)
            }

            // Android calls this to size arrays of this type. The slots start as null and are
            // filled by createFromParcel.
            override fun newArray(size: Int): Array<Allowance_list?> {
                return arrayOfNulls(size)
            }
        }
    }
}
