/*
 * Holds one super stockist record, with every field a nullable string. It moves between Android
 * components as a Parcelable and is also a SearchableModel. writeToParcel flattens the eighteen
 * fields in declaration order. The Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import com.mirozo.searchdialog.SearchableModel

data class SuperStockist(val id:String?, val admin_id:String?, val name:String?, val concerned_person:String?,
                         val super_stockist_id:String?, val lattitude:String?, val longitude:String?,
                         val address:String?, val phone:String?, val order_value:String?, val email:String?,
                         val password:String?, val created:String?, val reg_id:String?, val device_type:String?,
                         val is_prime:String?, val distributor_distance:String?, val updated:String?):SearchableModel(), Parcelable
{

    // Rebuilds an instance by reading the eighteen strings by position, so each readString must
    // line up with its matching writeString in writeToParcel. Adding, removing or reordering a
    // field on one side only shifts every later value into the wrong property.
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
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(admin_id)
        parcel.writeString(name)
        parcel.writeString(concerned_person)
        parcel.writeString(super_stockist_id)
        parcel.writeString(lattitude)
        parcel.writeString(longitude)
        parcel.writeString(address)
        parcel.writeString(phone)
        parcel.writeString(order_value)
        parcel.writeString(email)
        parcel.writeString(password)
        parcel.writeString(created)
        parcel.writeString(reg_id)
        parcel.writeString(device_type)
        parcel.writeString(is_prime)
        parcel.writeString(distributor_distance)
        parcel.writeString(updated)
    }

    // Zero means the flattened form carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }


    // Gives the name, falling back to "NA" when it is null.
    override fun toString(): String {
        return name?:"NA"
    }

    // Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
    // when unparcelling this type.
    companion object CREATOR : Parcelable.Creator<SuperStockist> {
        override fun createFromParcel(parcel: Parcel): SuperStockist {
            return SuperStockist(parcel)
        }

        override fun newArray(size: Int): Array<SuperStockist?> {
            return arrayOfNulls(size)
        }
    }
}
