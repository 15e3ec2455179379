/*
 * Holds one outlet order or visit record, filled by Gson from JSON keys given in the
 * SerializedName annotations and passed between Android components as a Parcelable. writeToParcel
 * writes every property in a fixed order, and Creator.createFromParcel reads them back in that
 * same order, so the two methods together define the parcel layout. The attachments list, the
 * check-in image and the products list are written with a leading presence flag, and their
 * elements are written and read by the Attachment and OutletProductModel parcel code. Amounts,
 * dates and coordinates are all kept as text.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable. All except attachments, checkin_image and products default to null,
 * so those three must always be passed, even as null, when building an instance. Properties
 * without SerializedName (updated, collected, unpaid, products, address) use their property names
 * as JSON keys under Gson's default naming.
 */
data class PlacedOutletModel(
        @SerializedName("outlet_id")
        val outletId: String? = null,
        @SerializedName("dispatched")
        val dispatched: String? = null,
        @SerializedName("product_id")
        val productId: String? = null,
        @SerializedName("product_name")
        val product_name: String? = null,
        @SerializedName("user_id")
        val userId: String? = null,
        @SerializedName("employee_name")
        val employee_name: String? = null,
        @SerializedName("created")
        val created: String? = null,
        val updated: String? = null,
        @SerializedName("current_balance")
        val currentBalance: String? = null,
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("secondary_done")
        val secondaryDone: String? = null,
        @SerializedName("remarks")
        val remarks: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("outlet_name")
        val outlet_name: String? = null,
        @SerializedName("concerned_person")
        val concernedPerson: String? = null,
        @SerializedName("distributor_id")
        val distributorId: String? = null,
        @SerializedName("distributor_name")
        val distributorName: String? = null,
        @SerializedName("phone")
        val phone: String? = null,
        @SerializedName("total_order_value")
        val total_order_value: String? = null,
        @SerializedName("price_rrp")
        val price_rrp: String? = null,
        @SerializedName("price_incl_vat")
        val price_incl_vat: String? = null,
        @SerializedName("cust_pro_code")
        val cust_pro_code: String? = null,
        @SerializedName("quantity_unit")
        val quantity_unit: String? = null,
        @SerializedName("product_code")
        val product_code: String? = null,
        @SerializedName("previous_orders")
        val previous_orders: String? = null,
        @SerializedName("outlets_id")
        val outlets_id: String? = null,
        @SerializedName("checkin_time")
        val checkin_time: String? = null,
        @SerializedName("checkin_address")
        val checkin_address: String? = null,
        @SerializedName("checkin_latitude")
        val checkin_latitude: String? = null,
        @SerializedName("checkin_longitude")
        val checkin_longitude: String? = null,
        @SerializedName("checkout_time")
        val checkout_time: String? = null,
        @SerializedName("checkout_address")
        val checkout_address: String? = null,
        @SerializedName("checkout_latitude")
        val checkout_latitude: String? = null,
        @SerializedName("checkout_longitude")
        val checkout_longitude: String? = null,
        @SerializedName("spent_meeting_time")
        val spent_meeting_time: String? = null,
        @SerializedName("attachments")
        val attachments: ArrayList<Attachment>?,
        @SerializedName("checkin_image")
        val checkin_image: Attachment?,
        val collected: String? = null,
        val unpaid: String? = null,
        val products: ArrayList<OutletProductModel>?,
        val address: String? = null,
        @SerializedName("payment_date")
        val paymentDate: String? = null,
        @SerializedName("total_order")
        val totalAmount: String? = null,
        @SerializedName("order_status")
        val orderStatus: String? = null,

        ) : Parcelable {
    // Returning 0 says the parcel carries no file descriptors or other special objects.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlacedOutletModel> = Creator()
    }


    // The sequence of writes below is the parcel format. A property added here must be read at the
    // same position in createFromParcel. If a string were written after phone but not read,
    // total_order_value would receive that value and every later read would shift by one.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.outletId)
        parcel.writeString(this.dispatched)
        parcel.writeString(this.productId)
        parcel.writeString(this.product_name)
        parcel.writeString(this.userId)
        parcel.writeString(this.employee_name)
        parcel.writeString(this.created)
        parcel.writeString(this.updated)
        parcel.writeString(this.currentBalance)
        parcel.writeString(this.id)
        parcel.writeString(this.secondaryDone)
        parcel.writeString(this.remarks)
        parcel.writeString(this.name)
        parcel.writeString(this.outlet_name)
        parcel.writeString(this.concernedPerson)
        parcel.writeString(this.distributorId)
        parcel.writeString(this.distributorName)
        parcel.writeString(this.phone)
        parcel.writeString(this.total_order_value)
        parcel.writeString(this.price_rrp)
        parcel.writeString(this.price_incl_vat)
        parcel.writeString(this.cust_pro_code)
        parcel.writeString(this.quantity_unit)
        parcel.writeString(this.product_code)
        parcel.writeString(this.previous_orders)
        parcel.writeString(this.outlets_id)
        parcel.writeString(this.checkin_time)
        parcel.writeString(this.checkin_address)
        parcel.writeString(this.checkin_latitude)
        parcel.writeString(this.checkin_longitude)
        parcel.writeString(this.checkout_time)
        parcel.writeString(this.checkout_address)
        parcel.writeString(this.checkout_latitude)
        parcel.writeString(this.checkout_longitude)
        parcel.writeString(this.spent_meeting_time)
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        this.attachments.apply {
            // Inside apply, this refers to the list, not the model. A non-null list is written as
            // 1, its size, then each element, so two attachments give 1, 2, A, B. An empty list
            // gives 1, 0, which the reader keeps apart from null, which is a single 0.
            if (this != null) {
                parcel.writeInt (1)
                parcel.writeInt(this.size)
                val _tmpList = this

                _tmpList.forEach {
                    // Each element writes its own fields in line, with flags fixed at 0 rather
                    // than passing on the caller's flags.
                    it.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }

        }
        // Copying the property into a local value lets the null check smart-cast it to a non-null
        // Attachment.
        val checkinImage = this.checkin_image
        if (checkinImage != null) {
            parcel.writeInt(1)
            checkinImage.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.collected)
        parcel.writeString(this.unpaid)
        // Products use the same flag, size and elements layout as attachments, so the reader can
        // rebuild null, empty and filled lists as they were.
        this.products.apply {
            if (this != null) {
                parcel.writeInt (1)
                parcel.writeInt(this.size)
                val _tmpList = this
                _tmpList.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }

        }
        parcel.writeString(this.address)
        parcel.writeString(this.paymentDate)
        parcel.writeString(this.totalAmount)
        parcel.writeString(this.orderStatus)
    }

    // Each read consumes the next value in the order writeToParcel produced, so the local values
    // come out in the same sequence as the properties.
    class Creator : Parcelable.Creator<PlacedOutletModel> {
        override fun createFromParcel(source: Parcel): PlacedOutletModel {
            val outletId = source.readString()
            val dispatched = source.readString()
            val productId = source.readString()
            val product_name = source.readString()
            val userId = source.readString()
            val employee_name = source.readString()
            val created = source.readString()
            val updated = source.readString()
            val currentBalance = source.readString()
            val id = source.readString()
            val secondaryDone = source.readString()
            val remarks = source.readString()
            val name = source.readString()
            // The local value is called outletName, but it reaches the outlet_name property
            // because the constructor call below is positional.
            val outletName = source.readString()
            val concernedPerson = source.readString()
            val distributorId = source.readString()
            val distributorName = source.readString()
            val phone = source.readString()
            val total_order_value = source.readString()
            val price_rrp = source.readString()
            val price_incl_vat = source.readString()
            val cust_pro_code = source.readString()
            val quantity_unit = source.readString()
            val product_code = source.readString()
            val previous_orders = source.readString()
            val outlets_id = source.readString()
            val checkin_time = source.readString()
            val checkin_address = source.readString()
            val checkin_latitude = source.readString()
            val checkin_longitude = source.readString()
            val checkout_time = source.readString()
            val checkout_address = source.readString()
            val checkout_latitude = source.readString()
            val checkout_longitude = source.readString()
            val spent_meeting_time = source.readString()
            // i is the attachments presence flag. Any non-zero value means a size and that many
            // elements follow.
            val i = source.readInt()
            val attachments: ArrayList<Attachment>?
            if (i != 0) {
                val size = source.readInt()
                // The list is created with capacity set to the count that was written, so adding
                // elements does not resize it.
                attachments = ArrayList(size)
                for (index in 0 until size) {
                    // Each Attachment creator call must consume exactly what
                    // Attachment.writeToParcel wrote. If it reads more or less, the check-in flag
                    // and every field after it are read from the wrong position.
                    attachments.add(Attachment.CREATOR.createFromParcel(source))
                }
            }else{
                attachments = null
            }
            // ii is the check-in image flag. When it is 0 nothing else was written for the image,
            // and checkinImage stays null.
            val ii = source.readInt()
            var checkinImage: Attachment? = null
            if (ii != 0){
                checkinImage = Attachment.CREATOR.createFromParcel(source)
            }
            val collected = source.readString()
            val unpaid = source.readString()
            // iii is the products presence flag, read after collected and unpaid because that is
            // where writeToParcel placed the products block.
            val iii = source.readInt()
            val products: ArrayList<OutletProductModel>?
            if (iii != 0) {
                val size = source.readInt()
                products = ArrayList(size)
                for (index in 0 until size) {
                    products.add(OutletProductModel.CREATOR.createFromParcel(source))
                }
            }else{
                products = null
            }
            val address = source.readString()
            val paymentDate = source.readString()
            val totalAmount = source.readString()
            // The last string read is the order status. It is named status here and ends up in
            // orderStatus.
            val status = source.readString()
            // The arguments are positional and must follow the constructor's parameter order.
            // Because every value is passed, including the three properties without defaults, none
            // of the default nulls is used.
            return PlacedOutletModel(
                    outletId,
                    dispatched,
                    productId,
                    product_name,
                    userId,
                    employee_name,
                    created,
                    updated,
                    currentBalance,
                    id,
                    secondaryDone,
                    remarks,
                    name,
                    outletName,
                    concernedPerson,
                    distributorId,
                    distributorName,
                    phone,
                    total_order_value,
                    price_rrp,
                    price_incl_vat,
                    cust_pro_code,
                    quantity_unit,
                    product_code,
                    previous_orders,
                    outlets_id,
                    checkin_time,
                    checkin_address,
                    checkin_latitude,
                    checkin_longitude,
                    checkout_time,
                    checkout_address,
                    checkout_latitude,
                    checkout_longitude,
                    spent_meeting_time,
                    attachments,
                    checkinImage,
                    collected,
                    unpaid,
                    products,
                    address,
                    paymentDate,
                    totalAmount,
                    status
            )
        }

        /**
         * The Parcelable mechanism uses this to make typed arrays. All size slots start as null
         * and are filled by the caller.
         */
        override fun newArray(size: Int): Array<PlacedOutletModel?> {
            return arrayOfNulls(size)
        }


    }
}
