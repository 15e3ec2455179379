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
        // Count is written inline with no type or null marker, so the reader must call
        // Count.CREATOR directly at this exact position.
        count.writeToParcel(parcel, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DistDashBoard> = object : Parcelable.Creator<DistDashBoard> {
            // The !! throws if a null string was stored. Only writeToParcel above is known never
            // to store one.
            override fun createFromParcel(parcel: Parcel) = DistDashBoard(parcel.readString()!!, parcel.readString()!!,
                    Count.CREATOR.createFromParcel(parcel) as Count)
            override fun newArray(size: Int) = arrayOfNulls<DistDashBoard>(size)
        }
    }
}
