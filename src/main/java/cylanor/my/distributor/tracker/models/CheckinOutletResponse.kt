/*
 * Adds one optional id, null by default, to the BaseResponse type.
 */
package cylanor.my.distributor.tracker.models

data class CheckinOutletResponse (val id: String?=null) : BaseResponse()
