/*
 * Provides one screen that adds, edits or shows an ASM record, with the mode chosen by the
 * launching intent's action. The companion helpers set that action and, for edit and view, pass
 * the record as the parcelable "model" extra. onCreate reads both to set labels, prefill fields or
 * lock the form. The save button runs addAsm, which checks the password confirmation, sends the
 * form through addAreaManager on an IO thread and handles the reply on the main thread.
 * Subscriptions are held in one CompositeDisposable that is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.asm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Asm
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class AddAsmActivity : AppCompatActivity() {

    /**
     * Copied from the intent in onCreate and read again in addAsm to decide whether an id is sent.
     */
    private var action: String? = null
    /**
     * Stays null when the intent carries no "model" extra, which is the case for the add helper,
     * so the prefill is guarded by null checks.
     */
    private var model: Asm? = null
    /**
     * Holds each save request so that clearing it in onDestroy drops replies arriving after the
     * screen is gone.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_asm)
        action = intent?.action
        model = intent?.getParcelableExtra("model")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<AppCompatButton>(R.id.saveAsm).setOnClickListener {
            addAsm()
        }
        // Any action other than add or update, including ACTION_VIEW_ASM or no action at all,
        // falls into the last branch.
        if (action == ACTION_ADD_ASM) {
            findViewById<CheckBox>(R.id.updatePasswordCBASM).text = "Add ASM password"
            title = "Add ASM"
        } else if (action == ACTION_UPDATE_ASM) {
            findViewById<CheckBox>(R.id.updatePasswordCBASM).text = "Update ASM password"
            title = "Update ASM"
            findViewById<AppCompatButton>(R.id.saveAsm).text = "Update"
            if (model != null) {
                setData()
            }
        } else {
            // view-only mode: fields are read-only and editing controls are hidden
            findViewById<EditText>(R.id.nameAsm).isEnabled = false
            findViewById<EditText>(R.id.emailAsm).isEnabled = false
            findViewById<EditText>(R.id.mobileNoAsm).isEnabled = false
            findViewById<AppCompatButton>(R.id.saveAsm).visibility = View.GONE
            findViewById<CheckBox>(R.id.updatePasswordCBASM).visibility = View.GONE
            findViewById<TextInputLayout>(R.id.passwordAsmL).visibility = View.GONE
            findViewById<TextInputLayout>(R.id.confirmLayoutL).visibility = View.GONE
            findViewById<AppCompatButton>(R.id.saveAsm).text = "Update"
            if (model != null) {
                setData()
            }
        }

        // Shows the password and confirmation layouts only while the box is checked. The listener
        // is set in every mode, although view mode hides the box.
        findViewById<CheckBox>(R.id.updatePasswordCBASM).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                findViewById<TextInputLayout>(R.id.passwordAsmL).visibility = View.VISIBLE
                findViewById<TextInputLayout>(R.id.confirmLayoutL).visibility = View.VISIBLE
            } else {
                findViewById<TextInputLayout>(R.id.passwordAsmL).visibility = View.GONE
                findViewById<TextInputLayout>(R.id.confirmLayoutL).visibility = View.GONE
            }
        }
    }


    /**
     * Copies name, phone and email from the passed record into the form. The password is never
     * prefilled.
     */
    private fun setData() {
        findViewById<EditText>(R.id.nameAsm).setText(model?.name)
        findViewById<EditText>(R.id.mobileNoAsm).setText(model?.phone)
        findViewById<EditText>(R.id.emailAsm).setText(model?.email)
    }

    /**
     * Serves both add and update through the same API call; only the id argument differs.
     */
    private fun addAsm() {
        if (!isValid()) {
            return
        }
        // Adding sends an empty id, while updating sends the record's id, or null if no record was
        // passed.
        var areaId: String? = ""
        if (action == ACTION_UPDATE_ASM) {
            areaId = model?.id
        }
        val dialog = LPLUtils.showProgress(this)
        val call = APIService.getEmployeeApi().addAreaManager(findViewById<EditText>(R.id.mobileNoAsm).text.toString(),
                findViewById<EditText>(R.id.passwordAsm).text.toString(),
                PreferenceUtils.getInstance().getAdminId(),
                findViewById<EditText>(R.id.emailAsm).text.toString(),
                findViewById<EditText>(R.id.nameAsm).text.toString(),
                areaId
        )
        // Runs the request on an IO thread and delivers results on the main thread. Both callbacks
        // hide the progress dialog before touching the views.
        disposable.add(call.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({
                    LPLUtils.hideProgress(dialog)
                    // Success is signalled by the reply's success field equal to the string "1".
                    // The server message is then shown and the screen closed.
                    if (it != null && it.success.equals("1")) {
                        Log.i(TAG, "asm added successful")
                        Snackbar.make(findViewById<NestedScrollView>(R.id.root), it.message, Snackbar.LENGTH_SHORT).show()
                        finish()
                    } else {
                        Snackbar.make(findViewById<NestedScrollView>(R.id.root), "Unexpected error occurred.", Snackbar.LENGTH_SHORT).show()
                    }
                }, {
                    LPLUtils.hideProgress(dialog)
                    Log.e(TAG, it.localizedMessage, it)
                    // Network failures surface as IOException and get the no_internet string. Any
                    // other error shows its own message.
                    if (it is IOException) {
                        Snackbar.make(findViewById<NestedScrollView>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(findViewById<NestedScrollView>(R.id.root), it.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                })
        )
    }

    /**
     * Compares password and confirmation only when both are non-empty. For example, "abc" with an
     * empty confirmation returns true, as do two empty fields.
     */
    private fun isValid(): Boolean {

        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.passwordAsm).text.toString())
                && !TextUtils.isEmpty(findViewById<EditText>(R.id.cPassAsm).text.toString())
        ) {
            if (!findViewById<EditText>(R.id.passwordAsm).text.toString().equals(findViewById<EditText>(R.id.cPassAsm).text.toString())) {
                Snackbar.make(findViewById<NestedScrollView>(R.id.root), "Password does not match", Snackbar.LENGTH_SHORT).show()
                return false
            }
        }

        return true
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    /**
     * The toolbar's up arrow acts like back. The event is still passed on to super, and its result
     * is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        const val TAG = "AddAsmActivity"
        const val ACTION_ADD_ASM = "add_asm"
        const val ACTION_UPDATE_ASM = "update_asm"
        const val ACTION_VIEW_ASM = "view_asm"

        /**
         * Starts the screen in add mode with no record attached.
         */
        fun addAsm(context: Context) {
            val intent = Intent(context, AddAsmActivity::class.java)
            intent.action = ACTION_ADD_ASM
            context.startActivity(intent)
        }

        /**
         * Starts edit mode. The record is passed under the same "model" key that onCreate reads.
         */
        fun updateAsm(context: Context, model: Asm?) {
            val intent = Intent(context, AddAsmActivity::class.java)
            intent.putExtra("model", model)
            intent.action = ACTION_UPDATE_ASM
            context.startActivity(intent)
        }

        /**
         * Starts read-only mode, in which the fields are disabled and the save and password
         * controls are hidden.
         */
        fun viewAsm(context: Context, model: Asm?) {
            val intent = Intent(context, AddAsmActivity::class.java)
            intent.putExtra("model", model)
            intent.action = ACTION_VIEW_ASM
            context.startActivity(intent)
        }
    }
}
