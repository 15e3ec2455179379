package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class DistDashBoard(val success: String, val message: String, val count: Count) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(success)
        parcel.writeString(message)
        // Count is @Parcelize, whose CREATOR Kotlin code cannot name, so it travels with its class
        // name and is read back by readParcelable at this exact position.
        parcel.writeParcelable(count, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DistDashBoard> = object : Parcelable.Creator<DistDashBoard> {
            // The !! throws if a null string was stored. Only writeToParcel above is known never
            // to store one.
            override fun createFromParcel(parcel: Parcel) = DistDashBoard(parcel.readString()!!, parcel.readString()!!,
                    parcel.readParcelable<Count>(Count::class.java.classLoader)!!)
            override fun newArray(size: Int) = arrayOfNulls<DistDashBoard>(size)
        }
    }
}
