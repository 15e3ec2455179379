package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import cylanor.my.distributor.tracker.models.completeLists.Version

/**
 * Fields default to empty strings, so a key missing from the JSON leaves "" rather than null.
 */
class ExportExcelOutletAndDistributor {


        @SerializedName("message")
        @Expose
        var message: String = ""

        @SerializedName("success")
        @Expose
        var success: String = ""

        @SerializedName("file")
        @Expose
        var file: String = ""

        @SerializedName("version")
        @Expose
        private var version: Version? = null

}
