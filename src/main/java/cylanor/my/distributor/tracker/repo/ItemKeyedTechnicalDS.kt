/*
 * Fetches Technical records from the employee API page by page for the paging library. loadInitial
 * requests page 1 and hands back key 2. The library then calls loadAfter with that key, and each
 * page returns its key plus one. Requests run on the io scheduler and deliver results on the main
 * thread. Each subscription joins the CompositeDisposable shared with the parent, so they can be
 * disposed together. Failure paths report an error to the parent, and most of them store a retry
 * Action. loadBefore fetches nothing, so the list only grows forward.
 */
package cylanor.my.distributor.tracker.repo

import android.util.Log
import androidx.paging.PageKeyedDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Technical
import cylanor.my.distributor.tracker.models.TechnicalModel

class ItemKeyedTechnicalDS(val disposable: CompositeDisposable, val query: String?, val userId: String?) :
    DataSourcePageParent<Int, Technical>(disposable) {

    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<Int>,
        callback: PageKeyedDataSource.LoadInitialCallback<Int, Technical>
    ) {
        Log.i(TAG, "Lodaing Range 1 Count " + params.requestedLoadSize)
        val results: MutableList<Technical> = ArrayList()
        loadInitialPre()
        disposable.add(
            APIService.employeeApi.getTechnicalData(userId, query, 1, params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { insuranceAgentModel: TechnicalModel ->
                        if ("1" == insuranceAgentModel.success && insuranceAgentModel.model != null
                            && insuranceAgentModel.model!!.isNotEmpty()
                        ) {
                            loadInitialCompleted()
                            results.addAll(insuranceAgentModel.model!!)
                            // Page 1 is loaded; the next page key is 2
                            callback.onResult(
                                results,
                                null,
                                2
                            )
                        } else {
                            Log.e("API CALL", insuranceAgentModel.message)
                            loadInitialError(insuranceAgentModel.message)
                            // The retry captures the original params and callback, so running it
                            // repeats the same page 1 request with the same size.
                            retry = Action { loadInitial(params, callback) }
                        }
                    }
                ) { throwable: Throwable ->
                    Log.e(TAG, "onFailure", throwable)
                    loadInitialError(throwable.message)
                    retry = Action { loadInitial(params, callback) }
                })
    }

    override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, Technical>
    ) {
        Log.i(TAG, "Lodaing Range 1 Count ${params.requestedLoadSize}")
        val result: MutableList<Technical> = ArrayList()
        val currentPage = params.key
        // Example: key 2 requests page 2 and passes 3 as the next key.
        val nextPage = currentPage + 1
        loadAfterPre()
        disposable.add(
            APIService.employeeApi.getTechnicalData(userId, query, currentPage, params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { technicalModel: TechnicalModel ->
                        val model = technicalModel.model
                        // An empty page here is reported through loadAfterError, while an HTTP 404
                        // goes to loadFinish as the end of the list.
                        if ("1" == technicalModel.success && model != null && model.isNotEmpty()) {
                            loadAfterComplete()
                            result.addAll(model)
                            callback.onResult(result, nextPage)
                        } else {
                            Log.e("API CALL", technicalModel.message)
                            loadAfterError(technicalModel.message)
                        }
                    }
                ) { throwable: Throwable ->
                    Log.e(TAG, "onFailure: ", throwable)
                    // A 404 means there are no more pages
                    if (throwable is HttpException && throwable.code() == 404)
                        loadFinish()
                    else {
                        loadAfterError(throwable.message)
                        // Only failures other than a 404 store a retry for this same page.
                        retry = Action { loadAfter(params, callback) }
                    }
                })
    }

    override fun loadBefore(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, Technical>
    ) {
        // Keys only ever increase from page 1, so there is never a previous page to load.
        Log.d(TAG, "loadBefore: ")
    }

    companion object {
        const val TAG = "ItemKeyedTechnicalDS"
    }
}
