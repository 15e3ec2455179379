/*
 * Loads a distributor's outlets, filtered by an optional query, into a page-keyed paging list.
 * Pages are numbered from 1 and requested through getDistributorOutlets. loadInitial fetches page
 * 1 and hands page 2 to the paging library as the next key. Each loadAfter fetches the page it is
 * given and passes that number plus one as its next key. Progress, errors and retries are reported
 * through the DataSourcePageParent hooks.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log

import androidx.paging.PageKeyedDataSource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.GetDistributorResponse
import cylanor.my.distributor.tracker.repo.DataSourcePageParent

class ItemKeyedOutletListDS(val disposable: CompositeDisposable, val distributorId: String?, val query: String?) : DataSourcePageParent<Int, GetDistributorModel>(disposable) {

    companion object {
        const val TAG = "ItemKeyedOutletListDS"
    }

    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, GetDistributorModel>) {
        Log.i(TAG, "loadInitial: Loading Range 1 Count " + params.requestedLoadSize)
        val items: MutableList<GetDistributorModel> = ArrayList()
        loadInitialPre()
        // The request runs on the io scheduler and its result is handled on the main thread. The
        // subscription is added to the shared disposable, so disposing it drops the pending call.
        // The first request always asks for page 1 with the requested load size.
        disposable.add(APIService.getEmployeeApi().getDistributorOutlets(distributorId, query, 1, params.requestedLoadSize).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object : Consumer<GetDistributorResponse> {
            override fun accept(response: GetDistributorResponse) {
                // Only success "1" with non-null data is accepted. Any other response reports its
                // message through loadInitialError without calling the callback or setting a
                // retry.
                if (response.success == "1" && response.data != null) {
                    Log.i(TAG, response.data?.toString())
                    loadInitialCompleted()
                    response.data?.let { items.addAll(it) }
                    // The null previous key means nothing is ever loaded before page 1. The next
                    // key 2 is the page the first loadAfter will request.
                    callback.onResult(items, null, 2)
                } else {
                    Log.e("API CALL", response.message)
                    loadInitialError(response.message)
                }
            }
        }, object : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                Log.e(TAG, "onFailure: ", e)
                loadInitialError(e.message)
                // The retry repeats loadInitial with the same params and callback, so it asks for
                // page 1 again.
                setRetry(Action {
                    loadInitial(params, callback)
                })
            }
        }))
    }

    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, GetDistributorModel>) {
        Log.i(TAG, "loadAfter: Loading Range " + params.key + " Count " + params.requestedLoadSize)
        val items: MutableList<GetDistributorModel> = ArrayList()
        val currentPosition = params.key
        // The next page number is computed before the request. For example, key 2 requests page 2
        // and hands 3 to the callback for the following load.
        val nextPosition = currentPosition + 1
        loadAfterPre()
        disposable.add(APIService.getEmployeeApi().getDistributorOutlets(distributorId, query, currentPosition, params.requestedLoadSize).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object : Consumer<GetDistributorResponse> {
            override fun accept(response: GetDistributorResponse) {
                // Only success "1" with non-null data is accepted. Otherwise the message goes to
                // loadAfterError, the callback is not called and no retry is set.
                if (response.success == "1" && response.data != null) {
                    loadAfterComplete()
                    items.addAll(response.data!!)
                    callback.onResult(items, nextPosition)
                } else {
                    Log.e("API CALL", response.message)
                    loadAfterError(response.message)
                }
            }
        }, object : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                Log.e(TAG, "onFailure: ", e)
                // A 404 ends the list instead of counting as an error
                if (e is HttpException && e.code() == 404) {
                    loadFinish()
                } else {
                    loadAfterError(e.message)
                    // For non-404 failures the retry repeats loadAfter with the same params, so it
                    // asks for the same page number.
                    setRetry(Action {
                        loadAfter(params, callback)
                    })
                }
            }
        }))
    }

    /**
     * Only logs and never calls the callback. Since loadInitial gives a null previous key, there
     * is no earlier page to load.
     */
    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, GetDistributorModel>) {
        Log.d(TAG, "loadBefore: ")
    }

}
