/*
 * Models one group record and passes it between Android components as a Parcelable. It has twelve
 * nullable string fields and optional product and outlet detail lists, which Gson fills from
 * "product_details" and "outlet_details". The Parcel constructor reads in exactly the order
 * writeToParcel writes: the twelve strings, then the products block, then the outlets block. Each
 * block is a 1 or 0 flag, then, only when the flag is 1, a size and the items. DIFF_CALLBACK lets
 * a RecyclerView list compare old and new groups, first by id and then by equality.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName

class GroupProductList(
        val id: String?,
        val admin_id: String?,
        val group: String?,
        val product_ids: String?,
        val user_id: String?,
        val user_type: String?,
        val created: String?,
        val updated: String?,
        val product_count: String?,
        val name: String?,
        val outlet_id: String?,
        val outlet_count: String?,
        @SerializedName("product_details") val productDetail: List<ProductListResponse.ProductListModel>?,
        @SerializedName("outlet_details")  val outletDetails: ArrayList<GetDistributorModel>?
) : Parcelable {
    // Each list is stored as a presence flag, then its size, then each item.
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
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<ProductListResponse.ProductListModel>(size).apply {
                    repeat(size) {
                        // The product creator must read back exactly the bytes
                        // ProductListModel.writeToParcel produced, or every later field in this
                        // parcel shifts.
                        add(ProductListResponse.ProductListModel.CREATOR.createFromParcel(parcel) as ProductListResponse.ProductListModel)
                    }
                }
            } else {
                null
            },
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<GetDistributorModel>(size).apply {
                    repeat(size) {
                        // The outlets block is read last, matching its position after the products
                        // block in writeToParcel.
                        add(GetDistributorModel.CREATOR.createFromParcel(parcel) as GetDistributorModel)
                    }
                }
            } else {
                null
            }) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(admin_id)
        parcel.writeString(group)
        parcel.writeString(product_ids)
        parcel.writeString(user_id)
        parcel.writeString(user_type)
        parcel.writeString(created)
        parcel.writeString(updated)
        parcel.writeString(product_count)
        parcel.writeString(name)
        parcel.writeString(outlet_id)
        parcel.writeString(outlet_count)
        // Products must be written before outlets to match the constructor. Swapping the two
        // blocks would make each list read the other's bytes.
        if (productDetail != null) {
            parcel.writeInt(1)
            parcel.writeInt(productDetail.size)
            for (model in productDetail) {
                // Items are written inline with no per-item marker, so the size written just above
                // decides how many items the reader takes.
                model.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (outletDetails != null) {
            parcel.writeInt(1)
            parcel.writeInt(outletDetails.size)
            for (model in outletDetails) {
                model.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GroupProductList> = object : Parcelable.Creator<GroupProductList> {
            override fun createFromParcel(parcel: Parcel): GroupProductList {
                return GroupProductList(parcel)
            }

            override fun newArray(size: Int): Array<GroupProductList?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Adapters use this callback to decide which rows stay, move or need rebinding when the
         * list is replaced.
         */
        var DIFF_CALLBACK: DiffUtil.ItemCallback<GroupProductList> = object : DiffUtil.ItemCallback<GroupProductList>() {
            // Items are the same when their IDs match.
            override fun areItemsTheSame(oldProductList: GroupProductList, newProductList: GroupProductList): Boolean {
                // Two groups whose ids are both null also count as the same item.
                return oldProductList.id == newProductList.id
            }

            // GroupProductList is a plain class without its own equals, so == compares references,
            // and contents match only when both sides are the same object.
            override fun areContentsTheSame(oldNote: GroupProductList, newNote: GroupProductList): Boolean {
                return oldNote == newNote
            }
        }
    }


}
