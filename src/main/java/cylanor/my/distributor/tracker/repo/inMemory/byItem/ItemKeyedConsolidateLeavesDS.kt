/*
 * Pages a task list from the employee API for one user and date range into a Paging
 * PageKeyedDataSource, with the page number as the key. loadInitial fetches page 1 and gives the
 * Paging library 2 as the next key; the library then calls loadAfter with each key in turn, and
 * loadAfter gives back the key plus one. Every request is added to the shared CompositeDisposable.
 * Each outcome goes through the parent's pre, complete, error and finish hooks, and a failed
 * request stores a retry action that repeats the same call.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log

import androidx.paging.PageKeyedDataSource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Leaves
import cylanor.my.distributor.tracker.repo.DataSourcePageParent
import cylanor.my.distributor.tracker.utils.M

/**
 * userId, start and end are passed unchanged as filters on every page request.
 */
class ItemKeyedConsolidateLeavesDS(
    private val disposable: CompositeDisposable,
    val userId: String?,
    val start: String?,
    val end: String?,
    val type: String?
): DataSourcePageParent<Int, Leaves>(disposable) {

    companion object {
        var TAG: String = "ItemKeyedHistoryDataSou"
            private set
    }

    override fun loadInitial(
        params:PageKeyedDataSource.LoadInitialParams<Int>,
        callback:PageKeyedDataSource.LoadInitialCallback<Int, Leaves>
    ) {
        Log.i(TAG, "Loading Range 1 Count " + params.requestedLoadSize)
        val results: MutableList<Leaves> = ArrayList()
        loadInitialPre()
        // The request runs on the IO scheduler, and its result comes back on the main thread, so
        // the hooks and the callback run there.
        disposable.add(
            APIService.getEmployeeApi().completeLeavesList(userId, start, end, type , M.getUserType(), 1, params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ leave ->
                    if (leave.success.equals("1") && leave.leaves != null) {
                        loadInitialCompleted()
                        results.addAll(leave.leaves!!)
                        // A null previous key means no page is ever asked for before the first
                        // one. With a requested size of 20, this call fetches page 1 with 20 rows,
                        // and the next loadAfter gets key 2.
                        callback.onResult(results, null, 2)
                    } else {
                        Log.e("API CALL", leave.message)
                        loadInitialError(leave.message)
                    }
                },{ e ->
                    Log.e(TAG, "onFailure: ", e)
                    loadInitialError(e.message)
                    // The retry closure captures the original params and callback, so a retry
                    // fetches page 1 again and delivers it to the same callback.
                    setRetry(Action { loadInitial(params, callback) })
                })

        )
    }
    override fun loadAfter(
        params:PageKeyedDataSource.LoadParams<Int>,
        callback:PageKeyedDataSource.LoadCallback<Int, Leaves>
    ) {
        Log.i(TAG, "Loading Range " + params.key + " Count " + params.requestedLoadSize)
        loadAfterPre()
        val results: MutableList<Leaves> = ArrayList()

        // This is the key handed back with this page; when fetching key 3, the callback receives
        // 4.
        val nextPosition = params.key + 1
        disposable.add(
            APIService.getEmployeeApi().completeLeavesList(userId, start, end, type , M.getUserType(), params.key, params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                subscribe({ leave ->
                    if (leave.success.equals("1") && leave.leaves != null) {
                        loadAfterComplete()
                        results.addAll(leave.leaves!!)
                        callback.onResult(results, nextPosition)

                    } else {
                        Log.e("API CALL", leave.message)
                        loadAfterError(leave.message)
                    }
                },{ e ->
                    Log.e(TAG, "onFailure: ", e)
                    // A 404 means there are no more pages
                    if (e is HttpException && e.code() == 404) {
                        // Paging stops here without calling the callback or storing a retry
                        // action.
                        loadFinish()
                    }else {
                        loadAfterError(e.message)
                        // The retry repeats the request for the same key and uses the same
                        // callback.
                        setRetry(Action { loadAfter(params, callback) })
                    }

                }))

    }

    override fun loadBefore(
        params:PageKeyedDataSource.LoadParams<Int>,
        callback:PageKeyedDataSource.LoadCallback<Int, Leaves>
    ) {
        // loadInitial hands back a null previous key, and the Paging library does not call
        // loadBefore in that case.
        Log.d(TAG, "loadBefore: ")
    }
}
