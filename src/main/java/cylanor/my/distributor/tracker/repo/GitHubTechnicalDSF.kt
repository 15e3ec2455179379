/*
 * Paging factory that builds a new ItemKeyedTechnicalDS on each create() call, passing the current
 * query and userId. It posts each new source to mutableLiveData, so observers get the most recent
 * instance.
 */
package cylanor.my.distributor.tracker.repo

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.Technical

class GitHubTechnicalDSF(
    val disposable: CompositeDisposable,
    val userId : String?,
    val searchText : String?
) : DataSource.Factory<Int, Technical>() {

    var itemKeyedTechnical: ItemKeyedTechnicalDS? = null
    var query : String? = null
    var mutableLiveData: MutableLiveData<ItemKeyedTechnicalDS> = MutableLiveData()

    override fun create(): DataSource<Int, Technical> {
        // query is read only here, so changing it affects only the next created source.
        itemKeyedTechnical = ItemKeyedTechnicalDS(disposable,query,userId)
        mutableLiveData.postValue(itemKeyedTechnical)
        return itemKeyedTechnical!!
    }

}
