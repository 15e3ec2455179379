/*
 * Downloads each given URL over HTTP into a local file while a progress dialog is shown, and gives
 * the listener a list of content URIs for the saved files. The constructor builds the dialog and
 * onPreExecute shows it. doInBackground then streams each response body to disk and publishes
 * percentages, which onProgressUpdate draws, and onPostExecute dismisses the dialog. setFileTitle
 * has to be called before the task runs, because doInBackground reads fileTitle when it chooses
 * each target file. Any failure ends the whole batch with an error response, and the URIs
 * collected so far are dropped.
 */
package cylanor.my.distributor.tracker.tasks

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import com.learnpainless.core.tasks.BaseAsyncTask
import com.learnpainless.core.tasks.Response
import android.app.ProgressDialog
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.utils.M

/**
 * Runs one download batch. type is not used here except to pass it, with the title and URL, to
 * M.getFile for each target file.
 */
class DownloadTask(
    listener: Response.Listener<ArrayList<Uri>>,
    context: Context,
    private val type: DownloadType
) : BaseAsyncTask<String, Int, ArrayList<Uri>>(listener, context) {
    private var fileTitle: String? = null
    /**
     * One dialog serves the whole task lifecycle: it is shown before the work starts, updated from
     * the worker through the UI thread, and dismissed in onPostExecute.
     */
    private val mProgressDialog: ProgressDialog = ProgressDialog(context)

    init {
        mProgressDialog.setMessage(context.getString(R.string.downloading));
        // The dialog stays indeterminate until the first progress value arrives, which only
        // happens when the server reports a content length.
        mProgressDialog.isIndeterminate = true;
        // horizontal progress bar
        mProgressDialog.setProgressStyle(1);
        // Because the back key can't cancel the dialog, the Cancel button below is the only way to
        // stop a download from the UI.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            "Cancel",
            object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, i: Int) {
                    // cancel(true) sets isCancelled, which the copy loop checks before each chunk.
                    // di.cancel() then fires the listener below, which shows the toast.
                    cancel(true);
                    di.cancel();
                }
            });
        mProgressDialog.setOnCancelListener(object : DialogInterface.OnCancelListener {
            override fun onCancel(di: DialogInterface?) {
                Toast.makeText(context, "Download Cancelled.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Leaving this unset passes a null title to M.getFile.
     */
    fun setFileTitle(fileTitle: String) {
        this.fileTitle = fileTitle
    }


    override fun onPreExecute() {
        super.onPreExecute()
        mProgressDialog?.show()
    }


    override fun onProgressUpdate(vararg values: Int?) {
        super.onProgressUpdate(*values)
        // The dialog switches to a determinate 0 to 100 scale. Only the first value is used, and a
        // null value leaves the bar where it was.
        mProgressDialog?.isIndeterminate = false
        mProgressDialog?.max = 100
        values[0]?.let { mProgressDialog?.progress = it }
    }

    override fun onPostExecute(response: Response<ArrayList<Uri>>?) {
        super.onPostExecute(response)
        // The dialog is dismissed the same way for a success, an error or a null response.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * URLs are handled in order, one at a time. The result is a success only if every URL saves,
     * giving one Uri per URL. An empty urls array gives a success with an empty list.
     */
    override fun doInBackground(vararg urls: String): Response<ArrayList<Uri>>? {
        val context = this.context
            ?: return Response.error(Exception("Context can't be null."))

        val list: ArrayList<Uri> = ArrayList<Uri>()
        for (url in urls) {
            var inputStream: InputStream?  = null;
            var output: OutputStream? = null
            var connection: HttpURLConnection? = null
            try {
                val url1 = URL(url)
                connection = url1.openConnection() as HttpURLConnection
                connection.connect()
                // The target file is chosen before the status check, so it is picked even for a
                // response that gets rejected.
                val downloadFile = M.getFile(url, fileTitle, type);
                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    // Returning here still runs the finally block below, which closes the streams
                    // and disconnects.
                    return Response.error(
                        Exception(
                            "Server returned HTTP " + connection.responseCode
                                    + " " + connection.responseMessage
                        )
                    );
                }

                // HttpURLConnection reports -1 when the length is unknown, and in that case no
                // progress is published.
                val fileLength = connection.contentLength
                val finalDownloadFile = downloadFile;
                (context as Activity).runOnUiThread {
                    mProgressDialog?.setMessage(
                        String.format(
                            Locale.getDefault(),
                            "Downloading %s",
                            finalDownloadFile.name
                        )
                    )
                };

                // download the file
                inputStream = connection.inputStream
                output = FileOutputStream(downloadFile);
                var total: Long = 0
                val data = ByteArray(4096)
                if (inputStream == null) {
                    return null
                }

                var count = inputStream.read(data)
                while (count != -1) {
                    // stop when the task was cancelled from the dialog
                    if (isCancelled) {
                        inputStream.close()
                        return null
                    }
                    total += count.toLong()
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        // Example: with 2048 of 8192 bytes read, 2048 * 100 / 8192 gives 25.
                        // Because total is a Long, the product does not overflow Int for large
                        // files.
                        publishProgress((total * 100 / fileLength).toInt())
                    output.write(data, 0, count)

                    count = inputStream.read(data)
                }
                val extension = MimeTypeMap.getFileExtensionFromUrl(url)
                // mimeType may be null when the extension is unknown. The scan registers the file
                // with the media store, and its empty callback means the task does not wait for
                // the scan to finish.
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf<String>(downloadFile.absolutePath),
                    arrayOf(mimeType),
                    object : MediaScannerConnection.OnScanCompletedListener {
                        override fun onScanCompleted(path: String?, uri: Uri?) {
                        }

                    });
                // The authority must match a FileProvider declared in the manifest, or this call
                // throws and the batch fails.
                val uri = FileProvider.getUriForFile(
                    context,
                    "cylanor.my.mgc.tracker.fileProvider",
                    downloadFile
                );
                list.add(uri);
            } catch (e: Exception) {
                return Response.error(e);
            } finally {
                try {
                    output?.close()
                    inputStream?.close()
                } catch (e: IOException) {
                    // A return inside finally replaces any result or exception from the try block,
                    // so a failed close turns even a finished copy into an error.
                    return Response.error(e);
                }

                connection?.disconnect()
            }
        }

        return Response.success(list);
    }

    /**
     * Each value is passed on to M.getFile and nothing in this class branches on it.
     */
    enum class DownloadType {
        BILLS,
        DAILY_RECORD,
        NOTICE,
        EXCEL_REPORTS,
        SALES_TEAM,
        SERVICE_TEAM,
        LIAISON,
        LEAVE,
        TADA,
        LOCATION,
        QUOTATION_FORM,
        CLIENT_LIST,
        CONSOLIDATE_ATTENDANCE,
        CONSOLIDATE_LEAVES,
        CHAT,
        CONSOLIDATE_QUOTATION_FORM,
        CONSOLIDATE_ROUTE_PLAN,
        CONSOLIDATE_TARGETS,
        CONSOLIDATE_ALLOWANCE,
        CONSOLIDATE_CLIENTLIST,
        CONSOLIDATE_TASK,
        CONSOLIDATE_DAILY_REPORT,
        CONSOLIDATE_DISTRIBUTORS,
        CONSOLIDATE_OUTLETS,
        CONSOLIDATE_DISTRIBUTORS_EXPORT,
        CONSOLIDATE_OUTLETS_EXPORT,
        DISTRIBUTION_ENQUIRY_FORM,
        EXPORT_TARGETS,
        EXPORT_OVERALL_TARGETS,
        COLLECTED_OUTLET_PAYMENT,
        COLLECTED_DISTRIBUTOR_PAYMENT, EXPORT_DISPATCH, EXPORT_PENDING, EXPORT_REQUEST_ORDER, CHECK_IN_IMAGE_OUTLET, CHECK_IN_IMAGE_DISTRIBUTOR, PRODUCTS, REQUEST_ORDER_SS, TECHNICAL
    }
}
