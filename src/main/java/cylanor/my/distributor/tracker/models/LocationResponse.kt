/*
 * Gson fills this reply from JSON with a list of location points, a distance summary and
 * attendance, on top of the BaseResponse fields. LocationSum keeps its metre totals private and
 * exposes them only as text in kilometres, or "-" when a value is missing or not numeric.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName
import java.text.DecimalFormat

data class LocationResponse(val data: ArrayList<LocationModel>?, val sum: LocationSum?,val attendance: Attendence?):BaseResponse() {



    /**
     * One recorded point, kept as the strings received; the annotations map snake_case JSON keys
     * onto these names.
     */
    class LocationModel(val id:String?,val lat:String?,val lon:String?,val created:String?,val updated:String?,val location:String?,
                        @SerializedName("employee_id")
                        val employeeId:String?,

                        @SerializedName("battry_percentage")
                        val batteryStatus:String?,

                        @SerializedName("gps_status")
                        val gpsStatus:String?,

                        @SerializedName("app_datetime")
                        val appDateTime:String?,
                        val speed:String?,
                        val mobileStatus:String,
                        val timeStatus:String,
                        val accuracy:String
    )



    data class LocationSum(@SerializedName("total_meters")
                           private val totalMeters:String?,
                           @SerializedName("working_killometers")
                           private val workingKillometers:String?)
    {
        
        /**
         * Divides metres by 1000 and formats in the default locale, e.g. "1500" gives "1.5 kms"; a
         * null total throws inside the try and, like unparsable text, yields "-".
         */
        fun getKilometres():String{
            var meter : Double
            var distance:String ="-"
             try{
                 meter = totalMeters!!.toDouble()
                 distance= DecimalFormat("##.##").format(meter.div(1000)).toString()+" kms"
             }catch (ex:Exception){
                 distance="-"
             }
            return distance
        }

        /**
         * Same conversion, applied to the working_killometers value, which is also read as metres.
         */
        fun getWorkingKilometres():String{
            var meter : Double
            var distance:String ="-"
            try{
                meter = workingKillometers!!.toDouble()
                distance= DecimalFormat("##.##").format(meter.div(1000)).toString()+" kms"
            }catch (ex:Exception){
                distance="-"
            }
            return distance
        }


    }
}
