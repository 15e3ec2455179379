/*
 * Pages the list of present employees for one admin id from the employee API into the paging
 * library, using page numbers as keys. loadInitial fetches page 1 and hands on 2 as the next key.
 * Each loadAfter fetches the page it is given and hands on that page plus one. Requests run on the
 * IO scheduler and results arrive on the main thread. Each subscription joins the shared
 * CompositeDisposable, so clearing it cancels pending loads, and status, retry and end-of-list
 * reporting go through the parent's hooks.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Attendence
import cylanor.my.distributor.tracker.repo.DataSourcePageParent

class ItemKeyedPresentEmpsDS(
    val disposable: CompositeDisposable,
    val adminId: String?
) : DataSourcePageParent<Int, Attendence>(disposable) {

    companion object {
        const val TAG = "ItemKeyedPresentEmpsDS"
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Attendence>
    ) {
        Log.i(TAG, "Loading Range 1 Count ${params.requestedLoadSize}")
        val results: MutableList<Attendence> = java.util.ArrayList()
        // Marks the start of the first load in the parent before the request is issued.
        loadInitialPre()
        disposable.add(
            APIService
                .getEmployeeApi()
                .presentEmployeesList(adminId, 1, params.requestedLoadSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { atten ->
                        if (atten.success == "1" && atten.attendence != null) {
                            loadInitialCompleted()
                            results.addAll(atten.attendence!!)
                            // There is no previous key because loadBefore loads nothing, and 2
                            // becomes params.key of the first loadAfter.
                            callback.onResult(results, null, 2)
                        } else {
                            Log.e("API CALL", atten.message)
                            // A body whose success is not "1", or whose list is null, reports an
                            // error with no retry action, and the callback is never invoked.
                            loadInitialError(atten.message)
                        }
                    }, { throwable ->
                        Log.e(TAG, "onFailure: ", throwable)
                        loadInitialError(throwable.message)
                        // Network or parse failures store an action that repeats this exact call
                        // with the same params and callback.
                        setRetry(Action { loadInitial(params, callback) })
                    })
        )
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Attendence>
    ) {
        Log.i(TAG, "Loading Range ${params.key} Count ${params.requestedLoadSize}")
        loadAfterPre()
        val results: MutableList<Attendence> = ArrayList()
        // The next key is worked out up front: with key 3, the request asks for page 3 and passes
        // on 4.
        val pos: Int = params.key + 1
        disposable.add(
            APIService
                .getEmployeeApi()
                .presentEmployeesList(adminId, params.key, params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { atten ->
                        if (atten.success == "1" && atten.attendence != null) {
                            loadAfterComplete()
                            results.addAll(atten.attendence!!)
                            callback.onResult(results, pos)
                        } else {
                            Log.e("API CALL", atten.message)
                            loadAfterError(atten.message)
                        }
                    },
                    { throwable ->
                        Log.e(TAG, "onFailure: ", throwable)
                        // A 404 on a later page is treated as the end of the list rather than as
                        // an error, so no retry is stored.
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
        callback: LoadCallback<Int, Attendence>
    ) {
        // Nothing is prepended, since the first load always starts at page 1.
        Log.d(TAG, "loadBefore: ")

    }
}
