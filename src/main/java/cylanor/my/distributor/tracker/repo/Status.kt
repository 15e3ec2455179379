/*
 * Stages of a paging request carried inside NetworkState; in these files, FAILED states are built
 * through NetworkState.error.
 */
package cylanor.my.distributor.tracker.repo

enum class Status {
    RUNNING,
    SUCCESS,
    FAILED,
    COMPLETED
}
