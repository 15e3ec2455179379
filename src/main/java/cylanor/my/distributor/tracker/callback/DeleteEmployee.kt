package cylanor.my.distributor.tracker.callback

/**
 * Told by a list row after the server deleted its item, so the screen can reload.
 */
interface DeleteEmployee {
    fun onDelete()
}
