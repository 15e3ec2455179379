/*
 * Loads outlet records page by page for a Paging PageKeyedDataSource, passing planId, status, lat,
 * lon, radius, uID and created unchanged to every request. Requests run on the IO scheduler and
 * results are handled on the main thread. Each subscription joins the shared CompositeDisposable.
 * Each load calls a Pre hook first, then either the completed hook and the Paging callback, or an
 * error hook. Pages are numbered from 1 and are only fetched forward.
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
import cylanor.my.distributor.tracker.utils.EventBus

class ItemKeyedRouteOutletsDS(
    val disposable: CompositeDisposable,
    val planId:String?,
    val status:String?,
    val lat:String?,
    val lon:String?,
    val radius:String?,
    val uID:String?,
    val created:String?

) : DataSourcePageParent<Int, GetDistributorModel>(disposable) {

    companion object {
        const val TAG = "ItemKeyedRouteOutletsDS"
    }

    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<Int>,
        callback: PageKeyedDataSource.LoadInitialCallback<Int, GetDistributorModel>
    ) {

        Log.i(TAG, "loadInitial: Loading Range " + 1 + " Count " + params.requestedLoadSize)
        val items = ArrayList<GetDistributorModel>()
        // The request takes the page number before the page size, which is the opposite order from
        // the product request; here it asks for page 1 with params.requestedLoadSize.
        loadInitialPre()
        //RX java
        disposable.add(
            APIService.getEmployeeApi().visitedNotVisitedOutlets(planId,status,lat,lon,radius,uID,created,1, params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        if (response.success == "1" && response.data != null) {
                            // Only a successful first page calls notifyToHideLogo(true); later
                            // pages and failures do not.
                            EventBus.getInstance().notifyToHideLogo(true)
                            Log.i(TAG, response.data?.toString())
                            loadInitialCompleted()
                            items.addAll(response.data)
                            // The null previous key stops backward paging, and next key 2 sends
                            // the following request to loadAfter for page 2.
                            callback.onResult(items, null, 2)
                        } else {
                            // If success is not "1" or data is null, the message is reported as an
                            // error without calling the callback or storing a retry.
                            Log.e("API CALL", response.message)
                            loadInitialError(response.message)
                        }
                    }
                    ,
                    { throwable ->
                        Log.e(TAG, "onFailure: ", throwable)
                        // Every failure here, including a 404, is reported as an error and stores
                        // a retry that reruns loadInitial with the same params and callback. Only
                        // loadAfter treats a 404 as the end of the data.
                        loadInitialError(throwable.message)
                        setRetry(Action { loadInitial(params,callback) })
                    }
                )
        )
    }

    override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, GetDistributorModel>
    ) {
        Log.i(TAG, "loadAfter: Loading Range " + params.key + " Count " + params.requestedLoadSize)
        val items = ArrayList<GetDistributorModel>()
        // For key 3, this call fetches page 3 and gives 4 as the next key.
        val position = params.key
        val finalPosition = position + 1

        loadAfterPre()

        //RX java
        disposable.add(
            APIService.getEmployeeApi().visitedNotVisitedOutlets(planId,status,lat,lon,radius,uID,created,position, params.requestedLoadSize)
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
                        // An HTTP 404 ends paging through loadFinish with no retry; any other
                        // error stores a retry of this same page with the same params and
                        // callback.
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
     * Does nothing and never calls the callback; backward loads are not requested because
     * loadInitial returns a null previous key.
     */
    override fun loadBefore(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, GetDistributorModel>
    ) {
        Log.d(TAG, "loadBefore: ")
    }
}
