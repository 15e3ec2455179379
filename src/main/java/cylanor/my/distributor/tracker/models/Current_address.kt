/*
 * Gson model of a recorded location: address text, latitude, longitude, time and date, each a
 * nullable string under a JSON key matching its name.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Coordinates arrive as strings, so callers must parse current_latitude and current_longitude
 * before numeric use, and must handle a null or non-numeric value there.
 */
data class Current_address(  @SerializedName("id")
                             @Expose
                             var id: String?,
                             @SerializedName("current_address")
                             @Expose
                             var current_address: String?,
                             @SerializedName("current_latitude")
                             @Expose
                             var current_latitude: String?,
                             @SerializedName("current_longitude")
                             @Expose
                             var current_longitude: String?,
                             @SerializedName("current_time")
                             @Expose
                             var current_time: String?,
                             @SerializedName("current_date")
                             @Expose
                             var current_date: String?)
