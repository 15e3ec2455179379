/*
 * Drives an employee's attachment journey end to end. It seeds an employee, one quotation and two
 * stored PDF attachments in the backend, then marks the device as signed in as that employee
 * through PreferenceUtils. From there it walks the quotation list, the quotation form, the
 * attachment preview, the download and the delete. Each screen is reached with next() from the one
 * before, so the clicks must happen in this order. The backend database is the shared state the
 * assertions read back.
 */
package cylanor.my.distributor.tracker.system

import android.Manifest
import android.os.Environment
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.PreviewActivity
import cylanor.my.distributor.tracker.activities.QuotationListActivity
import cylanor.my.distributor.tracker.support.AppTest
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J06: an employee previews an attachment of his quotation, downloads it, then deletes it. */
class AttachmentTest : AppTest() {

    @Test
    fun previewDownloadAndDelete() {
        // Granted up front because the download writes into external storage; without it the save
        // step would not produce the file read below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val employee = Backend.db().insert("employees", mapOf("admin_id" to "1", "name" to "Ravi", "email" to "emp@example.com"))
        val quotation = Backend.db().insert("quotations", mapOf("user_id" to employee.id(), "company_name" to "Sunrise Traders"))
        val files = listOf("offer.pdf", "terms.pdf").map {
            // Each row stores what Backend.storeFile returns, and the bytes are a PDF header plus
            // the file name, so the saved download can be matched to offer.pdf exactly.
            Backend.db().insert("attachments", mapOf("attachment" to Backend.storeFile(it, "%PDF-1.4 $it".toByteArray()),
                "table" to "quotations", "record_id" to quotation.id(), "type" to ""))
        }
        // The user type and id make the app treat the device as this employee's session, so his
        // list is expected to hold his single quotation.
        PreferenceUtils.getInstance().userType = "user"
        PreferenceUtils.getInstance().userId = employee.id()

        val list = launch(QuotationListActivity::class.java)
        // The window may hold several RecyclerViews; the quotation list is picked as the one with
        // exactly one row.
        val rows = views(list.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter?.itemCount == 1 }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.updateStatus).performClick()
        val form = next(list)
        val attachments = views(form.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter?.itemCount == 2 }
        // Clicking the first attachment's image opens the preview for files[0], which is why the
        // URL and saved content refer to offer.pdf.
        attachments.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.image_view).performClick()
        val preview = next(form)
        assertTrue(preview is PreviewActivity)
        assertEquals("http://docs.google.com/gview?embedded=true&url=" + files[0].str("attachment"),
            shadowOf(preview.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        preview.findViewById<View>(R.id.fab).performClick()
        // The download finishes asynchronously, so await idles the main looper until the preview
        // shows its completion text.
        await { texts(preview).contains("Download Complete") }
        // single() fails on zero or several files, so this also checks that exactly one file was
        // written under the folder.
        val saved = File(Environment.getExternalStorageDirectory(), "ChaseApp").walk().single { it.isFile }
        assertEquals("%PDF-1.4 offer.pdf", saved.readText())

        shadowOf(preview).clickMenuItem(R.id.delete_attachment)
        // Deleting finishes the preview; afterwards the first row must be gone while terms.pdf's
        // row remains, leaving one attachment.
        await { preview.isFinishing }
        assertNull(Backend.db().find("attachments", files[0].id()))
        assertEquals(1, Backend.db().rows("attachments").size)
    }
}
