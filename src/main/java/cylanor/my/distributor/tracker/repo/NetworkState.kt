/*
 * Pairs a Status with a message for the UI. Since equals is not overridden, the shared LOADED,
 * LOADING and COMPLETED instances compare by identity. error() builds a FAILED state and
 * substitutes "unknown error" for a null message.
 */
package cylanor.my.distributor.tracker.repo

class NetworkState(status: Status, msg: String?) {
    val status: Status
    val msg: String?


    companion object {
        val LOADED = NetworkState(Status.SUCCESS, "Success")
        val LOADING = NetworkState(Status.RUNNING, "Running")
        val COMPLETED = NetworkState(Status.COMPLETED, "Complete")


        fun error(message: String?): NetworkState {
            return NetworkState(Status.FAILED, message ?: "unknown error")
        }
    }

    init {
        this.msg = msg
        this.status = status
    }
}
