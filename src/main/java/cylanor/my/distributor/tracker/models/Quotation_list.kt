/*
 * Models a quotation record whose fields Gson maps from JSON keys named in @SerializedName, and
 * which can also travel between Android components as a Parcel. The fifteen string fields are
 * written and read one after another in declaration order, followed by an optional list of
 * Attachment objects. Each Attachment is written and read by its own Parcelable code in the middle
 * of this parcel. Adding, removing or reordering a field means changing writeToParcel and
 * createFromParcel together, or every later value is read into the wrong slot.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Quotation_list(@Expose
                          @SerializedName("id")
                          var id: String?,
                          @Expose
                          @SerializedName("employee_name")
                          var employeeName: String?,
                          @Expose
                          @SerializedName("user_id")
                          var user_id: String?,
                          @Expose
                          @SerializedName("company_name")
                          var company_name: String?,
                          @Expose
                          @SerializedName("concerned_person")
                          var concerned_person: String?,
                          @Expose
                          @SerializedName("company_address")
                          var company_address: String?,
                          @Expose
                          @SerializedName("phone")
                          var phone: String?,
                          @Expose
                          @SerializedName("concerned_person_designation")
                          var concerned_person_designation: String?,
                          @Expose
                          @SerializedName("email")
                          var email: String?,
                          @Expose
                          @SerializedName("quotation_required")
                          var quotation_required: String?,
                          @Expose
                          @SerializedName("order_value")
                          var order_value: String?,
                          @Expose
                          @SerializedName("model_part_ref")
                          val modelPartRef: String?,
                          @Expose
                          @SerializedName("approx_order_value")
                          val approxOrderValue: String?,
                          @Expose
                          @SerializedName("created")
                          var created: String?,
                          @Expose
                          @SerializedName("updated")
                          var updated: String?,

                          var attachments: List<Attachment>?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(employeeName)
        parcel.writeString(user_id)
        parcel.writeString(company_name)
        parcel.writeString(concerned_person)
        parcel.writeString(company_address)
        parcel.writeString(phone)
        parcel.writeString(concerned_person_designation)
        parcel.writeString(email)
        parcel.writeString(quotation_required)
        parcel.writeString(order_value)
        parcel.writeString(modelPartRef)
        parcel.writeString(approxOrderValue)
        parcel.writeString(created)
        parcel.writeString(updated)
        // The list is written as a presence flag, then a count, then each item. Two attachments
        // give 1, 2 and two attachment blocks. A null list gives just 0, so null and empty stay
        // distinct after the round trip.
        if (attachments != null) {
            parcel.writeInt(1)
            parcel.writeInt(attachments!!.size)
            for (attachment in attachments!!) {
                // Each attachment writes its fields inline into the same parcel, with flags passed
                // as 0.
                attachment.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Quotation_list?> = object : Parcelable.Creator<Quotation_list?> {
            override fun createFromParcel(parcel: Parcel): Quotation_list? {
                // The fifteen readString calls must follow the exact order of the writeString
                // calls above, from id through updated. Nothing in the Parcel catches a mismatch.
                // It simply shifts each value into the wrong field.
                return Quotation_list(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
                        , parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
                        , parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
                        , parcel.readString(), parcel.readString(), parcel.readString(),
                        if (parcel.readInt() != 0) {
                            // This branch runs only when the presence flag was non-zero, so the
                            // next int is the count written by writeToParcel.
                            val size = parcel.readInt()
                            val value = ArrayList<Attachment>(size)
                            for (i in 0 until size) {
                                // Attachment.CREATOR consumes exactly the bytes one attachment
                                // wrote. This leaves the parcel positioned at the next item.
                                val item = Attachment.CREATOR.createFromParcel(parcel) as Attachment
                                value.add(item)
                            }
                            value
                        } else {
                            // A zero flag means no count or items follow, and attachments comes
                            // back as null.
                            null
                        })


            }

            override fun newArray(size: Int): Array<Quotation_list?> {
                return arrayOfNulls(size)
            }
        }
    }
}
