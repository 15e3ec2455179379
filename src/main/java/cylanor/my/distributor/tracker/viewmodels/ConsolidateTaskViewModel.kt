/*
 * Serves a paged list of TaskDetail entries for a user and a start–end range, along with the
 * network state of the data source that is loading it. getConsolidateTasks must run first; until
 * then taskDetail and networkState stay null and retry does nothing.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.completeLists.TaskDetail
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubConsolidateTaskDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedConsolidateTaskDS

class ConsolidateTaskViewModel : ViewModel() {
    var taskDetail: LiveData<PagedList<TaskDetail>>? = null
    var networkState : LiveData<NetworkState>? = null
    private var tDataSource  : LiveData<ItemKeyedConsolidateTaskDS>? = null
    private val disposable = CompositeDisposable()

    /**
     * Each call replaces all three LiveData fields with ones tied to a new factory, so views must
     * observe again.
     */
    fun  getConsolidateTasks(userId:String?,start:String?,end:String?){
        val dsf = GitHubConsolidateTaskDSF(disposable,userId,start,end)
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

        taskDetail = LivePagedListBuilder<Int,TaskDetail>(
            dsf,pagedListConfig
        ).build()
    }

    fun retry(){
        val itemKeyedConsolidateTaskDS = tDataSource?.value
        itemKeyedConsolidateTaskDS?.retry()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription in the composite that the factory was given.
        disposable.clear()
    }
}
