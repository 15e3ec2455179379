/*
 * A BaseResponse subtype carrying a nullable list of ResumeModel entries.
 */
package cylanor.my.distributor.tracker.models

import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter

data class MultipleAttachmentResponse(
    val data: List<AttachmentListAdapter.ResumeModel> ?
) : BaseResponse()
