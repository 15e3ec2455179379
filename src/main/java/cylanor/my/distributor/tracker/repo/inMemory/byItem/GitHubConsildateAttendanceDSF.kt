/*
 * Creates a new attendance data source each time the paging library asks for one. It passes in the
 * shared disposable container and the start, end and admin filters, then posts the instance to
 * LiveData so observers can reach it.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.models.Attendence

@Suppress("UNCHECKED_CAST")
class GitHubConsildateAttendanceDSF(val disposable: CompositeDisposable,
                                    val start:String?,
                                    val end:String?,
                                    val adminId:String?) : DataSource.Factory<Int,Attendence>() {

    lateinit var itemKeyedUserDataSource: ItemKeyedConsolidateAttendanceDS

     var mutableLiveData: MutableLiveData<ItemKeyedConsolidateAttendanceDS> = MutableLiveData()
    override fun create(): DataSource<Int, Attendence>  {

        itemKeyedUserDataSource = ItemKeyedConsolidateAttendanceDS(disposable, start, end, adminId)
        // postValue hands the value to the main thread, so observers see it slightly after
        // create() returns.
        mutableLiveData.postValue(itemKeyedUserDataSource)

        return itemKeyedUserDataSource
    }


}
