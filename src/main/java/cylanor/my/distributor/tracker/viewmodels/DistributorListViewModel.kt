/*
 * Loads a paged list of distributors and outlets around a location within a radius, for a user and
 * user type, through GitHubDistListDSF. Each getDistAndOutletListInTenTen call builds a new
 * factory and replaces tDataSource, networkState and getDistributorModel, so callers must observe
 * the new LiveData afterwards. Searches set the query on the factory and invalidate the current
 * data source, which makes the paged list request a fresh source from that factory.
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
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubDistListDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedDistListDS

class DistributorListViewModel : ViewModel() {

    var getDistributorModel : LiveData<PagedList<GetDistributorModel>>? =  null
    var networkState: LiveData<NetworkState>? = null
    var gitHubDistListDSF: GitHubDistListDSF? = null
    var tDataSource: MutableLiveData<ItemKeyedDistListDS> = MutableLiveData()
    val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Passed to the factory only when it is created; searchEmployee updates the factory's query,
     * not this field.
     */
    var query: String? = null


    fun getDistAndOutletListInTenTen(
        uID: String?, uType: String?,
        lat: String?, lon: String?, radius: String?, fragmentType: String?,
    ) {
        // lat, lon and radius must be non-null, since their !! throws before the factory exists.
        gitHubDistListDSF = GitHubDistListDSF(
            disposable,
            uID,
            uType,
            lat!!,
            lon!!,
            radius!!,
            fragmentType,
            query
        )
        tDataSource = gitHubDistListDSF?.mutableLiveData!!

        networkState = Transformations.switchMap(
            gitHubDistListDSF?.mutableLiveData!!
        ) { it.networkState }

        val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()

        getDistributorModel = LivePagedListBuilder(
            gitHubDistListDSF!!,
            pagedListConfig,
        )
            .build()
    }

    fun retry() {
        val listing = tDataSource.value
        listing?.retry()
    }


    fun invalidate() {
        gitHubDistListDSF?.itemKeyedDS?.invalidate()
    }

    fun searchEmployee(query: String?) {
        gitHubDistListDSF?.query = query
        invalidate()
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

}
