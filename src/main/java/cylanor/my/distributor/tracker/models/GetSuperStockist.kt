/*
 * Carries a super stockist response between Gson parsing and Android Parcels: a message, a success
 * string and two lists of SuperStockist. The two lists are written one after another, each with
 * its own presence flag. createFromParcel reads them back in the same order, so both lists share
 * one stream layout.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetSuperStockist(
        val message: String?,
        val success: String?,
        val data: ArrayList<SuperStockist>?,
        @SerializedName("assigned_super_stockist")
        val assignedSuperStockists: ArrayList<SuperStockist>? = null
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        // Presence flag, then size, then each item
        val dataList = data
        if (dataList != null) {
            parcel.writeInt(1)
            parcel.writeInt(dataList.size)
            for (item in dataList) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // Written after the data list because the reader consumes data first and expects this flag
        // next. For example, data of 2 items and a null assigned list gives 1, 2, the two items,
        // then 0.
        val assignedList = assignedSuperStockists
        if (assignedList != null) {
            parcel.writeInt(1)
            parcel.writeInt(assignedList.size)
            for (item in assignedList) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetSuperStockist> {
        override fun createFromParcel(parcel: Parcel): GetSuperStockist {
            val message = parcel.readString()
            val success = parcel.readString()
            var dataList: ArrayList<SuperStockist>? = null
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                dataList = ArrayList(count)
                while (count != 0) {
                    dataList.add(SuperStockist.CREATOR.createFromParcel(parcel))
                    count--
                }
            }
            // Must stay after the first loop, because reading this flag before all data items are
            // consumed would misalign the stream.
            var assignedList: ArrayList<SuperStockist>? = null
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                assignedList = ArrayList(count)
                while (count != 0) {
                    assignedList.add(SuperStockist.CREATOR.createFromParcel(parcel))
                    count--
                }
            }
            return GetSuperStockist(message, success, dataList, assignedList)
        }

        override fun newArray(size: Int): Array<GetSuperStockist?> {
            return arrayOfNulls(size)
        }
    }
}
