/*
 * Shows an employee's allowance list and, for admins, exports that employee's allowances as a
 * downloadable file. onCreate reads the "model" extra, the intent action and the "id" extra, then
 * hands them with the root view, FAB and RecyclerView to AllowancesMainVM, which receives onResume
 * and onDestroy from this activity. The export path runs from the menu item to a storage
 * permission request, a network check, the exportAllowance call on an IO thread, and then
 * DownloadTask, ending in a Snackbar with a Share action. Every Rx subscription made here is
 * collected in disposable, which is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.tasks.Response
import com.learnpainless.core.utils.NetworkUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.databinding.ActivityAllowanceMainBinding
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.vmClasses.AllowancesMainVM

class AllowanceMainActivity : BaseActivity() {

    private lateinit var mainBinding: ActivityAllowanceMainBinding
    private lateinit var mainVM: AllowancesMainVM
    private var rxPermissions: RxPermissions? = null

    internal val disposable = CompositeDisposable()
    internal var employeeModel: EmployeeModel? = null
    /**
     * Filled from the launching intent; start() sets only "model", so action and id stay null when
     * the screen is opened through it.
     */
    internal var action: String? = null
    internal var id: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainBinding = DataBindingUtil.setContentView(this, R.layout.activity_allowance_main)
        rxPermissions = RxPermissions(this)
        employeeModel = intent.getParcelableExtra("model")
        action = intent.action
        id = intent.getStringExtra("id")
        try {
            // Title shows the employee's first name
            if (!PreferenceUtils.getInstance().isEmployee && employeeModel != null) {
                // Uses the first space-separated word of the name, e.g. "Asha Rao" splits to
                // ["Asha", "Rao"] and gives "Asha". dropLastWhile removes trailing empty pieces,
                // so an empty name leaves no elements, and get(0) throws into the catch below,
                // keeping the default title.
                title = getString(R.string.employee_allowance, employeeModel?.name?.split(" ".toRegex())
                    ?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.get(0))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The view model gets the views themselves plus the employee, id and action, so it can
        // drive the list and FAB directly.
        mainVM = AllowancesMainVM(this, mainBinding.root, mainBinding.fab, mainBinding.recyclerview, employeeModel, id, action)
        mainBinding.allow = mainVM
        // The progress indicator is switched on before onResume calls the view model's OnResume.
        mainVM.progressVisible.set(true)
        // The FAB is hidden for admins and sub-admins and shown only for other roles; the admin
        // check runs first.
        if (PreferenceUtils.getInstance().isAdmin) {
            mainBinding.fab.visibility = View.GONE
        } else if (PreferenceUtils.getInstance().isSubAdmin) {
            mainBinding.fab.visibility = View.GONE
        } else
            mainBinding.fab.visibility = View.VISIBLE
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        mainVM.OnResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.action_export && employeeModel != null) {
            // The permission observable emits true when granted; a denial falls through to the
            // toast below.
            rxPermissions?.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)?.subscribe({ b ->
                if (b) {
                    // With no connection, nothing further happens in this method.
                    if (NetworkUtils.isConnectionAvailable(this@AllowanceMainActivity, true)) {
                        disposable.add(APIService.getEmployeeApi()
                            .exportAllowance(employeeModel?.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ response ->
                                if (response != null) {
                                    // success is compared to "1" ignoring case; any other value
                                    // shows the server's message instead.
                                    if ("1".equals(response.success, true)) {
                                        DownloadTask(object : Response.Listener<ArrayList<Uri>> {
                                            override fun onResponse(uris: ArrayList<Uri>) {
                                                Snackbar.make(mainBinding.root, "Download Complete", Snackbar.LENGTH_INDEFINITE)
                                                    .setAction("Share", object : View.OnClickListener {
                                                        override fun onClick(view: View) {
                                                            // Sharing only happens when the download produced at
                                                            // least one Uri, and only the first one is shared.
                                                            if (uris.size > 0)
                                                                M.shareFile(this@AllowanceMainActivity, uris[0])
                                                        }
                                                    })
                                                    .show()
                                            }

                                            override fun onErrorResponse(e: Exception) {
                                                Log.e(TAG, "downloadFile", e)
                                                Snackbar.make(mainBinding.root, "Download Failed due to " + e.localizedMessage, Snackbar.LENGTH_INDEFINITE).show()
                                            }
                                        }, this@AllowanceMainActivity, DownloadTask.DownloadType.TADA).execute(response.file)
                                    } else {
                                        Toast.makeText(this@AllowanceMainActivity, response.message, Toast.LENGTH_SHORT).show()
                                    }
                                } else {
                                    Toast.makeText(this@AllowanceMainActivity, "Unable to export.", Toast.LENGTH_SHORT).show()
                                }
                            }, { e ->
                                Log.e(TAG, "onOptionsItemSelected: ", e)
                                // An IOException is reported as lost connectivity; other errors
                                // show their own message.
                                if (e is IOException) {
                                    Toast.makeText(this@AllowanceMainActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                                } else {
                                    Toast.makeText(this@AllowanceMainActivity, e.localizedMessage, Toast.LENGTH_SHORT).show()
                                }
                            }))
                    }
                } else {
                    Toast.makeText(this@AllowanceMainActivity, "Write external storage permission denied.", Toast.LENGTH_SHORT).show()
                }
            })?.let { disposable.add(it) }
        }
        // Returns true for every item, including ones not handled above.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (PreferenceUtils.getInstance().isAdmin) {
            // Only admins get the export menu; sub-admins and employees do not.
            menuInflater.inflate(R.menu.menu_export, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Disposing before super stops pending export callbacks from touching views of a destroyed
        // activity; the view model is told afterwards.
        disposable.clear()
        super.onDestroy()
        mainVM.onDestroy()
    }

    companion object {

        internal var TAG = "AllowanceMainActivity"

        /**
         * Launches the screen for the given employee, which may be null; with null, no title is
         * set and the export item does nothing.
         */
        fun start(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, AllowanceMainActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }
}
