/*
 * Gson model for one target record, where each nullable field is filled from its JSON key. Counts
 * such as completed, pending and quantity arrive as Strings and need converting before any
 * arithmetic.
 */
package cylanor.my.distributor.tracker.models.completeLists

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TargetDetail {
    @SerializedName("admin_id")
    @Expose
    var admin_id: String? = null

    @SerializedName("completed")
    @Expose
    var completed: String? = null

    @SerializedName("created")
    @Expose
    var created: String? = null

    /**
     * Typed Any, so Gson keeps whatever JSON shape arrives: numbers become Double and objects
     * become maps.
     */
    @SerializedName("discount")
    @Expose
    var discount: Any? = null

    @SerializedName("employee_id")
    @Expose
    var employee_id: String? = null

    /**
     * from_Date and from_date bind different keys because Gson matches names case-sensitively, so
     * either can stay null while the other is set.
     */
    @SerializedName("from_Date")
    @Expose
    var from_Date: String? = null

    @SerializedName("from_date")
    @Expose
    var from_date: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("pending")
    @Expose
    var pending: String? = null

    @SerializedName("product")
    @Expose
    var product: String? = null

    @SerializedName("product_id")
    @Expose
    var product_id: String? = null

    @SerializedName("product_ids")
    @Expose
    var product_ids: String? = null

    @SerializedName("quantity")
    @Expose
    var quantity: String? = null

    @SerializedName("target_details")
    @Expose
    var target_details: String? = null

    @SerializedName("to_date")
    @Expose
    var to_date: String? = null
}
