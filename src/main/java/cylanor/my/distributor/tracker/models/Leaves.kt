/*
 * Holds one leave record that Gson fills from the JSON keys named in each SerializedName. The
 * record can be passed between Android components as a Parcelable, where writeToParcel and Creator
 * must agree on field order. DIFF_CALLBACK lets a list adapter tell which rows changed. The
 * formatted getters hand the raw date and time strings to M for display.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.utils.M

data class Leaves(
    @SerializedName("name")
    @Expose
    var name:String?,
    @SerializedName("id")
    @Expose
    var id:String?,
    @SerializedName("user_id")
    @Expose
    var user_id:String?,
    @SerializedName("Date_from")
    @Expose
    var date_from:String?,
    @SerializedName("date_to")
    @Expose
    var date_to:String?,
    @SerializedName("type_of_leave")
    @Expose
    var type_of_leave:String?,
    @SerializedName("official_work")
    @Expose
    var official_work:String?,
    @SerializedName("reason")
    @Expose
    var reason:String?,
    @SerializedName("created")
    @Expose
    var created:String?,
    @SerializedName("updated")
    @Expose
    var updated:String?,
    @SerializedName("leave_reason")
    @Expose
    var leave_reason:String?,
    @SerializedName("status")
    @Expose
    var status:String?,
    @SerializedName("time_from")
    val timeFrom:String,
    @SerializedName("time_to")
    val timeTo:String,
    @SerializedName("created_time")
    val createdTime:String,
) : Parcelable {
    /**
     * These getters are recomputed on every read rather than stored, so they reflect later changes
     * to the mutable date fields.
     */
    val formattedDateFrom:String?
        get() = M.getFormattedDate(date_from)
    val formattedDateTo:String?
        get() = M.getFormattedDate(date_to)
    val formattedTimeFrom:String?
        get() = M.getFormattedTime(timeFrom)
    val formattedTimeTo:String?
        get() = M.getFormattedTime(timeTo)

    /**
     * Writes all fifteen constructor properties in declaration order, and createFromParcel reads
     * them back positionally, so adding or reordering a field means changing both methods
     * together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeString(user_id)
        parcel.writeString(date_from)
        parcel.writeString(date_to)
        parcel.writeString(type_of_leave)
        parcel.writeString(official_work)
        parcel.writeString(reason)
        parcel.writeString(created)
        parcel.writeString(updated)
        parcel.writeString(leave_reason)
        parcel.writeString(status)
        parcel.writeString(timeFrom)
        parcel.writeString(timeTo)
        parcel.writeString(createdTime)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Leaves> {
        // Reads the fields in the same order as writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): Leaves {
            // The last three reads use !! because timeFrom, timeTo and createdTime are non-null; a
            // parcel holding null in those slots throws NullPointerException here.
            return Leaves(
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
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns a null-filled array of the requested size for the framework to populate.
         */
        override fun newArray(size: Int): Array<Leaves?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        var DIFF_CALLBACK: DiffUtil.ItemCallback<Leaves> = object : DiffUtil.ItemCallback<Leaves>() {
            override fun areItemsTheSame(oldItem: Leaves, newItem: Leaves): Boolean {
                // Identity is the id alone, so two records that both have a null id count as the
                // same item.
                return oldItem.id == newItem.id
            }
            override fun areContentsTheSame(oldItem: Leaves, newItem: Leaves): Boolean {
                // Data-class equality compares all fifteen constructor properties; the formatted
                // getters are not part of it.
                return oldItem == newItem
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Leaves> = Creator()
    }
}
