/*
 * Pages products for a user id and search query from the employee API into the paging library,
 * keyed by page number. The first load requests page 1 and passes on 2 as the next key. Each later
 * load requests its own key and passes on the key plus one, and a 404 marks the end of the list.
 * Work runs on the IO scheduler with results on the main thread, and subscriptions join the shared
 * CompositeDisposable. Once the first page arrives, an event bus signal is sent to hide the logo.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.ProductListResponse.ProductListModel
import cylanor.my.distributor.tracker.repo.DataSourcePageParent
import cylanor.my.distributor.tracker.utils.EventBus

class ItemKeyedProductListDS(
    val disposable: CompositeDisposable,
    val userId: String?,
    private val query: String?
) : DataSourcePageParent<Int, ProductListModel>(disposable) {
    companion object {
        const val TAG = "ItemKeyedEmpSpinnerDS"
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ProductListModel>
    ) {
        Log.i(TAG, "loadInitial: Loading Range 1 Count ${params.requestedLoadSize}")
        val results = ArrayList<ProductListModel>()
        loadInitialPre()
        disposable.add(
            APIService
                .getEmployeeApi()
                .getProducts(userId, query, "", params.requestedLoadSize, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.success == "1" && response.data != null) {
                        Log.i(TAG, response.data?.toString())
                        loadInitialCompleted()
                        results.addAll(response.data!!)
                        callback.onResult(results, null, 2)
                        // Sent only after a successful first page, never on later pages or on
                        // errors.
                        EventBus.getInstance().notifyToHideLogo(true)
                    } else {
                        Log.e("API CALL", response.message)
                        // A failed body reports an error without storing a retry action, and the
                        // callback is not called.
                        loadInitialError(response.message)
                    }
                }, { throwable ->
                    Log.e(TAG, "onFailure: ", throwable)
                    loadInitialError(throwable.message)
                    // Throwable failures store an action that reruns this load with the same
                    // params and callback.
                    setRetry(Action { loadInitial(params, callback) })
                })
        )
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ProductListModel>
    ) {
        Log.i(TAG, "loadAfter: Loading Range ${params.key} Count ${params.requestedLoadSize}")
        val results = ArrayList<ProductListModel>()
        // The next key is precomputed: loadInitial passes on 2, so the first loadAfter requests
        // page 2 and passes on 3.
        val pos: Int = params.key + 1
        loadAfterPre()
        disposable.add(
            APIService
                .getEmployeeApi()
                .getProducts(userId, query, "", params.requestedLoadSize, params.key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.success == "1" && response.data != null) {
                        loadAfterComplete()
                        results.addAll(response.data!!)
                        callback.onResult(results, pos)
                    } else {
                        // Error bodies report a load-after error but store no retry, unlike the
                        // throwable path below.
                        Log.e("API CALL", response.message)
                        (loadAfterError(response.message))
                    }
                }, { throwable ->
                    Log.e(TAG, "onFailure: ", throwable)
                    // A 404 on a later page ends paging through loadFinish instead of reporting an
                    // error or storing a retry.
                    if (throwable is HttpException && throwable.code() == 404) {
                        loadFinish()
                    } else {
                        loadAfterError(throwable.message)
                        setRetry(Action { loadAfter(params, callback) })
                    }
                })
        )
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ProductListModel>
    ) {
        // Left empty because paging only moves forward from page 1.
        Log.d(TAG, "loadBefore: ")

    }
}
