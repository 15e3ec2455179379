/*
 * A Gson request body that pairs the employee id, sent as employee_id, with a list of Room
 * LocationEntity rows.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.room.entity.LocationEntity

data class OfflineLocationRequest(
    @SerializedName("employee_id")
    val employeeId: String,
    val locations: ArrayList<LocationEntity>
)
