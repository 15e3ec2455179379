/*
 * Holds a product list reply, made of a success value, a message and an optional list of products,
 * and lets both the reply and each product be written to and rebuilt from an Android Parcel. The
 * outer writeToParcel writes the two strings, then a presence int, a count and each product in
 * turn. The outer CREATOR reads in that same order and hands each item to
 * ProductListModel.CREATOR, so the write and read orders must stay in step. ProductListModel also
 * supplies a DiffUtil callback that matches items by id and compares contents with data-class
 * equality.
 */
package cylanor.my.distributor.tracker.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.mirozo.searchdialog.SearchableModel

data class ProductListResponse(
    val success: String?,
    val message: String?,
    val data: ArrayList<ProductListModel>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ProductListResponse> {
        override fun createFromParcel(parcel: Parcel): ProductListResponse {
            return ProductListResponse(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val list = ArrayList<ProductListModel>(size)
                    for (i in 0 until size) {
                        list.add(ProductListModel.CREATOR.createFromParcel(parcel))
                    }
                    list
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<ProductListResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(success)
        dest.writeString(message)
        // Mirrors the read side: two products write 1, then 2, then both items, while a null list
        // writes only 0.
        data?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { it1 ->
                it1.writeToParcel(dest, 0)
            }
        } ?: dest.writeInt(0)
    }

    data class ProductListModel(
        val id: String,
        @SerializedName("admin_id") @Expose
        val adminId: String,
        val name: String,
        val price: String?,
        val created: String?,
        val category: String?,
        val brand: String?,
        val unit: String?,
        val unit_type: String?,
        val price_inc_vat: String?,
        val distributor_price: String?,
        val super_stockist_price: String?,
        val retailer_price: String?,
        val pro_code: String?,
        val price_rrp: String?,
        val updated: String?,
        var cust_pro_code: String?,
        var temp_cust_prod_code: String?,
        val quantity: String?,
        var temp_quantity : String?,
        var isChecked: Boolean?
    ) : SearchableModel(), Parcelable {
        override fun toString(): String {
            // TextUtils.isEmpty treats null and "" alike, so name "Soap" with pro_code "A1" gives
            // "Soap (A1)", and with no code gives just "Soap".
            return if (TextUtils.isEmpty(pro_code)) {
                name
            } else {
                "$name ($pro_code)"
            }
        }

        companion object {
            var DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProductListModel>() {
                // Product Id is unique.
                override fun areItemsTheSame(oldItem: ProductListModel, newItem: ProductListModel): Boolean {
                    return oldItem.id == newItem.id
                }

                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(
                    oldItem: ProductListModel, newItem: ProductListModel
                ): Boolean {
                    // Data-class equality compares every constructor property, including mutable
                    // ones such as isChecked and temp_quantity, so changing either counts as a
                    // content change.
                    return oldItem == newItem
                }
            }

            @JvmField
            val CREATOR = object: Parcelable.Creator<ProductListModel> {
                override fun createFromParcel(parcel: Parcel): ProductListModel {
                    // The first three reads use !! because id, adminId and name are non-null, so a
                    // null read in any of those slots throws here.
                    return ProductListModel(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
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
                            // isChecked is stored as two ints, a presence flag and then 1 or 0, so
                            // null, false and true all come back as they were written.
                            parcel.readInt() != 0
                        } else {
                            null
                        }
                    )
                }

                override fun newArray(size: Int): Array<ProductListModel?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match the constructor order that CREATOR reads, so adding or moving
         * a property means changing both places together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(adminId)
            dest.writeString(name)
            dest.writeString(price)
            dest.writeString(created)
            dest.writeString(category)
            dest.writeString(brand)
            dest.writeString(unit)
            dest.writeString(unit_type)
            dest.writeString(price_inc_vat)
            dest.writeString(distributor_price)
            dest.writeString(super_stockist_price)
            dest.writeString(retailer_price)
            dest.writeString(pro_code)
            dest.writeString(price_rrp)
            dest.writeString(updated)
            dest.writeString(cust_pro_code)
            dest.writeString(temp_cust_prod_code)
            dest.writeString(quantity)
            dest.writeString(temp_quantity)
            isChecked?.let {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            } ?: dest.writeInt(0)
        }
    }
}
