/*
 * Exposes a user's history as a paged list, loaded through a data source factory that is given the
 * user id and this model's CompositeDisposable. getHistory must run before networkState or
 * historyList are observed, since both stay null until then. retry reaches the current source
 * through tDataSource, and onCleared disposes the subscriptions that the sources registered.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.History_
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubHistoryDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedHistoryDataSource

class HistoryViewModel :ViewModel(){

    private var tDataSource:LiveData<ItemKeyedHistoryDataSource>?=null
    var networkState: LiveData<NetworkState>? = null
    var historyList:LiveData<PagedList<History_>>?=null

    private val disposable = CompositeDisposable()

    /**
     * A null userId is passed to the factory unchanged.
     */
    fun getHistory(userId:String?){
        val dsf=GitHubHistoryDSF(disposable,userId)
        tDataSource=dsf.mutableLiveData
        networkState= Transformations.switchMap<ItemKeyedHistoryDataSource,
                NetworkState>(dsf.mutableLiveData,
                ItemKeyedHistoryDataSource::networkState)
        val config = PagedList.Config.Builder().setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10).build()
        historyList=LivePagedListBuilder<Int,
                History_>(dsf,config).build()
    }

    fun retry() {
        val listing = tDataSource?.value
        listing?.retry()
    }

    /**
     * Disposes every subscription the data sources added to the shared container.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
