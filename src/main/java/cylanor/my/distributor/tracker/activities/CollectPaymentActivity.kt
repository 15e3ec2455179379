/*
 * Records a payment collected from a party. The party id, order type and party name arrive as
 * launch extras, and the user enters an amount, picks cash, cheque or online, and can add a
 * transaction id and remarks. The Submit button and the toolbar submit action both check the
 * amount before calling submitData. submitData posts the fields through the employee API on the IO
 * scheduler and handles the reply on the main thread. Pending requests are held in one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.CompoundButton
import android.widget.Toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.android.synthetic.main.activity_collect_payment.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.showLoading
import cylanor.my.distributor.tracker.utils.hideLoading
import cylanor.my.distributor.tracker.utils.setSubTitle
import cylanor.my.distributor.tracker.utils.snackBar
import cylanor.my.distributor.tracker.utils.toast
import androidx.appcompat.app.AppCompatActivity

class CollectPaymentActivity : AppCompatActivity() {
    /**
     * These are filled from intent extras in onCreate, and a missing extra leaves null, which is
     * passed to the API unchanged.
     */
    private var partyId: String? = null
    private var orderType: String? = null
    private var partyName: String? = null
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        partyId = intent?.getStringExtra("partyId")
        orderType = intent?.getStringExtra("orderType")
        partyName = intent?.getStringExtra("partyName")
        setContentView(R.layout.activity_collect_payment)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only emptiness is checked, so any non-empty text such as "0" is submitted as typed.
        btnSubmit.setOnClickListener {  v->

            if(amount.length() > 0) {
                submitData()
            } else
                snackBar(v,"Enter amount")
        }
        outletName.text = partyName
        rbCash.setOnCheckedChangeListener(onCheckChange)
        rbOnline.setOnCheckedChangeListener(onCheckChange)
        rbCheque.setOnCheckedChangeListener(onCheckChange)
        setSubTitle(this,M.todayDate())
    }

    private fun submitData() {
        // If no radio button is checked, the mode is sent as an empty string.
        val paymentMode = when {
            rbCash.isChecked -> {
                "Cash"
            }
            rbCheque.isChecked -> {
                "Cheque"
            }
            rbOnline.isChecked -> {
                "Online"
            }
            else -> {
                ""
            }
        }
        val progress = showLoading(this)
        // The transaction id is read even when its layout is hidden for cash, so any text left in
        // it is still sent.
        disposable.add(APIService.employeeApi.collect(
                collected = amount.text.toString(),
                paymentMode = paymentMode,
                transactionId = transactionId.text.toString(),
                partyId = partyId,
                orderType = orderType,
                remarks = remarks.text.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    hideLoading(progress)
                    // Only the exact string "1" counts as success and closes the screen, and the
                    // server message is shown as a toast in either case.
                    if ("1" == response?.success) {
                        onBackPressed()
                    }
                    toast(this@CollectPaymentActivity, response?.message)
                }, { e ->
                    hideLoading(progress)
                    Log.e(TAG, "submitData: ", e)
                    // An IOException is reported with the no-internet string, and any other error
                    // shows its own localized message.
                    if (e is IOException) {
                        Toast.makeText(this@CollectPaymentActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@CollectPaymentActivity, e.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    override fun onDestroy() {
        // Clearing drops the pending callbacks so they don't run against this activity after it is
        // destroyed, and the container stays usable.
        disposable.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_submit, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when {
            item?.itemId == android.R.id.home -> onBackPressed()
            // This repeats the Submit button check, but an empty amount returns false instead of
            // falling through to super.
            item?.itemId == R.id.action_submit -> {
                if(amount.length() > 0) {
                    submitData()
                } else {
                    SnackBarUtils.show(root,"Enter Amount")
                    return false
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Transaction id field is only needed for cheque and online payments
    private val onCheckChange = CompoundButton.OnCheckedChangeListener { button, checked ->
        if(button == rbCash && checked) {

            // Each branch acts only when its own button becomes checked, so uncheck events do
            // nothing and the field follows the last mode selected.
            layoutTransactionId.hide()
        }
        if(button == rbCheque && checked) {
            layoutTransactionId.show()
            transactionId.hint = "Enter Cheque ID"

        }
        if(button == rbOnline && checked) {
            layoutTransactionId.show()
            transactionId.hint="Enter Transaction ID"
        }
    }

    companion object {
        private const val TAG = "CollectPaymentActivity"
        /**
         * The extras use the same keys that onCreate reads, and any of them may be null.
         */
        fun start(context: Context, partyId: String?,orderType: String?,partyName: String?) {
            val starter = Intent(context, CollectPaymentActivity::class.java)
            starter.putExtra("partyId",partyId)
            starter.putExtra("orderType",orderType)
            starter.putExtra("partyName",partyName)
            context.startActivity(starter)
        }
    }
}
