/*
 * Lifecycle stages of an APIResponse: pending, finished with data, or failed.
 */
package cylanor.my.distributor.tracker.api

enum class APIStatus {
    LOADING,
    SUCCESS,

    ERROR
}
