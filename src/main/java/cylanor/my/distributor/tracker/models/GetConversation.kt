/*
 * Gson-parsed reply carrying a message, a success string and the conversation_list entries; every
 * field is nullable, so absent JSON keys leave null.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetConversation(


    @SerializedName("message")
    @Expose
    var message: String?,

    @SerializedName("success")
    @Expose
    var success: String?,

    @SerializedName("conversation_list")
    @Expose
    var conversation_list: MutableList<ConversationList>?


)
