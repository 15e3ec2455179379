/*
 * Paging factory for task details filtered by user, start and end. Each create() call builds a new
 * data source, stores it and posts it to LiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.completeLists.TaskDetail

@Suppress("UNCHECKED_CAST")
class GitHubConsolidateTaskDSF(private val disposable: CompositeDisposable,
                               val userId: String?,
                               val start: String?,
                               val end: String?
) : DataSource.Factory<Int, TaskDetail>() {

    private lateinit var itemKeyedUserDataSource: ItemKeyedConsolidateTaskDS
    var mutableLiveData: MutableLiveData<ItemKeyedConsolidateTaskDS> = MutableLiveData()
        /**
         * The setter is module-internal, so outside code can observe the LiveData but not swap it.
         */
        internal set

    override fun create(): DataSource<Int,TaskDetail> {
        // Every data source built here receives the same disposable container, so clearing that
        // container reaches all of them.
        itemKeyedUserDataSource = ItemKeyedConsolidateTaskDS(disposable,
                userId, start, end)
        mutableLiveData.postValue(itemKeyedUserDataSource)
        return itemKeyedUserDataSource
    }

}
