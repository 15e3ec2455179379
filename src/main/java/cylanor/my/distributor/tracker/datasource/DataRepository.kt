package cylanor.my.distributor.tracker.datasource

import android.content.Context
import com.learnpainless.core.utils.CacheManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import cylanor.my.distributor.tracker.utils.L

/**
 * Answers from the server; when the request fails, from the cache file of the same name if it
 * holds a value of the given type, else with the request's error. The request runs on the io
 * scheduler and results arrive on the main thread.
 */
class DataRepository<T>(
    private val context: Context,
    private val type: Type,
    observable: Observable<T>,
    private val fileName: String
) {

    @JvmField
    val data: Observable<T> = observable
        .onErrorResumeNext { e: Throwable ->
            val cached = readCache()
            if (cached != null) Observable.just(cached) else Observable.error(e)
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun getData() = data

    @Suppress("UNCHECKED_CAST")
    private fun readCache(): T? = try {
        CacheManager(context).readJson(type, fileName) as T?
    } catch (e: Exception) {
        L.e(TAG, "readCache($fileName)", e)
        null
    }

    companion object {
        private const val TAG = "DataRepository"
    }
}
