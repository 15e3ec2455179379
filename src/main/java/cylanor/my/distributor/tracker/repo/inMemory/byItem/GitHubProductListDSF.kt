/*
 * Int-keyed factory for ProductListModel pages: each create() builds an ItemKeyedProductListDS
 * from disposable, userId and the query field, stores it in itemKeyedDS and posts it so observers
 * can reach the live source.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.ProductListResponse

class GitHubProductListDSF(val disposable: CompositeDisposable,
                           val userId: String?,
                           val searchText: String?
): DataSource.Factory<Int, ProductListResponse.ProductListModel>(){

    var itemKeyedDS: ItemKeyedProductListDS? = null
    /**
     * Starts null; assign it before create() runs, for example before invalidating the current
     * source, for the next source to use it.
     */
    var query: String? = null
    var mutableLiveData: MutableLiveData<ItemKeyedProductListDS> = MutableLiveData()
    override fun create(): DataSource<Int, ProductListResponse.ProductListModel> {
        itemKeyedDS = ItemKeyedProductListDS(disposable, userId, query)
        mutableLiveData.postValue(itemKeyedDS)
        return itemKeyedDS!!
    }
}
