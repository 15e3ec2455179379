/*
 * Supplies String-keyed pages of GetDistributorModel: every create() call builds a new
 * ItemKeyedOnlyDistListDS from disposable, userId and the current query field, stores it in
 * itemKeyedDS and posts it to mutableLiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.GetDistributorModel

class GitHubOnlyDistListDSF(val disposable: CompositeDisposable, val userId: String?, val querry: String?): DataSource.Factory<String, GetDistributorModel>(){

    var itemKeyedDS: ItemKeyedOnlyDistListDS? = null
    /**
     * Starts null and is read at each create(), so a value assigned here reaches only sources
     * built afterwards.
     */
    var query: String? = null
    var mutableLiveData: MutableLiveData<ItemKeyedOnlyDistListDS> = MutableLiveData()

    override fun create(): DataSource<String, GetDistributorModel> {
        itemKeyedDS = ItemKeyedOnlyDistListDS(disposable, userId, query)
        mutableLiveData.postValue(itemKeyedDS)
        return itemKeyedDS!!
    }
}
