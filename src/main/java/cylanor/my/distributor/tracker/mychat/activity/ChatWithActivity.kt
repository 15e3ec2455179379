/*
 * The intent extras set the chat partner and the title. ChatActivityVM is built from them together
 * with the list, root layout and input views. The activity forwards its own onResume and onDestroy
 * to the VM. Between onResume and onPause it marks the chat as open in ChatOpen. The attach menu
 * opens a file picker, and the picked paths go to the VM. start, for an EmployeeModel, and
 * startChatting, for a plain id and name, are the two ways in.
 */
package cylanor.my.distributor.tracker.mychat.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem

import androidx.databinding.DataBindingUtil

import droidninja.filepicker.FilePickerBuilder

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.databinding.ActivityChatWithBinding
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.mychat.vm.ChatActivityVM

/**
 * One conversation. An admin chats with the employee given as employeeModel or user_id; an
 * employee, opened with neither, chats with the admin. ChatActivityVM does the work.
 */
class ChatWithActivity : BaseActivity() {
    private lateinit var chatActivityVM: ChatActivityVM
    private lateinit var chatWithBinding: ActivityChatWithBinding
    private var employeeModel: EmployeeModel? = null
    private var userId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatWithBinding = DataBindingUtil.setContentView(this, R.layout.activity_chat_with)
        employeeModel = intent.getParcelableExtra("employeeModel")
        userId = intent.getStringExtra("user_id")
        // An employee's name comes first, then the "name" extra. If both are null or empty the
        // title is "Admin", which is the case when an employee opens the chat with the admin.
        val name = employeeModel?.name ?: intent.getStringExtra("name")
        title = if (TextUtils.isEmpty(name)) "Admin" else name

        // Built once here and stored in a lateinit property. onResume and onDestroy use it, so it
        // must exist before the binding gets it and before the first resume.
        chatActivityVM = ChatActivityVM(
            this, chatWithBinding.recyclerView, chatWithBinding.rootLayout,
            chatWithBinding.editText, employeeModel, userId
        )
        chatWithBinding.vm = chatActivityVM

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        // The partner id is the employee's id, or else user_id. When an employee chats with the
        // admin both are null, so ChatOpen is open with a null id.
        ChatOpen.open(employeeModel?.id ?: userId)
        chatActivityVM.onResume()
    }

    override fun onPause() {
        // Paired with open in onResume, so only the chat in the foreground is marked. ChatOpen
        // holds a single id, so whichever chat resumes last replaces it.
        ChatOpen.close()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        chatActivityVM.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, MENU_ATTACH, Menu.NONE, "Attach")
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            // Up to 5 files can be picked, with none chosen in advance. The paths come back in
            // onActivityResult under REQUEST_CODE_DOC.
            MENU_ATTACH -> FilePickerBuilder.instance.setMaxCount(5)
                .setSelectedFiles(ArrayList())
                .setActivityTheme(R.style.LibAppTheme)
                .pickFile(this)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // files picked
        if (requestCode == FilePickerBuilder.REQUEST_CODE_DOC && resultCode == Activity.RESULT_OK) {
            // Null data, a missing key or an empty selection sends nothing.
            val files = data?.getStringArrayListExtra(FilePickerBuilder.KEY_SELECTED_DOCS)
            if (!files.isNullOrEmpty()) chatActivityVM.sendAttachment(files)
        }
    }

    /**
     * Which conversation is on screen, so a push for it is not shown as a notification: the
     * screen polls and shows the message itself.
     */
    object ChatOpen {
        /**
         * One state for the whole process; each open or close overwrites what the previous call
         * set.
         */
        private var chatOpen = false
        private var chatId: String? = null

        fun open(id: String?) {
            chatId = id
            chatOpen = true
        }

        fun close() {
            chatId = null
            chatOpen = false
        }

        fun isChatOpen() = chatOpen

        fun getChatId() = chatId
    }

    companion object {
        private const val MENU_ATTACH = 1

        /**
         * employeeModel is passed as a parcel. If it is null and there is no name extra, the title
         * falls back to "Admin".
         */
        fun start(context: Context, employeeModel: EmployeeModel?) {
            val intent = Intent(context, ChatWithActivity::class.java)
            intent.putExtra("employeeModel", employeeModel)
            context.startActivity(intent)
        }

        /**
         * The partner comes as a plain id and display name; no EmployeeModel is needed.
         */
        fun startChatting(context: Context, userId: String?, name: String?) {
            val intent = Intent(context, ChatWithActivity::class.java)
            intent.putExtra("user_id", userId)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }
    }
}
