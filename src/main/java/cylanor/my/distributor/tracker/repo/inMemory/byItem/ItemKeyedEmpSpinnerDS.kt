/*
 * Supplies employees to an item-keyed paged list by querying the employee list API. Each query
 * uses the logged-in user's id from preferences plus the type and search text given at
 * construction. loadInitial sends "1" as the page argument. Each loadAfter sends the key the
 * paging library took from the last loaded item through getKey, which is the item's id, or "1"
 * when the id is null. While a request runs, its params are held in initialParams or afterParams
 * and cleared once results are delivered. Failures record a retry Action that reruns the same
 * load, and a 404 on a later load is taken as the end of the list.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.repo.DataSourceParent
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class ItemKeyedEmpSpinnerDS( val disposable: CompositeDisposable,
                               val type: String?,
                               private val query: String?
                 ) : DataSourceParent<String, EmployeeModel>(disposable) {
    companion object {
        const val TAG = "ItemKeyedEmpSpinnerDS"
    }

    /**
     * Set at the start of each load and nulled only after a successful result, so a non-null value
     * means that load is still running or ended without delivering items.
     */
    var initialParams: LoadInitialParams<String>? = null
    var afterParams: LoadParams<String>? = null

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<EmployeeModel>) {
        Log.i(TAG, "loadInitial: [searchText = $query] Loading Range 1 Count " + params.requestedLoadSize)
        val items = ArrayList<EmployeeModel>()
        initialParams = params
        loadInitialPre()
        disposable.add(APIService.getEmployeeApi()
                .employeeListApi(PreferenceUtils.getInstance().userId,
                        type,
                        query,
                        "1", //always the first page
                        params.requestedLoadSize
                ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.success == "1" && response.employeeModel != null) {
                        Log.i(TAG, response.employeeModel?.toString())

                        // The employee count is published from the initial response only; later
                        // pages do not resend it.
                        EventBus.getInstance().sendEmployeeCount(response.added_employees)

                        loadInitialCompleted()
                        items.addAll(response.employeeModel!!)
                        // The item-keyed onResult takes only the items; the next key is derived
                        // later from the last item via getKey.
                        callback.onResult(items)
                        initialParams = null
                    } else {
                        Log.e("API CALL", response.message)
                        loadInitialError(response.message)
                    }
                }) { e ->
                    Log.e(TAG, "onFailure: ", e)
                    loadInitialError(e.message)
                    retry = Action { loadInitial(params, callback) }
                })
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<EmployeeModel>) {
        Log.i(TAG, "loadAfter: Loading Range " + params.key + " Count " + params.requestedLoadSize)
        val items = ArrayList<EmployeeModel>()
        this.afterParams = params
        loadAfterPre()
        // The item-derived key goes in the argument slot where loadInitial passes "1". For
        // example, a last item with id "57" sends "57" there.
        disposable.add(APIService.getEmployeeApi()
                .employeeListApi(PreferenceUtils.getInstance().userId,
                         type,
                         query,
                         params.key,
                         params.requestedLoadSize).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe({ response ->
                    if (response.success == "1" && response.employeeModel != null) {

                        loadAfterComplete()
                        items.addAll(response.employeeModel!!)

                        callback.onResult(items)
                        afterParams = null
                    } else {
                        Log.e("API CALL", response.message)
                        loadAfterError(response.message)
                    }
                }) { e ->
                    Log.e(TAG, "onFailure: ", e)
                    if (e is HttpException) {

                        // A 404 calls loadFinish without invoking the callback, so afterParams
                        // stays set and no retry is stored.
                        if (e.code() == 404) {
                            //got all data
                            loadFinish()
                        } else {
                            loadAfterError(e.message)
                            retry = Action { loadAfter(params, callback) }
                        }

                    } else {
                        // Non-HTTP failures, such as network errors, are reported and made
                        // retryable in the same way as non-404 HTTP errors.
                        loadAfterError(e.message)
                        retry = Action { loadAfter(params, callback) }
                    }

                })
    }

    /**
     * Does nothing and never calls the callback, so no items before the first loaded page are ever
     * requested.
     */
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<EmployeeModel>) {
        Log.d(TAG, "loadBefore: ")
    }

    override fun getKey(item: EmployeeModel): String {
        Log.d(TAG, "getKey: " + item.id)
        // A null id falls back to "1", the same value loadInitial sends. If such an item ends the
        // list, the next loadAfter requests with "1" again.
        return item.id ?: "1"
    }
}
