/*
 * A minimum-stock record in which every field is a nullable string, including quantity, amount and
 * available_stock, so callers must parse and null-check them; @Parcelize generates its Parcelable
 * implementation.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class MinStockRes(
    val admin_id: String?,
    val type: String?,
    val id: String?,
    val outlet_id: String?,
    val distributor_id: String?,
    val super_stockist_id: String?,
    val product_id: String?,
    val quantity: String?,
    val amount: String?,
    val available_stock: String?,
    val created: String?,
    val updated: String?,
    val product_name: String?,
    val super_stockist_name: String?,
    val distributor_name: String?
) : Parcelable
