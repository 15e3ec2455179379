package cylanor.my.distributor.tracker.utils

import android.content.Context
import android.view.View
import java.io.File

/**
 * The snackbar's SHARE action for an exported sheet.
 */
class ShareExportListener(private val context: Context, private val exportFile: File) : View.OnClickListener {
    override fun onClick(v: View?) {
        M.shareFile(context, M.getFileUri(exportFile.absolutePath))
    }
}
