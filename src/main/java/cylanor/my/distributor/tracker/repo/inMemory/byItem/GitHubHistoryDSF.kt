/*
 * Paging factory for a user's history. Each create() call builds a new data source for the user id
 * with the shared disposable container, stores it and posts it to LiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.History_

class GitHubHistoryDSF(private val disposable: CompositeDisposable,
                       val userId: String?)
    : DataSource.Factory<Int, History_>() {

    private lateinit var itemKeyedUserDataSource: ItemKeyedHistoryDataSource
    var mutableLiveData: MutableLiveData<ItemKeyedHistoryDataSource> = MutableLiveData()
        internal set

    override fun create(): DataSource<Int, History_> {
        itemKeyedUserDataSource = ItemKeyedHistoryDataSource(disposable, userId)
        // postValue works from any thread and delivers the value on the main thread.
        mutableLiveData.postValue(itemKeyedUserDataSource)
        return itemKeyedUserDataSource
    }
}
