package com.mirozo.common.tasks

import android.content.Context
import com.learnpainless.core.tasks.CompressImageTask
import com.learnpainless.core.tasks.CompressImageTask.CompressedModel
import io.reactivex.Observable

/**
 * Compresses several images in one go, the same way CompressImageTask does one.
 */
class ImageCompressor(private val context: Context) {

    /**
     * Emits the compressed images in the order of the paths; the first failure ends it with its
     * error. Runs on the scheduler it is subscribed on.
     */
    fun compressImages(paths: List<String>): Observable<ArrayList<CompressedModel>> =
        Observable.fromCallable {
            paths.mapTo(ArrayList()) { CompressedModel(it, CompressImageTask.compress(context, it)) }
        }
}
