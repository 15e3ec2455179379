/*
 * Tests the support chat a visitor opens from the login screen's floating button. chatSheet
 * launches login and returns it with the dialog the button shows. fill types name, mobile and
 * email into that dialog and presses its positive button. With a valid email the chat screen
 * opens, and a sent message appears both in the thread and in support_messages as a customer
 * message. With an invalid email the dialog shows an error and nothing is opened or stored.
 */
package cylanor.my.distributor.tracker.system

import android.app.Dialog
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.android.material.textfield.TextInputLayout
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.LoginActivity
import cylanor.my.distributor.tracker.admin.SupportChatActivity
import cylanor.my.distributor.tracker.support.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J05: from the login screen's chat button a visitor starts a support chat and writes to the vendor's desk. */
class SupportChatTest : AppTest() {

    private fun chatSheet(): Pair<LoginActivity, Dialog> {
        val login = launch(LoginActivity::class.java)
        login.findViewById<View>(R.id.fab).performClick()
        // The latest dialog is taken as the chat sheet, so it must be read right after the click,
        // before any other dialog appears.
        return login to ShadowDialog.getLatestDialog()
    }

    private fun Dialog.fill(name: String, mobile: String, email: String) {
        findViewById<EditText>(R.id.name).setText(name)
        findViewById<EditText>(R.id.mobile).setText(mobile)
        findViewById<EditText>(R.id.email).setText(email)
        findViewById<View>(R.id.buttonPositive).performClick()
        // Running the main looper lets the button's posted work finish before callers check the
        // result.
        idle()
    }

    @Test
    fun visitorWritesToSupport() {
        val (login, sheet) = chatSheet()
        sheet.fill("Asha", "9822001100", "asha@shop.example")
        val chat = next(login)
        assertTrue(chat is SupportChatActivity)
        chat.findViewById<EditText>(R.id.messageBox).setText("How do I add employees?")
        chat.findViewById<View>(R.id.btnSend).performClick()
        val thread = chat.findViewById<RecyclerView>(R.id.recyclerView)
        // The thread fills only once the send request's answer reaches the main looper.
        await { thread.adapter!!.itemCount == 1 }
        val message = Backend.db().rows("support_messages").single()
        assertEquals(listOf("asha@shop.example", "How do I add employees?", "customer"),
            listOf(message.str("email_id"), message.str("message"), message.str("sender_type")))
    }

    @Test
    fun chatNeedsValidEmail() {
        val (login, sheet) = chatSheet()
        sheet.fill("Asha", "9822001100", "asha.shop.example")
        assertEquals("Please enter valid email", sheet.findViewById<TextInputLayout>(R.id.layout_email).error)
        assertNull(shadowOf(login).nextStartedActivity)
        assertTrue(Backend.db().rows("support_customers").isEmpty())
    }
}
