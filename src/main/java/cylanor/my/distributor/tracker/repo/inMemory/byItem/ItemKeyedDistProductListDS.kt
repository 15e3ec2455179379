/*
 * Feeds a paged list of one user's assigned outlet products, fetching numbered pages from the
 * employee API. loadInitial asks for page 1 and gives the paging library 2 as the next key. Each
 * loadAfter fetches the page in its key and returns key plus one. Requests subscribe on the io
 * scheduler and deliver on the main thread, and each subscription is added to the shared
 * disposable, so disposing it cancels pending loads. Failed loads store a retry Action that
 * repeats the same call, and a 404 while loading later pages ends paging.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.repo.DataSourcePageParent
import cylanor.my.distributor.tracker.utils.EventBus

class ItemKeyedDistProductListDS( val disposable: CompositeDisposable,
                               val userId: String?,
                               private val query: String?
                 ) : DataSourcePageParent<Int, ProductListResponse.ProductListModel>(disposable) {
    companion object {
        const val TAG = "DistProductList"
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ProductListResponse.ProductListModel>) {
        Log.i(TAG, "loadInitial: Loading Range 1 Count " + params.requestedLoadSize)
        val items = ArrayList<ProductListResponse.ProductListModel>()
        loadInitialPre()
        // The page size is the requested initial size and the page index is fixed at 1. A success
        // flag other than "1", or a null data list, goes to loadInitialError with the server
        // message, and the callback is not called.
        disposable.add(APIService.getEmployeeApi().getAssignedOutletProducts(userId, params.requestedLoadSize, 1)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.success == "1" && response.data != null) {
                        Log.i(TAG, response.data?.toString())
                        loadInitialCompleted()
                        items.addAll(response.data!!)
                        // A null previous key means loadBefore is never asked for; the next key 2
                        // is the page the first loadAfter will fetch.
                        callback.onResult(items, null, 2)

                        EventBus.getInstance().notifyToHideLogo(true)
                    } else {
                        Log.e("API CALL", response.message)
                        loadInitialError(response.message)
                    }
                }) { e ->
                    Log.e(TAG, "onFailure: ", e)
                    loadInitialError(e.message)
                    // Only thrown errors set a retry here; a response rejected by its success flag
                    // leaves retry unchanged.
                    retry = Action { loadInitial(params, callback) }
                })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ProductListResponse.ProductListModel>) {
        Log.i(TAG, "loadAfter: Loading Range " + params.key + " Count " + params.requestedLoadSize)
        val items = ArrayList<ProductListResponse.ProductListModel>()
        // The key is the page to fetch now, and key plus one is handed back as the next key. With
        // key 3 this fetches page 3, and the following load asks for 4.
        val nextPage = params.key
        val page = params.key + 1
        loadAfterPre()
        disposable.add(APIService.getEmployeeApi().getAssignedOutletProducts(userId,params.requestedLoadSize, nextPage)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.success == "1" && response.data != null) {

                        loadAfterComplete()
                        items.addAll(response.data!!)

                        callback.onResult(items, page)
                    } else {
                        Log.e("API CALL", response.message)
                        loadAfterError(response.message)
                    }
                }) { e ->
                    Log.e(TAG, "onFailure: ", e)
                    if (e is HttpException) {
                        val error = e

                        // A 404 is read as having no more pages: loadFinish is called and the
                        // callback is never invoked, so paging stops at the last delivered page.
                        if (error.code() == 404) {
                            //got all data
                            loadFinish()
                        } else {
                            loadAfterError(e.message)
                            retry = Action { loadAfter(params, callback) }
                        }

                    } else {
                        loadAfterError(e.message)
                        retry = Action { loadAfter(params, callback) }
                    }

                })
    }

    /**
     * Does nothing and never calls the callback, matching the null previous key from loadInitial.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ProductListResponse.ProductListModel>) {
        Log.d(TAG, "loadBefore: ")
    }


}
