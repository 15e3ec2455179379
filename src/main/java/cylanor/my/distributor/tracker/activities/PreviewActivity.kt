/*
 * Shows the file at a passed path: image paths are decoded into a bitmap and shown in the zoomable
 * image view, and other paths are loaded into the web view. The companion start methods put the
 * intent extras that onCreate reads into the fields before the preview is chosen. For paths
 * containing "http", the fab starts a permission-checked download, and downloadListener reports
 * the result in a snackbar. For "user" accounts, the delete menu item passes position to the view
 * model.
 */
package cylanor.my.distributor.tracker.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.tasks.Response

import java.io.Serializable

import cylanor.my.distributor.tracker.GlideApp
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.databinding.ActivityPreviewBinding
import cylanor.my.distributor.tracker.models.AppointmentList
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.vmClasses.PreviewActivityVm

class PreviewActivity : BaseActivity() {
    private lateinit var previewBinding: ActivityPreviewBinding

    private lateinit var previewActivityVm: PreviewActivityVm

    internal var url: String? = null

    private var downloadType: DownloadTask.DownloadType? = null

    internal var idFromAdapter: String? = null

    internal var appointmentList: AppointmentList? = null

    internal var position: Int = 0

    internal var size: Int = 0

    internal var enable = false

    internal var action: String? = null

    internal var titleOfAttachment: String = ""

