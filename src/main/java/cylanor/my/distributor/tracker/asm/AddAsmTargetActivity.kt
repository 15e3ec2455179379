/*
 * Collects an area-manager target (name, start and end dates, primary and secondary values) and
 * submits it through the employee API. On each resume, getAsms loads the manager list and builds a
 * search dialog whose pick stores asmId. saveTarget sends that asmId if set, otherwise the id of
 * the Asm passed to start. Both requests run on the io scheduler and report back on the main
 * thread. Their subscriptions live in disposable, which onDestroy clears.
 */
package cylanor.my.distributor.tracker.asm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.learnpainless.core.utils.LPLUtils
import com.mirozo.searchdialog.SearchDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Asm
import cylanor.my.distributor.tracker.models.AsmModel
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class AddAsmTargetActivity : AppCompatActivity() {
    /**
     * Holds every request subscription so onDestroy can cancel them together; clear keeps the
     * container usable afterwards.
     */
    val disposable = CompositeDisposable()
    /**
     * Read from the "asm" extra; null when start was given null, and then saveTarget needs a pick
     * from the dialog.
     */
    var asmModel: Asm? = null
    /**
     * Stays null until getAsms gets a non-empty list, so until then a tap on the asm field does
     * nothing.
     */
    private var spinnerDialog: SearchDialog<Asm>? = null
    /**
     * Set only by a pick in the search dialog, and it wins over asmModel's id in saveTarget.
     */
    var asmId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_asm_target)

        // The key must match the one written in start, or asmModel stays null.
        asmModel = intent.getParcelableExtra("asm")

        findViewById<MaterialButton>(R.id.submit).setOnClickListener {
            saveTarget()
        }
        // The picked date replaces the button label, and saveTarget reads that label back as the
        // start date, so the text is the stored value.
        findViewById<MaterialButton>(R.id.startDate).setOnClickListener {
            val datePicker = MyDatePicker()
            datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    findViewById<MaterialButton>(R.id.startDate).text = date
                }
            })
            datePicker.show(supportFragmentManager, "DATE_PICKER")
        }

        // Same scheme as the start date: the button text is what gets sent as the end date.
        findViewById<MaterialButton>(R.id.endDate).setOnClickListener {
            val datePicker = MyDatePicker()
            datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    findViewById<MaterialButton>(R.id.endDate).text = date
                }
            })
            datePicker.show(supportFragmentManager, "DATE_PICKER")
        }
        findViewById<TextView>(R.id.asm).setOnClickListener {
            spinnerDialog?.showDialog()
        }
        title = "Add Asm Target"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun saveTarget() {
        // Without a pick, the ASM whose dashboard opened this form is used.
        val managerId = if (!TextUtils.isEmpty(asmId)) asmId else asmModel?.id
        // isEmpty is true for both null and "": with no pick and a null asmModel, the form is not
        // submitted.
        if (TextUtils.isEmpty(managerId)) {
            SnackBarUtils.show(findViewById<LinearLayout>(R.id.root), "Please select an Asm.")
            return
        }
        // Shown before the request; both the success and the error callbacks hide it.
        val progressDialog = LPLUtils.showProgress(this)
        // A default id is used when no admin id is available
        disposable.add(APIService.getEmployeeApi().areaManagerTarget(
                findViewById<TextInputEditText>(R.id.targetName).text.toString(),
                managerId,
                if (!TextUtils.isEmpty(asmModel?.admin_id)) asmModel?.admin_id
                else "1",
                findViewById<MaterialButton>(R.id.startDate).text.toString(),
                findViewById<MaterialButton>(R.id.endDate).text.toString(),
                findViewById<TextInputEditText>(R.id.primarTarge).text.toString(),
                findViewById<TextInputEditText>(R.id.secondaryTarget).text.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: BaseResponse? ->
                    LPLUtils.hideProgress(progressDialog)
                    if (response != null) {
                        // Success is the string "1", case-insensitive; any other value shows the
                        // server's own message instead.
                        if ("1".equals(response.success, ignoreCase = true)) {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                            // Closes the form after a successful save.
                            onBackPressed()
                        } else {
                            SnackBarUtils.show(findViewById<LinearLayout>(R.id.root), response.message)
                        }
                    } else {
                        SnackBarUtils.show(findViewById<LinearLayout>(R.id.root), "An error occurred.")
                    }
                }, { error: Throwable ->
                    LPLUtils.hideProgress(progressDialog)
                    Log.e(TAG, "postTask: ", error)
                    // Network failures arrive as IOException and get the no_internet text;
                    // anything else shows the error's own message.
                    if (error is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else Toast.makeText(this, error.localizedMessage, Toast.LENGTH_SHORT).show()
                }))
    }

    private fun getAsms() {
        // The stored admin id is used only for employees.
        val adminId = if (PreferenceUtils.getInstance().isEmployee)
            PreferenceUtils.getInstance().adminId else "1"
        // subscribeOn affects the request wherever it sits in the chain, so the request runs on io
        // and results still reach the main thread.
        disposable.add(APIService.getEmployeeApi().getAreaManager(adminId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ asmResponse: AsmModel? ->
                    if (asmResponse != null && "1" == asmResponse.success) {
                        if (asmResponse.data != null && asmResponse.data!!.isNotEmpty()) {
                            // The asm field is made visible only when there is at least one
                            // manager to pick.
                            findViewById<TextView>(R.id.asm).visibility = View.VISIBLE
                            Log.i(TAG, "getAreaManager = " + asmResponse.data)
                            // A new dialog replaces the old one on every successful load; an
                            // earlier pick stays in asmId.
                            spinnerDialog = SearchDialog(this, asmResponse.data, "Select Asm") {
                                // Holds the picked manager's id for saveTarget. Without a pick,
                                // saveTarget uses the opened ASM's id, or does not submit.
                                asmId = it.id
                            }
                        } else {
                            // A successful reply with no managers shows the server's message.
                            Snackbar.make(findViewById<LinearLayout>(R.id.root), asmResponse.message!!, Snackbar.LENGTH_SHORT).show()
                        }
                    } else {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), "Unexpected error occurred.", Snackbar.LENGTH_SHORT).show()
                    }
                }, { error: Throwable ->
                    Log.e(TAG, error.localizedMessage, error)
                    if (error is IOException) {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else Snackbar.make(findViewById<LinearLayout>(R.id.root), error.localizedMessage, Snackbar.LENGTH_SHORT).show()
                }))
    }


    /**
     * The up arrow acts like back, then the item is still passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            if (item.itemId == android.R.id.home) {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reloading here refreshes the manager list each time the screen comes back to the front.
     */
    override fun onResume() {
        super.onResume()
        getAsms()
    }

    override fun onDestroy() {
        // Cancelling before super stops late callbacks from touching views of a destroyed screen.
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        const val TAG = "AddAsmTargetActivity"
        /**
         * Passes the Asm as a Parcelable extra under "asm"; a null asm is allowed.
         */
        fun start(context: Context, asm: Asm?) {
            val intent = Intent(context, AddAsmTargetActivity::class.java)
            intent.putExtra("asm", asm)
            context.startActivity(intent)
        }
    }
}
