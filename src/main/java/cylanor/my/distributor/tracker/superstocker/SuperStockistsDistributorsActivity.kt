/*
 * Shows the distributors belonging to one super stockist. The screen is opened through one of two
 * launchers in the companion object. view sends no action, so the list is loaded for the logged-in
 * user's stored id. adminsView sets ACTION_ADMINS_VIEW and passes the chosen SuperStockist as an
 * extra, so the list is loaded for that stockist's id. onCreate reads these intent values and
 * attaches an empty adapter before apiCall runs. apiCall either fills the adapter or shows a
 * toast. Its subscription is kept in disposable so that onDestroy can cancel it.
 */
package cylanor.my.distributor.tracker.superstocker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_super_stockists_distributors.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetSuperStockistsDistributor
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class SuperStockistsDistributorsActivity : AppCompatActivity() {
    var adp: SuperStockistsDistributorsAdp? = null
    var superStockist: SuperStockist? = null
    var action: String? = null
    private var disposable: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super_stockists_distributors)
        // The action is read before apiCall, because it decides whose distributors are requested.
        // Only adminsView sets it.
        action = intent.action
        superStockist = intent.getParcelableExtra("superStockist")
        rvSSD.layoutManager = LinearLayoutManager(this)
        rvSSD.setHasFixedSize(true)
        // The adapter starts with an empty list rather than null, because its getItemCount
        // dereferences the list before the response arrives.
        adp = SuperStockistsDistributorsAdp(this, arrayListOf(), action)
        rvSSD.adapter = adp
        apiCall()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Distributors"
    }

    private fun apiCall() {
        // Admins view the selected super stockist's distributors; others view their own
        val userId: String? = if (ACTION_ADMINS_VIEW == action) {
            // In admin view, a missing stockist or an empty id yields a null userId, and the
            // request is still sent with it.
            if (!TextUtils.isEmpty(if (superStockist != null) superStockist!!.id else null)) superStockist?.id!! else null
        } else PreferenceUtils.getInstance().userId
        // The dialog is hidden in both the success and error callbacks, so it is dismissed
        // whichever way the request ends.
        val progressDialog = LPLUtils.showProgress(this)
        // subscribeOn runs the request on the io scheduler. observeOn delivers the result on the
        // main thread, where the adapter and toasts touch views.
        disposable = APIService.employeeApi.getSuperStockistsDistributor(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ t: GetSuperStockistsDistributor? ->
                    LPLUtils.hideProgress(progressDialog)
                    // The success flag is compared as the string "1". A successful but empty list
                    // takes the toast branch and shows the server's message instead.
                    if (t != null && t.success == "1" && t.data != null && !t.data.isEmpty()) {
                        adp?.addData(t.data)
                    } else {
                        ToastUtils.shortToast(this, t?.message)
                    }
                }) { e: Throwable ->
                    LPLUtils.hideProgress(progressDialog)
                    ToastUtils.shortToast(this, e.localizedMessage)
                    // The message is logged along with the throwable, so the stack trace is
                    // recorded as well as shown.
                    L.e(TAG, e.localizedMessage, e)
                }
    }

    override fun onDestroy() {
        // Disposing here stops the callbacks from running against an activity that has been
        // destroyed.
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // This returns true for every item, so items other than home are reported as handled
        // without doing anything.
        return true
    }

    companion object {
        const val TAG = "SuperStockistsDistributors"

        fun view(ctx: Context) {
            ctx.startActivity(Intent(ctx, SuperStockistsDistributorsActivity::class.java))
        }

        const val ACTION_ADMINS_VIEW = "ACTION_ADMINS_VIEW"

        /**
         * The stockist may be null. apiCall then requests with a null userId.
         */
        fun adminsView(ctx: Context, superStockist: SuperStockist?) {
            val intent = Intent(ctx, SuperStockistsDistributorsActivity::class.java).apply {
                putExtra("superStockist", superStockist)
                action = ACTION_ADMINS_VIEW
            }
            ctx.startActivity(intent)
        }
    }

}
