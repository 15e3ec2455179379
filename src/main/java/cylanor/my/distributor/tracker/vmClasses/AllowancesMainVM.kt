/*
 * Drives the allowance list screen. The constructor attaches a linear RecyclerView with an adapter
 * that starts empty, and subscribes to the bus's delete event so each deletion reloads the list.
 * OnResume fetches allowances through Retrofit for a user id chosen from the launch action and the
 * current role. Each response or failure replaces the adapter contents, and errors are shown in a
 * snackbar anchored on the fab. onDestroy clears the subscription so the list stops reloading
 * after the screen is gone.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.content.Context
import android.util.Log
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.IOException
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AllowancesActivity
import cylanor.my.distributor.tracker.adpaters.AllowanceAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Allowance.Allowance
import cylanor.my.distributor.tracker.models.Allowance.Allowance_list
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class AllowancesMainVM : BaseObservable {
    internal var context: Context
    private val fab: FloatingActionButton
    private val root: View
    internal var allowanceAdapter: AllowanceAdapter
    /**
     * Nullable; read only for admins and sub-admins to choose which employee's allowances to load.
     */
    private val employeeModel: EmployeeModel?
    val fabVisible = ObservableField<Boolean>(false)
    val progressVisible = ObservableField<Boolean>(false)
    /**
     * Used as the user id only when action is "notification".
     */
    private val id: String?
    private val disposable = CompositeDisposable()
    private val action: String?

    constructor(context: Context, root: View, fab: FloatingActionButton, recyclerview: RecyclerView, employeeModel: EmployeeModel?, id: String?, action: String?) {
        this.context = context
        this.fab = fab
        this.root = root
        this.employeeModel = employeeModel
        this.id = id
        this.action = action
        recyclerview.setLayoutManager(LinearLayoutManager(this.context))
        recyclerview.setHasFixedSize(true)
        // Begins with an empty list; every fetch outcome replaces the contents through
        // setAllowanceList.
        allowanceAdapter = AllowanceAdapter(this.context, ArrayList())
        recyclerview.setAdapter(allowanceAdapter)

        // No scheduler is set, so OnResume runs on the thread that emits; AllowanceAdapterVM emits
        // on the main thread. Bus errors are only logged under TAG.
        disposable.add(EventBus.getInstance().allowanceDeleteObserver.subscribe(Consumer<Boolean> { OnResume() }, Consumer<Throwable> { throwable ->
            Log.e(TAG, "AllowancesMainVM: ", throwable)
        }))
    }

    fun OnResume() {
        getAllowance()
    }

    fun onFabClick() {
        AllowancesActivity.start(context)
    }

    private fun getAllowance() {
        val apiService = APIService.employeeApi
        // Whose allowances to load depends on how the screen was opened and on the user's role
        var userId: String? = null
        // Example outcomes: action "Notification" uses id. An employee uses their own stored
        // userId. An admin or sub-admin with a null employeeModel leaves userId null. A user with
        // none of these roles sends "".
        if ("notification".equals(action, ignoreCase = true)) {
            userId = id
        } else if (PreferenceUtils.getInstance().isEmployee()) {
            userId = PreferenceUtils.getInstance().userId
        } else if (PreferenceUtils.getInstance().isAdmin()) {
            if (employeeModel != null)
                userId = employeeModel.id
        } else if (PreferenceUtils.getInstance().isSubAdmin()) {
            if (employeeModel != null)
                userId = employeeModel.id
        } else {
            userId = ""
        }
        // enqueue is asynchronous; Retrofit on Android delivers these callbacks on the main
        // thread, so the adapter and observable fields are updated there.
        apiService.allowance(userId).enqueue(object : Callback<Allowance> {
            override fun onResponse(call: Call<Allowance>, response: Response<Allowance>) {
                progressVisible.set(false)
                // A null body, such as an unsuccessful HTTP response, leaves the current list as
                // it is and shows no message.
                val allowance = response.body()
                if (allowance != null) {
                    if ("1".equals(allowance!!.success, ignoreCase = true)) {
                        if (allowance!!.allowance_list != null) {
                            // The cast requires the parsed list to be an ArrayList at runtime; a
                            // null list shows as empty.
                            allowanceAdapter.setAllowanceList(allowance!!.allowance_list as ArrayList<Allowance_list>)
                        } else
                            allowanceAdapter.setAllowanceList(ArrayList())
                    } else {
                        progressVisible.set(false)
                        val message = allowance!!.message
                        // The concatenation always passes a String, even when message is null.
                        Snackbar.make(fab!!, "" + message, Snackbar.LENGTH_LONG).show()
                        allowanceAdapter.setAllowanceList(ArrayList())
                    }
                }
            }

            // The list is cleared before the error is shown, so stale rows never sit under a
            // failure message.
            override fun onFailure(call: Call<Allowance>, t: Throwable) {
                progressVisible.set(false)
                allowanceAdapter.setAllowanceList(ArrayList())
                if (t is IOException) {
                    SnackBarUtils.show(fab!!, R.string.no_internet)
                } else
                    SnackBarUtils.show(fab!!, t.localizedMessage)
            }
        })
    }

    /**
     * The host must call this when the screen is destroyed; otherwise a later delete still
     * triggers OnResume on this instance.
     */
    fun onDestroy() {
        disposable.clear()
    }

    companion object {
        /**
         * Log tag used for errors from the bus subscription.
         */
        internal var TAG = "AllowancesMainVM"
    }
}
