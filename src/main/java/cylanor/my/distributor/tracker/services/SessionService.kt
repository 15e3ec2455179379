/*
 * Refreshes the logged-in user's session in the background by repeating the login call for
 * whichever role the saved preferences mark: admin, employee, sub-admin or distributor. Each
 * role's call uses the stored credentials, and a successful reply overwrites cached profile,
 * setting and permission values in PreferenceUtils. A refused reply shows a toast and calls
 * M.logout, while details without isPrime_2 lead to M.sessionExpired. Admin, employee and
 * sub-admin replies with a mismatched version are pushed to EventBus.checkUpdateObserver. Rx-based
 * calls (distributor login, GPS status) are held in one CompositeDisposable that onDestroy clears.
 */
package cylanor.my.distributor.tracker.services

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.util.Log
import android.widget.Toast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Login
import cylanor.my.distributor.tracker.models.subadmin.LoginSubAdmin
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class SessionService : IntentService("SessionService") {

    /**
     * Tracks only the RxJava subscriptions started here; the Retrofit Call-based logins use
     * enqueue and are not added to it.
     */
    private val disposable = CompositeDisposable()

    /**
     * The intent is ignored and the role comes from preferences; a subject-less when runs only the
     * first true branch, so admin wins over employee, sub-admin and distributor if several flags
     * are set. Every request is asynchronous, so this returns before any reply arrives.
     */
    override fun onHandleIntent(intent: Intent?) {
        when {
            PreferenceUtils.instance.isAdmin -> {
                // Sends username, password, regID and the literal platform string "android".
                APIService.employeeApi.loginEmployee(
                        PreferenceUtils.instance.username, PreferenceUtils.instance.password,
                        PreferenceUtils.instance.regID, "android"
                ).enqueue(object : Callback<Login> {
                    override fun onResponse(call: Call<Login>, response: Response<Login>) {
                        val body = response.body()
                        if (body != null) {
                            // Success is the string "1", compared ignoring case; any other value
                            // goes to the logout branch.
                            if (body.success.equals("1", true)) {
                                val details = body.details
                                if (details != null) {
                                    // For the admin role the same details.id is stored as adminId,
                                    // userId and realAdminId.
                                    PreferenceUtils.instance.adminId = details.id
                                    PreferenceUtils.instance.userId = details.id
                                    PreferenceUtils.instance.realAdminId = details.id
                                    PreferenceUtils.instance.adminType = details.adminType
                                    PreferenceUtils.instance.userType = "employee"
                                    PreferenceUtils.instance.employeeName = details.name
                                    PreferenceUtils.instance.mobile = details.phone
                                    PreferenceUtils.instance.setLocationHistoryStatus(details.saveLocation)
                                    PreferenceUtils.instance.setLiveLocationStatus(details.isLiveLocation)
                                    PreferenceUtils.instance.canAssignOutlet = details.isAssignOutlet
                                    PreferenceUtils.instance.setSalesEnable(details.salesEnable)
                                    PreferenceUtils.instance.setEmployeeCount(details.noOfEmployees)
                                    PreferenceUtils.instance.setLocationAccuracy(details.accuracy)
                                    PreferenceUtils.instance.setSuperAdmin(details.superAdmin)
                                    PreferenceUtils.instance.currentEmployeeCount = details.employees_count
                                    PreferenceUtils.instance.subAdminCount = details.sub_admin_count
                                    PreferenceUtils.instance.setoutletorderRadius(details.outlet_order_radius)
                                    PreferenceUtils.instance.distributorRadius = details.distributor_distance
                                    // adminInfo may be absent, in which case null is stored.
                                    PreferenceUtils.instance.directCheckinForPlaceOrder = details.adminInfo?.directCheckinForPlaceOrder

                                    // All values above are written before this check, so the admin
                                    // profile is refreshed even when M.sessionExpired is then
                                    // called.
                                    if (!details.isPrime_2)
                                        M.sessionExpired(this@SessionService, true)
                                }
                            } else {
                                // The toast is shown before M.logout is called on this service's
                                // context.
                                Toast.makeText(this@SessionService, "Session expired, Please login again.", Toast.LENGTH_SHORT).show()
                                M.logout(this@SessionService)
                            }
                            // Runs whenever the body is non-null, whatever the success value, so a
                            // refused reply with a mismatched version both calls M.logout and
                            // publishes the version.
                            if (body.version != null && !body.version.isVersionMatch)
                                EventBus.instance.checkUpdateObserver.onNext(body.version)
                        }
                    }

                    // A transport failure leaves all stored preferences as they were and shows
                    // nothing.
                    override fun onFailure(call: Call<Login>, t: Throwable) {

                    }
                })
            }
            PreferenceUtils.instance.isEmployee -> {
                // The employee login also sends the stored SIM and IMEI numbers.
                APIService.employeeApi.loginApi(
                        PreferenceUtils.instance.username,
                        PreferenceUtils.instance.password,
                        PreferenceUtils.instance.regID,
                        PreferenceUtils.instance.simNumber,
                        PreferenceUtils.instance.imeiNumber, "android"
                ).enqueue(object : Callback<Login> {
                    override fun onResponse(call: Call<Login>, response: Response<Login>) {
                        val body = response.body()
                        if (body != null) {
                            if (body.success.equals("1", true)) {
                                val details = body.details
                                if (details != null) {
                                    // Unlike the admin branch, employee values are only written
                                    // when isPrime_2 is true; otherwise nothing is updated before
                                    // M.sessionExpired.
                                    if (details.isPrime_2) {
                                        PreferenceUtils.instance.setEmployeeName(details.name)
                                        PreferenceUtils.instance.employeeDesignation = details.designation
                                        PreferenceUtils.instance.userId = details.id
                                        PreferenceUtils.instance.userType = "user"
                                        PreferenceUtils.instance.adminType = details.adminType
                                        // realAdminId takes the owning admin's admin_id, while
                                        // userId is the employee's own id.
                                        PreferenceUtils.instance.realAdminId = details.admin_id
                                        PreferenceUtils.instance.mobile = details.phone
                                        PreferenceUtils.instance.setLocationHistoryStatus(details.saveLocation)
                                        PreferenceUtils.instance.setLiveLocationStatus(details.isLiveLocation)
                                        PreferenceUtils.instance.setSalesEnable(details.salesEnable)
                                        PreferenceUtils.instance.setEmployeeCount(details.noOfEmployees)
                                        PreferenceUtils.instance.setLocationAccuracy(details.accuracy)
                                        PreferenceUtils.instance.setFaceValidation(details.faceValidation)
                                        PreferenceUtils.instance.setRoutePlanRequired(details.requiredRoutePlan)
                                    } else {
                                        M.sessionExpired(this@SessionService, true)
                                    }
                                } else {
                                    // A reply with success "1" but no details is handled the same
                                    // as a refused login.
                                    Toast.makeText(this@SessionService, "Session expired, Please login again.", Toast.LENGTH_SHORT).show()
                                    M.logout(this@SessionService)
                                }
                            } else {
                                Toast.makeText(this@SessionService, "Session expired, Please login again.", Toast.LENGTH_SHORT).show()
                                M.logout(this@SessionService)
                            }
                            // As in the admin branch, this runs for any non-null body, including
                            // refused ones.
                            if (body.version != null && !body.version.isVersionMatch)
                                EventBus.instance.checkUpdateObserver.onNext(body.version)
                        }
                    }

                    // A transport failure leaves all stored preferences as they were and shows
                    // nothing.
                    override fun onFailure(call: Call<Login>, t: Throwable) {

                    }
                })
                // Report whether any location provider is currently enabled
                val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                if (locationManager != null) {
                    // This check runs right after enqueue, without waiting for the login reply, so
                    // updateGpsStatus reads the userId stored before this refresh.
                    val gpsLocation = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    val networkLocation = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    // Either provider on sends "1"; both off, or no LocationManager, sends "0".
                    if (gpsLocation || networkLocation)
                        updateGpsStatus("1")
                    else
                        updateGpsStatus("0")
                } else
                    updateGpsStatus("0")
            }
            PreferenceUtils.instance.isSubAdmin -> {
                APIService.employeeApi.loginSubAdmin(
                        PreferenceUtils.instance.username,
                        PreferenceUtils.instance.password,
                        PreferenceUtils.instance.regID, "android"
                ).enqueue(object : Callback<LoginSubAdmin> {
                    override fun onResponse(call: Call<LoginSubAdmin>, response: Response<LoginSubAdmin>) {
                        val body = response.body()
                        // A null body and a success other than "1" both fall to the else branch at
                        // the end, which logs out.
                        if (body != null && "1".equals(body.success!!, true)) {
                            val details = body.details
                            if (details != null) {
                                if (details.isPrime_2) {
                                    PreferenceUtils.instance.adminType = details.adminType
                                    PreferenceUtils.instance.realAdminId = details.admin_id
                                    // userType is set to this exact literal; code that compares
                                    // userType must use the same spelling.
                                    PreferenceUtils.instance.userType = "sub_empoyees"

                                    PreferenceUtils.instance.userId = details.id
                                    // The six permission flags are copied from details one to one.
                                    PreferenceUtils.instance.setPermissionHistory(details.isHistory)
                                    PreferenceUtils.instance.setPermissionTaDa(details.isTaDa)
                                    PreferenceUtils.instance.setPermissionNotice(details.isNotice)
                                    PreferenceUtils.instance.setPermissionConsolidateReport(details.isConsolidate)
                                    PreferenceUtils.instance.setPermissionRoutePlan(details.isRoutePlan)
                                    PreferenceUtils.instance.setPermissionLeave(details.isLeave)

                                    PreferenceUtils.instance.employeeName = details.name
                                    PreferenceUtils.instance.mobile = details.phone
                                    PreferenceUtils.instance.setLocationHistoryStatus(details.saveLocation)
                                    PreferenceUtils.instance.setLiveLocationStatus(details.isLiveLocation)
                                    PreferenceUtils.instance.canAssignOutlet = details.isAssignOutlet
                                    PreferenceUtils.instance.setSalesEnable(details.salesEnable)
                                    PreferenceUtils.instance.setEmployeeCount(details.noOfEmployees)
                                    PreferenceUtils.instance.setLocationAccuracy(details.accuracy)
                                    // employeeCount is stored as its string form; a null count
                                    // stays null.
                                    PreferenceUtils.instance.currentEmployeeCount = details.employeeCount?.toString()
                                } else
                                    M.sessionExpired(this@SessionService, true)
                            } else {
                                Toast.makeText(this@SessionService, "Session expired, Please login again.", Toast.LENGTH_SHORT).show()
                                M.logout(this@SessionService)
                            }
                            // Unlike the admin and employee branches, the version check here only
                            // runs when success is "1".
                            if (body.version != null && !body.version.isVersionMatch)
                                EventBus.instance.checkUpdateObserver.onNext(body.version)
                        } else {
                            // Reached for a null body or any success other than "1".
                            Toast.makeText(this@SessionService, "Session expired, Please login again.", Toast.LENGTH_SHORT).show()
                            M.logout(this@SessionService)
                        }
                    }

                    override fun onFailure(call: Call<LoginSubAdmin>, t: Throwable) {

                    }
                })
            }
            PreferenceUtils.instance.isDistributor -> {
                // subscribeOn(io) runs the request off the main thread and observeOn(mainThread)
                // delivers the result there, which the Toast needs. Adding it to disposable lets
                // onDestroy dispose it if it is still pending.
                disposable.add(APIService.employeeApi.distributorLogin(PreferenceUtils.instance.username, PreferenceUtils.instance.password,
                        PreferenceUtils.instance.regID, "android").observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe({
                            // The distributor reply has no version check, and only four values are
                            // stored.
                            if (it != null && it.success == "1") {
                                // Missing details and a false isPrime_2 both lead to
                                // M.sessionExpired.
                                if (it.details != null && it.details.isPrime_2) {
                                    PreferenceUtils.instance.userId = it.details.id
                                    PreferenceUtils.instance.adminId = it.details.admin_id
                                    PreferenceUtils.instance.superStockistId = it.details.super_stockist_id
                                    PreferenceUtils.instance.userType = "distributor"
                                } else
                                    M.sessionExpired(this@SessionService, true)
                            } else {
                                Toast.makeText(this@SessionService, "Session expired, Please login again.", Toast.LENGTH_SHORT).show()
                                M.logout(this@SessionService)
                            }
                        }, {
                            // Errors are only logged; no logout follows a failed request.
                            Log.e(TAG, "onCreate: ", it)
                        }))
            }
        }
    }

    override fun onDestroy() {
        // clear disposes any subscription still pending but keeps the container usable.
        disposable.clear()
        super.onDestroy()
    }

    /**
     * Sends the stored userId with "1" or "0"; the reply is ignored and only errors are logged.
     */
    private fun updateGpsStatus(status: String) {
        disposable.add(APIService.employeeApi.updateGPSStatus(PreferenceUtils.instance.userId, status).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe({

                }, {
                    L.e(TAG, "updateGpsStatus ", it)
                }))
    }

    companion object {

        private const val TAG = "SessionService"

        /**
         * Each call queues another intent; IntentService handles them one at a time on its worker
         * thread, so the session refresh runs once per call.
         */
        fun start(context: Context) {
            val intent = Intent(context, SessionService::class.java)
            context.startService(intent)
        }
    }
}
