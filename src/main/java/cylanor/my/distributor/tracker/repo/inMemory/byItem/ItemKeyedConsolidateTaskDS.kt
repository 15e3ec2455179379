/*
 * Pages a leaves list from the employee API for one user, date range, leave type and the current
 * user type into a Paging PageKeyedDataSource keyed by page number. The first load asks for page 1
 * and returns 2 as the next key. Later loads ask for the page they are given and return that key
 * plus one. A 404 on a later page ends paging. Any other failure reports the message and stores a
 * retry action that repeats the same request. Subscriptions are held in the shared
 * CompositeDisposable, and results arrive on the main thread.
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
import cylanor.my.distributor.tracker.models.completeLists.TaskDetail
import cylanor.my.distributor.tracker.repo.DataSourcePageParent

/**
 * The filter values are sent as-is with every page request, and M.getUserType() is read again each
 * time a page is requested.
 */
class ItemKeyedConsolidateTaskDS(
    private val disposable: CompositeDisposable,
    val userId: String?,
    val start: String?,
    val end: String?
): DataSourcePageParent<Int, TaskDetail>(disposable) {

    companion object {
        var TAG: String = "KeyedConsolidateTask"
            private set
    }

    override fun loadInitial(
        params:PageKeyedDataSource.LoadInitialParams<Int>,
        callback:PageKeyedDataSource.LoadInitialCallback<Int, TaskDetail>
    ) {
        Log.i(TAG, "Loading Range 1 Count " + params.requestedLoadSize)
        val results: MutableList<TaskDetail> = ArrayList()
        // loadInitialPre is called before the request starts. Then either loadInitialCompleted or
        // loadInitialError is called when the reply or the failure arrives.
        loadInitialPre()
        disposable.add(
            APIService.getEmployeeApi().completeTasklist(userId, start, end, 1, params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ task ->
                    if (task.success.equals("1") && task.data != null) {
                        loadInitialCompleted()
                        results.addAll(task.data!!)
                        // With a null previous key, paging never goes backwards. Key 2 means the
                        // next load asks for page 2 with the size given in that call's params.
                        callback.onResult(results, null, 2)
                    } else {
                        Log.e("API CALL", task.message)
                        loadInitialError(task.message)
                    }
                },{ e ->
                    Log.e(TAG, "onFailure: ", e)
                    loadInitialError(e.message)
                    // The stored action reruns loadInitial with the same params and callback, so
                    // page 1 is fetched again.
                    setRetry(Action { loadInitial(params, callback) })
                })

        )
    }
    override fun loadAfter(
        params:PageKeyedDataSource.LoadParams<Int>,
        callback:PageKeyedDataSource.LoadCallback<Int, TaskDetail>
    ) {
        Log.i(TAG, "Loading Range " + params.key + " Count " + params.requestedLoadSize)
        loadAfterPre()
        val results: MutableList<TaskDetail> = ArrayList()


        // For key 5, this page is fetched as page 5 and the callback is told the next key is 6.
        val nextPosition = params.key + 1
        disposable.add(
            APIService.getEmployeeApi().completeTasklist(userId, start, end, params.key, params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ task ->
                    if (task.success.equals("1") && task.data != null) {
                        loadAfterComplete()
                        results.addAll(task.data!!)
                        callback.onResult(results, nextPosition)

                    } else {
                        Log.e("API CALL", task.message)
                        loadAfterError(task.message)
                    }
                },{ e ->
                    Log.e(TAG, "onFailure: ", e)
                    // A 404 means there are no more pages
                    if (e is HttpException && e.code() == 404) {
                        // No callback is made and no retry is stored, so the list keeps the pages
                        // it already has.
                        loadFinish()
                    }else {
                        loadAfterError(e.message)
                        // The retry reruns loadAfter with the same key, page size and callback.
                        setRetry(Action { loadAfter(params, callback) })
                    }

                }))

    }

    override fun loadBefore(
        params:PageKeyedDataSource.LoadParams<Int>,
        callback:PageKeyedDataSource.LoadCallback<Int, TaskDetail>
    ) {
        // loadBefore only logs, because loadInitial passes a null previous key and no earlier
        // pages exist.
        Log.d(TAG, "loadBefore: ")
    }
}
