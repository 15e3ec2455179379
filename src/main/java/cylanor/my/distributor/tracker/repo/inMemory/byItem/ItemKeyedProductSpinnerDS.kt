/*
 * Loads a product list page by page for a Paging PageKeyedDataSource, filtered by the given search
 * text and group id. Both loads send the same request with a page number starting at 1 and the
 * requested page size. The request runs on the IO scheduler and its result is handled on the main
 * thread. Each subscription is added to the shared CompositeDisposable so it is cleared together
 * with the others. The parent's hooks follow a fixed order: a Pre hook before the request, then
 * either the completed hook and the Paging callback, or an error hook.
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
import cylanor.my.distributor.tracker.models.ProductListResponse.ProductListModel
import cylanor.my.distributor.tracker.repo.DataSourcePageParent
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * searchText and groupId are vals passed unchanged, null included, to every request, so one
 * instance always serves the same filter.
 */
class ItemKeyedProductSpinnerDS(
    val disposable: CompositeDisposable,
    val searchText: String?,
    val groupId:String?
) : DataSourcePageParent<Int, ProductListModel>(disposable) {

    companion object {
        const val TAG = "ItemKeyedProductSpinner"
    }

    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<Int>,
        callback: PageKeyedDataSource.LoadInitialCallback<Int, ProductListModel>
    ) {
        Log.i(TAG, "Loading Rang " + 1 + " Count " + params.requestedLoadSize)
        val items = ArrayList<ProductListModel>()
        // Runs before the request is subscribed; loadInitialCompleted or loadInitialError below is
        // the matching end of this call.
        loadInitialPre()

        //RX java
        disposable.add(
            APIService.getEmployeeApi().getProducts(PreferenceUtils.instance.getRealAdminId() ?: "",searchText,groupId, params.requestedLoadSize, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        if (response.success == "1" && response.data != null) {
                            loadInitialCompleted()
                            items.addAll(response.data)
                            // No previous key is given, so Paging never asks for earlier pages;
                            // next key 2 makes Paging call loadAfter for page 2. For example, with
                            // a requested size of 30 this call fetched page 1 of 30 items.
                            callback.onResult(items, null, 2)
                        } else {
                            // A response whose success is not "1", or whose data is null, reports
                            // its message as an error, but the callback is not called and no retry
                            // is stored.
                            Log.e("API CALL", response.message)
                            loadInitialError(response.message)
                        }
                    }
                    ,
                    { throwable ->
                        Log.e(TAG, "onFailure: ", throwable)
                        // An HTTP 404 is treated as the end of the data: loadFinish is called and
                        // no retry is stored. Any other failure stores a retry that reruns
                        // loadInitial with the same params and callback.
                        if (throwable is HttpException){
                            if (throwable.code() == 404){
                                loadFinish()
                            }else{
                                loadInitialError(throwable.message)
                                setRetry(Action { loadInitial(params,callback) })
                            }
                        }else{
                            loadInitialError(throwable.message)
                            setRetry(Action { loadInitial(params,callback) })
                        }
                    }
                )
        )

    }

    override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, ProductListModel>
    ) {
        Log.i(TAG, "Loading Rang " + params.key + " Count " + params.requestedLoadSize)
        val items = ArrayList<ProductListModel>()
        // params.key is the page to fetch now and key + 1 is the next one, e.g. key 2 fetches page
        // 2 and hands 3 back to Paging.
        val position = params.key
        val finalPosition = position + 1

        loadAfterPre()

        //RX java
        disposable.add(
            APIService.getEmployeeApi().getProducts(PreferenceUtils.instance.getRealAdminId() ?: "",searchText,groupId, params.requestedLoadSize, position)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        if (response.success == "1" && response.data != null) {
                            loadAfterComplete()
                            items.addAll(response.data)
                            callback.onResult(items,finalPosition)
                        } else {
                            Log.e("API CALL", response.message)
                            loadAfterError(response.message)
                        }
                    }
                    ,
                    { throwable ->
                        Log.e(TAG, "onFailure: ", throwable)
                        // This is the same split as in loadInitial: a 404 ends paging without a
                        // retry, and other failures store a retry of this same page.
                        if (throwable is HttpException){
                            if (throwable.code() == 404){
                                loadFinish()
                            }else{
                                loadAfterError(throwable.message)
                                setRetry(Action { loadAfter(params,callback) })
                            }
                        }else{
                            loadAfterError(throwable.message)
                            setRetry(Action { loadAfter(params,callback) })
                        }
                    }
                )
        )

    }

    /**
     * Left empty and never calls the callback; because loadInitial gives a null previous key,
     * Paging does not request earlier pages.
     */
    override fun loadBefore(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, ProductListModel>
    ) {
        Log.d(TAG, "loadBefore: ")
    }
}
