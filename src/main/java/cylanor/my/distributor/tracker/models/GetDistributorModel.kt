/*
 * Holds one distributor record built by Gson from the JSON keys named in @SerializedName
 * (properties without it map by their own name), and carries it between Android components through
 * a Parcel. writeToParcel and CREATOR.createFromParcel must handle the 39 string fields and then
 * the two lists in exactly the same order, because a Parcel stores no field names and each read
 * simply takes the next value. The companion also supplies a DiffUtil callback that matches items
 * by id and compares their content with data-class equality.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName
import com.mirozo.searchdialog.SearchableModel

import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter

/**
 * Every property is nullable with a null default, so a response missing any key still builds an
 * object; counts, distance and coordinates are all kept as strings. add_status, location and
 * dist_status are var and can change after parsing, and such a change affects equals and therefore
 * areContentsTheSame.
 */
data class GetDistributorModel(
    @SerializedName("is_location_empty")
    val isLocationEmpty: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("super_stockist_id")
    val super_stockist_id: String? = null,
    @SerializedName("super_stockist_name")
    val super_stockist_name: String? = null,
    @SerializedName("distance")
    val distance: String? = null,
    @SerializedName("lattitude")
    val lattitude: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("created")
    val created: String? = null,
    @SerializedName("admin_id")
    val adminId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("branch")
    val branch_name: String? = null,
    @SerializedName("concerned_person")
    val concernedPerson: String? = null,
    @SerializedName("updated")
    val updated: String? = null,
    @SerializedName("longitude")
    val longitude: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("distributor_id")
    val distributorId: String? = null,
    @SerializedName("distributor_name")
    val distributorName: String? = null,
    @SerializedName("outlets_count")
    val outletsCount: String? = null,
    @SerializedName("assigned_status")
    val assignedStatus: String? = null,
    val outlets_id: String? = null,
    val response: String? = null,
    val status: String? = null,
    val is_pending: String? = null,
    val email: String? = null,
    val password: String? = null,
    val whatsapp_number: String? = null,
    val gst_number: String? = null,
    val dealer_area: String? = null,
    val street_address: String? = null,
    val city: String? = null,
    val state: String? = null,
    val pincode: String? = null,
    val dealer_category: String? = null,
    var add_status: String? = null,
    var location: String? = null,
    var dist_status: String? = null,
    val is_authorised: String? = null,
    val attachments: List<AttachmentListAdapter.ResumeModel>? = null,
    val product_info: ArrayList<ProductListResponse.ProductListModel>? = null

) : SearchableModel(), Parcelable {
    // Only name feeds the text form, and a null name gives an empty string rather than "null".
    override fun toString(): String {
        return name ?: ""
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetDistributorModel> = object : Parcelable.Creator<GetDistributorModel> {
            // Values come back by position: the 39 readString calls fill isLocationEmpty through
            // is_authorised in the order writeToParcel wrote them. Adding, removing or reordering
            // a property in only one of the two methods shifts every later value into the wrong
            // field.
            override fun createFromParcel(parcel: Parcel) = GetDistributorModel(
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
                parcel.readString(), {
                    // The first int is a presence flag. A value of 0 means writeToParcel saw a
                    // null list, so null is returned and no count is read. Otherwise the next int
                    // is the element count: for example, 1, 2 and then two encoded items give a
                    // two-item list, while 1, 0 gives an empty non-null list.
                    if (parcel.readInt() != 0) {
                        var length = parcel.readInt()
                        val list = ArrayList<AttachmentListAdapter.ResumeModel>(length)
                        while (length != 0) {
                            list.add(AttachmentListAdapter.ResumeModel.CREATOR.createFromParcel(parcel))
                            length--
                        }
                        list
                    } else
                        null
                }.invoke(), {
                    // This block uses the same flag-and-count scheme as attachments and must stay
                    // after it, because product_info is written last.
                    if (parcel.readInt() != 0) {
                        var length = parcel.readInt()
                        val list = ArrayList<ProductListResponse.ProductListModel>(length)
                        while (length != 0) {
                            list.add(ProductListResponse.ProductListModel.CREATOR.createFromParcel(parcel))
                            length--
                        }
                        list
                    } else
                        null
                }.invoke()

            )

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<GetDistributorModel?> = arrayOfNulls(size)

        }

        /**
         * Lets list adapters compute minimal updates. Two records count as the same item when
         * their id strings are equal, which also holds when both ids are null.
         */
        var diffCallBack: DiffUtil.ItemCallback<GetDistributorModel> =
            object : DiffUtil.ItemCallback<GetDistributorModel>() {
                override fun areItemsTheSame(typeModel: GetDistributorModel, typeModelNew: GetDistributorModel): Boolean {
                    return typeModel.id == typeModelNew.id
                }

                // Relies on data-class equals, so a difference in any constructor property,
                // including the var fields and the list contents, marks the item as changed and
                // causes it to be rebound.
                override fun areContentsTheSame(typeModel: GetDistributorModel, typeModelNew: GetDistributorModel): Boolean {
                    return typeModel == typeModelNew
                }
            }
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Parcel.writeString accepts null, so a null field comes back as null from readString. The
    // order of these writes is the contract that createFromParcel reads against.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isLocationEmpty)
        parcel.writeString(address)
        parcel.writeString(super_stockist_id)
        parcel.writeString(super_stockist_name)
        parcel.writeString(distance)
        parcel.writeString(lattitude)
        parcel.writeString(phone)
        parcel.writeString(created)
        parcel.writeString(adminId)
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeString(branch_name)
        parcel.writeString(concernedPerson)
        parcel.writeString(updated)
        parcel.writeString(longitude)
        parcel.writeString(type)
        parcel.writeString(userId)
        parcel.writeString(distributorId)
        parcel.writeString(distributorName)
        parcel.writeString(outletsCount)
        parcel.writeString(assignedStatus)
        parcel.writeString(outlets_id)
        parcel.writeString(response)
        parcel.writeString(status)
        parcel.writeString(is_pending)
        parcel.writeString(email)
        parcel.writeString(password)
        parcel.writeString(whatsapp_number)
        parcel.writeString(gst_number)
        parcel.writeString(dealer_area)
        parcel.writeString(street_address)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(pincode)
        parcel.writeString(dealer_category)
        parcel.writeString(add_status)
        parcel.writeString(location)
        parcel.writeString(dist_status)
        parcel.writeString(is_authorised)
        // The 1 and the size are written before the items so the reader knows whether to build a
        // list and how many items to read; a null list writes only 0. Each item encodes itself
        // through its own writeToParcel with flags 0, not the flags passed in.
        if (attachments != null) {
            parcel.writeInt(1)
            parcel.writeInt(attachments.size)
            attachments.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else
            parcel.writeInt(0)

        // Uses the same layout as attachments, and it must be the last thing written so it matches
        // the final lambda in createFromParcel.
        if (product_info != null) {
            parcel.writeInt(1)
            parcel.writeInt(product_info.size)
            product_info.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else
            parcel.writeInt(0)

    }
}
