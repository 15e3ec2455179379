/*
 * Int-keyed factory for GetDistributorModel pages: create() builds an ItemKeyedOnlyOutletDS from
 * disposable, userId and query, keeps it in itemKeyedDS and publishes it through mutableLiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.GetDistributorModel

class GitHubOnlyOutletDSF(val disposable: CompositeDisposable, val userId: String?, val querry: String?): DataSource.Factory<Int, GetDistributorModel>(){

    var itemKeyedDS: ItemKeyedOnlyOutletDS? = null
    var query: String? = null
    var mutableLiveData: MutableLiveData<ItemKeyedOnlyOutletDS> = MutableLiveData()

    override fun create(): DataSource<Int, GetDistributorModel> {
        itemKeyedDS = ItemKeyedOnlyOutletDS(disposable, userId, query)
        // postValue hands the source to the main thread later, so observers get it asynchronously,
        // not before create() returns.
        mutableLiveData.postValue(itemKeyedDS)
        return itemKeyedDS!!
    }
}
