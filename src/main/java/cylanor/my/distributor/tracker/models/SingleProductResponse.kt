/*
 * Response carrying one product model, which may be null, beside base fields.
 */
package cylanor.my.distributor.tracker.models

data class SingleProductResponse(val data: ProductListResponse.ProductListModel?) : BaseResponse()
