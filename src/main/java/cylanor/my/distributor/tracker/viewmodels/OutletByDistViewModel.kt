/*
 * Serves a paged list of distributor models for one distributor id and latitude/longitude, along
 * with the load state of the source behind it. Setup builds a source factory, follows the
 * factory's live holder of its current source for retry and state, and pages ten items at a time.
 * A search stores the query on the factory and invalidates the current source so paging reloads
 * with it. The disposable shared with the factory is cleared along with the ViewModel.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubOutletByDistListDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedOutletByDistListDS

class OutletByDistViewModel : ViewModel() {
    var getDistributorModel: LiveData<PagedList<GetDistributorModel>>? = null
    var networkState: LiveData<NetworkState>? = null

    val disposable = CompositeDisposable()

    var gitHubDistListDSF: GitHubOutletByDistListDSF? = null

    var tDataSource: MutableLiveData<ItemKeyedOutletByDistListDS> = MutableLiveData()

    var query: String? = null

    fun getDistAndOutletListInTenTen(distributorId: String?, lat: String, lon: String) {
        gitHubDistListDSF = GitHubOutletByDistListDSF(disposable, distributorId, lat, lon)
        tDataSource = gitHubDistListDSF!!.mutableLiveData!!

        // switchMap tracks whichever source the factory publishes, so state keeps flowing after an
        // invalidation swaps sources.
        networkState = Transformations.switchMap(gitHubDistListDSF!!.mutableLiveData!!) { it.networkState }
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()

        getDistributorModel = LivePagedListBuilder(gitHubDistListDSF!!, config).build()
    }

    fun retry() {
        val listing = tDataSource.value
        listing?.retry()
    }

    fun invalidate() {
        gitHubDistListDSF?.let {
            it.itemKeyedDS?.invalidate()
        }
    }

    fun searchEmployee(query: String?) {
        // Does nothing before setup, since the factory is still null then.
        gitHubDistListDSF?.let {
            it.query = query
        }
        invalidate()
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
