/*
 * A help screen that offers several contact routes and a form that posts a help message. Name and
 * mobile are prefilled from PreferenceUtils and can be edited. onItemClicked is the single click
 * handler and branches on the view id. Only the send branch talks to the API, and its request is
 * held in a CompositeDisposable that onDestroy clears.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import android.widget.Toast.LENGTH_LONG
import android.widget.Toast.LENGTH_SHORT
import androidx.appcompat.app.AppCompatActivity
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.android.synthetic.main.activity_need_help.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.PostHelpRequest
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class NeedHelpActivity : AppCompatActivity() {

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_need_help)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Prefilled from stored preferences; whatever is in the fields when Send is tapped is what
        // gets posted.
        name.setText(PreferenceUtils.getInstance().employeeName)
        mobile.setText(PreferenceUtils.getInstance().mobile)
    }

    /**
     * Public and taking a View, which is the shape a layout's onClick attribute requires. One
     * shared Intent is filled in differently by each branch.
     */
    fun onItemClicked(view: View) {
        val intent = Intent()
        when (view.id) {
            R.id.call -> {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                intent.action = Intent.ACTION_DIAL
                intent.data = Uri.parse("tel:5550100100")
                startActivity(intent)
            }
            R.id.gmail -> {
                try {
                    // The message/rfc822 type plus setPackage limits the send to that one app. If
                    // the app is absent, startActivity throws and the catch shows a toast.
                    val gmail = Intent(Intent.ACTION_SEND)
                    gmail.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.mailto)))
                    gmail.type = "message/rfc822"
                    gmail.setPackage("com.google.android.gm")
                    startActivity(gmail)
                } catch (e: Exception) {
                    Log.e(TAG, "onItemClicked: ", e)
                    ToastUtils.shortToast(this, "Gmail not installed on your mobile.")
                }
            }
            R.id.whatsapp -> {
                try {
                    // ACTION_SENDTO with an smsto: URI, limited to one package; a missing app is
                    // caught below.
                    intent.action = Intent.ACTION_SENDTO
                    intent.data = Uri.parse("smsto:5550100100")
                    intent.setPackage("com.whatsapp")
                    startActivity(intent)
                } catch (e: Exception) {
                    ToastUtils.shortToast(this, "Whatsapp not installed on your mobile.")
                }
            }

            R.id.facebook -> {
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse("https://social.example/support")
                startActivity(intent)
            }

            R.id.send -> {
                // A message of only spaces still counts as non-empty here.
                if (message.length() > 0) {
                    // The dialog is hidden in both the success callback and the error callback.
                    val progressDialog = LPLUtils.showProgress(this, getString(R.string.wait))
                    disposable.add(APIService.getEmployeeApi()
                            .postHelp(PostHelpRequest(name.text.toString(), mobile.text.toString(), message.text.toString()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ response ->
                                LPLUtils.hideProgress(progressDialog)
                                if (response != null) {
                                    // Success is the string "1" in any letter case; it thanks the
                                    // user and leaves the screen.
                                    if ("1".equals(response.success, ignoreCase = true)) {
                                        Toast.makeText(this@NeedHelpActivity, "Thank You for writing to us, we will Revert shortly.", LENGTH_LONG).show()
                                        onBackPressed()
                                    } else {
                                        Toast.makeText(this@NeedHelpActivity, "Failed to contact.", LENGTH_SHORT).show()
                                    }
                                }
                            }, { e ->
                                Log.e(TAG, "failure: ", e)
                                LPLUtils.hideProgress(progressDialog)
                                // A network IOException gets the no-internet text; any other error
                                // shows its own message.
                                if (e is IOException) {
                                    Toast.makeText(this, R.string.no_internet, LENGTH_SHORT).show()
                                } else {
                                    Toast.makeText(this, e.localizedMessage, LENGTH_SHORT).show()
                                }
                            })
                    )
                } else {
                    // Marks the field instead of sending, so no request is made.
                    message.error = "Please write something."
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes a pending help post so its callbacks cannot run after the activity is gone.
        disposable.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            // The Up arrow acts as back, and super still runs afterwards.
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {

        private const val TAG: String = "NeedHelpActivity"

        fun start(context: Context) {
            context.startActivity(Intent(context, NeedHelpActivity::class.java))
        }
    }

}
