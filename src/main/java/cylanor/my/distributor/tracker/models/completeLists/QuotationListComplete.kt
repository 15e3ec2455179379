/*
 * Gson response body holding the BaseResponse fields plus the "quotation_list" array, left null
 * when that key is absent.
 */
package cylanor.my.distributor.tracker.models.completeLists

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.Quotation_list

class QuotationListComplete : BaseResponse() {

    @SerializedName("quotation_list")
    @Expose
    var quotation_list: List<Quotation_list>? = null
}
