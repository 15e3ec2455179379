/*
 * Paging factory for distributor product lists. create() builds a data source from the user id and
 * the current query field, keeps it in itemKeyedDS and posts it to LiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.ProductListResponse

@Suppress("UNCHECKED_CAST")
class GitHubDistProductListDSF (val disposable: CompositeDisposable,
                                val userId: String?,
                                val searchText: String?)
                            : DataSource.Factory<Int, ProductListResponse.ProductListModel>() {

    var itemKeyedDS: ItemKeyedDistProductListDS? = null
    /**
     * This is read at create() time, so changing it affects only data sources built afterwards.
     */
    var query: String?=null

    var mutableLiveData: MutableLiveData<ItemKeyedDistProductListDS> = MutableLiveData()
    override fun create(): DataSource<Int, ProductListResponse.ProductListModel> {

        itemKeyedDS = ItemKeyedDistProductListDS(disposable, userId, query)
        mutableLiveData.postValue(itemKeyedDS)

        return itemKeyedDS!!
    }

}
