/*
 * Wraps one optional task model together with the shared base response fields.
 */
package cylanor.my.distributor.tracker.models

data class SingleTaskResponse(val data: TaskResponse.TaskData.TaskModel?) : BaseResponse()
