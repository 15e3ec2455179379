/*
 * Login reply with user details and optional update info, plus BaseResponse fields.
 */
package cylanor.my.distributor.tracker.models

data class Login(val details:Details?,val version:NewUpdateModel?):BaseResponse()
