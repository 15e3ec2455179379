/*
 * Base for page-keyed paging sources that reports load progress as NetworkState through LiveData
 * and holds an optional retry action. Subclasses call loadInitialPre or loadAfterPre before a
 * load, then the matching completion or error method. Each success clears the retry action, so one
 * must be set again to be retried later. networkState follows every load, while initialLoad
 * changes only for the initial load.
 */
package cylanor.my.distributor.tracker.repo

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

abstract class DataSourcePageParent<I : Any, P : Any>(private val disposable: CompositeDisposable) : PageKeyedDataSource<I, P>() {

    private var retryCompletable: Completable? = null
    val networkState = MutableLiveData<NetworkState>()
    private val initialLoading = MutableLiveData<NetworkState>()
    val initialLoad : MutableLiveData<NetworkState> get() = initialLoading

    /**
     * Runs the stored action on the io scheduler and ignores its result and any error. The
     * subscription goes into the shared CompositeDisposable, so disposing that also stops it. Does
     * nothing when no action is stored.
     */
    fun retry() {
        val completable = retryCompletable
        if (completable != null) {
            disposable.add(
                completable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { })
            )
        }
    }

    fun setRetry(action: Action?) {
        this.retryCompletable = if (action == null) null else Completable.fromAction(action)
    }

    /**
     * Assigning this also rebuilds retryCompletable. The JvmName avoids a JVM signature clash
     * between this setter and the setRetry method.
     */
    var retry: Action? = null
        @JvmName("retryAction") set(action) { field = action; setRetry(action) }

    protected fun loadInitialPre() {
        // postValue lets subclasses report state from background threads; observers receive it on
        // the main thread.
        networkState.postValue(NetworkState.LOADING)
        initialLoading.postValue(NetworkState.LOADING)
    }

    protected fun loadInitialCompleted() {
        setRetry(null)
        networkState.postValue(NetworkState.LOADED)
        initialLoading.postValue(NetworkState.LOADED)
    }

    fun loadInitialError(msg: String?) {
        val errorState = NetworkState.error(msg)
        networkState.postValue(errorState)
        initialLoading.postValue(errorState)
    }

    protected fun loadAfterPre() {
        networkState.postValue(NetworkState.LOADING)
    }

    protected fun loadAfterComplete() {
        setRetry(null)
        networkState.postValue(NetworkState.LOADED)
    }

    fun loadAfterError(msg: String?) {
        networkState.postValue(NetworkState.error(msg))
    }

    fun loadFinish() {
        networkState.postValue(NetworkState.COMPLETED)
    }

}
