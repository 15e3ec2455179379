/*
 * Models a JSON response holding a nullable list of support chat message records. SerializedName
 * maps the snake_case keys sender_id, receiver_id and sender_type to camelCase properties, and
 * every other field uses its own name as its key.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * data stays null when the JSON has no data key.
 */
data class SupportChatUsersResponse(var data : ArrayList<SupportChatUsersModel>?) : BaseResponse() {
    data class SupportChatUsersModel(
        var id: String?,
        @Expose
        @SerializedName("sender_id")
        var senderId: String?,
        @Expose
        @SerializedName("receiver_id")
        var receiverId: String?,
        var message: String?,
        @Expose
        @SerializedName("sender_type")
        var senderType: String?,
        var created: String?,
        var updated: String?,
        var email: String?,
        var mobile: String?,
        var name: String?
    )
}
