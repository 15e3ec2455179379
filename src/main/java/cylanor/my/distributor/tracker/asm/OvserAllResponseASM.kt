/*
 * A Parcelable response wrapper carrying a success flag, a message and a nullable list of
 * AsmConsolidateTarget entries.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class OvserAllResponseASM(
    val success: String?,
    val message: String?,
    val asm_consolidate_target: ArrayList<AsmConsolidateTarget>?
) : Parcelable
