/*
 * Shows a list of distributor or super stockist enquiries, loaded from the employee API for a user
 * chosen by the logged-in role. onCreate reads the user id, the intent action and an id from the
 * launch intent. It then wires the adapter and sets the title and FAB target according to the
 * action, and the FAB is visible only to employees. Each onResume, and each delete the adapter
 * reports through onDelete, calls getEnquiries. getEnquiries cancels any earlier request and
 * replaces the adapter's data with the result.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_distributor_enquiry_list.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.DistributorEnquiryAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DeleteEmployee
import cylanor.my.distributor.tracker.models.DistributorEnquiry
import cylanor.my.distributor.tracker.models.Model
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class DistributorEnquiryListActivity : AppCompatActivity(),DeleteEmployee {
    /**
     * The adapter gets this activity as its DeleteEmployee callback, and a delete reloads the list
     * by running onResume, which calls getEnquiries.
     */
    override fun onDelete() {
        onResume()
    }

    private var userId: String? = null
    var distributorEnquiryAdapter: DistributorEnquiryAdapter? = null
    private var action: String? = null
    private var id: String? = null
    /**
     * This holds only the latest request, because getEnquiries disposes the previous one before
     * starting another.
     */
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_distributor_enquiry_list)
        userId = intent?.getStringExtra("userId")
        action = intent?.action
        id = intent.getStringExtra("id")
        recyclerViewOfDistributorEnquiry.setHasFixedSize(true)
        recyclerViewOfDistributorEnquiry.layoutManager = LinearLayoutManager(this)
        // The adapter starts empty and is filled when the first response arrives.
        distributorEnquiryAdapter = DistributorEnquiryAdapter(this,ArrayList(),action,this)
        recyclerViewOfDistributorEnquiry.adapter = distributorEnquiryAdapter
        if(PreferenceUtils.instance.isEmployee) {
            fab.visibility = View.VISIBLE
        } else {
            fab.visibility = View.GONE
        }
        // The plain and notification super stockist actions behave the same here. The notification
        // actions are compared ignoring case, and a null or unknown action, as sent by start,
        // falls to the distributor branch.
        if(ACTION_SUPER_STOCKIST_ENQUIRY == action) {
            fab.setOnClickListener {
                DistributorEnquiryActivity.addSuperStockistEnquiry(this@DistributorEnquiryListActivity)
            }

            title = "Super Stockist Enquiries"
        } else if(ACTION_SUPER_STOCKIST_ENQUIRY_NOTIFI.equals(action,true)) {
            fab.setOnClickListener {
                DistributorEnquiryActivity.addSuperStockistEnquiry(this@DistributorEnquiryListActivity)
            }

            title = "Super Stockist Enquiries"
        }
        else if(ACTION_DISTRIBUTOR_ENQUIRY_NOTIFI.equals(action,true)) {
            // The FAB opens the distributor form, matching the distributor title.
            fab.setOnClickListener {
                DistributorEnquiryActivity.start(this@DistributorEnquiryListActivity)
            }

            title = "${M.getDistributorTitle(false)} Enquiries"
        }
        else {
            fab.setOnClickListener {
                DistributorEnquiryActivity.start(this@DistributorEnquiryListActivity)
            }
            title = "${M.getDistributorTitle(false)} Enquiries"
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Loading here also refreshes the list after returning from the enquiry form opened by the
     * FAB.
     */
    override fun onResume() {
        super.onResume()
        getEnquiries()
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    /**
     * The role checks run in order, so a sub-admin always uses the userId extra. An employee uses
     * their own stored id, an admin opened through a notification action uses the id extra, and
     * any other role sends null.
     */
    private fun getEnquiries() {
        // Whose enquiries to load depends on the role of the logged-in user
        val user = if(PreferenceUtils.instance.isSubAdmin) {
            userId
        } else if(PreferenceUtils.instance.isEmployee) {
            PreferenceUtils.instance.userId
        } else if(PreferenceUtils.instance.isAdmin) {
            if(ACTION_DISTRIBUTOR_ENQUIRY_NOTIFI.equals(action,true)) {
                id
            } else if(ACTION_SUPER_STOCKIST_ENQUIRY_NOTIFI.equals(action,true)) {
                id
            }else {
                userId
            }
        } else
            null

        // The action is matched exactly here, and any other action, including null, requests
        // distributor enquiry forms.
        val type = if(ACTION_SUPER_STOCKIST_ENQUIRY == action || ACTION_SUPER_STOCKIST_ENQUIRY_NOTIFI == action)
            "super_stockist_enquiry_form"
        else
            "distributor_enquiry_form"
        val progressDialog = LPLUtils.showProgress(this)
        // Disposing the earlier request also runs its doOnDispose, which hides that request's
        // progress dialog, so two quick reloads leave only one dialog showing.
        disposable?.dispose()
        disposable = APIService.employeeApi.getEnquiryForm(user_id = user,type = type,table="")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose { LPLUtils.hideProgress(progressDialog) }
                .subscribe({ data: DistributorEnquiry? ->
                  LPLUtils.hideProgress(progressDialog)
                    if(data != null) {
                        // Success is "1" in any letter case, and any other value clears the list
                        // and toasts the server's msg.
                        if ("1".equals(data.success, true)) {
                            distributorEnquiryAdapter?.setData(data.model as ArrayList<Model>)
                        } else {
                            distributorEnquiryAdapter?.setData(ArrayList())
                            Toast.makeText(this@DistributorEnquiryListActivity,data.msg,Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // A null body also clears the list, the same as a non-success reply.
                        distributorEnquiryAdapter?.setData(ArrayList())
                        Toast.makeText(this@DistributorEnquiryListActivity, "Unknown  error occurred", Toast.LENGTH_SHORT).show()
                    }
                }, { e: Throwable ->
                    LPLUtils.hideProgress(progressDialog)
                    // A thrown error leaves the current list in place. An IOException shows the
                    // no-internet string, and any other error shows its message.
                    L.e(TAG, "addEnquiry: ", e)
                    if (e is IOException) {
                        Toast.makeText(this@DistributorEnquiryListActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@DistributorEnquiryListActivity, e.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if(item?.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val ACTION_SUPER_STOCKIST_ENQUIRY = "ACTION_SUPER_STOCKIST_ENQUIRY"
        const val ACTION_SUPER_STOCKIST_ENQUIRY_NOTIFI = "notification_super_stockist_enquiry"
        const val ACTION_DISTRIBUTOR_ENQUIRY_NOTIFI = "notification_distributor_enquiry"
        private const val TAG = "DistributorEnquiryListActivity"
        /**
         * No action is set, so the screen shows the distributor title, FAB target and form type.
         */
        fun start(context: Context, userId: String?) {
            val starter = Intent(context, DistributorEnquiryListActivity::class.java)
            starter.putExtra("userId",userId)
            context.startActivity(starter)
        }
        /**
         * The plain super stockist action is set, which gives the super stockist title, FAB target
         * and form type.
         */
        fun superStockistEnquiry(context: Context, userId: String?) {
            val starter = Intent(context, DistributorEnquiryListActivity::class.java)
            starter.putExtra("userId",userId)
            starter.action = ACTION_SUPER_STOCKIST_ENQUIRY
            context.startActivity(starter)
        }
    }
}
