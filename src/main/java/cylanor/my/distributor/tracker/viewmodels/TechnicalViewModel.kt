/*
 * Pages Technical records for a user id and query through a data source factory, and exposes the
 * paged list along with the current source's network state. getTechnicalList must run before
 * retry, invalidate or searchEmployee, which otherwise do nothing. The shared CompositeDisposable
 * is cleared when the ViewModel is cleared.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.Technical
import cylanor.my.distributor.tracker.repo.GitHubTechnicalDSF
import cylanor.my.distributor.tracker.repo.ItemKeyedTechnicalDS
import cylanor.my.distributor.tracker.repo.NetworkState

@Suppress("DEPRECATION")
class TechnicalViewModel : ViewModel() {
    var technicalList: LiveData<PagedList<Technical>>? = null
    var networkState: LiveData<NetworkState>? = null
    var gitHubTechnicalDSF: GitHubTechnicalDSF? = null
    var tDataSource: LiveData<ItemKeyedTechnicalDS>? = null
    val disposable: CompositeDisposable = CompositeDisposable()

    fun getTechnicalList(userId: String?, query: String?) {
        gitHubTechnicalDSF =
            GitHubTechnicalDSF(disposable, userId, query)
        // The safe call leaves tDataSource null if the factory's mutableLiveData is null, but the
        // switchMap line below then throws on its !!.
        tDataSource = gitHubTechnicalDSF?.mutableLiveData
        networkState = Transformations.switchMap(
            gitHubTechnicalDSF!!.mutableLiveData!!
        ) { obj -> obj.networkState }
        val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()
        technicalList =
            LivePagedListBuilder(gitHubTechnicalDSF!!, pagedListConfig).build()
    }

    fun retry() {
        tDataSource?.value?.retry()

    }

    /**
     * Invalidating itemKeyedTechnical makes the paged list request a new data source from the
     * factory, for example after searchEmployee stores a new query on it.
     */
    fun invalidate() {
        gitHubTechnicalDSF?.itemKeyedTechnical?.invalidate()
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }


    fun searchEmployee(query: String?) {
        gitHubTechnicalDSF?.query = query
        invalidate()

    }
}
