/*
 * Loads a paged, searchable list of employees filtered by search text and type through
 * GitHubEmpSpinnerDSF, rebuilt on each getEmployeesList call with the shared disposable. Retry
 * acts on the data source the factory last published, and networkState follows that source through
 * switchMap. Pages come from LivePagedListBuilder at 10 items each with placeholders enabled.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubEmpSpinnerDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedEmpSpinnerDS

class EmployeeSpinnerViewModel : ViewModel() {

    var employeeModel: LiveData<PagedList<EmployeeModel>>? = null
    var tDataSource: MutableLiveData<ItemKeyedEmpSpinnerDS> = MutableLiveData()
    var networkState: LiveData<NetworkState>? = null
    var gitHubEmpSpinnerDSF: GitHubEmpSpinnerDSF? = null
    val disposable: CompositeDisposable =
        CompositeDisposable()



    fun getEmployeesList(searchText: String?, type: String?) {
        gitHubEmpSpinnerDSF = GitHubEmpSpinnerDSF(disposable, searchText, type)
        tDataSource = gitHubEmpSpinnerDSF?.mutableLiveData!!
        networkState = Transformations.switchMap(gitHubEmpSpinnerDSF?.mutableLiveData!!)
             {it.networkState}

        val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()

        employeeModel = LivePagedListBuilder(gitHubEmpSpinnerDSF!!, pagedListConfig)
            .build()
    }

    fun retry() {
        val listing = tDataSource.value
        listing?.retry()
    }

    /**
     * Invalidating the current source makes the LivePagedList ask the factory for a new data
     * source; it does nothing before getEmployeesList has run.
     */
    fun invalidate() {
        gitHubEmpSpinnerDSF?.itemKeyedDS?.invalidate()
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes the added subscriptions but keeps the container usable for later ones.
        disposable.clear()
    }

    fun searchEmployee(query: String?) {
        gitHubEmpSpinnerDSF?.query = query
        invalidate()
    }
}
