/*
 * One stored location fix, with battery, speed and status kept as strings. Gson uses different
 * JSON names for two fields, and an id of 0 lets Room assign the key.
 */
package cylanor.my.distributor.tracker.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "location")
data class LocationEntity(
    @PrimaryKey(autoGenerate = true)
    val id:Long,
    val lat: Double,
    val lon: Double,
    @SerializedName("battry_percentage")
    val batteryStatus: String,
    val speed: String,
    @SerializedName("app_datetime")
    @ColumnInfo(name = "app_datetime")
    val date: String,
    val mobileStatus: String,
    val timeStatus: String,
    val accuracy:Float
) {


}
