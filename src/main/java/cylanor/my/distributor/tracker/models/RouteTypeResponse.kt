/*
 * Route-type options arrive in a response; toString shows each type's label, blank when null.
 */
package cylanor.my.distributor.tracker.models

data class RouteTypeResponse(val data: List<RouteTypeModel>?) : BaseResponse() {


    data class RouteTypeModel(val id: String?, val types: String?) {
        override fun toString(): String {
            return types ?: ""
        }
    }


}
