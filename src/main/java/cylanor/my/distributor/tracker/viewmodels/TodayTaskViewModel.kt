/*
 * Pages TaskDetail items for a user id, exposes the current data source's network state, and lets
 * retry delegate to that source. The factory stays local to getTodayTasks, so nothing here can
 * invalidate or re-query the list. Calling getTodayTasks again builds new LiveData objects
 * instead.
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
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubTodayTaskDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedTodayTaskDS

@Suppress("DEPRECATION")
class TodayTaskViewModel : ViewModel() {
    var taskDetail: LiveData<PagedList<TaskDetail>>? = null
    private var tDataSource: LiveData<ItemKeyedTodayTaskDS>? = null
    var networkState: LiveData<NetworkState>? = null
    private val disposable: CompositeDisposable = CompositeDisposable()
    fun getTodayTasks(userId: String?) {
        val gitHubTodayTaskDSF =
            GitHubTodayTaskDSF(disposable, userId)
        // mutableLiveData is used directly as the switchMap source with no null check, and retry
        // finds nothing until this has run.
        tDataSource = gitHubTodayTaskDSF.mutableLiveData
        networkState = Transformations.switchMap(
            gitHubTodayTaskDSF.mutableLiveData
        ) { obj -> obj.networkState }
        val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()
        taskDetail = LivePagedListBuilder(gitHubTodayTaskDSF, pagedListConfig).build()
    }

    fun retry() {
        tDataSource?.value?.retry()

    }

    /**
     * Clearing disposes whatever the factory and its data sources added to the shared
     * CompositeDisposable.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
