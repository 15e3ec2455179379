/*
 * Holds one distributor or outlet visit record as Gson maps it from JSON, covering order, pricing,
 * balance and check-in/check-out details, and lets Android pass it between components through a
 * Parcel. The Parcel constructor must read values in exactly the order writeToParcel writes them.
 * That order is the 38 string fields in declaration order, then the check-in image and attachment
 * each behind a presence flag, then the product list behind a flag and a count. Android rebuilds
 * instances through the CREATOR in the companion object, so a new field must be added at the same
 * position in both the reader and the writer.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import cylanor.my.distributor.tracker.models.user.CheckInImage

/**
 * Properties with no SerializedName (spentMeetingTime, updated, collected, unpaid, address,
 * products) are matched by Gson to JSON keys that equal their Kotlin names, so spentMeetingTime
 * and spent_meeting_time are two separate fields. attachment and products have no default, so
 * every caller must pass them, even if only as null.
 */
data class PlacedDistributorModel(
        var spentMeetingTime: String? = null,
        @SerializedName("primary_done") var primaryDone: String? = null,
        @SerializedName("product_name") var product_name: String? = null,
        @SerializedName("employee_name") var employee_name: String? = null,
        @SerializedName("remarks") var remarks: String? = null,
        @SerializedName("user_id") val userId: String? = null,
        @SerializedName("created") val created: String? = null,
        val updated: String? = null,
        @SerializedName("distributor_id") val distributorId: String? = null,
        @SerializedName("current_balance") var currentBalance: String? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("concerned_person") val concernedPerson: String? = null,
        @SerializedName("phone") val phone: String? = null,
        val collected: String? = null,
        val unpaid: String? = null,
        val address: String? = null,
        @SerializedName("payment_date") val paymentDate: String? = null,
        @SerializedName("total_order") val totalAmount: String? = null,
        @SerializedName("order_status") val orderStatus: String? = null,
        @SerializedName("total_order_value") val total_order_value: String? = null,
        @SerializedName("price_rrp") val price_rrp: String? = null,
        @SerializedName("price_incl_vat") val price_incl_vat: String? = null,
        @SerializedName("cust_pro_code") val cust_pro_code: String? = null,
        @SerializedName("quantity_unit") val quantity_unit: String? = null,
        @SerializedName("product_code") val product_code: String? = null,
        @SerializedName("previous_orders") val previous_orders: String? = null,

        @SerializedName("outlets_id") val outlets_id: String? = null,
        @SerializedName("outlet_id") val outlet_id: String? = null,
        @SerializedName("checkin_time") val checkin_time: String? = null,
        @SerializedName("checkin_address") val checkin_address: String? = null,
        @SerializedName("checkin_latitude") val checkin_latitude: String? = null,
        @SerializedName("checkin_longitude") val checkin_longitude: String? = null,
        @SerializedName("checkout_time") val checkout_time: String? = null,
        @SerializedName("checkout_address") val checkout_address: String? = null,
        @SerializedName("checkout_latitude") val checkout_latitude: String? = null,
        @SerializedName("checkout_longitude") val checkout_longitude: String? = null,
        @SerializedName("spent_meeting_time") val spent_meeting_time: String? = null,
        @SerializedName("checkin_image") val checkin_image: CheckInImage? = null,
        @SerializedName("attachment") val attachment: Attachment?,
        val products: ArrayList<OutletProductModel>?
) : Parcelable {

    // Nullable objects are preceded by a presence flag (1 = present, 0 = null)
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
            if (parcel.readInt() != 0) CheckInImage.CREATOR.createFromParcel(parcel) as CheckInImage else null,
            if (parcel.readInt() != 0) Attachment.CREATOR.createFromParcel(parcel) as Attachment else null,
            with(parcel) {
                // The flag comes first and then the length. A list of two products is read as 1, 2
                // and then two product payloads, an empty list as 1, 0, and a null list as a
                // single 0.
                if (readInt() != 0) {
                    val length = readInt()
                    // The ArrayList is created with the length as its capacity, so adding length
                    // items does not make it grow.
                    val productArray = ArrayList<OutletProductModel>(length)
                    for (i in 0 until length) {
                        // Elements sit back to back with no separators, so each createFromParcel
                        // call must consume exactly what OutletProductModel's writeToParcel
                        // produced, or every later read shifts.
                        productArray.add(OutletProductModel.CREATOR.createFromParcel(parcel) as OutletProductModel)
                    }
                    // The labelled return ends only the with block and hands the list to the
                    // constructor call as the last argument. A bare return would not compile here.
                    return@with productArray
                }
                return@with null
            })

    // Each write here pairs one-to-one and in order with a read in the Parcel constructor, and
    // nothing marks where a field begins. Reordering a single line on either side silently swaps
    // values between fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(spentMeetingTime)
        parcel.writeString(primaryDone)
        parcel.writeString(product_name)
        parcel.writeString(employee_name)
        parcel.writeString(remarks)
        parcel.writeString(userId)
        parcel.writeString(created)
        parcel.writeString(updated)
        parcel.writeString(distributorId)
        parcel.writeString(currentBalance)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(concernedPerson)
        parcel.writeString(phone)
        parcel.writeString(collected)
        parcel.writeString(unpaid)
        parcel.writeString(address)
        parcel.writeString(paymentDate)
        parcel.writeString(totalAmount)
        parcel.writeString(orderStatus)
        parcel.writeString(total_order_value)
        parcel.writeString(price_rrp)
        parcel.writeString(price_incl_vat)
        parcel.writeString(cust_pro_code)
        parcel.writeString(quantity_unit)
        parcel.writeString(product_code)
        parcel.writeString(previous_orders)
        parcel.writeString(outlets_id)
        parcel.writeString(outlet_id)
        parcel.writeString(checkin_time)
        parcel.writeString(checkin_address)
        parcel.writeString(checkin_latitude)
        parcel.writeString(checkin_longitude)
        parcel.writeString(checkout_time)
        parcel.writeString(checkout_address)
        parcel.writeString(checkout_latitude)
        parcel.writeString(checkout_longitude)
        parcel.writeString(spent_meeting_time)
        // A 1 or 0 is written ahead of each nested object because the reader cannot tell from the
        // raw bytes whether an object follows. With 0, nothing else is written for that field.
        if (checkin_image != null) {
            parcel.writeInt(1)
            checkin_image.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (attachment != null) {
            parcel.writeInt(1)
            // The nested objects receive 0 as flags rather than the caller's flags.
            attachment.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The size is written after the presence flag so the reader can size the list and know how
        // many product payloads to read.
        if (products != null) {
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            // Items are written in list order, so the rebuilt list keeps the same order.
            products.forEach { it -> it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }

    }

    // Returning 0 declares that the parcelled contents carry no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field named CREATOR on the class, which is where
         * Android looks when it unparcels a Parcelable.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlacedDistributorModel> {
            override fun createFromParcel(parcel: Parcel) = PlacedDistributorModel(parcel)

            // newArray gives an array of the requested size with every slot null, ready for the
            // framework to fill.
            override fun newArray(size: Int): Array<PlacedDistributorModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
