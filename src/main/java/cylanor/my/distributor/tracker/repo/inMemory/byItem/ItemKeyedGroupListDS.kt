/*
 * Pages a user's group product list from the employee API, using page numbers as keys. The first
 * load fetches page 1 and passes on 2 as the next key, and each later load fetches page key and
 * passes on key + 1. The request runs on the io scheduler, while results and errors are handled on
 * the main thread, where the parent's state hooks and a stored retry action are updated.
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
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * The same disposable is handed to the parent, and every request subscription is added to it, so
 * disposing it ends any pending call.
 */
class ItemKeyedGroupListDS(val disposable: CompositeDisposable) :
    DataSourcePageParent<Int, GroupProductList>(disposable) {

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, GroupProductList>
    ) {

        Log.i(TAG, "Lodaing Range 1 Count " + params.requestedLoadSize)
        val list = ArrayList<GroupProductList>()

        loadInitialPre()
        disposable.add(
            APIService.getEmployeeApi().getGroupProductsList(
                PreferenceUtils.instance.getUserId(), "", 1,
                params.requestedLoadSize
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ product ->
                    if ("1" == product.success && product.groupProductList != null && !product.groupProductList.isEmpty()) {
                        // A null or empty list counts as a failure here, just as a success flag
                        // other than "1" does, so an empty first page reports an error rather than
                        // an empty result.
                        loadInitialCompleted()
                        list.addAll(product.groupProductList)
                        // A null previous key means there is no page before this one, and 2 is the
                        // page number that loadAfter then receives as params.key.
                        callback.onResult(list, null, 2)
                    } else {
                        Log.e("API CALL", product.message)
                        loadInitialError(product.message)
                    }
                }) { e ->
                    Log.e(TAG, "onFailure", e)
                    loadInitialError(e.message)
                    // The retry re-runs this load with the original params and callback, so it
                    // asks for page 1 again.
                    setRetry(Action { loadInitial(params, callback) })
                }
        )
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, GroupProductList>
    ) {

        Log.i(TAG, "Lodaing Range 1 Count " + params.requestedLoadSize)
        val list = ArrayList<GroupProductList>()
        // For example, key 3 requests page 3 and passes 4 on as the next key.
        val nextPosition = params.key + 1
        loadAfterPre()
        disposable.add(
            APIService.getEmployeeApi().getGroupProductsList(
                PreferenceUtils.instance.getUserId(), "",
                params.key, params.requestedLoadSize
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ product ->
                    if ("1" == product.success && product.groupProductList != null && !product.groupProductList.isEmpty()) {
                        loadAfterComplete()
                        list.addAll(product.groupProductList)
                        callback.onResult(list, nextPosition)
                    } else {
                        Log.e("API CALL", product.message)
                        loadAfterError(product.message)
                    }
                }) { e ->
                    Log.e(TAG, "onFailure: ", e)
                    // A 404 on a later page marks the end of the list rather than an error, so no
                    // retry is stored.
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
     * This does nothing, so paging only moves forward from page 1 and nothing is ever prepended.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, GroupProductList>
    ) {
        Log.d(TAG, "loadBefore: ")
    }

    companion object {
        const val TAG = "GroupList"
    }
}
