/*
 * Adds a nullable OverallTargetModel payload to what BaseResponse carries.
 */
package cylanor.my.distributor.tracker.models

data class OverallTargetResponse(
    val data : OverallTargetModel?
) : BaseResponse()
