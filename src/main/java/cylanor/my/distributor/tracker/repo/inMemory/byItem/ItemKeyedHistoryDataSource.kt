/*
 * Pages one user's history entries from the employee API, using page numbers as keys. Page 1 is
 * loaded first with 2 as the next key, and each later load fetches page key and passes on key + 1
 * until a 404 ends the list. The request runs on the io scheduler, and success and error handling
 * then run on the main thread.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.History_
import cylanor.my.distributor.tracker.repo.DataSourcePageParent

class ItemKeyedHistoryDataSource(
    private val disposable: CompositeDisposable,
    val userId: String?
) : DataSourcePageParent<Int, History_>(disposable) {


    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, History_>
    ) {
        Log.i(TAG, "Loading Range 1 Count " + params.requestedLoadSize)
        val list = ArrayList<History_>()
        loadInitialPre()

        disposable.add(
            APIService.getEmployeeApi().historyApi(userId, 1, params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ history ->
                    if (history.success == "1" && history.history != null) {
                        // An empty but non-null list still counts as a success and is passed to
                        // the callback.
                        loadInitialCompleted()
                        list.addAll(history.history!!)
                        // There is no previous key, and the next request will ask for page 2.
                        callback.onResult(list, null, 2)
                    } else {
                        Log.e("API CALL", history.message)
                        loadInitialError(history.message)
                    }
                }) { e ->
                    Log.e(TAG, "onFailure: ", e)
                    loadInitialError(e.message)
                    // This stores a retry that repeats the same page-1 request with the same
                    // callback.
                    setRetry(Action { loadInitial(params, callback) })
                }
        )
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, History_>
    ) {

        Log.i(
            TAG,
            "Loading Range " + params.key + " Count " + params.requestedLoadSize
        )

        loadAfterPre()
        val list = ArrayList<History_>()
        // For example, key 2 requests page 2 and the next load receives key 3.
        val nextPosition = params.key + 1
        disposable.add(
            APIService.getEmployeeApi().historyApi(userId, params.key, params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ history ->
                    if (history.success == "1" && history.history != null) {
                        loadAfterComplete()
                        list.addAll(history.history!!)
                        callback.onResult(list, nextPosition)
                    } else {
                        Log.e("API CALL", history.message)
                        loadAfterError(history.message)
                    }
                }) { e ->
                    Log.e(TAG, "onFailure: ", e)
                    // Only a 404 ends paging; any other failure reports an error and keeps a retry
                    // for this page.
                    if (e is HttpException && e.code() == 404) {
                        loadFinish()
                    } else {
                        loadAfterError(e.message)
                        setRetry(Action { loadAfter(params, callback) })
                    }
                }
        )
    }

    /**
     * This does nothing, so pages before page 1 are never requested.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, History_>
    ) {
        Log.d(TAG, "loadBefore: ")
    }

    companion object {
        val TAG: String = "ItemKeyedHistoryDataSou"
    }
}
