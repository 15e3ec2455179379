/*
 * Paging factory for enquiry views filtered by user, date range and table. Each create() call
 * builds a new data source with the shared disposable container, stores it in a private field and
 * posts it so observers can reach the current instance.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.Model

@Suppress("UNCHECKED_CAST")
class GitHubDistEnquiryViewDSF(private val disposable: CompositeDisposable,
                               val userId:String?,
                               val start:String?,
                               val end:String?,
                               val table:String?
                            ) : DataSource.Factory<Int,Model>() {

    private lateinit var itemKeyedUserDataSource: ItemKeyedDistEnquiryViewDS
    var mutableLiveData: MutableLiveData<ItemKeyedDistEnquiryViewDS> = MutableLiveData()
        internal set

    override fun create(): DataSource<Int,Model> {
        // The table name is passed through unchanged along with the user id and the start and end
        // values.
        itemKeyedUserDataSource = ItemKeyedDistEnquiryViewDS(disposable,
                userId, start, end, table)
        mutableLiveData.postValue(itemKeyedUserDataSource)
        return itemKeyedUserDataSource
    }


}
