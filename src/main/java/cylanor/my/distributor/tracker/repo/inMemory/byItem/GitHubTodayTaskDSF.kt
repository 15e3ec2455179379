/*
 * Int-keyed factory for TaskDetail pages for one userId: create() builds an ItemKeyedTodayTaskDS
 * with the shared disposable, keeps it privately and posts it to mutableLiveData.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.completeLists.TaskDetail

class GitHubTodayTaskDSF(private val disposable: CompositeDisposable, val userId: String?) :
        DataSource.Factory<Int, TaskDetail>() {
    private lateinit var itemKeyedUserDataSource: ItemKeyedTodayTaskDS
    var mutableLiveData: MutableLiveData<ItemKeyedTodayTaskDS> = MutableLiveData()
        /**
         * internal set: only code in this module can replace the LiveData; others may only observe
         * it.
         */
        internal set

    override fun create(): DataSource<Int,TaskDetail> {
        itemKeyedUserDataSource = ItemKeyedTodayTaskDS(disposable, userId)
        mutableLiveData.postValue(itemKeyedUserDataSource)
        return itemKeyedUserDataSource
    }
}
