/*
 * Loads numbered pages of outlet records from the all-outlets endpoint for the paging library. The
 * initial load requests page 1 and reports page 2 as the next key. Each later load requests the
 * page in params.key and reports that number plus one. Requests run on the IO scheduler and
 * results are handled on the main thread, with subscriptions collected in the shared
 * CompositeDisposable. A thrown error leaves a retry Action behind, except for a 404 on a later
 * page, which ends paging through loadFinish.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.annotation.SuppressLint
import android.util.Log
import androidx.paging.PageKeyedDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.AllOutletResponse
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.repo.DataSourcePageParent
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * userId and query are forwarded unchanged into every page request.
 */
class ItemKeyedOnlyOutletDS(
        val disposable: CompositeDisposable,
        val userId: String?,
        val query: String?
) : DataSourcePageParent<Int, GetDistributorModel>(disposable) {

    @SuppressLint("CheckResult")
    override fun loadInitial(
            params: PageKeyedDataSource.LoadInitialParams<Int>,
            callback: PageKeyedDataSource.LoadInitialCallback<Int, GetDistributorModel>
    ) {
        Log.i(TAG, "loadInitial: Loading Range 1 Count " + params.requestedLoadSize)
        val items = ArrayList<GetDistributorModel>()
        loadInitialPre()
        disposable.add(
                APIService.getEmployeeApi()
                        .getAllOutlets(
                                userId,
                                PreferenceUtils.getInstance().userId,
                                query,
                                1,
                                params.requestedLoadSize
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ disRes: AllOutletResponse ->
                            if (disRes.success == "1" && disRes.data != null) {
                                Log.i(TAG, disRes.data.toString())
                                loadInitialCompleted()
                                items.addAll(disRes.data!!)
                                // The previous key is null because page 1 is the first page, and
                                // the next key is hard-coded to 2, the page the first loadAfter
                                // will request.
                                callback.onResult(items, null, 2)
                            } else {
                                // A server-reported failure sets no retry; only the throwable
                                // branch below does.
                                Log.e("API CALL", disRes.message)
                                loadInitialError(disRes.message)
                            }
                        }) { throwable ->
                            Log.e(TAG, "onFailure: ", throwable)
                            loadInitialError(throwable.message)
                            // Retrying re-runs loadInitial with the same params and callback, so
                            // it asks for page 1 again.
                            retry = Action { loadInitial(params, callback) }
                        }
        )
    }

    @SuppressLint("CheckResult")
    override fun loadAfter(
            params: PageKeyedDataSource.LoadParams<Int>,
            callback: PageKeyedDataSource.LoadCallback<Int, GetDistributorModel>
    ) {
        Log.i(
                TAG,
                "loadAfter: Loading Range " + params.key + " Count " + params.requestedLoadSize
        )
        // params.key is the page number to fetch. For example, key 2 fetches page 2 and reports 3
        // as the next key.
        val currPosition = params.key
        val nextPosition = currPosition + 1
        val items = ArrayList<GetDistributorModel>()
        loadAfterPre()
        disposable.add(
                APIService.getEmployeeApi()
                        .getAllOutlets(
                                userId,
                                PreferenceUtils.getInstance().userId,
                                query,
                                currPosition,
                                params.requestedLoadSize
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ getDistributorResponse: AllOutletResponse ->
                            if (getDistributorResponse.success == "1" && getDistributorResponse.data != null) {
                                loadAfterComplete()
                                items.addAll(getDistributorResponse.data!!)
                                // Passing nextPosition makes the paging library call loadAfter
                                // with that page number when more items are needed.
                                callback.onResult(items, nextPosition)
                            } else {
                                Log.e("API CALL", getDistributorResponse.message)
                                loadAfterError(getDistributorResponse.message)
                            }
                        }) { throwable ->
                            Log.e(TAG, "onFailure: ", throwable)
                            // A 404 means there are no more pages
                            if (throwable is HttpException && throwable.code() == 404) {
                                // On a 404 the callback is not called and no retry is stored, so
                                // no higher page is requested.
                                loadFinish()
                            } else {
                                loadAfterError(throwable.message)
                                // The retry reuses params, so it asks for the same page number
                                // again rather than skipping ahead.
                                retry = Action { loadAfter(params, callback) }
                            }
                        }
        )
    }

    /**
     * The callback is never invoked, and the initial load already reports a null previous key, so
     * no earlier pages are requested.
     */
    override fun loadBefore(
            params: PageKeyedDataSource.LoadParams<Int>,
            callback: PageKeyedDataSource.LoadCallback<Int, GetDistributorModel>
    ) {
        Log.d(TAG, "loadBefore: ")
    }

    companion object {
        const val TAG = "ItemKeyedOnlyOutletDS"
    }
}
