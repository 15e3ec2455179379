/*
 * Route-plan data arrives in a JSON response. Each RouteListModel can be written to and rebuilt
 * from an Android Parcel. writeToParcel writes the user list, then fifteen strings, then the
 * outlet list. createFromParcel reads them back in exactly that order, so the two methods must
 * change together. Before each list it writes an int flag and, when the flag is set, a count, so a
 * null list and an empty list come back distinct.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.models.admin.EmployeeModel

/**
 * Wraps the route list under the "data" key next to the fields BaseResponse declares; the list
 * itself may be null.
 */
data class RouteListResponse(val data: ArrayList<RouteListModel>?) : BaseResponse(){

    data class RouteListModel(
            @SerializedName("user_info")
            val users: List<EmployeeModel>?,
            @Expose
            @SerializedName("plan_status")
            var plan_status: String? = null,
            @Expose
            @SerializedName("id")
            var id: String? = null,
            @Expose
            @SerializedName("admin_id")
            var admin_id: String? = null,
            @Expose
            @SerializedName("user_ids")
            var user_ids: String? = null,
            @Expose
            @SerializedName("start_date")
            var start_date: String? = null,
            @Expose
            @SerializedName("end_date")
            var end_date: String? = null,
            @Expose
            @SerializedName("route_plan")
            var route_plan: String? = null,

            @Expose
            @SerializedName("message")
            var message: String? = null,
            @Expose
            @SerializedName("location")
            var location: String? = null,
            @Expose
            @SerializedName("user_type")
            var user_type: String? = null,
            @Expose
            @SerializedName("created")
            var created: String? = null,
            @Expose
            @SerializedName("updated")
            var updated: String? = null,

            @Expose
            @SerializedName("user_name")
            var user_name: String? = null,

            @Expose
            @SerializedName("beat_id")
            var beat_id: String? = null,
            @Expose
            @SerializedName("beat_name")
            var beat_name: String? = null,
            @Expose
            @SerializedName("outlets_info")
            var outletsInfo: ArrayList<GetDistributorModel>? = null
    ) : Parcelable {
        // Returns 0 because no file descriptors are written into the parcel.
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes flag 1, the size, then each user; a null list writes only 0. Two users give
            // 1, 2, user A's fields, user B's fields.
            if (users != null) {
                dest.writeInt(1)
                dest.writeInt(users.size)
                for (i in users) {
                    // Each EmployeeModel writes its own fields, which EmployeeModel.CREATOR must
                    // read back at the matching point.
                    i.writeToParcel(dest, 0)
                }
            } else {
                dest.writeInt(0)
            }
            // These fifteen strings must keep this order, which must match the reads in
            // createFromParcel; writeString accepts null.
            dest.writeString(plan_status)
            dest.writeString(id)
            dest.writeString(admin_id)
            dest.writeString(user_ids)
            dest.writeString(start_date)
            dest.writeString(end_date)
            dest.writeString(route_plan)
            dest.writeString(message)
            dest.writeString(location)
            dest.writeString(user_type)
            dest.writeString(created)
            dest.writeString(updated)
            dest.writeString(user_name)
            dest.writeString(beat_id)
            dest.writeString(beat_name)

            // Copies the mutable property into a local val so the null check smart-casts and the
            // size and loop use the same list.
            val outletsInfo = this.outletsInfo
            if (outletsInfo != null) {
                dest.writeInt(1)
                dest.writeInt(outletsInfo.size)
                for (i in outletsInfo) {
                    i.writeToParcel(dest, 0)
                }
            } else {
                dest.writeInt(0)
            }
        }

        // Android finds the companion through the CREATOR name to rebuild instances from a parcel.
        companion object CREATOR : Parcelable.Creator<RouteListModel> {
            override fun createFromParcel(parcel: Parcel): RouteListModel {
                // A zero flag gives null; otherwise the stored count drives a countdown loop, so
                // flag 1 with count 0 yields an empty list, not null.
                val userList = if (parcel.readInt() != 0) {
                    var userSize = parcel.readInt()
                    val userList = ArrayList<EmployeeModel>(userSize)
                    while (userSize != 0) {
                        userList.add(EmployeeModel.CREATOR.createFromParcel(parcel))
                        --userSize
                    }
                    userList
                } else {
                    null
                }

                val plan_status: String? = parcel.readString()
                val id: String? = parcel.readString()
                val admin_id: String? = parcel.readString()
                val user_ids: String? = parcel.readString()
                val start_date: String? = parcel.readString()
                val end_date: String? = parcel.readString()
                val route_plan: String? = parcel.readString()
                val message: String? = parcel.readString()
                val location: String? = parcel.readString()
                val user_type: String? = parcel.readString()
                val created: String? = parcel.readString()
                val updated: String? = parcel.readString()

                val user_name: String? = parcel.readString()
                val beat_id: String? = parcel.readString()
                val beat_name: String? = parcel.readString()

                // Reads the outlets with the same flag-and-count scheme; each element is rebuilt
                // by GetDistributorModel.CREATOR.
                val outletsInfo = if (parcel.readInt() != 0) {
                    var userSize = parcel.readInt()
                    val netList = ArrayList<GetDistributorModel>(userSize)
                    while (userSize != 0) {
                        netList.add(GetDistributorModel.CREATOR.createFromParcel(parcel))
                        --userSize
                    }
                    netList
                } else {
                    null
                }

                // Arguments are positional, so they must follow the constructor's declaration
                // order exactly.
                return RouteListModel(userList, plan_status, id, admin_id, user_ids, start_date, end_date, route_plan, message, location, user_type, created, updated, user_name,beat_id,beat_name, outletsInfo)


            }

            /**
             * Gives a sized array of nulls for Parcelable arrays.
             */
            override fun newArray(size: Int): Array<RouteListModel?> {
                return arrayOfNulls(size)
            }
        }

    }


}
