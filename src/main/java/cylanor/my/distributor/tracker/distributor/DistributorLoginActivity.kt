/*
 * Runs one login screen for three roles: super stockist, ASM, and distributor as the default,
 * chosen by the Intent action that the companion starters set. onCreate sets the heading from that
 * action and wires the submit button. Each tap checks connectivity and non-empty fields, shows a
 * progress dialog and calls the matching login endpoint on an I/O thread, with results handled on
 * the main thread. On a "1" success with an active subscription flag, it writes the returned
 * details into PreferenceUtils, stores a user type string, opens that role's dashboard and
 * finishes. Every request joins one CompositeDisposable, which onDestroy clears.
 */
package cylanor.my.distributor.tracker.distributor

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_distributor_login.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.adpaters.EmailAutoCompleteAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Details
import cylanor.my.distributor.tracker.models.LoginSuperStockist
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.models.Login
import cylanor.my.distributor.tracker.superstocker.SSDashboardActivity
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.snackBar

class DistributorLoginActivity : AppCompatActivity() {

    /**
     * Read once in onCreate from the launching Intent. A null action, or any value other than the
     * two constants, falls through to the distributor path both for the heading and in the click
     * handler.
     */
    var action: String? = null

    /**
     * Suffixes handed to EmailAutoCompleteAdapter so the username field can offer them as
     * completions.
     */
    private val emailProviders = arrayListOf("@gmail.com", "@hotmail.com", "@yahoo.com","@yahoo.in","@yahoomail.com","@outlook.com")
    /**
     * Holds every login subscription made by the click handler so that onDestroy can drop them
     * together.
     */
    val disposable: CompositeDisposable = CompositeDisposable()

