/*
 * Supplies the paging library with a new ItemKeyedBeatListDS on each create() call, sharing one
 * CompositeDisposable and user id across them, and publishes the newest source through
 * mutableLiveData so observers can reach it.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.GroupProductList

class GithubBeatListDSF(val disposable: CompositeDisposable,
                        val searchText: String,
                        val userId: String?) : DataSource.Factory<Int, GroupProductList>() {

    lateinit var itemKeyedBeatListDS: ItemKeyedBeatListDS
    var query: String? = null
    var mutableLiveData: MutableLiveData<ItemKeyedBeatListDS> = MutableLiveData()

    override fun create(): DataSource<Int, GroupProductList> {
        itemKeyedBeatListDS = ItemKeyedBeatListDS(disposable, query, userId)
        // postValue delivers later on the main thread, so observers see the source after create()
        // has returned it.
        mutableLiveData.postValue(itemKeyedBeatListDS)

        return itemKeyedBeatListDS
    }
}
