/*
 * Builds a paged product list from a data source factory given search text and an optional group
 * id, and exposes the current data source's load state. getProductList must run first, because
 * search, invalidate and retry do nothing until it has created the factory.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubProductSpinnerDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedProductSpinnerDS

@Suppress("DEPRECATION")
class ProductSpinnerViewModel : ViewModel() {
    var productList: LiveData<PagedList<ProductListResponse.ProductListModel>>? = null
    var networkState: LiveData<NetworkState>? = null
    var gitHubProductSpinnerDSF: GitHubProductSpinnerDSF? = null
    val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Each call replaces the factory, productList and networkState, so observers must subscribe
     * again afterwards.
     */
    fun getProductList(searchText: String, groupId: String?) {
        gitHubProductSpinnerDSF =
            GitHubProductSpinnerDSF(disposable, searchText, groupId)
        tDataSource = gitHubProductSpinnerDSF!!.mutableLiveData!!
        networkState = Transformations.switchMap(
            gitHubProductSpinnerDSF!!.mutableLiveData!!
        ) { obj -> obj.networkState }
        val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()
        productList = LivePagedListBuilder(gitHubProductSpinnerDSF!!, pagedListConfig).build()

    }

    /**
     * The query is set before invalidating because invalidation makes the paged list request a new
     * data source from this factory.
     */
    fun search(query: String?) {
        gitHubProductSpinnerDSF?.query = query
        invalidate()
    }


    fun invalidate() {
        gitHubProductSpinnerDSF?.itemKeyedDS?.invalidate()

    }

    fun retry() {
        tDataSource.value?.retry()

    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    /**
     * This stays an empty LiveData until getProductList swaps in the factory's, so a retry before
     * then finds no source and does nothing.
     */
    var tDataSource: MutableLiveData<ItemKeyedProductSpinnerDS> = MutableLiveData<ItemKeyedProductSpinnerDS>()
}
