/*
 * Wraps a response with a message, a success string and a list of SuperStockistsDistributor so it
 * can pass through an Android Parcel. The writer emits the strings, then a presence flag, the size
 * and each item. createFromParcel reads the same sequence back to rebuild the object.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class GetSuperStockistsDistributor(
        val message:String?,
        val success:String?,
        val data:ArrayList<SuperStockistsDistributor>?): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        // Presence flag, then size, then each item
        val list = data
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetSuperStockistsDistributor> {
        override fun createFromParcel(parcel: Parcel): GetSuperStockistsDistributor {
            val message = parcel.readString()
            val success = parcel.readString()
            var list: ArrayList<SuperStockistsDistributor>? = null
            // A zero flag leaves the list null. Otherwise the list is presized to the count and
            // filled with one item per step; for example, flag 1 and count 3 reads three items.
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                list = ArrayList(count)
                while (count != 0) {
                    list.add(SuperStockistsDistributor.CREATOR.createFromParcel(parcel))
                    count--
                }
            }
            return GetSuperStockistsDistributor(message, success, list)
        }

        override fun newArray(size: Int): Array<GetSuperStockistsDistributor?> {
            return arrayOfNulls(size)
        }
    }
}
