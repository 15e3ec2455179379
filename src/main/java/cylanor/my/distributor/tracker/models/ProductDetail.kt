/*
 * Describes one product, every field a nullable string, so prices, tax and timestamps need null
 * checks and parsing.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class ProductDetail(
    val id: String?,
    val admin_id: String?,
    val name: String?,
    val price: String?,
    val category: String?,
    val brand: String?,
    val pro_code: String?,
    val unit: String?,
    val price_inc_vat: String?,
    val price_rrp: String?,
    val distributor_price: String?,
    val super_stockist_price: String?,
    val retailer_price: String?,
    val created: String?,
    val updated: String?,
    val tax: String?,
    val pack_grade: String?,
    val cd: String?,
    val td: String?
) : Parcelable
