/*
 * Serves a paged list of outlets for a user, filtered by a query, along the same path as the
 * distributor list. A factory built from the user id, the query and the shared CompositeDisposable
 * feeds both the network-state stream and the paged list. searchEmployee swaps the factory's query
 * and invalidates the current source so that a fresh load follows. Until getOnlyOutletList runs,
 * the nullable fields stay null and retry, invalidate and searchEmployee do nothing.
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
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubOnlyOutletDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedOnlyOutletDS

class OnlyOutletViewModel : ViewModel() {

    var tDataSource :MutableLiveData<ItemKeyedOnlyOutletDS> = MutableLiveData()
    var networkState: LiveData<NetworkState>? = null
    var getDistributorModel:LiveData<PagedList<GetDistributorModel>>?=null

    val disposable = CompositeDisposable()
    var gitHubDistListDSF:GitHubOnlyOutletDSF?=null

    /**
     * The query is required here and is given on each call rather than kept on the model.
     */
    fun getOnlyOutletList(userId:String?,query:String){
        gitHubDistListDSF= GitHubOnlyOutletDSF(disposable,userId, query)
        tDataSource= (gitHubDistListDSF!!.mutableLiveData)
        networkState= Transformations.switchMap<ItemKeyedOnlyOutletDS, NetworkState>(gitHubDistListDSF!!.mutableLiveData,ItemKeyedOnlyOutletDS::networkState)
        val config = PagedList.Config.Builder().setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10).build()
        getDistributorModel=LivePagedListBuilder<Int, GetDistributorModel>(gitHubDistListDSF!!,config).build()
    }

    /**
     * tDataSource starts as an empty MutableLiveData, so this does nothing until the factory's
     * LiveData replaces it and a source has been published.
     */
    fun retry() {
        val listing = tDataSource.value
        listing?.retry()
    }

    fun invalidate() {
        gitHubDistListDSF?.itemKeyedDS?.invalidate()
    }

    fun searchEmployee(query:String?){
        gitHubDistListDSF?.query = query
        invalidate()
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
