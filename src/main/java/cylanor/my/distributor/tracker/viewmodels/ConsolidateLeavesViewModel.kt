/*
 * Serves a paged list of Leaves for a user, a start–end range and a type, along with the network
 * state of the data source that is loading it. getLeaves must run first; until then leaves and
 * networkState stay null and retry does nothing.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.Leaves
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubConsolidateLeavesDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedConsolidateLeavesDS

@Suppress("UNREACHABLE_CODE")
class ConsolidateLeavesViewModel:ViewModel() {
    var leaves: LiveData<PagedList<Leaves>>? = null
    var networkState : LiveData<NetworkState>? = null
    private var tDataSource : LiveData<ItemKeyedConsolidateLeavesDS>? = null
    private val disposable = CompositeDisposable()

    /**
     * Each call replaces all three LiveData fields with ones tied to a new factory, so views must
     * observe again.
     */
    fun getLeaves(userId: String?, start: String?, end: String?, type: String?) {
        val dsf = GitHubConsolidateLeavesDSF(disposable, userId ,start ,end,type)
        tDataSource = dsf.mutableLiveData
        // switchMap follows the latest source the factory publishes, so networkState keeps
        // tracking it after a new source appears.
        networkState = Transformations.switchMap(dsf.mutableLiveData){
            dsf-> dsf.networkState
        }
        // Both the page size and the first load are 10 items, with placeholders enabled.
        val  pagedListConfig : PagedList.Config =PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10).build();

        leaves = LivePagedListBuilder<Int,Leaves>(
            dsf,pagedListConfig
        ).build()
    }

    fun retry(){
        val itemKeyedConsolidateLeaves = tDataSource?.value
        itemKeyedConsolidateLeaves?.retry()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription in the composite that the factory was given.
        disposable.clear()
    }
}
