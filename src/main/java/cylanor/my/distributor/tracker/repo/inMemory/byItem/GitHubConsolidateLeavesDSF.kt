/*
 * Paging factory for leave records filtered by user, start, end and type. Each create() call
 * builds a new data source, keeps it in a private field and posts it so observers can follow the
 * instance now in use.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.Leaves

@Suppress("UNCHECKED_CAST")
class GitHubConsolidateLeavesDSF(private val disposable: CompositeDisposable,
                                 val userId: String?, val start: String?,
                                 val end: String?, val type: String?
) : DataSource.Factory<Int, Leaves>() {

    private lateinit var itemKeyedUserDataSource: ItemKeyedConsolidateLeavesDS
    var mutableLiveData: MutableLiveData<ItemKeyedConsolidateLeavesDS> = MutableLiveData()
        internal set

    override fun create(): DataSource<Int, Leaves> {
        itemKeyedUserDataSource = ItemKeyedConsolidateLeavesDS(disposable,
                userId, start, end, type)
        // After the current data source is invalidated, the paging library calls create() again
        // and this posts the replacement.
        mutableLiveData.postValue(itemKeyedUserDataSource)
        return itemKeyedUserDataSource
    }

}
