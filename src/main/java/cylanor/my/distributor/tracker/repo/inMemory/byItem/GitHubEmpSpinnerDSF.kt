/*
 * Paging factory for employee lists keyed by String rather than Int. create() builds a data source
 * from the type and the current query field, then posts it to LiveData so observers can reach it.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.admin.EmployeeModel

@Suppress("UNCHECKED_CAST")
class GitHubEmpSpinnerDSF(val disposable: CompositeDisposable, val searchText: String?
                          , val type:String?)
                            : DataSource.Factory<String, EmployeeModel>() {

    var itemKeyedDS: ItemKeyedEmpSpinnerDS? = null
    /**
     * This is read only when create() runs.
     */
    var query: String?=null

     var mutableLiveData: MutableLiveData<ItemKeyedEmpSpinnerDS> = MutableLiveData()
    override fun create(): DataSource<String, EmployeeModel> {

        itemKeyedDS = ItemKeyedEmpSpinnerDS(disposable, type, query)
        mutableLiveData.postValue(itemKeyedDS)

        return itemKeyedDS!!
    }

}
