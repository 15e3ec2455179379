package cylanor.my.distributor.tracker.admin.reports

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.HomeActivity
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.mychat.activity.ChatWithActivity
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** J63: chat between the admin and an employee; J64: the vendor's admin answers support chats. */
class ChatTest : ReportsSupport() {

    private fun chatWith(userId: String, name: String): ChatWithActivity =
            launch(ChatWithActivity::class.java) { it.putExtra("user_id", userId); it.putExtra("name", name) }

    private fun send(chat: ChatWithActivity, text: String) {
        chat.findViewById<EditText>(R.id.editText).setText(text)
        chat.findViewById<android.view.View>(R.id.imageView3).performClick()
    }

    /** J63: the admin writes, the employee reads it in his conversation and answers; the admin's inbox lists it. */
    @Test
    fun adminAndEmployeeExchangeMessages() {
        signInAdmin()
        val ravi = employee("Ravi")
        send(chatWith(ravi, "Ravi"), "Please visit Sharma Stores")
        waitFor { Backend.db().rows("messages").isNotEmpty() }
        PreferenceUtils.getInstance().apply { userId = ravi; userType = "user"; realAdminId = "1" }
        // The employee's hub has no chat tile: he answers from the message notification.
        val hub = launch(HomeActivity::class.java)
        val tiles = hub.findViewById<android.widget.GridView>(R.id.gridView)
        assertTrue((0 until tiles.adapter.count).none { texts(tiles.adapter.getView(it, null, tiles)).contains("Chat") })
        val employeeSide = chatWith("1", "Admin")
        val list = employeeSide.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(rows(employeeSide, R.id.recycler_view).flatten().contains("Please visit Sharma Stores"))
        send(employeeSide, "On my way")
        waitFor { Backend.db().rows("messages").size == 2 }
        val reply = Backend.db().rows("messages")[1]
        assertEquals(listOf(ravi, "1", "user"), listOf(reply.str("sender_id"), reply.str("receiver_id"), reply.str("sender_type")))
        assertTrue(list.adapter!!.itemCount >= 1)
        // The admin's inbox, from his dashboard's drawer, holds the conversation.
        signInAdmin()
        val dashboard = launch(AdminDashboardActivity::class.java)
        val inbox = next(click(dashboard.findViewById(R.id.drawerList), "Chat", dashboard))
        waitFor { idle(20); rows(inbox, R.id.recyclerview).flatten().contains("Ravi") }
        // Ravi's id is the admin's too; his row shows his answer.
        assertTrue(rows(inbox, R.id.recyclerview).single { "Ravi" in it }.contains("On my way"))
    }

    /** J63 media: a file picked from the attach menu goes out as a file message with the file kept. */
    @Test
    fun pickedFileIsSentAsMediaMessage() {
        signInAdmin()
        val chat = chatWith(employee("Ravi"), "Ravi")
        val photo = java.io.File(chat.cacheDir, "shelf.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        org.robolectric.Shadows.shadowOf(chat).clickMenuItem(1)
        val picker = org.robolectric.Shadows.shadowOf(chat).nextStartedActivity
        org.robolectric.Shadows.shadowOf(chat).receiveResult(picker, android.app.Activity.RESULT_OK,
                android.content.Intent().putStringArrayListExtra(droidninja.filepicker.FilePickerBuilder.KEY_SELECTED_DOCS, arrayListOf(photo.path)))
        waitFor { Backend.db().rows("attachments").isNotEmpty() }
        val message = Backend.db().rows("messages").single()
        assertEquals("file", message.str("msg_type"))
        assertEquals(message.id(), Backend.db().rows("attachments").single().str("record_id"))
    }

    /** An empty message is not sent. */
    @Test
    fun emptyMessageIsRefused() {
        signInAdmin()
        send(chatWith(employee("Ravi"), "Ravi"), "")
        assertEquals("Enter your message.", ShadowToast.getTextOfLatestToast())
        assertEquals(0, Backend.db().rows("messages").size)
    }

    /** J64: the chat icon of the dashboard lists the customers who wrote; the reply goes to that thread. */
    @Test
    fun vendorAdminAnswersSupportChat() {
        val customer = Backend.db().insert("support_customers", mapOf("email_id" to "shop@example.com", "name" to "Mehta", "mobile" to "9811111111")).id()
        Backend.db().insert("support_messages", mapOf("customer_id" to customer, "email_id" to "shop@example.com",
                "message" to "How do I add outlets?", "sender_type" to "customer"))
        signInAdmin()
        val dashboard = launch(AdminDashboardActivity::class.java)
        val grid = dashboard.findViewById<RecyclerView>(R.id.dymanicADRV)
        grid.measure(0, 0); grid.layout(0, 0, 1080, 6000)
        dashboard.window.decorView.findViewById<android.view.View>(R.id.startChat).performClick()
        val users = next(dashboard)
        rows(users, R.id.recyclerView)
        users.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        val chat = next(users)
        assertEquals("Mehta (9811111111)", chat.title.toString())
        chat.findViewById<EditText>(R.id.messageBox).setText("From the Outlets card")
        chat.findViewById<android.view.View>(R.id.btnSend).performClick()
        waitFor { chat.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 2 }
        val reply = Backend.db().rows("support_messages")[1]
        assertEquals(listOf("admin", "From the Outlets card", customer), listOf(reply.str("sender_type"), reply.str("message"), reply.str("customer_id")))
    }
}
