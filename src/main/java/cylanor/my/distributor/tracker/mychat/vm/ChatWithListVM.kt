/*
 * Drives an inbox screen. The constructor wires a vertical list with dividers to an adapter that
 * starts empty. Swipe-to-refresh and onResume both call getInboxList, which fetches the inbox on
 * an IO thread and handles the result on the main thread. There it updates the refresh spinner,
 * the progress and empty-state observables, and the adapter's list. Every request's subscription
 * goes into one CompositeDisposable, which onDestroy clears so late callbacks stop touching the
 * views.
 */
package cylanor.my.distributor.tracker.mychat.vm

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Toast

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException
import java.util.ArrayList

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.ChatResponse
import cylanor.my.distributor.tracker.mychat.activity.ContactActivity
import cylanor.my.distributor.tracker.mychat.adpaters.InboxListAdapter
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class ChatWithListVM(
    @field:SuppressLint(
        "StaticFieldLeak"
    ) internal var context: Context,
    private val root: View,
    recyclerview: RecyclerView, refreshLayout: SwipeRefreshLayout
) :
    BaseObservable() {
    private val refreshLayout: SwipeRefreshLayout
    val progress: ObservableField<Boolean>
    val noConversationText: ObservableField<Boolean>
    /**
     * Created without a value and never set in this class, so it holds null unless code elsewhere
     * sets it.
     */
    val fab: ObservableField<String>
    private val disposable: CompositeDisposable
    private val inboxListAdapter: InboxListAdapter

    init {
        progress = ObservableField(false)
        // Starts true so the empty-state view shows until a response carries a non-null list.
        noConversationText = ObservableField(true)
        fab = ObservableField()
        disposable = CompositeDisposable()
        this.refreshLayout = refreshLayout
        recyclerview.layoutManager = LinearLayoutManager(context)
        recyclerview.setHasFixedSize(true)
        recyclerview.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        inboxListAdapter = InboxListAdapter(context, ArrayList())
        recyclerview.adapter = inboxListAdapter
        // A pull gesture reruns the same fetch, so a refresh replaces the shown list rather than
        // adding to it.
        this.refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getInboxList()
            }
        })
    }

    fun onResume() {
        getInboxList()
    }

    fun onFabClick() {
        ContactActivity.start(context)
    }

    private fun getInboxList() {
        // Only admins send their own user id. Non-admins, and admins whose id is null, send the
        // empty string, e.g. a non-admin calls getInbox("", userType).
        val id = if (PreferenceUtils.getInstance()
                .isAdmin
        ) PreferenceUtils.getInstance().userId ?: "" else ""

        // Set before subscribing so the spinner also shows for fetches started by onResume, not
        // only for those started by a pull.
        refreshLayout.isRefreshing = true
        val inbox = APIService.getEmployeeApi().getInbox(id, PreferenceUtils.getInstance().userType)
        disposable.add(inbox.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<ChatResponse?> { response ->
                refreshLayout.isRefreshing = false
                progress.set(false)
                // Only a success value of exactly "1" counts. A null response or any other value
                // shows the empty state with no message.
                if (response != null && "1" == response.success) {
                    val chatList = response.chatList
                    if (chatList != null) {
                        noConversationText.set(false)
                        inboxListAdapter.setArrayList(chatList as ArrayList<ChatResponse.ChatModel>)
                    } else {
                        noConversationText.set(true)
                        progress.set(false)
                        // Concatenating with "" turns a null message into the text "null" instead
                        // of throwing.
                        Toast.makeText(context, "" + response.message, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    noConversationText.set(true)
                }
            }, Consumer { e ->
                if (e is ConnectException) {
                    Snackbar.make(root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                } else {
                    Snackbar.make(root, "" + e.localizedMessage, Snackbar.LENGTH_SHORT).show()
                }
                // Errors reset all three indicators and leave the empty state visible.
                progress.set(false)
                refreshLayout.isRefreshing = false
                noConversationText.set(true)
            }))
    }

    fun onDestroy() {
        // clear() disposes every pending request but, unlike dispose(), leaves the container able
        // to accept new subscriptions.
        disposable.clear()
    }
}