    /**
     * Receives DownloadTask's result and shows success or failure in a snackbar anchored to the
     * fab.
     */
    private val downloadListener = object : Response.Listener<ArrayList<Uri>> {
        override fun onResponse(downloadedFiles: ArrayList<Uri>) {
            Snackbar.make(previewBinding.fab, "Download Complete", Snackbar.LENGTH_SHORT)
                    .setAction("Open") {
                        // Only the first downloaded Uri is opened, and an empty list leaves the
                        // Open action doing nothing.
                        if (downloadedFiles.size > 0)
                            M.openFile(this@PreviewActivity, downloadedFiles[0], this@PreviewActivity.previewBinding.fab)
                    }
                    .setActionTextColor(ContextCompat.getColor(this@PreviewActivity, R.color.colorPrimary))
                    .show()
        }

        override fun onErrorResponse(error: Exception) {
            Snackbar.make(previewBinding.fab, "Download Failed due to ${error.localizedMessage}", Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        previewBinding = DataBindingUtil.setContentView(this, R.layout.activity_preview)
        // Stays null when launched through start or startFromChat, since neither puts a "model"
        // extra.
        appointmentList = intent.getParcelableExtra("model") as AppointmentList?
        action = intent.action
        url = intent.getStringExtra("path")

        idFromAdapter = intent.getStringExtra("id")

        // Falls back to 0 when the extra is absent or was put as null.
        position = intent.getIntExtra("position", 0)

        // Filled by startFromAttachmentAdapter from its adapterPosition argument, and 0 otherwise.
        size = intent.getIntExtra("sizeArrayListItem", 0)

        // Without this extra downloadType is null, and downloadFile then starts no task.
        downloadType = intent.getSerializableExtra("download_type") as DownloadTask.DownloadType?

        if (action == "chat") {
            downloadType = DownloadTask.DownloadType.CHAT
        }

        previewActivityVm = PreviewActivityVm(this, previewBinding.root, url, idFromAdapter)
        previewBinding.preview = previewActivityVm

        url?.let {
            if (it.contains("http")) {
                previewBinding.fab.setOnClickListener {
                    downloadFileWithPermissionCheck(url!!)
                }
            } else
                previewBinding.fab.visibility = View.GONE
        } ?: run {
            previewBinding.fab.visibility = View.GONE
        }
        // A null url loads nothing into either view.
        if (url != null) {
            if (M.isImageFile(url!!, false)) {
                previewImage(url!!)
            } else {
                previewFile(url!!)
            }
        }
        if (supportActionBar != null)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)

    }

    private fun previewImage(path: String) {
        // The bitmap loads asynchronously and reaches scaleImag only when onResourceReady fires.
        previewBinding.webView.visibility = View.GONE
        GlideApp.with(this)
                .asBitmap()
                .load(path)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        previewBinding.scaleImag.setImage(ImageSource.bitmap(resource))
                    }
                })
    }

    private fun previewFile(url: String) {
        previewBinding.webView.visibility = View.VISIBLE
        // The image view is hidden so only the web view shows the document.
        previewBinding.scaleImag.visibility = View.GONE
        previewBinding.webView.webViewClient = WebViewClient()
        val webSettings = previewBinding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        // Non-image files are shown through the Google Docs viewer
        previewBinding.webView.loadUrl("http://docs.google.com/gview?embedded=true&url=${Uri.encode(url, ":/")}")

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The delete item needs all three conditions: userType "user" in any case, an action that
        // is not a substring of "view" ignoring case, and size of at least 2. For example, "User",
        // "edit" and 2 shows it, while action "view" or size 1 hides it.
        if (PreferenceUtils.getInstance().userType.equals("user", true) &&
                action != null && !"view".contains(action!!, true) &&
                size > 1) {
            menuInflater.inflate(R.menu.menu_delete, menu)
            print("")
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This does not return early, and the method always returns true, so every item is
        // consumed here.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        if (PreferenceUtils.getInstance().userType.equals("user", true) &&
                item.itemId == R.id.delete_attachment) {
            // Deletes the attachment at the position sent by startFromAttachmentAdapter.
            previewActivityVm.deleteAttachment(position)
        }
        return true
    }

    /**
     * Internal so the permission dispatcher and the pending request can call it once access is
     * granted.
     */
    internal fun downloadFile(url: String) {
        // With a model, the title is its concernedPerson, or "" when it has none; without a model
        // the title is "TA_DA".
        appointmentList?.let {
            titleOfAttachment = it.concernedPerson ?: ""
        } ?: run {
            titleOfAttachment = "TA_DA"
        }
        // A null downloadType skips the download, and the listener is never called.
        downloadType?.let {
            val downloadTask = DownloadTask(
                    downloadListener, this,
                    it
            )
            // The title must be set before execute starts the task.
            downloadTask.setFileTitle(titleOfAttachment)
            downloadTask.execute(url)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Calls the two-argument extension in the dispatcher, which completes a pending download
        // when the result is a grant.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    companion object {

        private const val ACTION_VISITING_CARD = "cylanor.my.distributor.tracker.activities.PreviewActivity.ACTION_VISITING_CARD"

        /**
         * Puts no action or model, so the delete menu never appears and a download gets the title
         * "TA_DA".
         */
        fun start(context: Context, path: String?, downloadType: DownloadTask.DownloadType?) {
            val intent = Intent(context, PreviewActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("download_type", downloadType as Serializable?)
            context.startActivity(intent)
        }

        /**
         * Requires context to be an Activity, because of the cast used for startActivityForResult.
         * A null adapterPosition or position is read back as 0.
         */
        fun startFromAttachmentAdapter(context: Context, path: String?, id: String?, adapterPosition: Int?, action: String?,
                                       appointmentList: AppointmentList?, position: Int?, downloadType: DownloadTask.DownloadType?) {
            val intent = Intent(context, PreviewActivity::class.java)

            intent.putExtra("sizeArrayListItem", adapterPosition as Serializable?)

            intent.putExtra("id", id)

            intent.putExtra("position", position as Serializable?)

            intent.putExtra("model", appointmentList as Parcelable?)

            intent.action = action

            intent.putExtra("path", path)

            intent.putExtra("download_type", downloadType as Serializable?)

            (context as Activity).startActivityForResult(intent, 789)


        }

        /**
         * The "chat" action makes onCreate use the CHAT download type and hides the delete menu.
         */
        fun startFromChat(context: Context, path: String?) {
            val intent = Intent(context, PreviewActivity::class.java)
            intent.putExtra("path", path)
            intent.action = "chat"
            context.startActivity(intent)
        }
    }
}
