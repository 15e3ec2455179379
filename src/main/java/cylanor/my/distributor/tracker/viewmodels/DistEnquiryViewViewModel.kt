/*
 * Builds a paged list of Model items through a data source factory created on each getEnquiryList
 * call from the user, start, end and table filters. The factory's data-source LiveData feeds retry
 * and the networkState stream, and LivePagedListBuilder loads pages through the same factory.
 * Until getEnquiryList runs, model and networkState are null and retry does nothing.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.Model
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GitHubDistEnquiryViewDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedDistEnquiryViewDS

class DistEnquiryViewViewModel : ViewModel() {

    var model: LiveData<PagedList<Model>>? = null
    private var tDataSource: LiveData<ItemKeyedDistEnquiryViewDS>? = null
    var networkState: LiveData<NetworkState>? = null
    private val disposable = CompositeDisposable()

    fun getEnquiryList(userId : String?,start : String?,end : String?,table : String?) {
        val sourceFactory: GitHubDistEnquiryViewDSF =
            GitHubDistEnquiryViewDSF(disposable,userId,start,end,table)
        tDataSource = sourceFactory.mutableLiveData

        // switchMap follows the networkState of whichever data source the factory last published.
        networkState = Transformations.switchMap(sourceFactory.mutableLiveData)
        { it -> it.networkState }

        val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()

        model = LivePagedListBuilder(sourceFactory, pagedListConfig)
            .build()
    }

    fun retry() {
        val listing = tDataSource?.value
        listing?.retry()
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing the disposable shared with the factory disposes the subscriptions added to it.
        disposable.clear()
    }
}
