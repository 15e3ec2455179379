/*
 * Produces String-keyed GetDistributorModel pages for one distributorId and a lat/lon pair: each
 * create() builds an ItemKeyedOutletByDistListDS from those constructor values and the shared
 * disposable, then publishes it via mutableLiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.GetDistributorModel

class GitHubOutletByDistListDSF(val disposable: CompositeDisposable,
                                val distributorId: String?,
                                val lat:String, val lon: String): DataSource.Factory<String, GetDistributorModel>(){

    /**
     * Holds the most recently created source; every create() replaces it, so after an invalidation
     * it points at the newest instance.
     */
    var itemKeyedDS: ItemKeyedOutletByDistListDS? = null
    var query: String? = null
    var mutableLiveData: MutableLiveData<ItemKeyedOutletByDistListDS> = MutableLiveData()

    override fun create(): DataSource<String, GetDistributorModel> {
        itemKeyedDS = ItemKeyedOutletByDistListDS(disposable, distributorId, lat, lon)
        mutableLiveData.postValue(itemKeyedDS)
        return itemKeyedDS!!
    }
}
