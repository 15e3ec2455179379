/*
 * RequestOrderActivity calls these overrides and owns the form. Every line lives in
 * selectedProducts, a list in the companion that outlives the activity and is shared with
 * ProductsListActivity. Opened through view with EXTRA_ITEM, showRequest loads a saved request
 * read-only. Opened through start, addLine builds the lines, lines lays them out as columns and
 * request posts them with the remarks and attachments.
 */
package cylanor.my.distributor.tracker.superstocker

import android.content.Context
import android.content.Intent

import io.reactivex.Maybe

import okhttp3.MultipartBody
import okhttp3.RequestBody

import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.distributor.RequestOrderActivity
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.ProductListResponse.ProductListModel
import cylanor.my.distributor.tracker.models.ProductRO
import cylanor.my.distributor.tracker.models.RequestedOrdersSS
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * The request form of RequestOrderActivity for a super stockist asking the admin for stock
 * (dist_super_stockist_admin_request_order); its lines are ProductRO, listed by ProductsListActivity.
 */
class RequestorderSSActivity : RequestOrderActivity() {

    override fun showRequest(): Boolean {
        // With no EXTRA_ITEM it returns false before touching selectedProducts, so the lines of a
        // form in progress are kept.
        val item = intent.getParcelableExtra<RequestedOrdersSS>(EXTRA_ITEM) ?: return false
        // The list is shared and static, so it is cleared first. Otherwise lines of an earlier
        // request would show with this one.
        selectedProducts.clear()
        item.products?.let { selectedProducts.addAll(it) }
        // The name shown is the distributor's unless it is null or empty, in which case the super
        // stockist's name is shown. A null attachment list passes null.
        showReadOnly(item.distributor_name.takeUnless { it.isNullOrEmpty() } ?: item.super_stockist_name, item.remarks,
            item.attachment?.map { AttachmentListAdapter.ResumeModel(it.id, it.attachment) })
        return true
    }

    override fun productCount() = selectedProducts.size

    override fun clearProducts() = selectedProducts.clear()

    override fun viewProducts() {
        // A shown request opens the product list to view only; a new one opens it for editing the
        // same shared list.
        if (intent.hasExtra(EXTRA_ITEM)) ProductsListActivity.view(this, selectedProducts)
        else ProductsListActivity.start(this, selectedProducts)
    }

    override fun productPrice(product: ProductListModel): String? = product.super_stockist_price

    override fun addLine(id: String?, name: String, quantity: String, previousStock: String, price: String, total: String) {
        selectedProducts.add(ProductRO(id, name, quantity, previousStock, price, total, "super_stockist"))
    }

    /**
     * Each line is five values in a fixed order: product id, quantity, previous stock, price,
     * total. request reads columns[0] to columns[4], so this order and the order of the API
     * arguments must stay in step.
     */
    override fun lines(): List<List<String?>> =
        selectedProducts.map { listOf(it.product_id, it.quantities, it.previous_stock, it.distributor_price, it.total_price) }

    /**
     * An empty first part, then admin id and user id from preferences. Columns 0 and 1 go before
     * the remarks and 2 to 4 after them, then the "super_stockist" type. firstElement ends the
     * stream after the first reply, or completes empty.
     */
    override fun request(columns: List<RequestBody>, remarks: RequestBody, attachments: MutableList<MultipartBody.Part?>): Maybe<BaseResponse> =
        APIService.getEmployeeApi().distSuperStockistAdminRequestOrder(M.createPartFromString(""),
            M.createPartFromString(PreferenceUtils.getInstance().adminId), M.createPartFromString(PreferenceUtils.getInstance().userId),
            columns[0], columns[1], remarks, columns[2], columns[3], columns[4], M.createPartFromString("super_stockist"),
            attachments).firstElement()

    companion object {
        /** The lines of the request being made or shown, shared with ProductsListActivity. */
        val selectedProducts = ArrayList<ProductRO>()

        fun start(context: Context) {
            context.startActivity(Intent(context, RequestorderSSActivity::class.java))
        }

        fun view(context: Context, item: RequestedOrdersSS?) {
            context.startActivity(Intent(context, RequestorderSSActivity::class.java).putExtra(RequestOrderActivity.EXTRA_ITEM, item))
        }
    }
}
