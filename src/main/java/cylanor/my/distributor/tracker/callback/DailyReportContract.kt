package cylanor.my.distributor.tracker.callback

/**
 * Implemented by the report forms; their view model asks them to pick an attachment.
 */
interface DailyReportContract {
    fun onClickAttachment()
}
