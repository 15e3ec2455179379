/*
 * Super stockist login reply, made Parcelable through @Parcelize so it can be passed in a Bundle.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LoginSuperStockist(val message: String?, val success: String?, val details: SuperStockist?) : Parcelable
