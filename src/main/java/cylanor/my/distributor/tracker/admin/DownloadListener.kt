/*
 * Reports a download's result on the activity's root view, which must be a LinearLayout. A failure
 * logs the exception and shows its localized message in an indefinite Snackbar. A success shows an
 * indefinite Snackbar whose Share action passes the returned URI list to a
 * DownloadShareClickListener.
 */
package cylanor.my.distributor.tracker.admin

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.tasks.Response
import cylanor.my.distributor.tracker.R

class DownloadListener(
    val activity: ExportAndView
) : Response.Listener<ArrayList<Uri>> {
    override fun onErrorResponse(e: Exception) {
        Log.e("ExportAndView", "downloadFile", e)
        Snackbar.make(activity.findViewById<View>(R.id.root) as LinearLayout, "Download Failed due to " + e.localizedMessage, Snackbar.LENGTH_INDEFINITE)
            .show()
    }

    /**
     * The list is passed on unchanged, and only its first element is used when Share is tapped.
     */
    override fun onResponse(uris: ArrayList<Uri>) {
        Snackbar.make(activity.findViewById<View>(R.id.root) as LinearLayout, "Download Complete", Snackbar.LENGTH_INDEFINITE)
            .setAction("Share", DownloadShareClickListener(this, uris)).show()
    }

}
