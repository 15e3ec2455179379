/*
 * Int-keyed factory for ProductListModel pages filtered by groupId: create() builds an
 * ItemKeyedProductSpinnerDS from disposable, the query field and groupId, keeps it in itemKeyedDS
 * and posts it to mutableLiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.ProductListResponse

class GitHubProductSpinnerDSF(val disposable: CompositeDisposable,
                           val searchText: String?,
                             val groupId: String?
): DataSource.Factory<Int, ProductListResponse.ProductListModel>(){

    var itemKeyedDS: ItemKeyedProductSpinnerDS? = null
    var query: String? = null
    var mutableLiveData: MutableLiveData<ItemKeyedProductSpinnerDS> = MutableLiveData()
    override fun create(): DataSource<Int, ProductListResponse.ProductListModel> {
        // Argument order is disposable, query, groupId, matching how the data source's constructor
        // is called here; swapping the two strings would compile silently.
        itemKeyedDS = ItemKeyedProductSpinnerDS(disposable, query, groupId)
        mutableLiveData.postValue(itemKeyedDS)
        return itemKeyedDS!!
    }
}
