/*
 * Loads pages of distributor records from the admin distributors endpoint for the paging library,
 * keyed by the id of the last item already shown. The first load always sends key "1" with the
 * requested size; each later load sends the key that getKey produced for the last loaded item.
 * Each request runs on the IO scheduler and its result is handled on the main thread. The
 * subscriptions go into the shared CompositeDisposable. Around each request the inherited pre,
 * completed, error and finish hooks are called. Failed requests that end in a throwable leave a
 * retry Action that repeats the same call.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.annotation.SuppressLint
import android.util.Log
import androidx.paging.ItemKeyedDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.GetDistributorResponse
import cylanor.my.distributor.tracker.repo.DataSourceParent
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * userId and query are passed unchanged into every request, and the disposable collects every
 * subscription this source creates.
 */
class ItemKeyedOnlyDistListDS(
        val disposable: CompositeDisposable,
        val userId: String?,
        val query: String?
) : DataSourceParent<String, GetDistributorModel>(disposable) {
    /**
     * Holds the params of the initial load while it is pending; it is reset to null only after a
     * successful result, so it stays set after any failure.
     */
    var initialParams: ItemKeyedDataSource.LoadInitialParams<String>? = null
    /**
     * Same as initialParams, for the latest loadAfter; it is cleared only on success.
     */
    var afterParams: ItemKeyedDataSource.LoadParams<String>? = null

    @SuppressLint("CheckResult")
    override fun loadInitial(
            params: ItemKeyedDataSource.LoadInitialParams<String>,
            callback: ItemKeyedDataSource.LoadInitialCallback<GetDistributorModel>
    ) {
        Log.i(TAG, "loadInitial: Loading Range 1 Count " + params.requestedLoadSize)
        val items = ArrayList<GetDistributorModel>()
        initialParams = params
        loadInitialPre()
        // A response counts as a success only when success equals "1" and data is non-null;
        // anything else is routed to loadInitialError.
        disposable.add(
                APIService.getEmployeeApi()
                        .getAdminDistributors(
                                userId,
                                PreferenceUtils.getInstance().userId,
                                query,
                                "1",
                                params.requestedLoadSize
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response: GetDistributorResponse ->
                            if (response.success == "1" && response.data != null) {
                                Log.i(TAG, response.data.toString())
                                loadInitialCompleted()
                                items.addAll(response.data!!)
                                // After this result the paging library asks getKey for the last
                                // item's key, and that key becomes params.key in the next
                                // loadAfter.
                                callback.onResult(items)
                                initialParams = null
                            } else {
                                // A failure reported by the server does not set retry; only a
                                // thrown error (network or HTTP) does.
                                Log.e("API CALL", response.message)
                                loadInitialError(response.message)
                            }
                        }) { throwable ->
                            Log.e(TAG, "onFailure: ", throwable)
                            loadInitialError(throwable.message)
                            // The retry Action captures the same params and callback, so invoking
                            // it repeats the identical initial request.
                            retry = Action { loadInitial(params, callback) }
                        }
        )
    }

    @SuppressLint("CheckResult")
    override fun loadAfter(
            params: ItemKeyedDataSource.LoadParams<String>,
            callback: ItemKeyedDataSource.LoadCallback<GetDistributorModel>
    ) {
        Log.i(
                TAG,
                "loadAfter: Loading Range " + params.key + " Count " + params.requestedLoadSize
        )
        val items = ArrayList<GetDistributorModel>()
        afterParams = params
        loadAfterPre()
        // The item key from getKey is sent where the initial load sends "1".
        disposable.add(
                APIService.getEmployeeApi()
                        .getAdminDistributors(
                                userId,
                                PreferenceUtils.getInstance().userId,
                                query,
                                params.key,
                                params.requestedLoadSize
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ getDistributorResponse: GetDistributorResponse ->
                            if (getDistributorResponse.success == "1" && getDistributorResponse.data != null) {
                                loadAfterComplete()
                                items.addAll(getDistributorResponse.data!!)
                                callback.onResult(items)
                                afterParams = null
                            } else {
                                Log.e("API CALL", getDistributorResponse.message)
                                loadAfterError(getDistributorResponse.message)
                            }
                        }) { throwable ->
                            Log.e(TAG, "onFailure: ", throwable)
                            // A 404 means there are no more pages
                            if (throwable is HttpException && throwable.code() == 404) {
                                // A 404 is treated as the end of the list, so the callback is
                                // never invoked and no retry is stored. Paging then requests no
                                // further items.
                                loadFinish()
                            } else {
                                loadAfterError(throwable.message)
                                // Re-running with the same params asks for the same key again
                                // rather than moving on.
                                retry = Action { loadAfter(params, callback) }
                            }
                        }
        )
    }

    /**
     * The callback is never invoked, so no items are ever added before the first loaded one.
     */
    override fun loadBefore(
            params: ItemKeyedDataSource.LoadParams<String>,
            callback: ItemKeyedDataSource.LoadCallback<GetDistributorModel>
    ) {
        Log.d(TAG, "loadBefore: ")
    }

    override fun getKey(item: GetDistributorModel): String {
        Log.d(TAG, "getKey: " + item.id)
        // An item with id "57" yields "57". An item with a null id yields "1", the same key the
        // initial load sends.
        return if (item.id == null) "1" else item.id!!
    }

    companion object {
        const val TAG = "ItemKeyedOnlyDistListDS"
    }

}
