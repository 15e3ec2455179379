/*
 * Serves a paged list of Allowance_list entries for a user and a start–end range, along with the
 * network state of the data source that is loading it. getAllowanceList must run first; until then
 * list and networkState stay null and retry does nothing.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.Allowance.Allowance_list
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubConsolidateAllowanceDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedConsolidateAllowanceDS

class ConsolidateAllowanceViewModel:ViewModel() {
    var list:LiveData<PagedList<Allowance_list>>? = null
    var networkState : LiveData<NetworkState>? = null
    private var tDataSource : LiveData<ItemKeyedConsolidateAllowanceDS>? = null
    private val disposable = CompositeDisposable()

    /**
     * Each call replaces list, networkState and the private source LiveData with ones tied to a
     * new factory, so views must observe again.
     */
    fun getAllowanceList(userId:String?,start:String?,end:String?){
        val dsf = GitHubConsolidateAllowanceDSF(disposable,userId,start,end)
        tDataSource = dsf.mutableLiveData
        // switchMap follows the latest source the factory publishes, so networkState outlives any
        // single source.
        networkState = Transformations.switchMap(dsf.mutableLiveData){
            dsf-> dsf.networkState
        }
        // Both the page size and the first load are 10 items, with placeholders enabled.
        val  pagedListConfig : PagedList.Config =PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10).build();

        list = LivePagedListBuilder<Int,Allowance_list>(
            dsf,pagedListConfig
        ).build()
    }

    fun retry(){
        val itemKeyAllowance = tDataSource?.value
        itemKeyAllowance?.retry()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription in the composite that was passed to the factory.
        disposable.clear()
    }
}
