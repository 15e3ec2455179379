/*
 * Serves a paged, searchable list of GroupProductList items and the network state of whichever
 * data source is loading it. getBeatList must run first because it creates the factory and fills
 * the LiveData fields; until then retry, invalidate and searchEmployee do nothing. searchEmployee
 * changes the factory's query and invalidates the current source, so paging starts over.
 */
package cylanor.my.distributor.tracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.GroupProductList
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.inMemory.byItem.GithubBeatListDSF
import cylanor.my.distributor.tracker.repo.inMemory.byItem.ItemKeyedBeatListDS

@Suppress("UNREACHABLE_CODE")
class BeatListViewHolder:ViewModel() {
    var githubBeatListDSF: GithubBeatListDSF? = null
    var groupProducts : LiveData<PagedList<GroupProductList>>? = null
    var tDataSource : LiveData<ItemKeyedBeatListDS>? = null
    var networkState : LiveData<NetworkState>? = null
    val disposable = CompositeDisposable()


    /**
     * Each call makes a new factory and replaces the LiveData fields, so views must observe the
     * new ones.
     */
    fun getBeatList(query:String,userId:String?){
        githubBeatListDSF = GithubBeatListDSF(disposable,query,userId)
        tDataSource = githubBeatListDSF?.mutableLiveData
        // switchMap follows the latest data source the factory publishes, so networkState keeps
        // tracking it after an invalidation.
        networkState = Transformations.switchMap(githubBeatListDSF?.mutableLiveData!!){
                ds->ds.networkState
        }
        // Pages of 10 items, with a first load of 10 and placeholders for items not yet loaded.
        val pagedListConfig: PagedList.Config = PagedList.Config
            .Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(10)
            .setPageSize(10)
            .build()
        if (githubBeatListDSF == null) {
            throw java.lang.NullPointerException()
        }
        groupProducts = LivePagedListBuilder<Int?, GroupProductList>(
            githubBeatListDSF as DataSource.Factory<Int?, GroupProductList>,
            pagedListConfig
        ).build()
    }




    fun retry(){
        // Null if no data source has been published yet, and then nothing is retried.
        val ItemKeyedBeatList = tDataSource?.value
        ItemKeyedBeatList?.retry()
    }

    fun invalidate(){
        // Invalidating the source makes the paged list ask the factory for a new source.
        val itemKeyedBeatListDS: ItemKeyedBeatListDS? = githubBeatListDSF?.itemKeyedBeatListDS
        itemKeyedBeatListDS?.invalidate()

    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription added to the composite that the factory was given.
        disposable.clear()
    }

    fun searchEmployee(query: String?) {
        githubBeatListDSF?.query = query
        invalidate()
    }
}
