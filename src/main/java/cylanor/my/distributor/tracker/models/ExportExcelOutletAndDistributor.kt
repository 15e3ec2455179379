/*
 * Holds a Gson-parsed export reply: message, success flag and file, each defaulting to an empty
 * string, plus a private, nullable NewUpdateModel version.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName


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
        private var version: NewUpdateModel? = null

}
