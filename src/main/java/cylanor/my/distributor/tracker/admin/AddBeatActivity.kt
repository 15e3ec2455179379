/*
 * Collects a beat name and a set of outlets, then asks the employee API to create the beat.
 * Tapping the outlet field opens OnlyOutletListActivity. Its result comes back through
 * onActivityResult under CODE_FOR_BEAT and is appended to selectedOutlets. The submit button
 * checks that list and the name field before sending anything. The request runs on the io
 * scheduler and reports back on the main thread, and its subscription sits in a
 * CompositeDisposable that is cleared in onDestroy. The screen closes only when the response's
 * success field equals "1".
 */
package cylanor.my.distributor.tracker.admin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_add_beat.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.OnlyOutletListActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class AddBeatActivity : AppCompatActivity() {
    val disposable = CompositeDisposable()
    /**
     * Grows with each accepted picker result and is never emptied here, so outlets picked in
     * earlier rounds stay selected.
     */
    var selectedOutlets: ArrayList<GetDistributorModel> = arrayListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_beat)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        customSpn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The current selection is handed to the picker; whatever it returns is only used
                // if it arrives with CODE_FOR_BEAT and RESULT_OK.
                OnlyOutletListActivity.addOutletsForBeat(this@AddBeatActivity, null, selectedOutlets)
            }
        })
        btnSubmit.setOnClickListener {
            apiCallToAddBeat()
        }
        title = "Add Beat"
    }

    private fun apiCallToAddBeat() {
        // Outlets are checked before the name, so when both are missing the user sees only "Select
        // outlets."
        if (selectedOutlets.isEmpty()) {
            SnackBarUtils.show(root, "Select outlets.")
            return
        }
        if (groupName.text.toString().isEmpty()) {
            SnackBarUtils.show(root, "Enter name.")
            return
        }
        // Ids are joined with bare commas in list order, e.g. outlets with ids 4, 9 and 12 become
        // "4,9,12"; a duplicated outlet is sent twice.
        val outlets = selectedOutlets.map {
            it.id
        }.joinToString(separator = ",")
        // subscribeOn puts the request on the io scheduler even though it is written after
        // observeOn; observeOn brings both handlers back to the main thread so they can touch
        // views and call finish().
        disposable.add(APIService.employeeApi.addOutletBeats(PreferenceUtils.instance.userId,
                groupName.text.toString(), outlets, M.userType)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(Consumer {
                    // The success flag is compared as the string "1"; a null response or any other
                    // value shows the generic error and leaves the form open for another try.
                    if (it != null && "1" == it.success) {
                        SnackBarUtils.show(root, it.message + ".")
                        finish()
                    } else {
                        SnackBarUtils.show(root, "Unexpected error occurred.")
                    }
                }, Consumer {
                    Log.e(TAG, it.localizedMessage, it)
                    // An IOException is shown as the no-internet message; any other error shows
                    // its own localized message.
                    if (it is IOException)
                        SnackBarUtils.show(root, R.string.no_internet)
                    else
                        SnackBarUtils.show(root, it.localizedMessage)
                }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or a result without data leaves the selection and the counter
        // unchanged.
        if (requestCode == CODE_FOR_BEAT && resultCode == Activity.RESULT_OK && data != null) {

            @Suppress("UNCHECKED_CAST")
            val parcelableArrayListExtra = data.getParcelableArrayListExtra<GetDistributorModel>("data")
            // Results are appended, not replacing earlier ones, e.g. 3 outlets already held plus 2
            // returned make the counter show 5.
            selectedOutlets.addAll(parcelableArrayListExtra)
            outletCount.text = selectedOutlets.size.toString()
            outletCount.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // clear() disposes any request still pending, so its handlers cannot run against a
        // destroyed layout.
        disposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The action-bar up arrow behaves like the back button; the call still falls through to
        // the superclass.
        if (item?.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AddBeatActivity::class.java))
        }

        const val TAG = "AddBeatActivity"
        const val CODE_FOR_BEAT = 123
    }
}
