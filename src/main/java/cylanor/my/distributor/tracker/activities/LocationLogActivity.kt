/*
 * Shows how much location logging is stored and lets the user upload or delete it. An upload first
 * compresses the logs on an io thread through LogWriter.compressLogs. The resulting path goes to
 * uploadLog, which posts the user id and file as multipart parts and deletes the zip only on a
 * success response. Both buttons are enabled only while logs exist, rechecked in onResume and
 * after emptying. Every subscription goes into one CompositeDisposable that is cleared in
 * onDestroy.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.logs.LogWriter
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.toast

/**
 * Activity class to check location logs.
 */

class LocationLogActivity : AppCompatActivity() {

    /**
     * Holds both the compression and the upload subscriptions, so clearing it in onDestroy
     * disposes them and stops their callbacks from reaching a destroyed activity.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_log)
        if (supportActionBar != null) supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This shows LogWriter.size followed by fileCount in parentheses, for example "2 MB (3)".
        // It is read once here, so it does not change after the logs are emptied.
        findViewById<TextView>(R.id.desc).text = "${LogWriter.size} (${LogWriter.fileCount})"
        findViewById<MaterialButton>(R.id.btnUpload).setOnClickListener {
            // The observable emits the archive path once and completes. tryOnError drops an error
            // raised after disposal instead of passing it to RxJava's global error handler.
            disposable.add(Observable.create<String> {
                try {
                    it.onNext(LogWriter.compressLogs())
                    it.onComplete()
                } catch (e: Exception) {
                    it.tryOnError(e)
                }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { path ->
                        uploadLog(path)
                    }, Consumer { e ->
                        Log.e(TAG, "onCreate: ", e)
                        // Compression is local, so every error, an IOException included, shows
                        // its own message.
                        Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
                    })
            )
        }

        findViewById<MaterialButton>(R.id.btnEmpty).setOnClickListener {
            // After deleting, updateButtons re-reads isLogEmpty, which disables both buttons.
            LogWriter.clearAll()
            updateButtons()
        }
    }

    /**
     * A method to upload compressed logs to server
     */

    private fun uploadLog(path: String) {
        // The progress dialog is shown before subscribing, and both consumers hide it first.
        val dialog = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi().uploadLocationLogs(
                M.createPartFromString(PreferenceUtils.instance.userId),
                M.createPart("attachment", path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { response ->
                    LPLUtils.hideProgress(dialog)
                    // Only a success value of "1" deletes the zip; any other response leaves it in
                    // place, and the server message is toasted either way.
                    if (response != null && response.success == "1") {
                        LogWriter.clearLogZip()
                    }
                    toast(this, response.message)
                }, Consumer { e ->
                    LPLUtils.hideProgress(dialog)
                    Log.e(TAG, "uploadLog: ", e)
                    // During upload an IOException is shown as the no-internet string, while other
                    // errors show their own message.
                    if (e is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        )
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The home arrow acts as back, and the item is still passed to super, whose result is
        // returned.
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here makes the buttons match the logs whenever the screen returns to the
        // foreground.
        updateButtons()
    }

    private fun updateButtons() {
        findViewById<MaterialButton>(R.id.btnUpload).isEnabled = !LogWriter.isLogEmpty
        findViewById<MaterialButton>(R.id.btnEmpty).isEnabled = !LogWriter.isLogEmpty
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    companion object {

        private const val TAG = "LocationLogActivity"

        /**
         * Call this method to start activity
         *
         * @param context reference object of activity to open this from
         */

        fun start(context: Context?) {
            // A null context makes this do nothing.
            context?.startActivity(Intent(context, LocationLogActivity::class.java))
        }
    }
}
