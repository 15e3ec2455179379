/*
 * Loads the employee list into a contact screen. The constructor wires a vertical divided list to
 * an adapter that starts empty; onResume calls getEmployeeList, and onPause disposes the latest
 * subscription. The request runs on an IO thread, and its result is handled on the main thread.
 * There it hides the progress indicator and either fills the adapter or empties it and shows a
 * snackbar. A successful non-null list is also passed to CacheManager.writeJson.
 */
package cylanor.my.distributor.tracker.mychat.vm

import android.content.Context
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.google.gson.reflect.TypeToken
import com.learnpainless.core.utils.CacheManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Type
import java.net.ConnectException
import java.util.ArrayList

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.admin.EmployeeListResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.mychat.adpaters.ChatListAdapter
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class ContactVM(
    context: Context,
    root: View,
    recyclerview: RecyclerView
) :
    BaseObservable() {
    /**
     * Holds only the most recent request. Each getEmployeeList call overwrites it, so onPause
     * disposes just that one.
     */
    private var disposable: Disposable? = null
    private var context: Context
    private val root: View
    val progress: ObservableField<Boolean>
    private val chatListAdapter: ChatListAdapter

    init {
        this.context = context
        this.root = root
        // Starts true so progress shows on the first load. Every outcome sets it false, and
        // nothing here sets it back to true.
        progress = ObservableField(true)
        recyclerview.layoutManager = LinearLayoutManager(context)
        recyclerview.setHasFixedSize(true)
        recyclerview.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        chatListAdapter = ChatListAdapter(context, ArrayList())
        recyclerview.adapter = chatListAdapter
    }

    fun onResume() {
        getEmployeeList()
    }

    fun onPause() {
        if (disposable != null) disposable!!.dispose()
    }

    private fun getEmployeeList() {
        val adminId = PreferenceUtils.getInstance().userId
        disposable = APIService.getEmployeeApi()
            .employeeListApi(adminId, M.getUserType(), null, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<EmployeeListResponse?> { response ->
                progress.set(false)
                if (response != null) {
                    // Any success value other than "1" is reported as no employees found.
                    if ("1".equals(response.success, ignoreCase = true)) {
                        val employeeModel = response.employeeModel
                        // A null list is shown as empty, so a success without data clears old rows
                        // instead of keeping them.
                        chatListAdapter.setArrayList(employeeModel ?: ArrayList())
                        if (employeeModel != null) {
                            // cache the employee list for later lookups
                            val manager = CacheManager(context)
                            val type: Type =
                                object : TypeToken<List<EmployeeModel?>?>() {}.type
                            manager.writeJson(employeeModel, type, "employees.json")
                        }
                    } else {
                        Snackbar.make(root, "No Employee Found.", Snackbar.LENGTH_LONG).show()
                        // Clears rows from an earlier load so stale contacts don't remain beside
                        // the message.
                        chatListAdapter.setArrayList(ArrayList())
                    }
                } else {
                    progress.set(false)
                    chatListAdapter.setArrayList(ArrayList())
                    Snackbar.make(root, "Unknown Error Occurred", Snackbar.LENGTH_LONG).show()
                }
            }, Consumer<Throwable?> { e ->
                progress.set(false)
                chatListAdapter.setArrayList(ArrayList())
                if (e is ConnectException) {
                    SnackBarUtils.show(root, R.string.no_internet)
                } else {
                    SnackBarUtils.show(root, e.localizedMessage)
                }
            })
    }
}
