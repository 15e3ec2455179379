/*
 * Loads one person's leave records from the employee API and shows them in a RecyclerView through
 * GetLeavesAdapter, with a progress flag for data binding. The constructor sets up the list and
 * subscribes to the leave-delete event. That event and onResume both call getLeaves, so the list
 * is fetched again whenever the screen resumes or a leave is deleted. Every result replaces the
 * adapter data except a success whose list is null or a response with no body. onDestroy clears
 * the event subscription.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.content.Context
import android.util.Log
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.LeaveActivity
import cylanor.my.distributor.tracker.adpaters.GetLeavesAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.completeLists.CompleteGetLeave
import cylanor.my.distributor.tracker.models.Leaves
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

/**
 * fab is the anchor view for every snackbar this class shows.
 */
class GetLeaveVM(context: Context, private val root: View,
                 private val recyclerview: RecyclerView, private val model: EmployeeModel?, private val id: String?, private val action: String?,
                 private val fab: View) : BaseObservable() {


    internal var context: Context
    val fabVisible = ObservableField(false)
    val progressVisible = ObservableField(false)
    private val disposable = CompositeDisposable()
    internal var getLeavesAdapter: GetLeavesAdapter

    init {
        this.context = context
        // A fixed size lets RecyclerView skip measuring itself again when the adapter contents
        // change.
        this.recyclerview.setHasFixedSize(true)
        this.recyclerview.layoutManager = LinearLayoutManager(this.context)
        // Starts with an empty list so the screen can draw before the first response; getLeaves
        // swaps data in later through setListData.
        getLeavesAdapter = GetLeavesAdapter(this.context, ArrayList())
        this.recyclerview.adapter = getLeavesAdapter

        // Stays visible until a getLeaves response or failure clears it.
        progressVisible.set(true)
        // Reload the list whenever a leave is deleted
        disposable.add(EventBus.getInstance().getLeaveDeleteObserver().subscribe({ aBoolean -> onResume() }) { throwable -> Log.e(TAG, "GetLeaveVM: ", throwable) })
    }

    fun onResume() {
        getLeaves()
    }

    fun onFabClick() {
        LeaveActivity.start(context)
    }

    fun getLeaves() {

        // Chooses whose leaves to load. The notification_leave action uses the id passed in;
        // otherwise an employee gets their own userId and any other role gets the selected model's
        // id. Example: action null, isEmployee false, model.id "42" gives "42"; with model null it
        // gives null.
        val idRoute: String? = if ("notification_leave".equals(action, ignoreCase = true)) id else if (PreferenceUtils.getInstance().isEmployee) PreferenceUtils.getInstance().userId else model?.id

        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so the adapter and views can be touched inside them.
        APIService.getEmployeeApi().getLeave(idRoute).enqueue(object : Callback<CompleteGetLeave> {
            override fun onResponse(call: Call<CompleteGetLeave>, response: Response<CompleteGetLeave>) {
                // body() is null for non-2xx responses; then only the progress flag changes and
                // the previous rows stay on screen.
                val getLeave = response.body()
                progressVisible.set(false)
                if (getLeave != null) {
                    // Success is the string "1". Any other value empties the list and shows the
                    // server message.
                    if ("1".equals(getLeave.success, ignoreCase = true)) {
                        val leaves = getLeave.leaves
                        // A null list leaves the previous rows showing.
                        if (leaves != null) getLeavesAdapter.setListData(leaves as ArrayList<Leaves>)
                    } else {
                        getLeavesAdapter.setListData(ArrayList())
                        progressVisible.set(false)
                        Snackbar.make(fab, "" + getLeave.message, Snackbar.LENGTH_LONG).show()
                    }

                }
            }

            override fun onFailure(call: Call<CompleteGetLeave>, t: Throwable) {
                getLeavesAdapter.setListData(ArrayList())
                // IOException covers connection problems and gets the fixed no-internet text;
                // other errors show their own message.
                if (t is IOException) {
                    SnackBarUtils.show(fab, R.string.no_internet)
                } else {
                    SnackBarUtils.show(fab, t.localizedMessage)
                }
                progressVisible.set(false)
            }
        })
    }

    /**
     * clear() disposes the leave-delete subscription so deletions no longer trigger reloads after
     * the screen is gone.
     */
    fun onDestroy() {
        disposable.clear()
    }

    companion object {
        var TAG = "GetLeaveVM"
    }
}
