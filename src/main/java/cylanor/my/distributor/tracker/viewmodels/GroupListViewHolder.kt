/*
 * Backs a paged list of group products: getGoupProductsList builds a data source factory that
 * shares this model's CompositeDisposable, then derives the network-state stream and the paged
 * list from that factory. retry and invalidate act on the current source through the factory, and
 * onCleared disposes whatever the sources added to the shared container. All nullable fields stay
 * null until getGoupProductsList runs.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.GroupProductList
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GithubGroupListDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedGroupListDS

class GroupListViewHolder : ViewModel() {

    var tDataSource: LiveData<ItemKeyedGroupListDS>? = null
    var networkState: LiveData<NetworkState>? = null
    var groupProducts: LiveData<PagedList<GroupProductList>>? = null

    val disposable = CompositeDisposable()
    var githubGroupListDSF: GithubGroupListDSF? = null


    /**
     * Each call makes a new factory and new LiveData objects, so observers attached to the old
     * ones must observe these fields again.
     */
    fun getGoupProductsList() {
        githubGroupListDSF = GithubGroupListDSF(disposable)
        tDataSource = githubGroupListDSF!!.mutableLiveData
        // Follows the network state of whichever data source is current
        networkState = Transformations.switchMap<ItemKeyedGroupListDS, NetworkState>(githubGroupListDSF!!.mutableLiveData, ItemKeyedGroupListDS::networkState)
        // Pages of 10 items with an initial load hint of 10; placeholders let the list report its
        // full size before every item is loaded.
        val config = PagedList.Config.Builder().setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10).build()
        groupProducts = LivePagedListBuilder<Int, GroupProductList>(githubGroupListDSF!!, config).build()

    }

    /**
     * Does nothing if no data source has been published yet.
     */
    fun retry() {
        val listing = tDataSource?.value
        listing?.retry()
    }

    /**
     * Invalidating makes the LiveData built by LivePagedListBuilder ask the factory for a new
     * source and load again from the start.
     */
    fun invalidate() {
        githubGroupListDSF?.itemKeyedGroupListDS?.invalidate()
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

}
