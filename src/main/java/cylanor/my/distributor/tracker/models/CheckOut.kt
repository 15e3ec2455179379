/*
 * Check-out reply carrying location, latitude, longitude, time and status, all nullable strings,
 * with success and message from BaseResponse.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data-class equality covers only these five fields, not the inherited ones.
 */
data class CheckOut(
    @SerializedName("checkout_location") @Expose var checkoutLocation: String?,
    @SerializedName("checkout_latitude") @Expose var checkoutLatitude: String?,
    @SerializedName("checkout_longitude") @Expose var checkoutLongitude: String?,
    @SerializedName("checkout_time") @Expose var checkoutTime: String?,
    @SerializedName("status") @Expose var status: String?
) : BaseResponse()
