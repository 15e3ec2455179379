/*
 * Shows the admin registration form, with its layout bound to an AdminRegisterVM that is given
 * this activity, the root view and the addresss view. The Places SDK is set up before the view
 * model is built, so a place picker it launches can run. When that picker returns,
 * onActivityResult geocodes the chosen place's coordinates into a street address and writes it
 * into the view model's address field, which the layout shows through data binding. A floating
 * button, animated on start, opens a chat dialog, and M.setupPolicies is given the checkText view.
 */
package cylanor.my.distributor.tracker.admin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.facebook.appevents.AppEventsLogger
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import java.io.IOException
import java.util.Locale
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.admin.vm.AdminRegisterVM
import cylanor.my.distributor.tracker.databinding.ActivityAdminRegisterBinding
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.M

class AdminRegisterActivity : BaseActivity() {

    private lateinit var adminRegisterBinding: ActivityAdminRegisterBinding
    private lateinit var adminRegisterVM: AdminRegisterVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adminRegisterBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_admin_register
        )

        // Initializing only when the SDK is not yet set up means a second launch of this screen
        // skips it.
        if (!Places.isInitialized()) {
            Places.initialize(
                applicationContext, resources.getString(R.string.map_api_key)
            )
        }

        // Built after setContentView because it needs the bound views. It must exist before
        // onActivityResult runs, since that method uses it without a check.
        adminRegisterVM = AdminRegisterVM(
            this, adminRegisterBinding.root, adminRegisterBinding.addresss
        )

        // Assigning vm lets layout expressions read and write the view model's observable fields,
        // such as address.
        adminRegisterBinding.vm = adminRegisterVM

        title = "Registration"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val animation = AnimationUtils.loadAnimation(this, R.anim.shake)
        adminRegisterBinding.fab.startAnimation(animation)

        AppEventsLogger.newLogger(this).logEvent("AdminRegisterActivity started")

        adminRegisterBinding.fab.setOnClickListener {
            DialogUtils.showStartChat(this)
        }

        M.setupPolicies(this, adminRegisterBinding.checkText)
    }

    /**
     * Returns true for every item, so any menu event is reported as handled, not just the home
     * button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cleared before the request code is checked, so the address spinner stops for every
        // returning result, including cancel and error.
        adminRegisterVM.progressAddressVisible.set(false)
        if (requestCode == AdminRegisterVM.REQUEST_PLACE_PICKER) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.let {
                        val place = Autocomplete.getPlaceFromIntent(it)
                        val geocoder = Geocoder(this, Locale.getDefault())
                        if (place.latLng != null) {
                            // Asks for at most one match. If there is none, or the lookup fails,
                            // the result is null and the "Unable to locate you" toast is shown.
                            val homeAddress: Address? = try {
                                geocoder.getFromLocation(
                                    place.latLng!!.latitude, place.latLng!!.longitude, 1
                                )?.firstOrNull()
                            } catch (ex: IOException) {
                                ex.printStackTrace()
                                null
                            }

                            homeAddress?.let { homeAddressValue ->
                                try {
                                    val addresses = arrayOfNulls<String>(homeAddressValue.maxAddressLineIndex + 1)

                                    for (i in addresses.indices) {
                                        addresses[i] = homeAddressValue.getAddressLine(i)
                                    }

                                    val home = TextUtils.join(",", addresses)
                                    adminRegisterVM.address.set(home)
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            } ?: run {
                                Toast.makeText(this, "Unable to locate you", Toast.LENGTH_LONG)
                                    .show()
                            }

                        } else {
                            // The place came back without coordinates, so there is nothing to
                            // geocode.
                            Toast.makeText(this, "LatLng not found", Toast.LENGTH_LONG).show()
                        }
                    }

                }
                // A picker failure is only logged, and the user sees nothing beyond the hidden
                // spinner.
                AutocompleteActivity.RESULT_ERROR -> {
                    data?.let {
                        val status = Autocomplete.getStatusFromIntent(it)
                        Log.i(TAG, status.statusMessage)
                    }
                }
            }
        }
    }

    companion object {

        const val TAG = "AdminRegister"

        /**
         * Starts the screen with no extras.
         */
        fun start(context: Context) =
            context.startActivity(Intent(context, AdminRegisterActivity::class.java))
    }
}
