/*
 * Paging factory for allowance lists. Each create() call builds a new data source with the shared
 * disposable container and the user, start and end filters, keeps it and posts it to LiveData for
 * observers.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.Allowance.Allowance_list

@Suppress("UNCHECKED_CAST")
class GitHubConsolidateAllowanceDSF(private val disposable: CompositeDisposable,
                                    val userId: String?, val start: String?,
                                    val end: String?
) : DataSource.Factory<Int, Allowance_list>() {

    private lateinit var itemKeyedUserDataSource: ItemKeyedConsolidateAllowanceDS
    var mutableLiveData: MutableLiveData<ItemKeyedConsolidateAllowanceDS> = MutableLiveData()
        /**
         * Only code in the same module can replace the LiveData itself; other code can only
         * observe it.
         */
        internal set

    override fun create(): DataSource<Int, Allowance_list> {
        itemKeyedUserDataSource = ItemKeyedConsolidateAllowanceDS(disposable,
                userId, start, end)
        mutableLiveData.postValue(itemKeyedUserDataSource)
        return itemKeyedUserDataSource
    }

}
