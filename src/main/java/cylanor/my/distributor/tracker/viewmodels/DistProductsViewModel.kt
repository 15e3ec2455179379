/*
 * Loads a searchable paged list of products for a user through GitHubDistProductListDSF, which
 * getProductList rebuilds on each call and which shares this disposable. The factory's data-source
 * LiveData drives retry and the networkState stream, and LivePagedListBuilder pulls pages from the
 * same factory. A search stores the new query on the factory and invalidates the current source so
 * the paged list requests a new one.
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
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubDistProductListDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedDistProductListDS

class DistProductsViewModel : ViewModel() {

    var productList: LiveData<PagedList<ProductListResponse.ProductListModel>>? = null
    var tDataSource: MutableLiveData<ItemKeyedDistProductListDS> = MutableLiveData()
    var networkState: LiveData<NetworkState>? = null
    var gitHubProductListDSG: GitHubDistProductListDSF? = null
    val disposable: CompositeDisposable =
        CompositeDisposable()


    fun getProductList(userId: String?, searchText: String?) {
        gitHubProductListDSG = GitHubDistProductListDSF(disposable, userId, searchText)
        tDataSource = gitHubProductListDSG?.mutableLiveData!!
        networkState = Transformations.switchMap(gitHubProductListDSG?.mutableLiveData!!)
             {it.networkState}

        // With the initial load hint equal to the page size, the first load asks for 10 items
        // instead of the library default of three pages, which is 30.
        val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()

        productList = LivePagedListBuilder(gitHubProductListDSG!!, pagedListConfig)
            .build()
    }

    fun retry() {
        // If the factory has not yet published a data source, value is null and retry is skipped.
        val listing = tDataSource.value
        listing?.retry()
    }

    fun invalidate() {
        gitHubProductListDSG?.itemKeyedDS?.invalidate()
    }


    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }


    fun searchEmployee(query: String?) {
        gitHubProductListDSG?.query = query
        invalidate()
    }

}