    companion object {
        private const val TAG = "DistributorLogin"
        // Sets no action on the Intent, so the screen runs as the distributor login.
        fun start(context: android.content.Context) {
            val starter = Intent(context, DistributorLoginActivity::class.java)
            context.startActivity(starter)
        }

        // These strings are compared with intent.action by exact equality, so a starter and
        // onCreate must use the same constant.
        const val ACTION_SUPER_STOCKER = "super_stocker"
        const val ACTION_AREA_SALES_MANAGER = "asm"
        // Launches the screen in super stockist mode by setting ACTION_SUPER_STOCKER as the Intent
        // action.
        fun superStockerLogin(context: android.content.Context) {
            val starter = Intent(context, DistributorLoginActivity::class.java)
            starter.action = ACTION_SUPER_STOCKER
            context.startActivity(starter)
        }

        // Launches the screen in ASM mode by setting ACTION_AREA_SALES_MANAGER as the Intent
        // action.
        fun asm(context: android.content.Context) {
            val starter = Intent(context, DistributorLoginActivity::class.java)
            starter.action = ACTION_AREA_SALES_MANAGER
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_distributor_login)
        val intent = getIntent()
        action = intent.action
        // The constant is on the left and == is null-aware, so a missing action just compares
        // unequal and reaches the distributor heading.
        if (  ACTION_SUPER_STOCKER == action) {
            findViewById<TextView>(R.id.text).text = "SUPER STOCKIST LOGIN"
        }else if (ACTION_AREA_SALES_MANAGER == action) {
            findViewById<TextView>(R.id.text).text = "ASM LOGIN"
        }else {
            findViewById<TextView>(R.id.text).text = "DISTRIBUTOR LOGIN"
        }
        // The branch is chosen from the action field on each tap, so the same three paths apply
        // for the life of the activity.
        findViewById<MaterialButton>(R.id.btnSubmit).setOnClickListener {
                if (ACTION_SUPER_STOCKER == action) {

                    // When this returns false nothing else happens: no validation, no dialog, no
                    // request.
                    if (NetworkUtils.isConnectionAvailable(this, true)) {
                        if (isValid()) {
                            // Both the success and the error callback hide this dialog, so it
                            // closes whichever way the request ends.
                            val dialog: ProgressDialog = LPLUtils.showProgress(this@DistributorLoginActivity)

                            // Sends the typed username and password, the platform string "Android"
                            // and the registration ID kept in PreferenceUtils.
                            disposable.add(
                                    APIService.getEmployeeApi().superStockistLogin(
                                            username.text.toString(),
                                            password.text.toString(),
                                            "Android",
                                            PreferenceUtils.getInstance().regID
                                    )
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeOn(Schedulers.io())
                                            .subscribe({ loginEmployee: LoginSuperStockist? ->
                                                LPLUtils.hideProgress(dialog)
                                                // success is compared as the string "1". A null
                                                // response or any other value goes to the else
                                                // branch, which shows the server message.
                                                if ("1" == loginEmployee?.success) {
                                                    snackBar(rootLayout,loginEmployee.message)
                                                    // is_prime must be the string "1". If details is
                                                    // null, the safe call yields null, the comparison
                                                    // fails and the expired message is shown.
                                                    if ("1" == loginEmployee.details?.is_prime) {
                                                        // Passing the is_prime check above already proved
                                                        // details non-null, which is what the !! on the next
                                                        // line relies on.
                                                        val registerEmployee: SuperStockist? = loginEmployee.details
                                                        PreferenceUtils.getInstance().setUsername(registerEmployee!!.name)
                                                        // The password comes from the input field, not from
                                                        // the response, while the name comes from the server
                                                        // record.
                                                        PreferenceUtils.getInstance().setPassword(password.text.toString())
                                                        PreferenceUtils.getInstance().setUserId(registerEmployee.id)
                                                        PreferenceUtils.getInstance().setEmail(registerEmployee.email)
                                                        PreferenceUtils.getInstance().setMobile(registerEmployee.phone)
                                                        PreferenceUtils.getInstance().setAdminId(registerEmployee.admin_id)
                                                        PreferenceUtils.getInstance().setAdminId(registerEmployee.admin_id)
                                                        PreferenceUtils.getInstance().setDistributorRadius(registerEmployee.distributor_distance)
                                                        // Tags the stored session as a super stockist
                                                        // alongside the details saved above.
                                                        PreferenceUtils.getInstance().setUserType("super_stockist")
                                                        // finish() after starting the dashboard removes the
                                                        // login screen from the back stack.
                                                        SSDashboardActivity.start(this@DistributorLoginActivity)
                                                        finish()
                                                    }
                                                    else { // subscription not active
                                                        snackBar(rootLayout,"Subscription expired. Please contact your Admin.")
                                                    }
                                                } else {
                                                    snackBar(rootLayout,loginEmployee?.message)
                                                }
                                            }, { throwable: Throwable? ->
                                                LPLUtils.hideProgress(dialog)
                                                // A transport or parsing error shows its message to
                                                // the user and also logs the full throwable.
                                                snackBar(rootLayout,throwable?.message)
                                                Log.e(TAG, "SuperStockistLogin: ", throwable)
                                            })

                            )
                        }

                    }

                }
                else if (ACTION_AREA_SALES_MANAGER == action) {

                    // Same flow as the super stockist branch, but it calls asmLogin, also stores
                    // super_stockist_id, and opens the ASM dashboard.
                    if (NetworkUtils.isConnectionAvailable(this, true)) {
                        if (isValid()) {
                            val dialog: ProgressDialog = LPLUtils.showProgress(this@DistributorLoginActivity)

                                disposable.add(
                                        APIService.getEmployeeApi().asmLogin(
                                                username.text.toString(),
                                                password.text.toString(),
                                                "Android",
                                                PreferenceUtils.getInstance().regID
                                        )
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribeOn(Schedulers.io())
                                                .subscribe({ loginEmployee: LoginSuperStockist? ->
                                                    LPLUtils.hideProgress(dialog)
                                                    // Same rule as the other branches: only the string
                                                    // "1" counts as success, and anything else shows the
                                                    // returned message.
                                                    if ("1" == loginEmployee?.success) {
                                                        snackBar(rootLayout,loginEmployee.message)
                                                        // Here too a null details or any is_prime other than
                                                        // "1" leads to the expired message.
                                                        if ("1" == loginEmployee.details?.is_prime) {
                                                            val registerEmployee: SuperStockist? = loginEmployee.details
                                                            PreferenceUtils.getInstance().setUsername(registerEmployee!!.name)
                                                            PreferenceUtils.getInstance().setPassword(password.text.toString())
                                                            PreferenceUtils.getInstance().setUserId(registerEmployee.id)
                                                            // Only the ASM and distributor branches save a super
                                                            // stockist ID; the super stockist branch does not.
                                                            PreferenceUtils.getInstance().setSuperStockistId(registerEmployee.super_stockist_id)
                                                            PreferenceUtils.getInstance().setEmail(registerEmployee.email)
                                                            PreferenceUtils.getInstance().setMobile(registerEmployee.phone)
                                                            PreferenceUtils.getInstance().setAdminId(registerEmployee.admin_id)
                                                            PreferenceUtils.getInstance().setDistributorRadius(registerEmployee.distributor_distance)
                                                            PreferenceUtils.getInstance().setUserType("asm")
                                                            // Uses the ASM entry point of AdminDashboardActivity
                                                            // rather than a separate dashboard class.
                                                            AdminDashboardActivity.startAsm(this@DistributorLoginActivity)
                                                            finish()
                                                        }
                                                        else { // subscription not active
                                                            snackBar(rootLayout,"Subscription expired. Please contact your Admin.")
                                                        }
                                                    } else {
                                                        snackBar(rootLayout,loginEmployee?.message)
                                                    }
                                                }, { throwable: Throwable? ->
                                                    LPLUtils.hideProgress(dialog)
                                                    snackBar(rootLayout,throwable?.message)
                                                    Log.e(TAG, "asmLogin: ", throwable)
                                                })

                                )
                            }

                    }

                }
                else {

                    // Distributor path, used whenever action matches neither constant.
                    if (NetworkUtils.isConnectionAvailable(this, true)) {
                        if (isValid()) {
                            val dialog: ProgressDialog = LPLUtils.showProgress(this@DistributorLoginActivity)

                                // The argument order differs here: the registration ID comes
                                // before the platform string, which is lowercase "android".
                                disposable.add(
                                        APIService.getEmployeeApi().distributorLogin(
                                                username.text.toString(),
                                                password.text.toString(),
                                                PreferenceUtils.getInstance().regID,
                                                "android"
                                        )
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribeOn(Schedulers.io())
                                                .subscribe({ loginEmployee: Login? ->
                                                    LPLUtils.hideProgress(dialog)
                                                    if ("1" == loginEmployee?.success) {
                                                        // isPrime is a Boolean here, so comparing with true
                                                        // treats a null details or a null flag the same as
                                                        // false.
                                                        if (loginEmployee.details?.isPrime == true) {
                                                            val registerEmployee: Details? = loginEmployee.details
                                                            // Unlike the other two branches, the stored username
                                                            // is the text the user typed, not a name from the
                                                            // response.
                                                            PreferenceUtils.getInstance().setUsername(username.text.toString())
                                                            PreferenceUtils.getInstance().setPassword(password.text.toString())
                                                            PreferenceUtils.getInstance().setUserId(registerEmployee!!.id)
                                                            PreferenceUtils.getInstance().setEmail(registerEmployee.email)
                                                            PreferenceUtils.getInstance().setMobile(registerEmployee.phone)
                                                            PreferenceUtils.getInstance().setAdminId(registerEmployee.admin_id)
                                                            // Saves the super stockist ID from the distributor's
                                                            // own record, next to the admin ID.
                                                            PreferenceUtils.getInstance().setSuperStockistId(registerEmployee.super_stockist_id)
                                                            PreferenceUtils.getInstance().setUserType("distributor")
                                                            // Opens the distributor dashboard, then finish()
                                                            // drops this screen from the back stack.
                                                            DistributorDashboardActivity.start(this@DistributorLoginActivity)
                                                            finish()
                                                        }
                                                        else
                                                            snackBar(rootLayout,"Subscription expired. Please contact your Admin.")
                                                    } else
                                                        snackBar(rootLayout,loginEmployee?.message)
                                                }, { throwable: Throwable ->
                                                    LPLUtils.hideProgress(dialog)
                                                    // The throwable is non-null in this callback's
                                                    // signature, so its message is read without a safe
                                                    // call.
                                                    snackBar(rootLayout,throwable.message)
                                                    Log.e(TAG, "onCreate: ", throwable)
                                                })
                                )
                            }

                    }

                }
        }

        // Adapter for the username field built from emailProviders, using the platform's simple
        // one-line list item layout.
        val emailAutoCompleteAdapter = EmailAutoCompleteAdapter(this,
                android.R.layout.simple_list_item_1, emailProviders)
        username.setAdapter(emailAutoCompleteAdapter)
    }

    /**
     * Checks the username first and stops at the first empty field, so each tap shows at most one
     * message. length() counts characters as typed, so input of only spaces passes.
     */
    fun isValid(): Boolean {
        if (username.length() <= 0) {
            snackBar(rootLayout,"Enter Username")
            return false
        }
        if (password.length() <= 0) {
            snackBar(rootLayout,"Enter Password")
            return false
        }
        return true
    }

    /**
     * clear() disposes every pending login before the views go away, so no callback runs against a
     * destroyed screen. The container stays usable after clearing.
     */
    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }
}
