/*
 * Supplies pages of enquiry-view records to an Android paging list by calling the employee API
 * with fixed user, start, end and table filters. Paging goes by page number. loadInitial fetches
 * page 1 and names 2 as the next key, and each loadAfter fetches the page given by its key and
 * names key plus one. Requests run on the io scheduler and results are handled on the main thread.
 * The DataSourcePageParent hooks are called before and after each request, and a failed request
 * stores a retry Action that reruns the same load.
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
import cylanor.my.distributor.tracker.models.Model
import cylanor.my.distributor.tracker.repo.DataSourcePageParent

/**
 * The four filter values are passed unchanged to every request. The same CompositeDisposable is
 * handed to the parent and holds each subscription, so all of them can be disposed together.
 */
class ItemKeyedDistEnquiryViewDS(
    private val disposable: CompositeDisposable, val userId: String?, val start: String?, val end: String?, val table: String?
) :
    DataSourcePageParent<Int, Model>(disposable) {


    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>,
                             callback: PageKeyedDataSource.LoadInitialCallback<Int, Model>) {
        Log.i(TAG, "Loading Range " + 1 + " Count " + params.requestedLoadSize)
        val results = ArrayList<Model>()
        loadInitialPre()
        disposable.add(
            APIService.getEmployeeApi().distributorEnquiryView(
                userId,
                start,
                end,
                table,
                1,
                params.requestedLoadSize
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // The response must have a success flag of "1" and a non-null model list.
                    // Anything else goes to loadInitialError, and no retry is stored.
                    if (it.success == "1" && it.model != null) {
                        loadInitialCompleted()
                        results.addAll(it.model!!)
                        // The previous key is null because loadBefore does nothing. A next key of
                        // 2 means the first loadAfter asks for page 2.
                        callback.onResult(results, null, 2)
                    } else {
                        Log.e("API CALL", "")
                        loadInitialError("error")
                    }
                }) {
                    Log.e(TAG, "onFailure: ", it)
                    loadInitialError(it.message)
                    // Only an error signalled by the stream stores a retry. It reruns this load
                    // with the original params and callback.
                    retry = Action { loadInitial(params, callback) }
                })

    }

    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>,
                           callback: PageKeyedDataSource.LoadCallback<Int, Model>) {
        Log.i(TAG, "Loading Range " + params.key + " Count " + params.requestedLoadSize)
        loadAfterPre()
        val results = ArrayList<Model>()
        // For example, key 2 requests page 2 and passes 3 on as the next key.
        val nextPosition = params.key + 1
        val position = params.key
        val size = params.requestedLoadSize
        disposable.add(
            APIService.getEmployeeApi().distributorEnquiryView(
                userId,
                start,
                end,
                table,
                position,
                size
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.success == "1" && it.model != null) {
                        loadAfterComplete()
                        results.addAll(it.model!!)
                        callback.onResult(results, nextPosition)
                    } else {
                        Log.e("API CALL", "")
                        loadAfterError("error")
                    }
                }) {
                    Log.e(TAG, "onFailure: ", it)
                    // A 404 on a later page counts as the end of the list. loadFinish is called,
                    // onResult is not called for this key, and no retry is stored.
                    if (it is HttpException && it.code() == 404) {
                        loadFinish()
                    } else {
                        loadAfterError(it.message)
                        retry = Action { loadAfter(params, callback) }
                    }
                })
    }

    /**
     * This is empty, so the list never loads earlier pages, which matches the null previous key
     * given in loadInitial.
     */
    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>,
                            callback: PageKeyedDataSource.LoadCallback<Int, Model>) {
        Log.d(TAG, "loadBefore: ")
    }

    companion object {
        var TAG = "DistEnquiryViewDS"
            private set
    }
}
