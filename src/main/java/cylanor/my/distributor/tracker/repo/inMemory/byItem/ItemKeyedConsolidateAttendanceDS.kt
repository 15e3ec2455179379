/*
 * Pages consolidated attendance records for one admin id and a start/end range from the employee
 * API into an androidx PageKeyedDataSource keyed by page number. The first load asks for page 1
 * and names 2 as the next key. Each later load fetches its key and names key + 1, so the list
 * grows forward only. Load state flows through the parent's Pre, Completed/Complete, Error and
 * Finish hooks. Every request is added to the CompositeDisposable passed in, which the owner can
 * clear to cancel requests still pending.
 */
package cylanor.my.distributor.tracker.repo.inMemory.byItem

import android.util.Log

import androidx.paging.PageKeyedDataSource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Attendence
import cylanor.my.distributor.tracker.models.GetAttendanceExport
import cylanor.my.distributor.tracker.repo.DataSourcePageParent

class ItemKeyedConsolidateAttendanceDS (val disposable: CompositeDisposable,
                                        val start: String?, val end: String?, val adminId:String?) :
        DataSourcePageParent<Int, Attendence>(disposable) {

    companion object {
        const val TAG = "ConsolidateAttendanceDS"
    }

    /**
     * Success needs success equal to "1" and a non-null attendence list. Otherwise the server
     * message goes to loadInitialError and the callback is not called.
     */
    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>,
                             callback: PageKeyedDataSource.LoadInitialCallback<Int, Attendence>) {
        Log.i(TAG, "Loading Range 1 Count " + params.requestedLoadSize)
        var attendance: ArrayList<Attendence> = ArrayList()
        loadInitialPre()
        disposable.add(APIService.getEmployeeApi().getCompleteAttendenceList(adminId, start, end, 1, params.requestedLoadSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ attendanceData: GetAttendanceExport ->
                    if (attendanceData.success.equals("1") && attendanceData.attendence != null) {
                        loadInitialCompleted()
                        attendance.addAll(attendanceData.attendence!!)
                        // The previous key is null, since page 1 is the first page.
                        callback.onResult(attendance, null, 2)
                    } else {
                        Log.e("API CALL", attendanceData.message)
                        loadInitialError(attendanceData.message)

                    }
                }, { e ->
                    Log.e(TAG, "onFailure: ", e)
                    loadInitialError(e.message)
                    // Only thrown errors store a retry, which repeats this load with the same
                    // params and callback. A response whose success is not "1" is not retried.
                    setRetry(Action { this.loadInitial(params, callback) })
                }))
    }

    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>,
                           callback: PageKeyedDataSource.LoadCallback<Int, Attendence>) {
        Log.i(TAG, "Loading Range " + params.key + " Count " + params.requestedLoadSize)
        loadAfterPre()
        var attendance: ArrayList<Attendence> = ArrayList()
        // For key 2, this requests page 2 and passes 3 on as the next key.
        var nextPosition = params.key + 1
        disposable.add(APIService.getEmployeeApi().getCompleteAttendenceList(adminId, start, end, params.key, params.requestedLoadSize)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ attendanceData: GetAttendanceExport ->
                    if (attendanceData.success.equals("1") && attendanceData.attendence != null) {
                        loadAfterComplete()
                        attendance.addAll(attendanceData.attendence!!)
                        callback.onResult(attendance, nextPosition)
                    } else {
                        Log.e("API CALL", attendanceData.message)
                        loadAfterError(attendanceData.message)
                    }
                }, { e ->
                    Log.e(TAG, "onFailure: ", e)
                    // a 404 ends the paging instead of offering a retry
                    if (e is HttpException && e.code() == 404) {
                        // A 404 ends paging quietly: neither an error nor a retry is recorded, and
                        // the callback is not invoked.
                        loadFinish()
                    } else {
                        loadAfterError(e.message)
                        setRetry(Action { this.loadAfter(params, callback) })
                    }
                }))
    }

    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>,
                            callback: PageKeyedDataSource.LoadCallback<Int, Attendence>) {
        // Nothing is loaded before page 1, matching the null previous key from loadInitial.
        Log.d(TAG, "loadBefore: ")
    }

}
