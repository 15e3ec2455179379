/*
 * Loads a list of GetDistributorModel items for one distributor and a lat/lon pair into an
 * item-keyed paging list. Each request goes to getOutletsByDistributors. The first load uses the
 * fixed key "1". Every later load uses the key that getKey gives for the last loaded item.
 * Lifecycle hooks from DataSourceParent (the Pre, Completed, Error and Finish calls) report
 * progress around each request. Failed network calls register a retry Action that repeats the same
 * load.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log

import androidx.paging.ItemKeyedDataSource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.GetDistributorResponse
import cylanor.my.distributor.tracker.repo.DataSourceParent

class ItemKeyedOutletByDistListDS(val disposable: CompositeDisposable, val distributorId: String?, val lat: String, val lon: String) : DataSourceParent<String, GetDistributorModel>(disposable) {

    companion object {
        const val TAG = "ItemKeyedOutletByDistDS"
    }

    /**
     * Set before the initial request and cleared only on success, so after a failed or rejected
     * response it still holds the params of that call.
     */
    var initialParams: ItemKeyedDataSource.LoadInitialParams<String>? = null
    /**
     * Same rule as initialParams for the latest loadAfter call: kept until a successful response
     * clears it.
     */
    var afterParams: ItemKeyedDataSource.LoadParams<String>? = null


    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<GetDistributorModel>) {
        Log.i(TAG, "loadInitial: Loading Range 1 Count " + params.requestedLoadSize)
        val items: MutableList<GetDistributorModel> = ArrayList()
        initialParams = params
        loadInitialPre()
        // The request runs on the io scheduler and its result is handled on the main thread. The
        // subscription joins the shared disposable, so disposing that container drops the pending
        // call. The initial load always sends key "1" and an empty fourth argument.
        disposable.add(APIService.getEmployeeApi().getOutletsByDistributors(distributorId, lat, lon, "", "1", params.requestedLoadSize).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object : Consumer<GetDistributorResponse> {
            override fun accept(response: GetDistributorResponse) {
                // A response counts only when success is "1" and data is non-null. Otherwise the
                // server message goes to loadInitialError, the callback is never called and no
                // retry is set.
                if (response.success == "1" && response.data != null) {
                    Log.i(TAG, response.data?.toString())
                    loadInitialCompleted()
                    response.data?.let { items.addAll(it) }
                    callback.onResult(items)
                    initialParams = null
                } else {
                    Log.e("API CALL", response.message)
                    loadInitialError(response.message)
                }
            }
        }, object : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                Log.e(TAG, "onFailure: ", e)
                loadInitialError(e.message)
                // The retry repeats loadInitial with the original params and callback, so the page
                // size and key "1" stay the same.
                setRetry(Action {
                    loadInitial(params, callback)
                })
            }
        }))
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<GetDistributorModel>) {
        Log.i(TAG, "loadAfter: Loading Range " + params.key + " Count " + params.requestedLoadSize)
        val items: MutableList<GetDistributorModel> = ArrayList()
        afterParams = params
        loadAfterPre()
        // params.key comes from getKey on the last item already loaded. For example, a last item
        // with id "57" makes this request send "57" as its key.
        disposable.add(APIService.getEmployeeApi().getOutletsByDistributors(distributorId, lat, lon, "", params.key, params.requestedLoadSize).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object : Consumer<GetDistributorResponse> {
            override fun accept(response: GetDistributorResponse) {
                if (response.success == "1" && response.data != null) {
                    loadAfterComplete()
                    items.addAll(response.data!!)
                    callback.onResult(items)
                    afterParams = null
                } else {
                    Log.e("API CALL", response.message)
                    loadAfterError(response.message)
                }
            }
        }, object : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                Log.e(TAG, "onFailure: ", e)
                // A 404 ends the list instead of counting as an error
                if (e is HttpException && e.code() == 404) {
                    loadFinish()
                } else {
                    loadAfterError(e.message)
                    // Only non-404 failures arm a retry, which repeats loadAfter with the same key
                    // and callback.
                    setRetry(Action {
                        loadAfter(params, callback)
                    })
                }
            }
        }))
    }

    /**
     * Only logs and never calls the callback, so items are only appended after the initial load.
     */
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<GetDistributorModel>) {
        Log.d(TAG, "loadBefore: ")
    }

    override fun getKey(item: GetDistributorModel): String {
        Log.d(TAG, "getKey: ${item.id}")
        // An item with a null id yields "1", the same key the initial load sends.
        return item.id ?: "1"
    }

}
