/*
 * Pages consolidated allowance entries for the start/end range from the employee API into an
 * androidx PageKeyedDataSource keyed by page number. loadInitial fetches page 1 and names 2 as the
 * next key. Each loadAfter fetches the page it is given and names the one after, so paging runs 1,
 * 2, 3 and so on, forward only. Load state is reported through the parent's Pre,
 * Completed/Complete, Error and Finish hooks. Every subscription goes into the shared
 * CompositeDisposable, so its owner can cancel requests still pending.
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
import cylanor.my.distributor.tracker.models.Allowance.Allowance_list
import cylanor.my.distributor.tracker.models.Allowance.CompleteAllowance
import cylanor.my.distributor.tracker.repo.DataSourcePageParent
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class ItemKeyedConsolidateAllowanceDS (private val disposable: CompositeDisposable,
                                       val userId:String?,
                                       val start: String?, val end: String?) :
        DataSourcePageParent<Int, Allowance_list>(disposable) {

    companion object {
        var TAG = "ItemKeyedHistoryDataSou"
    }

    /**
     * Requests run on the IO scheduler and results arrive on the main thread. A response counts as
     * success only when success is "1" and allowance_list is non-null. Any other response reports
     * its message as an error, without calling the callback or setting a retry.
     */
    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>,
                             callback: PageKeyedDataSource.LoadInitialCallback<Int, Allowance_list>) {
        Log.i(TAG, "Loading Range 1 Count " + params.requestedLoadSize)
        var results: ArrayList<Allowance_list> = ArrayList()
        loadInitialPre()
        disposable.add(APIService.getEmployeeApi().getCompleteAllowanceList(PreferenceUtils.getInstance().getAdminId(), start,
                end, "dashboard_summary", M.getUserType(), 1, params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ allowance: CompleteAllowance ->
                    if (allowance.success.equals("1") && allowance.allowance_list != null) {
                        loadInitialCompleted()
                        results.addAll(allowance.allowance_list!!)
                        // The previous key is null because no earlier page exists, and 2 is the
                        // key the first loadAfter receives.
                        callback.onResult(results, null, 2)
                    } else {
                        Log.e("API CALL", allowance.message)
                        loadInitialError(allowance.message)
                    }
                }, { e ->
                    Log.e(TAG, "onFailure: " , e)
                    loadInitialError(e.message)
                    // A thrown failure stores a retry that re-runs this same load with the
                    // original params and callback.
                    setRetry(Action { this.loadInitial(params, callback) })
                }))
    }

    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>,
                           callback: PageKeyedDataSource.LoadCallback<Int, Allowance_list>) {
        Log.i(TAG, "Loading Range " + params.key + " Count " + params.requestedLoadSize)
        loadAfterPre()
        var results: ArrayList<Allowance_list> = ArrayList()
        // With key 3, this fetches page 3 and returns 4 as the next key.
        var nextPosition = params.key + 1
        disposable.add(APIService.getEmployeeApi().getCompleteAllowanceList(PreferenceUtils.getInstance().getAdminId(), start,
                end, "dashboard_summary", M.getUserType(), params.key, params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ allowance: CompleteAllowance ->
                    if (allowance.success.equals("1") && allowance.allowance_list != null) {
                        loadAfterComplete()
                        results.addAll(allowance.allowance_list!!)
                        callback.onResult(results, nextPosition)
                    } else {
                        Log.e("API CALL", allowance.message)
                        loadAfterError(allowance.message)
                    }
                }, { e ->
                    Log.e(TAG, "onFailure: " , e)
                    // a 404 ends the paging instead of offering a retry
                    if (e is HttpException && e.code() == 404) {
                        // A 404 is taken as the end of the data: no error or retry is recorded and
                        // the callback is not invoked, so no further pages follow.
                        loadFinish()
                    } else {
                        loadAfterError(e.message)
                        setRetry(Action { this.loadAfter(params, callback) })
                    }
                }))
    }

    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>,
                            callback: PageKeyedDataSource.LoadCallback<Int, Allowance_list>) {
        // Paging never moves backward, since loadInitial passes a null previous key and this
        // override delivers nothing.
        Log.d(TAG, "loadBefore: ")
    }

}
