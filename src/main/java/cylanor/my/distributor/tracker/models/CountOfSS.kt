/*
 * Parcelable pair of today's distributor and order counts, nullable integers.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CountOfSS(val today_distributor_count: Int?, val today_order_count: Int?): Parcelable
