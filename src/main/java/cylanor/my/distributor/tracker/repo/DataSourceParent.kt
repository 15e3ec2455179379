/*
 * Base for item-keyed paging sources that publishes load state as NetworkState LiveData and keeps
 * an optional retry action. Subclasses bracket each load with a Pre call and then a completion or
 * error call. Completion clears the retry, and error states carry the given message into both
 * LiveData for initial loads. loadFinish posts COMPLETED, separate from LOADED.
 */
package cylanor.my.distributor.tracker.repo

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

abstract class DataSourceParent<I : Any, P : Any>(private val disposable: CompositeDisposable) : ItemKeyedDataSource<I, P>() {

    private var retryCompletable: Completable? = null
    val networkState = MutableLiveData<NetworkState>()
    private val initialLoading = MutableLiveData<NetworkState>()
    val initialLoad: MutableLiveData<NetworkState> get() = initialLoading

    /**
     * Re-runs the stored action off the main thread with empty handlers. The CompositeDisposable
     * passed in owns the subscription. A null retry means no call is made.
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
     * Setting this keeps the field and retryCompletable in step. Without the JvmName, the
     * generated setter would share setRetry's JVM signature.
     */
    var retry: Action? = null
        @JvmName("retryAction") set(action) { field = action; setRetry(action) }

    protected fun loadInitialPre() {
        networkState.postValue(NetworkState.LOADING)
        initialLoading.postValue(NetworkState.LOADING)
    }

    /**
     * Clears retry before posting LOADED, so a later retry() cannot repeat work that already
     * succeeded.
     */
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
