/*
 * Pages today's task list for one user out of the employee API for the Paging library, keyed by
 * page number. loadInitial fetches page 1 and passes 2 as the next key, and each loadAfter fetches
 * the page in its key and passes the key plus one. loadBefore adds nothing, so the list only grows
 * at its end. Each request runs on the io scheduler, reports on the main thread and is held in the
 * disposable shared with the parent, whose status hooks are called before and after each load.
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

class ItemKeyedTodayTaskDS(
    private val disposable: CompositeDisposable,
    val userId:String?
) : DataSourcePageParent<Int, TaskDetail>(disposable) {

    companion object {
        val TAG = ItemKeyedTodayTaskDS::class.java.simpleName
    }


    /**
     * Only a thrown error stores a retry. A response whose success is not "1", or whose data is
     * null, logs and reports its message, and the callback is not called.
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, TaskDetail>
    ) {
        Log.i(TAG, "Loading Range 1 Count " + params.requestedLoadSize)

        val items = ArrayList<TaskDetail>()
        loadInitialPre()
        disposable.add(
            APIService.getEmployeeApi().todayTaskList(userId,1, params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ task ->
                    if (task.success == "1" && task.data!=null) {

                        loadInitialCompleted()
                        items.addAll(task.data!!)
                        // With requestedLoadSize 30, page 1 returns up to 30 items and the next
                        // load asks for page 2. A null previous key stops loads before this page.
                        callback.onResult(items, null, 2)
                    } else {
                        Log.e("API CALL", task.message)
                        loadInitialError(task.message)
                    }
                }, { e ->
                    Log.e(TAG, "onFailure: ", e)
                    loadInitialError(e.message)
                    // The retry repeats this call with the same params and callback, so the first
                    // page can still be delivered.
                    setRetry(Action { loadInitial(params, callback) })
                })
        )


    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, TaskDetail>) {
        Log.i(TAG, "Loading Range " + params.key + " Count " + params.requestedLoadSize)
        loadAfterPre()
        val items = ArrayList<TaskDetail>()
        val currentPage = params.key
        // A key of 2 fetches page 2 and passes 3 on as the next key.
        val nextPosition = currentPage + 1


        disposable.add(
            APIService.getEmployeeApi().todayTaskList(userId,currentPage, params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ task ->
                    if (task.success == "1" && task.data!=null) {
                        loadAfterComplete()
                        items.addAll(task.data!!)
                        callback.onResult(items, nextPosition)
                    } else {
                        Log.e("API CALL", task.message)
                        loadAfterError(task.message)
                    }
                }, { e ->
                    Log.e(TAG, "onFailure: ", e)
                    // A 404 means there are no further pages
                    if (e is HttpException && e.code() == 404) {
                        loadFinish()
                    } else {
                        loadAfterError(e.message)
                        setRetry(Action { loadAfter(params, callback) })
                    }
                })
        )

    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, TaskDetail>
    ) {
        Log.d(TAG, "loadBefore: ")
    }

}
