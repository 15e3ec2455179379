/*
 * Holds one record of string fields plus an optional attachment list, and moves it between Android
 * components as a Parcelable. writeToParcel writes sixteen strings in a fixed order, then the
 * attachment block, and CREATOR.createFromParcel reads them back in exactly that order. Because
 * every scalar field is a String, a mismatch in order would not fail; it would silently put values
 * in the wrong fields. DIFF_CALLBACK lets list adapters match items by id and redraw them when any
 * field differs.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

data class Model(
    val id: String?,
    val user_id: String?,
    val admin_id: String?,
    val first_name: String?,
    val owner_name: String?,
    val mobile_no: String?,
    val existing_business: String?,
    val status: String?,
    val lat: String?,
    val lon: String?,
    val selfie: String?,
    val location: String?,
    val remarks: String?,
    val created: String?,
    val updated: String?,
    val emp_name: String?,
    val attachments: ArrayList<Attachment>?
) : Parcelable {

    companion object {
        /**
         * Identity is the id alone, so two records whose ids are both null count as the same item,
         * since null == null in Kotlin.
         */
        var DIFF_CALLBACK: DiffUtil.ItemCallback<Model> = object : DiffUtil.ItemCallback<Model>() {

            override fun areItemsTheSame(oldItem: Model, newItem: Model): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Model, newItem: Model): Boolean {
                // Data-class equality compares all seventeen constructor properties, including the
                // attachments list element by element, so a change to any field reports changed
                // contents.
                return (oldItem == newItem)
            }

        }

        @JvmField
        val CREATOR: Parcelable.Creator<Model> = object : Parcelable.Creator<Model> {
            override fun createFromParcel(parcel: Parcel): Model {
                // The reads below must stay in step with the writes in writeToParcel; adding a
                // field means inserting it at the same position on both sides.
                val id = parcel.readString()
                val userId = parcel.readString()
                val adminId = parcel.readString()
                val firstName = parcel.readString()
                val ownerName = parcel.readString()
                val mobileNo = parcel.readString()
                val existingBusiness = parcel.readString()
                val status = parcel.readString()
                val lat = parcel.readString()
                val lon = parcel.readString()
                val selfie = parcel.readString()
                val location = parcel.readString()
                val remarks = parcel.readString()
                val created = parcel.readString()
                val updated = parcel.readString()
                val empName = parcel.readString()
                // A non-zero marker precedes the attachment count and items; zero means no list
                val attachments: ArrayList<Attachment>? = if (parcel.readInt() != 0) {
                    // The count comes right after the marker. Two attachments are written as 1, 2
                    // and then two items, so this loop runs twice; the sequence 1, 0 yields an
                    // empty list rather than null.
                    var size = parcel.readInt()
                    val list = ArrayList<Attachment>(size)
                    while (size != 0) {
                        // Each pass consumes exactly one item from the parcel, matching the single
                        // writeToParcel call made for each item on the write side.
                        list.add(Attachment.CREATOR.createFromParcel(parcel) as Attachment)
                        size--
                    }
                    list
                } else {
                    null
                }
                return Model(
                    id, userId, adminId, firstName, ownerName, mobileNo, existingBusiness, status, lat, lon,
                    selfie, location, remarks, created, updated, empName, attachments
                )
            }

            override fun newArray(size: Int): Array<Model?> {
                // Needed by the Parcelable contract for building typed arrays; every slot starts
                // as null.
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        // Returns 0 because no field holds special objects such as file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(user_id)
        parcel.writeString(admin_id)
        parcel.writeString(first_name)
        parcel.writeString(owner_name)
        parcel.writeString(mobile_no)
        parcel.writeString(existing_business)
        parcel.writeString(status)
        parcel.writeString(lat)
        parcel.writeString(lon)
        parcel.writeString(selfie)
        parcel.writeString(location)
        parcel.writeString(remarks)
        parcel.writeString(created)
        parcel.writeString(updated)
        parcel.writeString(emp_name)
        // The null case writes only the 0 marker, while an empty list writes 1 and then 0, so the
        // reader can keep null and empty apart.
        if (attachments != null) {
            parcel.writeInt(1)
            parcel.writeInt(attachments.size)
            for (attachment in attachments) {
                // Each item receives flags 0 rather than the incoming flags.
                attachment.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }
}
