/*
 * Supplies the paging library with a new ItemKeyedGroupListDS on each create() call, all sharing
 * one CompositeDisposable, and publishes the newest source through mutableLiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.GroupProductList

class GithubGroupListDSF(val disposable: CompositeDisposable) : DataSource.Factory<Int, GroupProductList>() {

    /**
     * lateinit: reading this before the first create() throws.
     */
    lateinit var itemKeyedGroupListDS: ItemKeyedGroupListDS
    var mutableLiveData: MutableLiveData<ItemKeyedGroupListDS> = MutableLiveData()

    override fun create(): DataSource<Int, GroupProductList> {
        itemKeyedGroupListDS = ItemKeyedGroupListDS(disposable)
        mutableLiveData.postValue(itemKeyedGroupListDS)

        return itemKeyedGroupListDS
    }
}
