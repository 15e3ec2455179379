package cylanor.my.distributor.tracker.models

/**
 * file stays null when the response carries no file key.
 */
data class ExportResponse(

        val file: String?

) : BaseResponse()
