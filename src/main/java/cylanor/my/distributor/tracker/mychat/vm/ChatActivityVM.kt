/*
 * Backs a chat screen by wiring a ChatAdapter into the given RecyclerView, polling the
 * conversation every 3 seconds, and sending text or file messages. Each successful send triggers a
 * new fetch of the conversation. The sender and partner ids come from PreferenceUtils role flags
 * and are resolved the same way in all three network methods. The toBottom and firstTime flags are
 * shared between sends and fetches, and they control scrolling and the loading spinner. Polling
 * starts in the constructor, and only onDestroy stops it along with all pending requests.
 */
package cylanor.my.distributor.tracker.mychat.vm

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils
import com.vanniktech.emoji.EmojiEditText
import com.vanniktech.emoji.EmojiPopup

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException

import okhttp3.MultipartBody

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.GetConversation
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.mychat.adpaters.ChatAdapter
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class ChatActivityVM(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val root: View,
    private val editText: EmojiEditText,
    private val employeeModel: EmployeeModel?,
    private val userId: String?,

    ) : BaseObservable() {
    var picture = arrayListOf<String>()
    /**
     * Two-way bound message text, cleared as soon as a send request has been built.
     */
    val message = ObservableField<String>()
    /**
     * Visibility of the loading indicator. It starts hidden and is shown only while firstTime is
     * still true.
     */
    val progress = ObservableField<Int>(View.GONE)
    private val adapter: ChatAdapter = ChatAdapter(context)
    /**
     * Forces a scroll to the newest message on the next successful fetch. It starts true so the
     * first load lands at the bottom, is set again by each send, and is reset after every
     * successful fetch.
     */
    private var toBottom = true
    /**
     * Stays true until a fetch succeeds, so a failed first fetch shows the spinner again on the
     * next poll.
     */
    private var firstTime = true
    private val emojiPopup: EmojiPopup = EmojiPopup.Builder.fromRootView(root).build(editText);
    private val disposable: CompositeDisposable = CompositeDisposable()
    private val handler: Handler

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Refresh the conversation every 3 seconds
        handler = Handler(Looper.myLooper())
        // The runnable reposts itself after each run, so fetches keep firing every 3 seconds
        // whether or not earlier requests have finished, until onDestroy removes it.
        handler.postDelayed(object : Runnable {
            override fun run() {
                getConversation()
                handler.postDelayed(this, 3000)
            }
        }, 3000)
    }

    /**
     * True when the last fully visible row is the final item. With 10 items, position 9 gives 9 >=
     * 9 (true) and position 7 gives false. With no items, numItems is 0 and the layout manager
     * reports -1 (NO_POSITION), so -1 >= -1 is also true.
     */
    private fun isLastVisible(): Boolean {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val pos = layoutManager.findLastCompletelyVisibleItemPosition()
        val numItems = recyclerView.adapter?.itemCount
        return pos >= (numItems ?: 0) - 1
    }

    fun selectEmoji() {
        emojiPopup.toggle();
    }

    /**
     * Fetches at once on resume instead of waiting for the next poll tick.
     */
    fun onResume() {
        getConversation()
    }

    fun sendMessage() {
        if (TextUtils.isEmpty(message.get())) {
            Toast.makeText(context, "Enter your message.", Toast.LENGTH_SHORT).show()
            return
        }
        // An admin with neither employeeModel nor userId uses its own id as adminId, or an empty
        // string if that id is empty. Otherwise the admin uses employeeModel.id, falling back to
        // userId when the model or its id is null. An employee pairs its own id with realAdminId,
        // and any other role sends empty strings. The !! throws NullPointerException if the stored
        // userId is null.
        val employeeId: String
        val adminId: String?

        if (PreferenceUtils.instance.isAdmin) {
            employeeId = PreferenceUtils.instance.userId!!
            adminId = if ((employeeModel == null && userId == null)) {
                if (TextUtils.isEmpty(employeeId)) {
                    ""
                } else {
                    employeeId
                }
            } else {
                employeeModel?.id ?: userId
            }
        } else if (PreferenceUtils.instance.isEmployee) {
            employeeId = PreferenceUtils.instance.userId!!
            adminId = PreferenceUtils.instance.realAdminId
        } else {
            employeeId = ""
            adminId = ""
        }
        val call: Observable<BaseResponse> = APIService.getEmployeeApi()
            .sendMessage(
                employeeId,
                adminId,
                message.get(),
                PreferenceUtils.instance.userType
            )
        // Cleared before the request is subscribed, so the input empties whether or not the send
        // succeeds.
        message.set(null)
        // Makes the next successful fetch scroll down, whether that fetch comes from this send's
        // refetch or from the periodic poll.
        toBottom = true
        disposable.add(
            call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<BaseResponse?> {
                    @Throws(Exception::class)
                    override fun accept(response: BaseResponse?) {
                        if (response != null) {
                            // success is compared to the exact string "1"; any other value shows
                            // the server's message.
                            if ("1" == response.success) {
                                getConversation()
                            } else {
                                Toast.makeText(context, response.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        } else {
                            Toast.makeText(context, "Unknown error occurred", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(e: Throwable) {
                        Log.e(TAG, "onFailure: ", e)
                        // A ConnectException maps to the no-internet string. Other errors show
                        // their localized message, and the "" + prefix turns a null message into
                        // the text null.
                        if (e is ConnectException) {
                            Snackbar.make(root, R.string.no_internet, Snackbar.LENGTH_SHORT)
                                .show()
                        } else {
                            Snackbar.make(root, "" + e.localizedMessage, Snackbar.LENGTH_SHORT)
                                .show()
                        }
                    }
                })
        )
    }

    fun sendAttachment(attachments: ArrayList<String>) {
        val multipartFiles = arrayListOf<MultipartBody.Part?>()
        // Each path becomes one part under the shared name attachment[]. An empty list sends no
        // file parts.
        for (file in attachments) {
            multipartFiles.add(M.createPart("attachment[]", file))
        }
        val employeeId: String
        val adminId: String?

        if (PreferenceUtils.instance.isAdmin) {
            employeeId = PreferenceUtils.instance.userId!!
            adminId = if ((employeeModel == null && userId == null)) {
                if (TextUtils.isEmpty(employeeId)) {
                    ""
                } else {
                    employeeId
                }
            } else {
                employeeModel?.id ?: userId
            }
        } else if (PreferenceUtils.instance.isEmployee) {
            employeeId = PreferenceUtils.instance.userId!!
            adminId = PreferenceUtils.instance.realAdminId
        } else {
            employeeId = ""
            adminId = ""
        }
        // The progress dialog is hidden in both the success and the error callbacks.
        val progressDialog = LPLUtils.showProgress(context)
        // Text fields travel as multipart string parts: the message part is empty and the type
        // part is "file".
        val call: Observable<BaseResponse> = APIService.getEmployeeApi()
            .sendMediaMessage(
                M.createPartFromString(employeeId),
                M.createPartFromString(adminId),
                M.createPartFromString(""),
                M.createPartFromString(PreferenceUtils.instance.userType),
                M.createPartFromString("file"),
                multipartFiles
            )
        toBottom = true
        disposable.add(
            call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<BaseResponse?> {
                    @Throws(Exception::class)
                    override fun accept(response: BaseResponse?) {
                        LPLUtils.hideProgress(progressDialog)
                        if (response != null) {
                            if ("1" == response.success) {
                                getConversation()
                            } else {
                                Toast.makeText(context, response.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        } else {
                            Toast.makeText(context, "Unknown error occurred", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(e: Throwable) {
                        LPLUtils.hideProgress(progressDialog)
                        Log.e(TAG, "onFailure: ", e)
                        if (e is ConnectException) {
                            Snackbar.make(root, R.string.no_internet, Snackbar.LENGTH_SHORT)
                                .show()
                        } else {
                            Snackbar.make(root, "" + e.localizedMessage, Snackbar.LENGTH_SHORT)
                                .show()
                        }
                    }
                })
        )
    }

    private fun getConversation() {
        // Ids are resolved as in the send methods, except that userId stays nullable and an
        // unknown role sends a null employeeId rather than an empty string.
        val employeeId: String?
        val adminId: String?

        if (PreferenceUtils.instance.isAdmin) {
            employeeId = PreferenceUtils.instance.userId
            adminId = if ((employeeModel == null && userId == null)) {
                if (TextUtils.isEmpty(employeeId)) {
                    ""
                } else {
                    employeeId
                }
            } else {
                employeeModel?.id ?: userId
            }
        } else if (PreferenceUtils.instance.isEmployee) {
            employeeId = PreferenceUtils.instance.userId
            adminId = PreferenceUtils.instance.realAdminId
        } else {
            employeeId = null
            adminId = ""
        }
        if (firstTime) {
            progress.set(View.VISIBLE)
        }
        val call: Observable<GetConversation> =
            APIService.getEmployeeApi().getConversation(employeeId, adminId)
        disposable.add(
            call.subscribeOn(
                Schedulers.io()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    object : Consumer<GetConversation?> {
                        @Throws(Exception::class)
                        override fun accept(conversation: GetConversation?) {
                            progress.set(View.GONE)
                            firstTime = false
                            // Unlike the send callbacks, this success check ignores case. A null
                            // response, a failure flag or a missing list clears the adapter.
                            if (conversation != null && "1".equals(
                                    conversation.success,
                                    true
                                ) && conversation.conversation_list != null
                            ) {
                                // scrollDown must be computed before updateList changes the item
                                // count. With 10 items and row 9 fully visible, a new list of 11
                                // still scrolls to row 10. If it were checked afterwards, 9 >= 10
                                // would be false and the view would stay put.
                                val scrollDown = toBottom || isLastVisible()
                                adapter.updateList(conversation.conversation_list)
                                if (scrollDown) {
                                    recyclerView.scrollToPosition(adapter.itemCount - 1)
                                }
                            } else {
                                adapter.updateList(arrayListOf())
                            }
                            // Reset only on success, so after a failed fetch the next fetch still
                            // scrolls to the bottom.
                            toBottom = false
                        }
                    },
                    object : Consumer<Throwable> {
                        override fun accept(e: Throwable) {
                            // Errors hide the spinner but leave firstTime and the current list
                            // unchanged.
                            progress.set(View.GONE)
                            if (e is ConnectException) {
                                Snackbar.make(root, R.string.no_internet, Snackbar.LENGTH_SHORT)
                                    .show()
                            } else {
                                Snackbar.make(root, "" + e.localizedMessage, Snackbar.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }
                )
        )
    }

    /**
     * Must be called when the screen goes away. clear disposes in-flight requests, and the null
     * token removes the self-reposting poll runnable together with any other posted messages.
     */
    fun onDestroy() {
        disposable.clear()
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val TAG = "ChatActivityVM"
    }
}
