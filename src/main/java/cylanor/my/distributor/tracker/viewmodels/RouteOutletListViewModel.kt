/*
 * Pages GetDistributorModel records by passing plan id, status, position, radius, user and created
 * values to a data source factory. getDistAndOutletListInTenTen connects that factory to
 * getDistributorModel and networkState. searchEmployee, invalidate and retry act on the factory or
 * its current data source, and they do nothing before it has run. The shared CompositeDisposable
 * is cleared in onCleared.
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
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubRouteOutletsDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedRouteOutletsDS

@Suppress("DEPRECATION")
class RouteOutletListViewModel : ViewModel() {
    var getDistributorModel: LiveData<PagedList<GetDistributorModel>>? = null
    var networkState: LiveData<NetworkState>? = null
    var gitHubDistListDSF: GitHubRouteOutletsDSF? = null
    var tDataSource: MutableLiveData<ItemKeyedRouteOutletsDS> =
        MutableLiveData<ItemKeyedRouteOutletsDS>()
    val disposable: CompositeDisposable = CompositeDisposable()
    var query: String? = null

    fun getDistAndOutletListInTenTen(
        planId: String?,
        status: String?,
        lat: String?,
        lon: String?,
        radius: String?,
        uID: String?,
        created: String?,
    ) {
        gitHubDistListDSF =
            GitHubRouteOutletsDSF(
                disposable,
                planId,
                status,
                lat,
                lon,
                radius,
                uID,
                created
            )
        tDataSource = gitHubDistListDSF!!.mutableLiveData!!
        // networkState follows whichever data source the factory's mutableLiveData currently
        // holds, and the !! throws if that LiveData is null.
        networkState = Transformations.switchMap(
            gitHubDistListDSF!!.mutableLiveData!!
        ) { obj -> obj.networkState }
        // Placeholders are on, so unloaded positions may show up as null items when the data
        // source reports a total count. The first load and each later page both ask for 10 items.
        val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()
        getDistributorModel =
            LivePagedListBuilder(gitHubDistListDSF!!, pagedListConfig).build()

    }

    fun retry() {
        tDataSource.value?.retry()

    }

    fun invalidate() {
        gitHubDistListDSF?.itemKeyedDS?.invalidate()
    }

    /**
     * Stores the query on the factory, then invalidates so the paged list builds a fresh data
     * source from it.
     */
    fun searchEmployee(query: String?) {
        gitHubDistListDSF?.query = query
        invalidate()
    }


    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
