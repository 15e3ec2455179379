/*
 * Handles the Share action of the download Snackbar by passing the owning activity and the first
 * downloaded URI to M.shareFile.
 */
package cylanor.my.distributor.tracker.admin

import android.net.Uri
import android.view.View
import cylanor.my.distributor.tracker.utils.M

class DownloadShareClickListener(
    private val downloadListener: DownloadListener,
    private val uris: ArrayList<Uri>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // With an empty list, a tap does nothing.
        if (uris.size > 0) {
            M.shareFile(downloadListener.activity, uris[0])
        }
    }

}
