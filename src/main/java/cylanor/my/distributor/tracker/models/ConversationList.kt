/*
 * Gson model for one chat message: each field is read from the JSON key of the same snake_case
 * name, and all fields are nullable and mutable, so a key missing from the response leaves its
 * field null.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConversationList(  @SerializedName("id")
                              @Expose var id: String?,
                              @SerializedName("sender_id")
                              @Expose var sender_id: String?,
                              @SerializedName("receiver_id")
                              @Expose var receiver_id: String?,
                              @SerializedName("message")
                              @Expose var message: String?,

                              @SerializedName("sender_type")
                              @Expose var sender_type: String?,
                              @SerializedName("created")
                               @Expose var created: String?,
                              @SerializedName("updated")
                              @Expose var updated: String?,
                              @SerializedName("msg_type")
                              @Expose var msg_type: String?,
                              var attachments: ArrayList<Attachment>?)
