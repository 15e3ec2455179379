/*
 * Serves a searchable, paged list of distributors for a user. getOnlyDistList builds a factory
 * from the user id, the current query and the shared CompositeDisposable, then wires networkState
 * and the paged list to it. searchEmployee later changes the filter by setting the factory's query
 * and invalidating the current source. retry, invalidate and searchEmployee do nothing until
 * getOnlyDistList has created the factory.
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
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubOnlyDistListDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedOnlyDistListDS

class OnlyDistListViewModel : ViewModel() {

    var tDataSource :MutableLiveData<ItemKeyedOnlyDistListDS> = MutableLiveData()
    var networkState: LiveData<NetworkState>? = null
    var getDistributorModel:LiveData<PagedList<GetDistributorModel>>?=null

    val disposable = CompositeDisposable()
    var gitHubDistListDSF:GitHubOnlyDistListDSF?=null
    /**
     * Read only when getOnlyDistList builds the factory, so set it first to start with a filter;
     * searchEmployee does not update this field.
     */
    var query:String?=null

    fun getOnlyDistList(userId:String?){
        gitHubDistListDSF= GitHubOnlyDistListDSF(disposable,userId, query)
        tDataSource= (gitHubDistListDSF!!.mutableLiveData)
        networkState= Transformations.switchMap<ItemKeyedOnlyDistListDS, NetworkState>(gitHubDistListDSF!!.mutableLiveData,ItemKeyedOnlyDistListDS::networkState)
        val config = PagedList.Config.Builder().setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10).build()
        getDistributorModel=LivePagedListBuilder<String, GetDistributorModel>(gitHubDistListDSF!!,config).build()
    }

    fun retry() {
        val listing = tDataSource.value
        listing?.retry()
    }

    fun invalidate() {
        gitHubDistListDSF?.itemKeyedDS?.invalidate()
    }

    /**
     * The query is set on the factory before invalidating, so it is already there when the paging
     * library asks that factory for a replacement source.
     */
    fun searchEmployee(query:String?){
        gitHubDistListDSF?.query = query
        invalidate()
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
