/*
 * Shows one user's quotation (enquiry) records in a vertical list fetched from the employee API.
 * onCreate sets the title, sets up the role-dependent add button and an empty adapter, then loads
 * the data. onResume loads again, so the list is refreshed whenever the screen comes back to the
 * foreground. Each load makes the network call on the IO scheduler, delivers its result on the
 * main thread and is kept in a CompositeDisposable that onDestroy clears.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.learnpainless.core.utils.LPLUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.QuotationAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class QuotationListActivity : AppCompatActivity() {
    private var recyclerView: RecyclerView? = null
    internal var quotationAdapter: QuotationAdapter? = null
    /**
     * Employee whose quotations are listed when the screen is opened through startFromHome; it
     * stays null when the screen is opened through start.
     */
    internal var model: EmployeeModel? = null
    private val TAG = "SalesListActivity"
    internal var simpleDateFormat: SimpleDateFormat? = null
    /**
     * Holds every load subscription so that onDestroy can drop pending results before they reach a
     * destroyed activity.
     */
    private val disposable = CompositeDisposable()
    internal var progressBar: ProgressBar? = null
    internal var fab: FloatingActionButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sales_list)
        model = intent.getParcelableExtra("model")

        progressBar = findViewById(cylanor.my.mgc.tracker.R.id.progressBar)

        // This default title is kept for employees, and also when no model was passed.
        title = "Enquiry List"
        // The catch covers a null name, where the !! throws, so the default title stays.
        try {
            if (!PreferenceUtils.getInstance().isEmployee()) {
                if (model != null) {
                    // title shows the first word of the employee's name
                    title = getString(R.string.enquiry_text, model!!.name!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        recyclerView = findViewById(cylanor.my.mgc.tracker.R.id.recyclerView)
        fab = findViewById(cylanor.my.mgc.tracker.R.id.fab)

        // Admins and sub-admins get no add button, and employees get a handler that opens the
        // quotation form. Any other role keeps the button visible with no action.
        if (PreferenceUtils.getInstance().isAdmin()) {
            fab?.visibility = View.GONE
        } else if (PreferenceUtils.getInstance().isSubAdmin()) {
            fab?.visibility = View.GONE
        } else if (PreferenceUtils.getInstance().isEmployee()) {
            fab?.setOnClickListener { QuotationFormActivity.start(this) }
        }

        recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView?.setHasFixedSize(true)
        // Starts empty; getQuotationList fills it later through setData.
        quotationAdapter = QuotationAdapter(ArrayList(), this)
        recyclerView?.adapter = quotationAdapter

        simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        getQuotationList()
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    fun getQuotationList() {
        // The list belongs to the passed employee when there is one, otherwise to the signed-in
        // user.
        var userId = if (model != null) model!!.id else PreferenceUtils.getInstance().getUserId()
        // An intent action of "enquiry", compared without regard to case, overrides both with the
        // "id" extra. That extra is null if the intent does not carry it.
        if ("enquiry".equals(intent.action, true)) {
            userId = intent.getStringExtra("id")
        }
        simpleDateFormat?.format(Date())
        val progressDialog = LPLUtils.showProgress(this)
        // The network call runs on the IO thread and both callbacks run on the main thread, so
        // they can touch views directly.
        val disposable1 = APIService.getEmployeeApi().getQuoationAppt(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ quotation ->
                    LPLUtils.hideProgress(progressDialog)
                    progressBar?.visibility = View.GONE
                    if (quotation != null) {
                        // Only a success value of "1", matched case-insensitively, together with a
                        // non-null list shows rows. Success without a list, or any other success
                        // value, empties the list and toasts the server's message.
                        if ("1".equals(quotation.success, true)) {
                            if (quotation.quotation_list != null) {
                                quotationAdapter?.setData(quotation.quotation_list!!)
                            } else {
                                quotationAdapter?.setData(ArrayList())
                                Toast.makeText(this@QuotationListActivity, quotation.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            quotationAdapter?.setData(ArrayList())
                            Toast.makeText(this@QuotationListActivity, quotation.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        LPLUtils.hideProgress(progressDialog)
                        Toast.makeText(this@QuotationListActivity, "Unable to get quotation list.", Toast.LENGTH_SHORT).show()
                    }
                }, { throwable ->
                    LPLUtils.hideProgress(progressDialog)
                    Log.e(TAG, "quotationList: ", throwable)
                    // An IOException, such as no connectivity, shows the no-internet text; any
                    // other error shows its own localized message.
                    if (throwable is IOException) {
                        Toast.makeText(this@QuotationListActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@QuotationListActivity, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        disposable.add(disposable1)
    }


    override fun onDestroy() {
        super.onDestroy()
        // clear disposes pending loads but leaves the container usable.
        disposable.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts as back. Returning true for every item stops all items from reaching
        // the superclass handling.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // On first launch this runs right after the load started in onCreate, so two requests are
        // made.
        getQuotationList()
    }

    companion object {

        /**
         * Opens the list with no "model" extra, so the signed-in user's quotations are shown.
         */
        fun start(context: Context) {
            val starter = Intent(context, QuotationListActivity::class.java)
            context.startActivity(starter)
        }

        /**
         * Puts the employee, which may be null, under the "model" key that onCreate reads.
         */
        fun startFromHome(context: Context, model: EmployeeModel?) {
            val starter = Intent(context, QuotationListActivity::class.java)
            starter.putExtra("model", model)
            context.startActivity(starter)
        }
    }
}
