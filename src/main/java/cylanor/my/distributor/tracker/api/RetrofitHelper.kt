/*
 * Subscribes to an Observable with work on the IO scheduler and results on the Android main
 * thread, reporting each stage to a single callback as an APIResponse.
 */
package cylanor.my.distributor.tracker.api

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object RetrofitHelper {

    fun <T> observe(
        observable: Observable<T>,
        result: (APIResponse<T>) -> Unit
    ): Disposable {
        // doOnSubscribe sits below subscribeOn, so LOADING reaches the callback on the subscribing
        // thread before the work starts. Completion sends nothing.
        return observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .doOnSubscribe { result(APIResponse.loading()) }
            .subscribe(
                {
                    result(
                        APIResponse.success(
                            it
                        )
                    )
                },
                {
                    result(
                        APIResponse.error(
                            it
                        )
                    )
                })
    }

}
