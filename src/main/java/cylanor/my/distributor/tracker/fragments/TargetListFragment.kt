/*
 * Shows a list of targets for the user of the hosting activity, which is either a TaskListActivity
 * or a DistributorTargetActivity. onViewCreated wires the adapter, list and an add button that
 * only admins see. onResume picks the request by host type, runs it on the IO scheduler and fills
 * the adapter and the empty view on the main thread. Swipe-to-refresh and a date choice from
 * ChooseDateFragment both call onResume again. The chosen range lives in startDate and endDate,
 * and every pending subscription is held in one CompositeDisposable that is cleared when the view
 * goes.
 */
package cylanor.my.distributor.tracker.fragments

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.TaskListActivity
import cylanor.my.distributor.tracker.admin.AddTargetActivity
import cylanor.my.distributor.tracker.adpaters.TaskHistoryAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.api.EmployeeRecordApi
import cylanor.my.distributor.tracker.distributor.DistributorTargetActivity
import cylanor.my.distributor.tracker.models.TaskResponseNew
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show

/**
 * Open so subclasses can override load and add; it listens to ChooseDateFragment so the chosen
 * range comes back through onDateSelect.
 */
open class TargetListFragment : Fragment(), ChooseDateFragment.OnChooseDateListener {
    private val disposable = CompositeDisposable()
    private var adapter: TaskHistoryAdapter? = null
    /**
     * Read from the "type" argument in onViewCreated, so it is null when no argument was set; it
     * goes to the adapter, to getTargets and to AddTargetActivity.start.
     */
    private var targetType: String? = null
    /**
     * Both stay empty until a range is chosen, and the empty strings are sent as-is in the first
     * request; only the dialog replaces them with today's date.
     */
    private var startDate = ""
    private var endDate = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_target_list, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        targetType = arguments?.getString("type")
        // The date picker item comes from onCreateOptionsMenu.
        setHasOptionsMenu(true)
        val fab = requireView().findViewById<FloatingActionButton>(R.id.fab)
        // The button also needs an attached activity, because its handler reads the user id from
        // that activity.
        if (PreferenceUtils.getInstance().isAdmin && activity != null) {
            fab.show()
            fab.setOnClickListener { _ ->
                if (activity is TaskListActivity) {
                    // A null user id makes the tap do nothing, with no message.
                    val userId = (activity as TaskListActivity?)!!.userId_2
                    if (userId != null) {
                        add(userId)
                    }
                } else if (activity is DistributorTargetActivity) {
                    val userId = (activity as DistributorTargetActivity?)!!.userId
                    if (userId != null) {
                        AddTargetActivity.startDistributor(
                            activity!!,
                            userId
                        )
                    }
                }
            }
        } else {
            fab.hide()
        }
        // activity!! throws if the fragment is detached when the view is created.
        adapter = TaskHistoryAdapter(activity!!, targetType)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            DividerItemDecoration(
                activity!!,
                DividerItemDecoration.VERTICAL
            )
        )
        // Refreshing reruns all of onResume, super call included, and so repeats the request with
        // the current range.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { onResume() }
    }

    override fun onResume() {
        super.onResume()
        var list: Observable<TaskResponseNew>? = null
        if (activity is TaskListActivity) {
            list = load((activity as TaskListActivity).userId_2, startDate, endDate)
        } else if (activity is DistributorTargetActivity) {
            val employeeApi: EmployeeRecordApi = APIService.employeeApi
            // This path passes neither targetType nor a subclass's load, and sends null for the
            // last two arguments.
            list = employeeApi.getAllDistributorTargets(
                (activity as DistributorTargetActivity).userId,
                startDate,
                endDate, null, null
            )
        }
        // Any other host type leaves list null, so nothing is fetched and the spinner is never
        // started.
        if (list == null) {
            return
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // Work runs on an IO thread and results come back on the main thread, so the view can be
        // touched in the callbacks; the subscription is kept so onDestroyView can dispose it.
        disposable.add(
            list.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ trn: TaskResponseNew? ->
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    if (trn != null) {
                        // The list is shown only when success equals "1" in any letter case and
                        // data has items; for example success "1" with three items shows three
                        // rows and hides the empty view, while success "1" with an empty list
                        // clears the rows and shows the server's message.
                        if ("1".equals(
                                trn.success,
                                ignoreCase = true
                            ) && trn.data != null && trn.data!!.isNotEmpty()
                        ) {
                            adapter?.updateList(trn.data)
                            requireView().findViewById<TextView>(R.id.empty).hide()
                        } else {
                            adapter?.updateList(ArrayList())
                            SnackBarUtils.show(
                                requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout),
                                trn.message
                            )
                            requireView().findViewById<TextView>(R.id.empty).show()
                        }
                    } else {
                        // A null response body gets the same clearing as a failed one, but with a
                        // fixed message.
                        adapter?.updateList(ArrayList())
                        SnackBarUtils.show(
                            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout),
                            "An error occurred."
                        )
                        requireView().findViewById<TextView>(R.id.empty).show()
                    }
                }) { throwable: Throwable ->
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing =
                        false
                    // Errors such as a network failure clear the list and show the throwable's
                    // localized message, which may be null.
                    Log.e(
                        TAG,
                        "onResume: ",
                        throwable
                    )
                    SnackBarUtils.show(
                        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout),
                        throwable.localizedMessage
                    )
                    requireView().findViewById<TextView>(R.id.empty).show()

                    adapter?.updateList(ArrayList())
                })
    }

    /**
     * The list of a TaskListActivity: the employee's targets of this type in the range.
     */
    protected open fun load(userId: String?, startDate: String, endDate: String): Observable<TaskResponseNew> {
        val employeeApi: EmployeeRecordApi = APIService.employeeApi
        return employeeApi.getTargets(userId, startDate, endDate, targetType)
    }

    /**
     * What the add button of a TaskListActivity opens.
     */
    protected open fun add(userId: String) {
        AddTargetActivity.start(requireActivity(), userId, targetType)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning the super result lets the host still see the item after the picker opens.
        if (item.itemId == R.id.dateSelect) {
            openDatePicker()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_date_picker, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun openDatePicker() {
        val fragment = ChooseDateFragment()
        fragment.setOnChooseDateListener(this)
        val bundle = Bundle()
        val sDate: String
        val eDate: String
        // Today's date is used only when both ends are empty; if either is set, the stored pair is
        // passed unchanged, so one end may be empty.
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            sDate = M.todayDate()
            eDate = M.todayDate()
        } else {
            sDate = startDate
            eDate = endDate
        }
        bundle.putString("start", sDate)
        bundle.putString("end", eDate)
        fragment.arguments = bundle
        // The dialog is skipped when the fragment has no manager, for example after it is
        // detached.
        if (fragmentManager != null) {
            fragment.show(fragmentManager!!, "CHOOSE_DATE")
        }
    }

    /**
     * The new range replaces the old one and onResume fetches with it; the next open of the picker
     * starts from it.
     */
    override fun onDateSelect(startDate: String, endDate: String) {
        this.startDate = startDate
        this.endDate = endDate
        onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing disposes of pending requests so their callbacks don't run after the view is
        // gone; onResume fetches again when a new view is shown.
        disposable.clear()
    }

    companion object {
        private const val TAG = "TargetListFragment"

        /**
         * Builds an instance whose "type" argument is "overall", which becomes targetType once the
         * view is created.
         */
        fun overall(): TargetListFragment {
            val fragment = TargetListFragment()
            val bundle = Bundle()
            bundle.putString("type", "overall")
            fragment.arguments = bundle
            return fragment
        }
    }
}
