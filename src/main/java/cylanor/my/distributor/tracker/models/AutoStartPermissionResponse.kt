/*
 * Response carrying one nullable AutoStartPermissionModel as data, plus success and message from
 * BaseResponse.
 */
package cylanor.my.distributor.tracker.models

data class AutoStartPermissionResponse(
    val data: AutoStartPermissionModel?
):BaseResponse()
