/*
 * Serves a paged list of Attendence records for an admin and a start–end range, along with the
 * network state of the data source that is loading it. getConsolidateAttendance must run first to
 * fill the LiveData fields. The factory receives the CompositeDisposable that onCleared clears.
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
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubConsildateAttendanceDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedConsolidateAttendanceDS

class ConsildateAttendanceViewModel():ViewModel() {
    var tDataSource: LiveData<ItemKeyedConsolidateAttendanceDS>? = null
    var attendence: LiveData<PagedList<Attendence>>? = null
    var networkState: LiveData<NetworkState>? = null
    val disposable = CompositeDisposable()


    /**
     * Each call builds a new factory and replaces all three LiveData fields, so views must observe
     * the new ones.
     */
    fun getConsolidateAttendance(adminId: String?, start: String?, end: String?) {
        val githubDSF = GitHubConsildateAttendanceDSF(disposable, start, end, adminId)

        tDataSource = githubDSF.mutableLiveData
        // switchMap tracks whichever data source the factory last published, including sources
        // made after an invalidation.
        networkState = Transformations.switchMap(
            githubDSF.mutableLiveData
        ) { t -> t.networkState }
        // Both the page size and the first load are 10 items, with placeholders enabled.
        val pageListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()
        attendence = LivePagedListBuilder<Int, Attendence>(githubDSF, pageListConfig).build()
    }

    fun retry() {
        // Null before any source is published, so retry then does nothing.
        val ItemKeyedGithubD = tDataSource?.value
        ItemKeyedGithubD?.retry()
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
