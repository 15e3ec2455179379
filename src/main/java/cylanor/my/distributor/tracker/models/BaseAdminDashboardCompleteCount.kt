/*
 * Dashboard count reply with its own nullable success, message and count fields.
 */
package cylanor.my.distributor.tracker.models

data class BaseAdminDashboardCompleteCount(val success: String?, val message:String?,val count:AdminDashboardCompleteCount?)
