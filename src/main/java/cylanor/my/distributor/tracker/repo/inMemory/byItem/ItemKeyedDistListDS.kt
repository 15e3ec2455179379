/*
 * Supplies pages of distributor records to an Android paging list, querying the employee API by
 * user, user type, location, radius, fragment type and search query. Pages are numbered. The first
 * load fetches page 1 and names 2 as the next key, and each later load fetches the page given by
 * its key and names key plus one. Requests run on the io scheduler, results are handled on the
 * main thread, and each subscription is kept in the shared CompositeDisposable. The
 * DataSourcePageParent hooks are called around each request, and a failure signalled by the stream
 * leaves a retry Action that reruns the same load.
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
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.repo.DataSourcePageParent

/**
 * These values stay fixed for the life of this source. The API call takes them in the order uID,
 * lat, lon, fragmentType, radius, uType, query, which is not the constructor order, so keep the
 * two in step when changing either.
 */
class ItemKeyedDistListDS(
    val disposable: CompositeDisposable,
    val uID: String?,
    val uType: String?,
    val lat: String?,
    val lon: String?,
    val radius: String?,
    val fragmentType: String?,
    val query: String?
) :
    DataSourcePageParent<Int, GetDistributorModel>(disposable) {

    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<Int>,
        callback: PageKeyedDataSource.LoadInitialCallback<Int, GetDistributorModel>
    ) {
        Log.i(TAG, "loadInitial: Loading Range 1 Count "+params.requestedLoadSize)
        val results = ArrayList<GetDistributorModel>()
        loadInitialPre()
        disposable.add(
            APIService.getEmployeeApi().getDistributors(
                uID,
                lat,
                lon,
                fragmentType,
                radius,
                uType,
                query,
                1,
                params.requestedLoadSize
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // The response must have a success flag of "1" and non-null data. Otherwise
                    // the server's message is logged and passed to loadInitialError, and no retry
                    // is stored.
                    if (it.success == "1" && it.data != null) {
                        val data = it.data
                        Log.i(TAG, data?.toString())
                        loadInitialCompleted()
                        results.addAll(it.data!!)
                        // The previous key is null because loadBefore is empty. 2 is the page the
                        // first loadAfter will request.
                        callback.onResult(results, null, 2)
                    } else {
                        Log.e("API CALL", it.message)
                        loadInitialError(it.message)
                    }
                }) {
                    Log.e(TAG, "onFailure: ", it)
                    loadInitialError(it.message)
                    // The retry keeps the original params and callback, so invoking it reissues
                    // the page 1 request with the same requested size.
                    retry = Action { loadInitial(params, callback) }
                })
    }

    override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, GetDistributorModel>
    ) {
        Log.i(TAG, "loadAfter: Loading Range " + params.key + " Count " + params.requestedLoadSize)
        val results = ArrayList<GetDistributorModel>()
        val currentRange = params.key
        // For example, key 3 fetches page 3 and, on success, hands 4 to the pager as the next key.
        val nextPosition = currentRange + 1
        loadAfterPre()
        disposable.add(
            APIService.getEmployeeApi()
                .getDistributors(
                    uID,
                    lat,
                    lon,
                    fragmentType,
                    radius,
                    uType,
                    query,
                    currentRange,
                    params.requestedLoadSize
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // This is the same success test as the initial load. A failed test reports the
                    // server's message through loadAfterError without storing a retry.
                    if (it.success == "1" && it.data != null) {
                        loadAfterComplete()
                        results.addAll(it.data!!)
                        callback.onResult(results, nextPosition)
                    } else {
                        Log.e("API CALL", it.message)
                        loadAfterError(it.message)
                    }
                }) {
                    Log.e(TAG, "onFailure: ", it)
                    // A 404 here ends paging. loadFinish is called in place of onResult, so this
                    // key gets no result and no retry is kept.
                    if (it is HttpException && it.code() == 404) {
                        loadFinish()
                    } else {
                        loadAfterError(it.message)
                        // Any other failure stores a retry that repeats this page request with the
                        // same key and callback.
                        retry = Action { loadAfter(params, callback) }
                    }
                })
    }

    /**
     * This does nothing, so no page before the current one is ever requested.
     */
    override fun loadBefore(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, GetDistributorModel>
    ) {
        Log.d(TAG, "loadBefore: ")
    }

    companion object {
        const val TAG = "ItemKeyedDistListDS"
    }
}
