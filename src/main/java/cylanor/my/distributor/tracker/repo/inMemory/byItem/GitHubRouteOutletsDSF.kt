/*
 * Int-keyed factory for GetDistributorModel pages filtered by planId, status, location, radius,
 * uID and created: each create() passes all of these with the shared disposable to a new
 * ItemKeyedRouteOutletsDS and posts that source to mutableLiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.GetDistributorModel

class GitHubRouteOutletsDSF(val disposable: CompositeDisposable, val planId:String?, val status: String?,
                            val lat: String?, val lon: String?, val radius: String?, val uID: String?,
                            val created: String?): DataSource.Factory<Int, GetDistributorModel>(){

    var itemKeyedDS: ItemKeyedRouteOutletsDS? = null
    var query: String? = null
    var mutableLiveData: MutableLiveData<ItemKeyedRouteOutletsDS> = MutableLiveData()

    override fun create(): DataSource<Int, GetDistributorModel> {
        // All seven filter values are fixed at construction, so every rebuilt source repeats the
        // same parameters; the order must match the data source's constructor since all are
        // nullable Strings.
        itemKeyedDS = ItemKeyedRouteOutletsDS(disposable, planId, status, lat, lon,
                                                radius, uID, created)
        mutableLiveData.postValue(itemKeyedDS)
        return itemKeyedDS!!
    }
}
