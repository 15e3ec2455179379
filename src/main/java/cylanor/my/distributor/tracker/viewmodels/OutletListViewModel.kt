/*
 * Serves a paged list of distributor models filtered by distributor id and a query string, along
 * with the network state of whichever source currently feeds it. Setup creates the source factory
 * with both values, keeps its current-source holder for retry, and pages at ten items with
 * placeholders enabled. Changing the query writes it into the factory and invalidates the active
 * source, so the paged list asks the factory for a fresh one.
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
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubOutletListDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedOutletListDS

class OutletListViewModel : ViewModel() {
    var getDistributorModel: LiveData<PagedList<GetDistributorModel>>? = null
    var networkState: LiveData<NetworkState>? = null

    val disposable = CompositeDisposable()

    var gitHubDistListDSF: GitHubOutletListDSF? = null

    var tDataSource: MutableLiveData<ItemKeyedOutletListDS> = MutableLiveData()

    var query: String? = null

    fun getDistAndOutletListInTenTen(distributorId: String?, query: String?) {
        gitHubDistListDSF = GitHubOutletListDSF(disposable, distributorId, query)
        // Replacing this holder means retry acts only on sources from the latest setup; before
        // setup it holds no value and retry does nothing.
        tDataSource = gitHubDistListDSF!!.mutableLiveData!!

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
