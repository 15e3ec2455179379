/*
 * Int-keyed factory for GetDistributorModel pages scoped to distributorId: create() builds an
 * ItemKeyedOutletListDS with the shared disposable and the query field, records it and posts it to
 * observers.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.GetDistributorModel

class GitHubOutletListDSF(val disposable: CompositeDisposable, val distributorId: String?, val querry: String?): DataSource.Factory<Int, GetDistributorModel>(){

    var itemKeyedDS: ItemKeyedOutletListDS? = null
    /**
     * Null until assigned; each create() reads it at that moment, so change it before the next
     * source is built.
     */
    var query: String? = null
    var mutableLiveData: MutableLiveData<ItemKeyedOutletListDS> = MutableLiveData()

    override fun create(): DataSource<Int, GetDistributorModel> {
        itemKeyedDS = ItemKeyedOutletListDS(disposable, distributorId, query)
        mutableLiveData.postValue(itemKeyedDS)
        return itemKeyedDS!!
    }
}
