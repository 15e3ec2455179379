/*
 * Runs the chat list screen. It inflates activity_chat through data binding and builds a
 * ChatWithListVM from the root view, recycler view and swipe view. It then hands the VM to the
 * layout and forwards the resume and destroy events to it.
 */
package cylanor.my.distributor.tracker.mychat.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.databinding.DataBindingUtil

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.databinding.ActivityChatBinding
import cylanor.my.distributor.tracker.mychat.vm.ChatWithListVM

class ChatListActivity : BaseActivity() {
    private lateinit var chatWithListVM: ChatWithListVM
    private  lateinit var chatBinding: ActivityChatBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatBinding = DataBindingUtil.setContentView(this, R.layout.activity_chat)

        // The VM has to be assigned here, before chatBinding.vm and onResume read the lateinit
        // field. Reading it any earlier throws.
        chatWithListVM = ChatWithListVM(this@ChatListActivity, chatBinding.root, chatBinding.recyclerview, chatBinding.swipe)
        chatBinding.vm = chatWithListVM

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        chatWithListVM.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        chatWithListVM.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            // The up arrow enabled in onCreate acts like the back button, and the call still falls
            // through to super.
            android.R.id.home ->{
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object{
        /**
         * Starts the screen with no extras, since onCreate reads none.
         */
        fun start(context: Context){
            context.startActivity(Intent(context, ChatListActivity::class.java))
        }
    }
}
