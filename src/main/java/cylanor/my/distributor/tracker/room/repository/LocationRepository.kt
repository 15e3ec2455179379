/*
 * Wraps the Room LocationDao in one process-wide instance so callers can store, read and delete
 * tracked locations. deleteUpTo, insert and getLastLocation run their DAO call on the io scheduler
 * and deliver the result or error on the Android main thread. deleteAllSync and the two getters
 * call the DAO directly on the caller's thread. The DAO is fetched once, when the single instance
 * is built, from the app-wide database.
 */
package cylanor.my.distributor.tracker.room.repository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.room.dao.LocationDao
import cylanor.my.distributor.tracker.room.database.ChaseAppDatabase
import cylanor.my.distributor.tracker.room.entity.LocationEntity
import cylanor.my.distributor.tracker.utils.L

class LocationRepository private constructor() {
    companion object {
        private const val TAG: String = "LocationRepository"

        @Volatile
        private var instance: LocationRepository? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second check inside synchronized stops two threads that both saw null from each
         * building an instance.
         */
        fun getInstance(): LocationRepository =
            instance ?: synchronized(this) {
                instance ?: LocationRepository().also { instance = it }
            }
    }

    private val disposable = CompositeDisposable()

    private var locationDao: LocationDao? = null

    init {
        // Runs only once, on the first getInstance() call, so every caller shares this DAO.
        locationDao = ChaseAppDatabase.getInstance(App.getInstance()).getLocationDao()
    }

    /**
     * Deletes the rows up to lastId, those an upload has sent.
     */
    fun deleteUpTo(lastId: Long) {
        disposable.add(
            Observable.create<String> {
                locationDao?.deleteUpTo(lastId)
                // An empty string is emitted only so that the success callback runs and logs; the
                // value itself is never used.
                it.onNext("")
                it.onComplete()
            }

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { L.d(TAG, "deleteUpTo($lastId) success") },
                    {
                        L.e(TAG, "deleteUpTo($lastId)", it)
                    }
                )
        )

    }

    /**
     * Deletes every row on the calling thread, unlike deleteUpTo(), which moves the delete to the
     * io scheduler.
     */
    fun deleteAllSync() = locationDao?.deleteAll()

    fun getLocations() = locationDao?.getLocations()
    fun getSyncLocations() = locationDao?.getSyncLocations()

    fun getLastLocation(onFetchLocation: (LocationEntity) -> Unit, onError: () -> Unit) {
        Observable.create<LocationEntity> {

            // A null result from the DAO becomes an error, so onError runs instead of
            // onFetchLocation; otherwise the row is queried a second time to pass to onNext.
            if (null == locationDao?.getLastLocation())
                it.onError(Throwable())
            else
                it.onNext(locationDao?.getLastLocation() ?: throw NullPointerException())
        }

            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { onFetchLocation(it!!) },
                { onError() }
            )
    }

    fun insert(model: LocationEntity) {
        disposable.add(
            Observable.create<String> {
                locationDao?.insert(model)
                it.onComplete()
            }

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { },
                    { L.e(TAG, "insert()", it) }
                )
        )
    }
}
