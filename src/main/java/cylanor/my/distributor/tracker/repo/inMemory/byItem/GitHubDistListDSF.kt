/*
 * Paging factory for distributor lists. create() builds a new data source from the user, location,
 * radius and fragment filters plus the mutable query field, stores it and posts it to LiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.GetDistributorModel

@Suppress("UNCHECKED_CAST")
class GitHubDistListDSF (val disposable: CompositeDisposable, val uID: String?,
                         val uType: String?, val lat: String?, val lon: String?, val radius: String?,
                         val fragmentType: String?, val querry: String?)
                        : DataSource.Factory<Int, GetDistributorModel>() {

    var itemKeyedDS: ItemKeyedDistListDS? = null
    /**
     * This is read at each create(), so setting it and then invalidating the current data source
     * makes the next one use the new query.
     */
    var query: String?=null

     var mutableLiveData: MutableLiveData<ItemKeyedDistListDS> = MutableLiveData()
    override fun create(): DataSource<Int, GetDistributorModel> {

        itemKeyedDS = ItemKeyedDistListDS(disposable,
                uID, uType, lat, lon, radius, fragmentType, query)
        mutableLiveData.postValue(itemKeyedDS)

        return itemKeyedDS!!
    }

}
