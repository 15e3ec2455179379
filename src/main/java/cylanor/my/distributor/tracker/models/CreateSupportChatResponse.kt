/*
 * Response holding a nullable id, plus whatever BaseResponse contributes.
 */
package cylanor.my.distributor.tracker.models

data class CreateSupportChatResponse (val id: Int?): BaseResponse()
