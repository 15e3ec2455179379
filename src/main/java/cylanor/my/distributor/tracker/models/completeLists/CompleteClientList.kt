/*
 * Gson reply whose data list of ClentListDetail rows stays null when the key is absent.
 */
package cylanor.my.distributor.tracker.models.completeLists

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.models.BaseResponse

class CompleteClientList : BaseResponse() {

    @SerializedName("data")
    @Expose
    var data: List<ClentListDetail>? = null
}
