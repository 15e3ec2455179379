/*
 * Shows a support conversation between a customer and the admin account, and lets either side post
 * to it. The activity acts as admin when a session exists and the stored user id is "1". In that
 * role it talks to the customer whose email, name and mobile come in the launch intent; otherwise
 * it acts as the customer and uses the stored support chat email. A main-thread handler repeatedly
 * calls getConversation. sendMessage posts through the employee API and refreshes the list right
 * away on success, while the shared toBottom and firstTime flags control auto-scrolling and the
 * first-load spinner.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.vanniktech.emoji.EmojiPopup

import java.io.IOException
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_support_chat.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.SupportChatAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.SupportChatResponse
import cylanor.my.distributor.tracker.utils.NotificationUtils
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class SupportChatActivity : AppCompatActivity() {

    private var adapter: SupportChatAdapter? = null

    /**
     * name, email and mobile come from the launch intent and are only used in the admin role, for
     * the title and as the conversation's email.
     */
    private var name: String? = null

    private var email: String? = null

    private var mobile: String? = null

    private var emojiPopup: EmojiPopup? = null

    /**
     * Kept so onDestroy can remove the repeating poll runnable; without that the loop would keep
     * firing after the activity is gone.
     */
    private var pollHandler: Handler? = null

    companion object {

        private const val TAG = "SupportChatActivity"

        /**
         * Opens the customer-side chat with no extras, so name, email and mobile stay null.
         */
        fun start(context: Context) {
            val starter = Intent(context, SupportChatActivity::class.java)
            context.startActivity(starter)
        }

        /**
         * Opens the admin view of one customer's chat; onCreate reads the extras back under the
         * same keys, so both places must change together.
         */
        fun startFromSuperAdmin(context: Context, email: String?, name: String?, mobile: String?) {
            val intent = Intent(context, SupportChatActivity::class.java)
            intent.putExtra("email", email)
            intent.putExtra("name", name)
            intent.putExtra("mobile", mobile)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        name = intent?.getStringExtra("name")
        email = intent?.getStringExtra("email")
        mobile = intent?.getStringExtra("mobile")
        setContentView(R.layout.activity_support_chat)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NotificationUtils.clearAll(this)
        // setupUI runs before the layout manager and adapter are set, so the walk reaches only the
        // recycler itself, which then hides the keyboard when touched.
        setupUI(recyclerView)
        emojiPopup = EmojiPopup.Builder
            .fromRootView(findViewById(R.id.root))
            .build(findViewById(R.id.messageBox))
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = SupportChatAdapter(this)
        recyclerView.adapter = adapter
        // Poll the conversation every 3 seconds.
        val handler = Handler(Looper.myLooper())
        pollHandler = handler
        // The runnable reposts itself after each fetch, and nothing loads the list directly in
        // onCreate, so the first messages appear only after the first 3000 ms delay.
        handler.postDelayed(object : Runnable {
            override fun run() {
                getConversation()
                handler.postDelayed(this, 3000)
            }
        }, 3000)
        emoji.setOnClickListener { emojiPopup?.toggle() }
        // The same active-session plus user id "1" test picks the role in sendMessage and
        // getConversation; for example, name A with mobile 12 gives the title "A (12)".
        if (PreferenceUtils.getInstance().sessionExists() && PreferenceUtils.getInstance().userId == "1") {
            if (TextUtils.isEmpty(mobile)) {
                title = name.toString()
            } else {
                title = "$name ($mobile)"
            }
            supportActionBar?.subtitle = email
        } else {
            title = "Chat with Support Team"
        }
        btnSend.setOnClickListener { sendMessage() }
    }

    /**
     * True when the last completely visible row is the last item: with 10 items and row 9 fully
     * shown, 9 >= 9 holds, but with row 7 it does not; an empty list gives -1 >= -1, so it counts
     * as at the bottom.
     */
    private fun isLastVisible(): Boolean {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val pos = layoutManager.findLastCompletelyVisibleItemPosition()
        val numItems = recyclerView.adapter?.itemCount ?: 0
        return pos >= numItems - 1
    }

    /**
     * True before the first load and after each send, so the next successful fetch scrolls to the
     * newest message; every fetch response clears it again.
     */
    private var toBottom = true

    private fun setupUI(view: View) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            // Returning false leaves the touch unconsumed, so the view still handles it normally
            // after the keyboard is hidden.
            view.setOnTouchListener { v: View?, event: MotionEvent? ->
                hideSoftKeyboard()
                false
            }
        }

        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    /**
     * getConversation shows the spinner only while this is true; only a response clears it, so
     * after a failed poll the spinner shows again on the next one.
     */
    private var firstTime = true

    private fun sendMessage() {
        if (messageBox.length() > 0) {
            val senderEmail: String
            val senderType: String
            if (PreferenceUtils.getInstance()
                    .sessionExists() && PreferenceUtils.getInstance().userId == "1"
            ) {
                // The admin sends with the customer's email from the intent and type admin, so the
                // message lands in that customer's thread; a null email becomes an empty string.
                senderEmail = if (email == null) "" else email!!
                senderType = "admin"
            } else {
                val supportChatEmail = PreferenceUtils.getInstance().getSupportChatEmail()
                senderEmail = if (supportChatEmail == null) "" else supportChatEmail
                senderType = "customer"
            }
            val call = APIService.employeeApi
                .sendSupportMessage(
                    senderEmail, messageBox.text.toString().trim(),
                    senderType
                )
            // The box is cleared and toBottom is set before the request answers, so the typed text
            // is gone even if the send fails.
            messageBox.setText(null)
            toBottom = true
            call.enqueue(object : Callback<BaseResponse> {
                override fun onResponse(
                    call: Call<BaseResponse>,
                    response: Response<BaseResponse>
                ) {
                    if (response.body() != null && "1".equals(
                            response.body()!!.success, ignoreCase = true
                        )
                    ) {
                        // Fetching at once shows the sent message without waiting for the next
                        // poll, and the list scrolls to it because toBottom is still true.
                        getConversation()
                    } else {
                        Toast.makeText(
                            this@SupportChatActivity, "Unknown error occurred", Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    Log.e(TAG, "onFailure: ", t)
                    // Retrofit reports network-level failures as IOException, which get the
                    // no-internet text; other errors show their own message.
                    if (t is IOException) {
                        Snackbar.make(findViewById(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(
                            findViewById(R.id.root), "" + t.localizedMessage,
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            })
        } else {
            Toast.makeText(this, "Enter your message.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fetches the whole conversation for the role's email and replaces the adapter list with it;
     * both the poll loop and a successful send call it.
     */
    private fun getConversation() {
        val email = if (PreferenceUtils.getInstance()
                .sessionExists() && PreferenceUtils.getInstance().userId == "1"
        ) {
            this.email
        } else {
            PreferenceUtils.getInstance().getSupportChatEmail()
        }
        if (firstTime) {
            progressBar.visibility = View.VISIBLE
        }
        APIService.employeeApi.getSupportConversation(email)
            .enqueue(object : Callback<SupportChatResponse> {
                override fun onResponse(
                    call: Call<SupportChatResponse>, response: Response<SupportChatResponse>
                ) {
                    progressBar.visibility = View.GONE
                    firstTime = false
                    val chatResponse = response.body()
                    if (chatResponse != null
                        && "1".equals(chatResponse.success, ignoreCase = true)
                        && chatResponse.chatModel != null
                    ) {
                        // Read before updateList so it reflects the user's position in the old
                        // list; read afterwards, the new rows could already push the last one out
                        // of view.
                        val atBottom = isLastVisible()
                        adapter?.updateList(chatResponse.chatModel)
                        // Scrolls to the last item on the first load, after a send, and when
                        // the last item was already in view before this update.
                        if (toBottom || atBottom) {
                            if (adapter?.itemCount != null) {
                                recyclerView?.scrollToPosition(adapter!!.itemCount - 1)
                            }
                        }
                    } else {
                        // An unsuccessful or empty response clears the list instead of keeping the
                        // old messages.
                        adapter?.updateList(ArrayList())
                    }
                    // Cleared on every response, so a forced scroll happens only once per send or
                    // first load.
                    toBottom = false
                }

                override fun onFailure(call: Call<SupportChatResponse>, t: Throwable) {
                    progressBar.visibility = View.GONE
                    if (t is IOException) {
                        Snackbar.make(findViewById(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(
                            findViewById(R.id.root), "" + t.localizedMessage,
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }

    private fun hideSoftKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            currentFocus?.windowToken, 0
        )
    }

    override fun onDestroy() {
        // A null token removes every pending callback, which stops the poll loop.
        pollHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * The up arrow acts like back, and the item is still passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}
