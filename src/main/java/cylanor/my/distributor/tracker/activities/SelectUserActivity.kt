/*
 * Start screen where the user picks a role. Each card writes a user-type string to PreferenceUtils
 * and then opens the matching login screen. The employee card first goes through the permission
 * dispatcher, which calls gotoEmployee once fine location is granted and
 * onLocationPermissionDenied when it is not.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.distributor.DistributorLoginActivity
import cylanor.my.distributor.tracker.utils.browse
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.show

class SelectUserActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.new_start_screen)

        // Stores "employee" as the type, yet this card opens the admin login screen.
        findViewById<CardView>(R.id.admin).setOnClickListener {
            PreferenceUtils.getInstance().userType = "employee"
            cylanor.my.distributor.tracker.admin.LoginActivity.start(this)
        }
        findViewById<CardView>(R.id.employee).setOnClickListener {
            gotoEmployeeWithPermissionCheck()
        }
        findViewById<CardView>(R.id.distributor).setOnClickListener {
            PreferenceUtils.getInstance().userType = "distributor"
            DistributorLoginActivity.start(this)
        }
        // Safe calls, since these cards may be missing from the layout and the lookup then returns
        // null.
        findViewById<CardView>(R.id.superStocker)?.setOnClickListener {
            PreferenceUtils.getInstance().userType = "super_stockist"
            DistributorLoginActivity.superStockerLogin(this)
        }
        findViewById<CardView>(R.id.asm)?.setOnClickListener {
            PreferenceUtils.getInstance().userType = "asm"
            DistributorLoginActivity.asm(this)
        }
        // The catalog link is only shown in the wotra build
        if (BuildConfig.APPLICATION_ID == "cylanor.my.wotra.tracker") {
            val catalogLink = findViewById<TextView>(R.id.catalogLink)
            catalogLink.show()
        }
        // The listener is attached in every build; the check above only decides whether the link
        // is shown.
        findViewById<TextView>(R.id.catalogLink).setOnClickListener {
            browse("http://catalog.example/index.html")
        }

    }

    /**
     * Called by the permission dispatcher once location access is granted; it stores the "user"
     * type before opening the employee login.
     */
    fun gotoEmployee() {
        PreferenceUtils.getInstance().userType = "user"
        LoginActivity.start(this)
    }

    fun onLocationPermissionDenied() {
        Toast.makeText(this, "You have denied Location permissions.", Toast.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The two-argument call resolves to the dispatcher extension, which matches the request
        // code and leads either to gotoEmployee or to the denial toast.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    SelectUserActivity::class.java
                )
            )
        }
    }
}
