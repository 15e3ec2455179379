/*
 * Serves a paged product list for a user id and initial search text, along with the network state
 * of the source currently feeding it. Setup creates the source factory, follows its current-source
 * holder for retry and state, and pages ten items per load with placeholders enabled. A later
 * search replaces the factory's query and invalidates the active source, which prompts the paged
 * list to request a new one from the factory.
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
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubProductListDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedProductListDS

class ProductListViewModel : ViewModel() {
    var productList: LiveData<PagedList<ProductListResponse.ProductListModel>>? = null
    var networkState: LiveData<NetworkState>? = null

    val disposable = CompositeDisposable()

    var gitHubProductListDSG: GitHubProductListDSF? = null
    var tDataSource: MutableLiveData<ItemKeyedProductListDS> = MutableLiveData()

    fun getProductList(userId: String?, searchText: String?) {
        gitHubProductListDSG = GitHubProductListDSF(disposable, userId, searchText)

        tDataSource = gitHubProductListDSG!!.mutableLiveData!!

        networkState = Transformations.switchMap(gitHubProductListDSG!!.mutableLiveData!!) { it.networkState }

        // Initial load and page size are both ten, so the first request fetches as many items as
        // each later page.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()

        productList = LivePagedListBuilder(gitHubProductListDSG!!, config).build()
    }

    fun retry() {
        val listing = tDataSource.value
        listing?.retry()
    }

    fun invalidate() {
        gitHubProductListDSG?.let {
            it.itemKeyedDS?.invalidate()
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    /**
     * Ignored before getProductList, since the factory is still null then.
     */
    fun searchEmployee(query: String?) {
        gitHubProductListDSG?.let {
            it.query = query
        }
        invalidate()
    }
}
