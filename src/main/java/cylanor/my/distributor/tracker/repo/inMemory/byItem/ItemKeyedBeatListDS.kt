/*
 * Loads outlet beat groups from the employee API page by page for the paging library, with the
 * page number as the key. loadInitial fetches page 1 and passes 2 as the next key, and each
 * loadAfter fetches the page named by its key and passes that key plus one. Requests run on the IO
 * scheduler, results arrive on the main thread, and each subscription is added to the shared
 * CompositeDisposable. Progress, errors and retries go through hooks inherited from
 * DataSourcePageParent, and nothing is loaded backwards.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GroupProductList
import cylanor.my.distributor.tracker.repo.DataSourcePageParent

class ItemKeyedBeatListDS(val disposable: CompositeDisposable,
                          val query: String?,
                          val userId: String?) : DataSourcePageParent<Int, GroupProductList>(disposable) {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, GroupProductList>) {
        Log.i(TAG, "Lodaing Range 1 Count " + params.requestedLoadSize)
        val results: MutableList<GroupProductList> = ArrayList()
        loadInitialPre()
        disposable.add(
                APIService.employeeApi.getOutletBeats(userId, query,1, params.requestedLoadSize)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ product ->
                            if ("1" == product.success
                                    && product.groupProductList != null
                                    && !product.groupProductList!!.isEmpty()) {
                                loadInitialCompleted()
                                results.addAll(product.groupProductList!!)
                                // A page counts only if its success flag is "1" and its list is
                                // non-empty. The previous key is null, so nothing loads before
                                // page 1, and 1 + 1 makes page 2 the next key.
                                callback.onResult(results, null, 1 + 1)
                            } else {
                                Log.e("API CALL", product.message)
                                loadInitialError(product.message)
                                // An empty or unsuccessful first page is treated as an error. The
                                // stored retry action reruns loadInitial with the same params and
                                // callback.
                                setRetry(Action { loadInitial(params, callback) })
                            }
                        }, { e ->
                            Log.e(TAG, "onFailure", e)
                            loadInitialError(e.message)
                            setRetry(Action { loadInitial(params, callback) })
                        })!!
        )
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, GroupProductList>) {
        Log.i(TAG, "Lodaing Range 1 Count " + params.requestedLoadSize)
        val results: MutableList<GroupProductList> = ArrayList()
        // The next key is computed up front: with params.key 2, page 2 is requested and 3 is
        // passed to onResult.
        val key = params.key + 1
        loadAfterPre()
        disposable.add(
                APIService.employeeApi.getOutletBeats(userId, query,
                        params.key, params.requestedLoadSize)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ product ->
                            if ("1" == product.success
                                    && product.groupProductList != null
                                    && !product.groupProductList!!.isEmpty()) {
                                loadAfterComplete()
                                results.addAll(product.groupProductList!!)
                                callback.onResult(results, key)
                            } else {
                                Log.e("API CALL", product.message)
                                // Unlike the network-failure path below, this path stores no retry
                                // and does not call the callback.
                                loadAfterError(product.message)
                            }
                        }, { e ->
                            Log.e(TAG, "onFailure: ", e)
                            if (e is HttpException) {
                                // A 404 marks the end of the list, so loadFinish is reported and
                                // no error or retry is set.
                                if (e.code() == 404) {
                                    loadFinish()
                                    return@subscribe
                                }
                            }
                            loadAfterError(e.message)
                            setRetry(Action { loadAfter(params, callback) })
                        })!!
        )
    }

    /**
     * Pages are only appended forward, so this method only logs.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, GroupProductList>) {
        Log.d(TAG, "loadBefore: ")
    }

    companion object {
        const val TAG = "BeatList"
    }
}
