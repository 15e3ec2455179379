/*
 * Lists employees with checkboxes so the calling screen can pick some and get them back as a
 * result. The intent action sets the mode. With "view", the employees passed in the "data" extra
 * are shown without a network call and without a done menu. Any other action loads employees from
 * the employee API on an IO thread, delivers them on the main thread, and then applies the
 * "selected" extra to the adapter. The done item returns the adapter's selection with RESULT_OK.
 * The request subscription is held in disposable and cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.admin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_selectable_employee.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.SelectableEmployeeAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class SelectableEmployeeActivity : AppCompatActivity() {

    private var adapter: SelectableEmployeeAdapter? = null
    /**
     * This is the preselection handed in by the caller, and it is applied only after a successful
     * API load, never in "view" mode.
     */
    private var selected: ArrayList<EmployeeModel>? = null
    private val disposable = CompositeDisposable()
    private var action: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The action is stored in a field because onCreateOptionsMenu runs later and uses it to
        // decide which menu to show.
        action = intent.action
        val title = intent.getStringExtra("title")
        val data = intent.getParcelableArrayListExtra<EmployeeModel>("data")
        selected = intent.getParcelableArrayListExtra("selected")

        setContentView(R.layout.activity_selectable_employee)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.title = title

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)

        this.adapter = SelectableEmployeeAdapter(this, action)

        recyclerView.adapter = this.adapter
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The checkbox selects or clears every row, and its label switches to show what the next
        // tap will do.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            adapter?.setSelectAll(isChecked)

            if (isChecked) {
                checkBox.text = "Select None"
            } else {
                checkBox.text = "Select All"
            }
        }

        // The comparison ignores case, and a null action is not equal, so a missing action leads
        // to the API load.
        if ("view".equals(action, ignoreCase = true)) {
            if (data != null) {
                empty?.visibility = View.GONE
                adapter?.updateList(data)
            } else {
                empty?.visibility = View.VISIBLE
                adapter?.updateList(ArrayList())
            }
        } else {
            getEmployees()
        }

        // This check is case-sensitive, unlike the "view" check above.
        if (action == "notice_action") {
            checkBox.visibility = View.GONE
        } else {
            checkBox.visibility = View.VISIBLE
        }
    }

    private fun apiCallToNotifyEmployeesToCheckout() {
    }

    private fun getEmployees() {
        disposable.add(
            APIService.getEmployeeApi().employeeListApi(PreferenceUtils.getInstance().userId, M.getUserType(), null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response != null) {
                        // Success is signalled by "1", compared ignoring case.
                        if ("1".equals(response.success, ignoreCase = true)) {
                            // A null employee list throws here instead of being shown as an empty
                            // list.
                            adapter?.updateList(response.employeeModel ?: throw TypeCastException("null cannot be cast to non-null type java.util.ArrayList<cylanor.my.distributor.tracker.models.admin.EmployeeModel>"))

                            // The preselection is set after updateList, so it applies on top of
                            // the freshly loaded rows.
                            selected?.let {
                                adapter?.selected = it
                            }
                            empty?.visibility = View.GONE
                        } else {
                            adapter?.updateList(ArrayList())
                            empty?.visibility = View.VISIBLE
                            root?.let {
                                SnackBarUtils.show(it, response.message)
                            }
                        }
                    } else {
                        empty?.visibility = View.VISIBLE
                        adapter?.updateList(ArrayList())
                        root?.let {
                            SnackBarUtils.show(it, R.string.unexpected_error)
                        }
                    }

                }, {
                    // On a failed request the current rows are left in place. An IOException is
                    // reported as no internet, and any other error shows its own message.
                    empty?.visibility = View.VISIBLE
                    Log.e(TAG, "getEmployees: ", it)
                    if (it is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the disposable drops a pending request, so its callback does not touch views
        // after the screen is gone.
        disposable.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Going back sets no result, so the caller receives RESULT_CANCELED.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.action_done) {
            val resultIntent = Intent()
            // The adapter's selected list goes back under the same "data" key that start uses for
            // the input list.
            resultIntent.putExtra("data", adapter?.selected)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The done menu is inflated for every action except "view", and it is hidden again for
        // "notice_action".
        if (!"view".equals(action, ignoreCase = true)) {
            menuInflater.inflate(R.menu.menu_done, menu)

            if (action == "notice_action") {
                menu.getItem(0)?.isVisible = false
            }
        } else if (action == "notice_action") {
            menuInflater.inflate(R.menu.menu_done, menu)

            menu.getItem(0)?.isVisible = false
        }


        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        private const val TAG = "SelectableEmployeeActiv"
        /**
         * This request code tells the caller's onActivityResult which results come from this
         * screen.
         */
        const val ADD_EMPLOYEE = 307
        const val ACTION_NOTIFY_EMPLOYEES = "ACTION_NOTIFY_EMPLOYEES"

        /**
         * Opens the screen for a result, passing the rows, the preselection, the title and the
         * mode through the intent.
         */
        fun start(
            context: Activity,
            list: ArrayList<EmployeeModel>?,
            action: String?,
            title: String,
            selected: ArrayList<EmployeeModel>?
        ) {
            val intent = Intent(context, SelectableEmployeeActivity::class.java)
            intent.putExtra("data", list)
            intent.putExtra("title", title)
            intent.putExtra("selected", selected)
            intent.action = action
            context.startActivityForResult(intent, ADD_EMPLOYEE)
        }

        /**
         * Opens the screen without data, a preselection or a result. Its action is neither "view"
         * nor "notice_action", so the screen loads from the API and shows the checkbox and the
         * done item.
         */
        fun startNotifyingEmpToCheckout(context: Activity, title: String) {
            val intent = Intent(context, SelectableEmployeeActivity::class.java)
            intent.putExtra("title", title)
            intent.action = ACTION_NOTIFY_EMPLOYEES
            context.startActivity(intent)
        }
    }
}
