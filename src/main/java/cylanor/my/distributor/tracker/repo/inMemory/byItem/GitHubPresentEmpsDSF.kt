/*
 * Int-keyed factory for Attendence pages scoped to adminId; create() builds an
 * ItemKeyedPresentEmpsDS with the shared disposable, records it and posts it to mutableLiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.Attendence

class GitHubPresentEmpsDSF(val disposable: CompositeDisposable, val adminId: String?) : DataSource.Factory<Int, Attendence>() {

    /**
     * lateinit: reading this before the first create() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemKeyedUserDataSource: ItemKeyedPresentEmpsDS
    var mutableLiveData: MutableLiveData<ItemKeyedPresentEmpsDS> = MutableLiveData()
    override fun create(): DataSource<Int, Attendence> {
        itemKeyedUserDataSource = ItemKeyedPresentEmpsDS(disposable, adminId)
        mutableLiveData.postValue(itemKeyedUserDataSource)
        return itemKeyedUserDataSource
    }
}
