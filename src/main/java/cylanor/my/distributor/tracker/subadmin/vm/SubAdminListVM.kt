/*
 * Drives the sub-admin list screen: it fills a RecyclerView from the server and keeps a progress
 * flag for data binding. The init block attaches a SubAdminListAdapter that starts empty and gets
 * this object as its DeleteEmployee, so a row deletion calls onDelete, which fetches the list
 * again. onResume starts a fetch for the stored user id. The result sets the stored sub-admin
 * count and replaces the adapter's data, and a server-reported failure also closes the activity.
 * The context must be an Activity for that failure case.
 */
package cylanor.my.distributor.tracker.subadmin.vm

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import java.net.ConnectException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DeleteEmployee
import cylanor.my.distributor.tracker.models.subadmin.SubAdminList
import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list
import cylanor.my.distributor.tracker.subadmin.AddSubAdminActivity
import cylanor.my.distributor.tracker.subadmin.SubAdminListAdapter
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class SubAdminListVM(
    private val context: Context, recyclerview: RecyclerView,
    private val fab: FloatingActionButton,
    private val root: View
) : BaseObservable(), DeleteEmployee {
    /**
     * True from the start of a fetch until either callback runs.
     */
    val progressVisible: ObservableField<Boolean> = ObservableField(false)
    /**
     * Built in init with an empty list, and each fetch replaces its contents through
     * setArrayListData.
     */
    private val adminListAdapter: SubAdminListAdapter

    init {
        recyclerview.setLayoutManager(LinearLayoutManager(context))
        recyclerview.setHasFixedSize(true)
        adminListAdapter = SubAdminListAdapter(
            context,
            ArrayList<Sub_employee_list>(),
            this
        )
        recyclerview.setAdapter(adminListAdapter)
    }

    /**
     * A newly added sub-admin appears only after the next fetch, which onResume or onDelete
     * triggers.
     */
    fun OnFabClick() {
        AddSubAdminActivity.start(context)
    }

    /**
     * Each call issues a new request, and overlapping requests update the adapter in the order
     * their responses arrive.
     */
    fun onResume() {
        getSubAdminList()
    }

    private fun getSubAdminList() {
        val userId = PreferenceUtils.getInstance().getUserId()
        progressVisible.set(true)
        APIService.getEmployeeApi().subAdminList(userId)
            .enqueue(object : Callback<SubAdminList?> {
                override fun onResponse(
                    call: Call<SubAdminList?>,
                    response: Response<SubAdminList?>
                ) {
                    progressVisible.set(false)
                    val adminList = response.body()
                    if (adminList != null) {
                        // Only a success value equal to "1", ignoring case, counts as success; any
                        // other value, including null, takes the failure branch.
                        if ("1".equals(adminList.success, ignoreCase = true)) {
                            val employeeList = adminList.sub_employee_list
                            if (employeeList != null) {
                                // The count is stored as text, so a list of 3 entries stores "3".
                                PreferenceUtils.getInstance().setSubAdminCount(employeeList.size.toString())
                                // The cast requires the parsed list to be an ArrayList, otherwise
                                // it throws ClassCastException.
                                adminListAdapter.setArrayListData(employeeList as ArrayList<Sub_employee_list>)
                            } else {
                                // A successful response without a list is treated as empty, so the
                                // count is "0".
                                PreferenceUtils.getInstance().setSubAdminCount(0.toString())
                                adminListAdapter.setArrayListData(ArrayList<Sub_employee_list>())
                            }
                        } else {
                            // A server-reported failure resets the count, shows the server
                            // message, clears the list, and then finishes the activity.
                            PreferenceUtils.getInstance().setSubAdminCount(0.toString())
                            Toast.makeText(context, adminList.message, Toast.LENGTH_SHORT)
                                .show()
                            adminListAdapter.setArrayListData(ArrayList<Sub_employee_list>())
                            (context as Activity).finish()
                        }
                    } else {
                        // Retrofit leaves body() null for non-2xx responses, so those land here:
                        // the count is reset and the list is cleared, but the screen stays open.
                        PreferenceUtils.getInstance().setSubAdminCount(0.toString())
                        Toast.makeText(context, "Unknown error occurred", Toast.LENGTH_SHORT)
                            .show()
                        adminListAdapter.setArrayListData(ArrayList<Sub_employee_list>())
                    }
                }

                override fun onFailure(call: Call<SubAdminList?>, t: Throwable) {
                    // Only the progress flag changes here, while the stored count and the adapter
                    // data keep their previous values.
                    progressVisible.set(false)
                    if (t is ConnectException) Snackbar.make(
                        root,
                        R.string.no_internet,
                        Snackbar.LENGTH_SHORT
                    ).show()
                    else Snackbar.make(
                        root, "" + t.getLocalizedMessage(),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Refetches the whole list instead of removing one item locally, so the adapter and the stored
     * count both follow the server.
     */
    override fun onDelete() {
        onResume()
    }
}
