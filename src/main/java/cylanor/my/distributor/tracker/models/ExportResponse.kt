package cylanor.my.distributor.tracker.models

import cylanor.my.distributor.tracker.models.completeLists.Appointment_list

/**
 * file stays null when the response carries no file key; appointment_list holds the rows that the
 * daily status export also returns for View.
 */
data class ExportResponse(

        val file: String?,
        val appointment_list: ArrayList<Appointment_list>? = null

) : BaseResponse()
