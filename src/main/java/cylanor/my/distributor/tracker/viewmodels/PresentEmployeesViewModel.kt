/*
 * Serves a paged attendance list for an admin id and the network state of its current source.
 * Setup builds a source factory, keeps its current-source holder for retry, and pages it ten items
 * at a time; there is no search or invalidation here.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.Attendence
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubPresentEmpsDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedPresentEmpsDS

class PresentEmployeesViewModel : ViewModel() {
    var attendence: LiveData<PagedList<Attendence>>? = null
    var networkState: LiveData<NetworkState>? = null

    val disposable = CompositeDisposable()

    /**
     * Null until setup runs, so retry guards both the holder and its current value.
     */
    var tDataSource: LiveData<ItemKeyedPresentEmpsDS>? = null

    fun getPresentEmployees(adminId: String?) {
        val gitHubPresentEmpsDSF = GitHubPresentEmpsDSF(disposable, adminId)
        tDataSource = gitHubPresentEmpsDSF.mutableLiveData

        networkState = Transformations.switchMap(gitHubPresentEmpsDSF.mutableLiveData) { it.networkState }

        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()

        attendence = LivePagedListBuilder(gitHubPresentEmpsDSF, config).build()
    }

    fun retry() {
        val listing = tDataSource
        listing?.value?.retry()
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing the disposable passed to the factory disposes whatever the factory added to it
        // once the ViewModel is discarded.
        disposable.clear()
    }
}
