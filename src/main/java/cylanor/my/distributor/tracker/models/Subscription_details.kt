/*
 * Holds one subscription's details as Gson reads them, with every value, numbers and flags
 * included, kept as a nullable string that callers must null-check and parse.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Three property names differ from their JSON keys: is_prime fills isPrime, payment_id fills
 * pay_id and no_of_employees fills noOfEmployees, so only the annotation strings decide which key
 * is read.
 */
data class Subscription_details(
    @SerializedName("id")
    @Expose
    var id: String?,
    @SerializedName("title")
    @Expose
    var title: String?,
    @SerializedName("is_prime")
    @Expose
    var isPrime: String?,
    @SerializedName("user_id")
    @Expose
    var user_id: String?,
    @SerializedName("transaction_id")
    @Expose
    var transaction_id: String?,
    @SerializedName("amount")
    @Expose
    var amount: String?,
    @SerializedName("validity")
    @Expose
    var validity: String?,
    @SerializedName("created")
    @Expose
    var created: String?,
    @SerializedName("updated")
    @Expose
    var updated: String?,
    @SerializedName("payment_id")
    @Expose
    var pay_id: String?,
    @SerializedName("no_of_employees")
    @Expose
    val noOfEmployees: String?
)
