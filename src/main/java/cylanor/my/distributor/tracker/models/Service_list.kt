/*
 * Holds one service-visit record, mapped from JSON fields by Gson and passed between Android
 * components as a Parcelable. Thirty string fields and the attachment list carry Gson annotations,
 * and writeToParcel flattens every field into a Parcel in a fixed order. CREATOR.createFromParcel
 * reads the fields back in exactly that order and rebuilds the object through the positional
 * constructor. Any field added, removed or moved must be changed in the constructor, the writer
 * and the reader together, or later reads shift and pick up the wrong values.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Service_list(@Expose
                        @SerializedName("id") var id: String?,
                        @Expose
                        @SerializedName("user_id") var user_id: String?,
                        @Expose
                        @SerializedName("email") var email: String?,
                        @Expose
                        @SerializedName("company_name") var company_name: String?,
                        @Expose
                        @SerializedName("concerned_person") var concerned_person: String?,
                        @Expose
                        @SerializedName("company_address") var company_address: String?,
                        @Expose
                        @SerializedName("phone") var phone: String?,
                        @Expose
                        @SerializedName("concerned_person_designation") var concerned_person_designation: String?,
                        @Expose
                        @SerializedName("company_visit") var company_visit: String?,
                        @Expose
                        @SerializedName("visit_type") var visit_type: String?,
                        @Expose
                        @SerializedName("meeting_time") var meeting_time: String?,
                        @Expose
                        @SerializedName("warranty_type") var warranty_type: String?,
                        @Expose
                        @SerializedName("action") var action: String?,
                        @Expose
                        @SerializedName("complaint_status") var complaint_status: String?,
                        @Expose
                        @SerializedName("complaint_description") var complaint_description: String?,
                        @Expose
                        @SerializedName("brand") var brand: String?,
                        @Expose
                        @SerializedName("industry") var industry: String?,
                        @Expose
                        @SerializedName("status") var status: String?,
                        @Expose
                        @SerializedName("next_date") var next_date: String?,
                        @Expose
                        @SerializedName("next_time") var next_time: String?,
                        @Expose
                        @SerializedName("checkin_time") var checkin_time: String?,
                        @Expose
                        @SerializedName("checkin_address") var checkin_address: String?,
                        @Expose
                        @SerializedName("checkin_latitude") var checkin_latitude: String?,
                        @Expose
                        @SerializedName("checkin_longitude") var checkin_longitude: String?,
                        @Expose
                        @SerializedName("reason") var reason: String?,
                        @Expose
                        @SerializedName("detail") var detail: String?,
                        @Expose
                        @SerializedName("p_o_detail") var p_o_detail: String?,
                        @Expose
                        @SerializedName("material_delivered") var material_delivered: String?,
                        @Expose
                        @SerializedName("created") var created: String?,
                        @Expose
                        @SerializedName("updated") var updated: String?,
                        @Expose
                        @SerializedName("attachments") var attachments: List<Attachment>?,

                        val status_checkin_time:String?,
                        val status_checkin_address:String?,
                        val status_checkin_latitude:String?,
                        val status_checkin_longitude:String?,

                        val status_checkout_time:String?,
                        val status_checkout_address:String?,
                        val status_checkout_latitude:String?,
                        val status_checkout_longitude:String?) : Parcelable {
    // Zero marks the parcel as holding no file descriptors. Nested attachments are flattened with
    // flag 0 as well.
    override fun describeContents(): Int {
        return 0
    }

    // Strings go in with writeString, which accepts null, so each nullable field keeps its null
    // through the round trip.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.user_id)
        parcel.writeString(this.email)
        parcel.writeString(this.company_name)
        parcel.writeString(this.concerned_person)
        parcel.writeString(this.company_address)
        parcel.writeString(this.phone)
        parcel.writeString(this.concerned_person_designation)
        parcel.writeString(this.company_visit)
        parcel.writeString(this.visit_type)
        parcel.writeString(this.meeting_time)
        parcel.writeString(this.warranty_type)
        parcel.writeString(this.action)
        parcel.writeString(this.complaint_status)
        parcel.writeString(this.complaint_description)
        parcel.writeString(this.brand)
        parcel.writeString(this.industry)
        parcel.writeString(this.status)
        parcel.writeString(this.next_date)
        parcel.writeString(this.next_time)
        parcel.writeString(this.checkin_time)
        parcel.writeString(this.checkin_address)
        parcel.writeString(this.checkin_latitude)
        parcel.writeString(this.checkin_longitude)
        parcel.writeString(this.reason)
        parcel.writeString(this.detail)
        parcel.writeString(this.p_o_detail)
        parcel.writeString(this.material_delivered)
        parcel.writeString(this.created)
        parcel.writeString(this.updated)
        // Presence flag, then the count, then each attachment
        if (this.attachments!=null){
            // The list is a mutable property, so Kotlin cannot smart-cast it after the null check,
            // hence the !! on each use.
            parcel.writeInt(1)
            // Count 0 is written for an empty list, so the reader gives back an empty list, not
            // null.
            parcel.writeInt(attachments!!.size)
            for (attachment in this.attachments!!){
                // Each Attachment writes itself into the same parcel, so its own CREATOR must read
                // back exactly what it writes here, or the status_* strings after it come out
                // misaligned.
                attachment.writeToParcel(parcel,0)
            }
        }else{
            // A single 0 with no count tells the reader to leave the attachment list null.
            parcel.writeInt(0)
        }
        // The status check-in and check-out strings come after the attachment block, so the reader
        // can reach them only after it has read every attachment.
        parcel.writeString(status_checkin_time)
        parcel.writeString(status_checkin_address)
        parcel.writeString(status_checkin_latitude)
        parcel.writeString(status_checkin_longitude)

        parcel.writeString(status_checkout_time)
        parcel.writeString(status_checkout_address)
        parcel.writeString(status_checkout_latitude)
        parcel.writeString(status_checkout_longitude)
    }

    // CREATOR is the factory Android uses to rebuild the object from a Parcel.
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Service_list> {
            // Reads mirror writeToParcel one for one. readString returns null where null was
            // written.
            override fun createFromParcel(parcel: Parcel): Service_list {
                val id = parcel.readString()
                val user_id = parcel.readString()
                val email = parcel.readString()
                val company_name = parcel.readString()
                val concerned_person = parcel.readString()
                val company_address = parcel.readString()
                val phone = parcel.readString()
                val concerned_person_designation = parcel.readString()
                val company_visit = parcel.readString()
                val visit_type = parcel.readString()
                val meeting_time = parcel.readString()
                val warranty_type = parcel.readString()
                val action = parcel.readString()
                val complaint_status = parcel.readString()
                val complaint_description = parcel.readString()
                val brand = parcel.readString()
                val industry = parcel.readString()
                val status = parcel.readString()
                val next_date = parcel.readString()
                val next_time = parcel.readString()
                val checkin_time = parcel.readString()
                val checkin_address = parcel.readString()
                val checkin_latitude = parcel.readString()
                val checkin_longitude = parcel.readString()
                val reason = parcel.readString()
                val detail = parcel.readString()
                val p_o_detail = parcel.readString()
                val material_delivered = parcel.readString()
                val created = parcel.readString()
                val updated = parcel.readString()

                // Stays null unless the presence flag is set, so a list that was null when written
                // is null again when read.
                var mData: ArrayList<Attachment>? = null
                val hasAttachments = parcel.readInt()
                // Any nonzero flag counts as present, although the writer only ever writes 1 or 0.
                if (hasAttachments != 0) {
                    val count = parcel.readInt()
                    // The count is used as the list's initial capacity. It is never negative when
                    // this class wrote the parcel.
                    mData = ArrayList<Attachment>(count)

                    // The loop runs count times and only counts down. For example, count 3 gives i
                    // = 3, 2, 1, three reads appended in parcel order, so the attachment order is
                    // kept.
                    for (i in count downTo 1) {
                        mData.add(Attachment.CREATOR.createFromParcel(parcel))
                    }
                }

                // These eight reads follow the attachment block, matching where writeToParcel put
                // them.
                val status_checkin_time = parcel.readString()
                val status_checkin_address = parcel.readString()
                val status_checkin_latitude = parcel.readString()
                val status_checkin_longitude = parcel.readString()
                val status_checkout_time = parcel.readString()
                val status_checkout_address = parcel.readString()
                val status_checkout_latitude = parcel.readString()
                val status_checkout_longitude = parcel.readString()
                // Arguments are positional and must follow the constructor's order. mData goes in
                // the attachments slot between updated and the status_* values.
                return Service_list(id, user_id, email, company_name, concerned_person, company_address, phone, concerned_person_designation, company_visit, visit_type, meeting_time, warranty_type, action, complaint_status, complaint_description, brand, industry, status, next_date, next_time, checkin_time, checkin_address, checkin_latitude, checkin_longitude, reason, detail, p_o_detail, material_delivered, created, updated, mData,status_checkin_time,status_checkin_address,status_checkin_latitude,status_checkin_longitude,status_checkout_time,status_checkout_address,status_checkout_latitude,status_checkout_longitude)
            }

            // Gives Parcel a correctly typed array of nulls when it reads a Service_list array.
            override fun newArray(size: Int): Array<Service_list?> {
                return arrayOfNulls(size)
            }

        }
    }

}
