/*
 * Stores the app's login session, role, permission flags, attendance and location state, and
 * support-chat contact in three SharedPreferences files. All access goes through one instance that
 * the companion builds eagerly. Each write uses apply(), so later getters see the new value at
 * once while the disk write runs in the background. Server flags arrive as strings and are handled
 * in one of two ways: some are stored raw and compared against "1" when read, others are turned
 * into Booleans when written. clear() empties only the default file, so the FCM registration id,
 * the new-user flag, auto-start consent and support-chat details survive it.
 */
package cylanor.my.distributor.tracker.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import cylanor.my.distributor.tracker.App

/**
 * The constructor calls App.getInstance() three times, so the application object must exist before
 * the companion is first touched and builds the instance.
 */
class PreferenceUtils
/**
 * Private, so every caller shares the companion's single instance and its three preference
 * handles.
 */
private constructor() {

    // Main store for session, role, permission, attendance and location keys, and the only file
    // that clear() empties.
    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance())
    // Separate file named fcm_prefs that holds the push registration id, the new-user flag and
    // auto-start consent; logout via clear() leaves these in place.
    private val sharedPreferencesFCM: SharedPreferences = App.getInstance().getSharedPreferences("fcm_prefs", Context.MODE_PRIVATE)

    // Own file for the support contact, so clear() does not touch it either.
    private val sharedPreferencesSupportChat: SharedPreferences = App.getInstance().getSharedPreferences("support_chat_prefs", Context.MODE_PRIVATE)

    // Null when the key is absent; sessionExists() treats null or empty as no session.
    var userId: String?

        get() = sharedPreferences.getString(USER_ID, null)
        set(userid) = sharedPreferences.edit().putString(USER_ID, userid).apply()

    var email: String?
        get() = sharedPreferences.getString(EMAIL, null)
        set(email) = sharedPreferences.edit().putString(EMAIL, email).apply()

    // Unlike most string fields here, this getter returns an empty string instead of null when
    // unset, and latitude below does the same.
    var longitude: String
        get() = sharedPreferences.getString(LONGITUDE, "") ?: ""
        set(longitude) = sharedPreferences.edit().putString(LONGITUDE, longitude).apply()

    var latitude: String
        get() = sharedPreferences.getString(LATITUDE, "") ?: ""
        set(latitude) = sharedPreferences.edit().putString(LATITUDE, latitude).apply()

    var password: String?
        get() = sharedPreferences.getString(PASSWORD, null)
        set(password) = sharedPreferences.edit().putString(PASSWORD, password).apply()


    // Reads as an empty string when absent, not null, even though the type is nullable; imeiNumber
    // behaves the same.
    var simNumber: String?
        get() = sharedPreferences.getString(SIM_NUMBER,"")
        set(simNumber) = sharedPreferences.edit().putString(SIM_NUMBER, simNumber).apply()

    var imeiNumber: String?
        get() = sharedPreferences.getString(IMEI_NUMBER,"")
        set(imeiNumber) = sharedPreferences.edit().putString(IMEI_NUMBER, imeiNumber).apply()


    var username: String?
        get() = sharedPreferences.getString(USERNAME, null)
        set(username) = sharedPreferences.edit().putString(USERNAME, username).apply()


    var adminType: String?
        get() = sharedPreferences.getString(ADMIN_TYPE, null)
        set(adminType) = sharedPreferences.edit().putString(ADMIN_TYPE, adminType).apply()

    var mobile: String?
        get() = sharedPreferences.getString(MOBILE, null)
        set(mobile) = sharedPreferences.edit().putString(MOBILE, mobile).apply()

    var attendanceId: String?
        get() = sharedPreferences.getString(ATTENDANCE_ID, null)
        set(attendanceId) = sharedPreferences.edit().putString(ATTENDANCE_ID, attendanceId).apply()

    var userType: String?
        get() = sharedPreferences.getString(USER_TYPE, null)
        set(userType) = sharedPreferences.edit().putString(USER_TYPE, userType).apply()

    // Epoch-style Long with 0 as the "never set" value; outTime and cuurentTimeForAttendance
    // follow the same rule.
    var time: Long
        get() = sharedPreferences.getLong(TIME, 0)
        set(time) = sharedPreferences.edit().putLong(TIME, time).apply()

    var checkin: Boolean
        get() = sharedPreferences.getBoolean(CHECKIN, false)
        set(checkin) = sharedPreferences.edit().putBoolean(CHECKIN, checkin).apply()

    var outTime: Long
        get() = sharedPreferences.getLong(OUT_TIME, 0)
        set(time) = sharedPreferences.edit().putLong(OUT_TIME, time).apply()


    var cuurentTimeForAttendance: Long
        get() = sharedPreferences.getLong(CURRENT_TIME,0)
        set(time) = sharedPreferences.edit().putLong(CURRENT_TIME, time).apply()

    var checkOut: Boolean
        get() = sharedPreferences.getBoolean(CHECKOUT, false)
        set(checkOut) = sharedPreferences.edit().putBoolean(CHECKOUT, checkOut).apply()

    var employeeName: String?
        get() = sharedPreferences.getString(EMPLOYEE_NAME, null)
        set(employeeName) = sharedPreferences.edit().putString(EMPLOYEE_NAME, employeeName).apply()


    // Read-only here; setRegId writes it, and both use the FCM file, not the main one.
    val regID: String?
        get() = sharedPreferencesFCM.getString(REG_ID, null)

    // Defaults to "0" when unset, so callers see "0" rather than null before the first write.
    var directCheckinForPlaceOrder: String?
        get() = sharedPreferences.getString(DIRECT_CHECKIN,"0")
        set(value) = sharedPreferences.edit().putString(DIRECT_CHECKIN, value).apply()


    var employeeDesignation: String?
        get() = sharedPreferences.getString(EMPLOYEE_DESIGNATION, null)
        set(employeeDesignation) = sharedPreferences.edit().putString(EMPLOYEE_DESIGNATION, employeeDesignation).apply()

    var adminId: String?
        get() = sharedPreferences.getString(ADMIN_ID, null)
        set(adminId) = sharedPreferences.edit().putString(ADMIN_ID, adminId).apply()

    var superStockistId: String?
        get() = sharedPreferences.getString(SUPER_STOCKIST, null)
        set(id) = sharedPreferences.edit().putString(SUPER_STOCKIST, id).apply()

    // Uses the same ADMIN_ID key as adminId, so a write through either property changes what both
    // return.
    var realAdminId: String?
        get() = sharedPreferences.getString(ADMIN_ID, null)
        set(adminId) = sharedPreferences.edit().putString(ADMIN_ID, adminId).apply()

    // The role checks compare userType case-insensitively against fixed strings, so at most one is
    // true, and a null or unknown userType makes them all false. As coded, "user" maps to
    // isEmployee and "employee" maps to isAdmin.
    val isEmployee: Boolean
        get() = "user".equals(userType, ignoreCase = true)

    val isAdmin: Boolean
        get() = "employee".equals(userType, ignoreCase = true)

    val isSubAdmin: Boolean
        get() = "sub_empoyees".equals(userType, ignoreCase = true)

    val isDistributor: Boolean
        get() = "distributor".equals(userType, ignoreCase = true)

    val isSuperStocker: Boolean
        get() = "super_stockist".equals(userType, ignoreCase = true)

    val isAsm: Boolean
        get() = "asm".equals(userType, ignoreCase = true)


    // Holds the string written by setPreviousLocation, and is null until that has run once;
    // previousLon is the same.
    val previousLat: String?
        get() = sharedPreferences.getString(PREVIOUS_LAT, null)

    val previousLon: String?
        get() = sharedPreferences.getString(PREVIOUS_LON, null)

    // Defaults to true, and only setNewUser turns it to false.
    val isNewUser: Boolean
        get() = sharedPreferencesFCM.getBoolean(KEY_NEW_USER, true)

    val locationHistoryStatus: Boolean
        get() = sharedPreferences.getBoolean(KEY_LOCATION_HISTORY, false)

    // Defaults to true, unlike the other Boolean flags here, which default to false.
    var notificationStatus: Boolean
        get() = sharedPreferences.getBoolean(KEY_NOTIFICATION_ON, true)
        set(status) = sharedPreferences.edit().putBoolean(KEY_NOTIFICATION_ON, status).apply()

    var canAssignOutlet: Boolean
        get() = sharedPreferences.getBoolean(KEY_ASSIGN_OUTLET, false)
        set(status) = sharedPreferences.edit().putBoolean(KEY_ASSIGN_OUTLET, status).apply()

    val salesEnable: Boolean
        get() = sharedPreferences.getBoolean(KEY_SALES_ENABLE, false)

    // Null or empty reads as 0; otherwise the string is parsed, so "12" gives 12. A non-numeric
    // value makes Integer.parseInt throw NumberFormatException.
    val employeeCount: Int
        get() = if (TextUtils.isEmpty(sharedPreferences.getString(KEY_EMPLOYEE_COUNT, null))) 0 else Integer.parseInt(sharedPreferences.getString(KEY_EMPLOYEE_COUNT, "0"))


    // 0 when absent; setLocationAccuracy writes it after parsing from a string.
    val locationAccuracy: Long
        get() = sharedPreferences.getLong(KEY_LOCATION_ACCURACY, 0)


    // Stores a version string; a missing key and a stored null both read as an empty string.
    var skipUpdate: String
        get() {
            val status = sharedPreferences.getString(KEY_SKIP_UPDATE, "")
            return status ?: ""
        }
        set(version) = sharedPreferences.edit().putString(KEY_SKIP_UPDATE, version).apply()


    fun setRegId(regId: String?) {
        sharedPreferencesFCM.edit().putString(REG_ID, regId).apply()
    }

    // True only when userId is neither null nor empty, so setting userId to "" also reads as no
    // session.
    fun sessionExists(): Boolean {
        return !TextUtils.isEmpty(userId)
    }

    // Empties only the main file; keys in fcm_prefs and support_chat_prefs are kept.
    fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    // The permission setters store the raw server string. The matching has* methods later return
    // true only when it equals "1", so "0", null or any other text reads as no permission.
    fun setPermissionHistory(permissionHistory: String?) {
        sharedPreferences.edit().putString(PERMISSION_HISTORY, permissionHistory).apply()
    }

    fun setPermissionTaDa(permissionTa: String?) {
        sharedPreferences.edit().putString(PERMISSION_TA_DA, permissionTa).apply()
    }

    fun setPermissionLeave(permissionLeave: String?) {
        sharedPreferences.edit().putString(PERMISSION_LEAVE, permissionLeave).apply()
    }

    fun setPermissionNotice(permissionNotice: String?) {
        sharedPreferences.edit().putString(PERMISSION_NOTICE, permissionNotice).apply()
    }

    fun setPermissionConsolidateReport(permissionNotice: String?) {
        sharedPreferences.edit().putString(PERMISSION_CONSOLIDATE_REPORT, permissionNotice).apply()
    }

    fun setPermissionRoutePlan(permissionNotice: String?) {
        sharedPreferences.edit().putString(PERMISSION_ROUTE_PLAN, permissionNotice).apply()
    }

    fun hasPermissionHistory(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_HISTORY, null), ignoreCase = true)
    }

    fun hasPermissionTaDa(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_TA_DA, null), ignoreCase = true)
    }

    fun hasPermissionLeave(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_LEAVE, null), ignoreCase = true)
    }

    fun hasPermissionNotice(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_NOTICE, null), ignoreCase = true)
    }

    fun hasPermissionConsolidateReport(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_CONSOLIDATE_REPORT, null), ignoreCase = true)
    }

    fun hasPermissionRoutePlan(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_ROUTE_PLAN, null), ignoreCase = true)
    }

    // Latitude, longitude and a System.currentTimeMillis() stamp go through one editor and one
    // apply(), so the three values are saved together. Doubles are saved via toString, so 12.5
    // becomes "12.5".
    fun setPreviousLocation(lat: Double, lon: Double) {
        sharedPreferences.edit().putString(PREVIOUS_LAT, lat.toString())
                .putString(PREVIOUS_LON, lon.toString())
                .putLong(PREVIOUS_TIME_STAMP, System.currentTimeMillis())
                .apply()
    }

    // A one-way switch: nothing here sets the flag back to true, and clear() does not reset it
    // because it lives in the FCM file.
    fun setNewUser() {
        sharedPreferencesFCM.edit().putBoolean(KEY_NEW_USER, false).apply()
    }

    // Turns the server string into a Boolean when written: only "1" stores true, and anything
    // else, null included, stores false.
    fun setLocationHistoryStatus(status: String?) {
        if ("1".equals(status, ignoreCase = true)) {
            sharedPreferences.edit().putBoolean(KEY_LOCATION_HISTORY, true).apply()
        } else {
            sharedPreferences.edit().putBoolean(KEY_LOCATION_HISTORY, false).apply()
        }
    }

    // Same "1"-to-Boolean rule as setLocationHistoryStatus; salesEnable reads the result.
    fun setSalesEnable(status: String?) {
        if ("1".equals(status, ignoreCase = true)) {
            sharedPreferences.edit().putBoolean(KEY_SALES_ENABLE, true).apply()
        } else {
            sharedPreferences.edit().putBoolean(KEY_SALES_ENABLE, false).apply()
        }
    }

    // Saved as a raw string; employeeCount parses it on each read.
    fun setEmployeeCount(count: String?) {
        sharedPreferences.edit().putString(KEY_EMPLOYEE_COUNT, count).apply()
    }

    // Null or empty stores 0L. Otherwise the string is parsed as a Long, so "50" stores 50, and
    // text such as "50.5" makes parseLong throw NumberFormatException.
    fun setLocationAccuracy(accuracy: String?) {
        if (TextUtils.isEmpty(accuracy)) {
            sharedPreferences.edit().putLong(KEY_LOCATION_ACCURACY, 0L).apply()
        } else {
            sharedPreferences.edit().putLong(KEY_LOCATION_ACCURACY, if (accuracy != null) java.lang.Long.parseLong(accuracy) else 0).apply()
        }
    }

    // Never reads as null despite the Int? type: an absent key gives 0, and the setter saves null
    // as 0, so 0 stands for "no id".
    var supportChatId: Int?
        get() = sharedPreferencesSupportChat.getInt(KEY_SUPPORT_CHAT_ID, 0)
        set(id) = sharedPreferencesSupportChat.edit().putInt(KEY_SUPPORT_CHAT_ID, id ?: 0).apply()

    var supportChatName: String?
        get() = sharedPreferencesSupportChat.getString(KEY_SUPPORT_CHAT_NAME, null)
        set(name) = sharedPreferencesSupportChat.edit().putString(KEY_SUPPORT_CHAT_NAME, name).apply()

    var supportChatEmail: String?
        get() = sharedPreferencesSupportChat.getString(KEY_SUPPORT_CHAT_EMAIL, null)
        set(email) = sharedPreferencesSupportChat.edit().putString(KEY_SUPPORT_CHAT_EMAIL, email).apply()

    var supportChatMobile: String?
        get() = sharedPreferencesSupportChat.getString(KEY_SUPPORT_CHAT_MOBILE, null)
        set(mobile) = sharedPreferencesSupportChat.edit().putString(KEY_SUPPORT_CHAT_MOBILE, mobile).apply()

    // Writes all four support fields in one apply(). A null id is saved as 0, and putString with
    // null removes that key, so the matching getter then returns null.
    fun saveSupportChatInfo(id: Int?, name: String?, email: String?, mobile: String?) {
        sharedPreferencesSupportChat.edit()
                .putInt(KEY_SUPPORT_CHAT_ID, id?:0)
                .putString(KEY_SUPPORT_CHAT_NAME, name)
                .putString(KEY_SUPPORT_CHAT_EMAIL, email)
                .putString(KEY_SUPPORT_CHAT_MOBILE, mobile)
                .apply()
    }

    // True only when the stored string is "1"; setSuperAdmin saves the server value unchanged.
    val isSuperAdmin: Boolean
        get() = "1".equals(sharedPreferences.getString(KEY_SUPER_ADMIN, null), ignoreCase = true)

    fun setSuperAdmin(isSuperAdmin: String?) {
        sharedPreferences.edit().putString(KEY_SUPER_ADMIN, isSuperAdmin).apply()
    }

    // Plain equality with "1", which gives the same result as the case-insensitive checks, since
    // "1" has no letter case.
    val isFaceValidation: Boolean
        get() = "1" == sharedPreferences.getString(KEY_FACE_VALIDATION, null)

    fun setFaceValidation(faceValidation: String?) {
        sharedPreferences.edit().putString(KEY_FACE_VALIDATION, faceValidation).apply()
    }

    val isRoutePlanRequired: Boolean
        get() = "1" == sharedPreferences.getString(KEY_NEED_ROUTE_PLAN, null)

    fun setRoutePlanRequired(routePlanRequired: String?) {
        sharedPreferences.edit().putString(KEY_NEED_ROUTE_PLAN, routePlanRequired).apply()
    }

    // An absent key falls back to "0", and 0 > 0 is false, so there is no employee; "3" gives
    // true; a stored empty string gives false without parsing.
    fun hasEmployee(): Boolean {
        return if (TextUtils.isEmpty(sharedPreferences.getString(KEY_CURRENT_EMPLOYEE_COUNT, "0"))) {
            false
        } else Integer.parseInt(sharedPreferences.getString(KEY_CURRENT_EMPLOYEE_COUNT, "0")) > 0
    }

    // The getter's default is "" while hasEmployee defaults to "0"; both cases count as no
    // employees there.
    var currentEmployeeCount: String?
        get() = sharedPreferences.getString(KEY_CURRENT_EMPLOYEE_COUNT, "")
        set(employeeCount) = sharedPreferences.edit().putString(KEY_CURRENT_EMPLOYEE_COUNT, employeeCount).apply()

    // Same parse-and-compare logic as hasEmployee, applied to the sub-admin count key.
    fun hasSubAdmin(): Boolean {
        return if (TextUtils.isEmpty(sharedPreferences.getString(KEY_SUBADMIN_COUNT, "0"))) {
            false
        } else Integer.parseInt(sharedPreferences.getString(KEY_SUBADMIN_COUNT, "0")) > 0
    }

    // Reads as a single space when unset, which differs from the "0" default that hasSubAdmin uses
    // for the same key.
    var subAdminCount: String?
        get() = sharedPreferences.getString(KEY_SUBADMIN_COUNT, " ")
        set(subadminCount) = sharedPreferences.edit().putString(KEY_SUBADMIN_COUNT, subadminCount).apply()

    val selfieEnable: Boolean
        get() = sharedPreferences.getBoolean(KEY_SELFIE_ENABLE, false)

    fun getOutletorderRadius(): Boolean {
        return sharedPreferences.getBoolean(OUTLET_ORDER_RADIUS, false)
    }

    fun setoutletorderRadius(radius: String?) {
        sharedPreferences.edit().putString(OUTLET_ORDER_RADIUS, radius).apply();
    }


    // Stored as a string and defaults to "100" when unset.
    var distributorRadius: String?
        get() = sharedPreferences.getString(DISTRIBUTOR_RADIUS, "100")
        set(radius) = sharedPreferences.edit().putString(DISTRIBUTOR_RADIUS, radius).apply()

    // Returns the stored string, or "100" when the key is absent.
    fun getoutletorderRadius(): String? {
        return sharedPreferences.getString(OUTLET_ORDER_RADIUS, "100")
    }

    // Only "1" stores true; selfieEnable reads the Boolean back with a false default.
    fun setSelfieCheckinEnable(status: String?) {
        if ("1".equals(status, ignoreCase = true)) {
            sharedPreferences.edit().putBoolean(KEY_SELFIE_ENABLE, true).apply()
        } else {
            sharedPreferences.edit().putBoolean(KEY_SELFIE_ENABLE, false).apply()
        }
    }

    // 0 until setPreviousLocation has stored a timestamp.
    val previousLocationTimeStamp: Long
        get() = sharedPreferences.getLong(PREVIOUS_TIME_STAMP, 0)

    val liveLocationStatus: Boolean
        get() = sharedPreferences.getBoolean(KEY_LIVE_LOCATION, false)

    // Exact comparison with "1": any other value, null included, stores false.
    fun setLiveLocationStatus(status: String?) {
        if ("1" == status) {
            sharedPreferences.edit().putBoolean(KEY_LIVE_LOCATION, true).apply()
        } else {
            sharedPreferences.edit().putBoolean(KEY_LIVE_LOCATION, false).apply()
        }
    }

    // Kept in the FCM file, so consent outlives clear() and a logout.
    var autoStartAllowed: Boolean
        get() = sharedPreferencesFCM.getBoolean(KEY_AUTO_START_ALLOWED, false)
        set(status) = sharedPreferencesFCM.edit().putBoolean(KEY_AUTO_START_ALLOWED, status).apply()


    // Stores the flag unchanged; notifyAndBlink reads it back with a false default.
    fun setNotificationBlink(status: Boolean) {
        if (status) {
            sharedPreferences.edit().putBoolean(KEY_NOTIFY_BLINK, true).apply()
        } else {
            sharedPreferences.edit().putBoolean(KEY_NOTIFY_BLINK, false).apply()
        }
    }

    val notifyAndBlink: Boolean
        get() = sharedPreferences.getBoolean(KEY_NOTIFY_BLINK, false)

    // Java-style accessors: callers use both these and the properties above
    @JvmName("isAdminCall") fun isAdmin() = isAdmin
    // Each @JvmName gives the function a JVM name ending in Call. Without it, the function would
    // clash with the accessor Kotlin generates for the matching property, such as isEmployee() or
    // getUserId().
    @JvmName("isEmployeeCall") fun isEmployee() = isEmployee
    @JvmName("isSubAdminCall") fun isSubAdmin() = isSubAdmin
    @JvmName("isDistributorCall") fun isDistributor() = isDistributor
    @JvmName("isSuperStockerCall") fun isSuperStocker() = isSuperStocker
    @JvmName("isAsmCall") fun isAsm() = isAsm
    @JvmName("isNewUserCall") fun isNewUser() = isNewUser
    @JvmName("isFaceValidationCall") fun isFaceValidation() = isFaceValidation
    @JvmName("isRoutePlanRequiredCall") fun isRoutePlanRequired() = isRoutePlanRequired
    @JvmName("getUserIdCall") fun getUserId() = userId
    @JvmName("getAdminIdCall") fun getAdminId() = adminId
    @JvmName("getRealAdminIdCall") fun getRealAdminId() = realAdminId
    @JvmName("getRegIDCall") fun getRegID() = regID
    @JvmName("getSupportChatEmailCall") fun getSupportChatEmail() = supportChatEmail
    @JvmName("getCheckinCall") fun getCheckin() = checkin
    @JvmName("getCheckOutCall") fun getCheckOut() = checkOut
    // The setter functions assign through the properties, so they use the same keys and apply() as
    // the property setters.
    @JvmName("setUserIdCall") fun setUserId(value: String?) { userId = value }
    @JvmName("setEmailCall") fun setEmail(value: String?) { email = value }
    @JvmName("setPasswordCall") fun setPassword(value: String?) { password = value }
    @JvmName("setMobileCall") fun setMobile(value: String?) { mobile = value }
    @JvmName("setUsernameCall") fun setUsername(value: String?) { username = value }
    @JvmName("setUserTypeCall") fun setUserType(value: String?) { userType = value }
    @JvmName("setAdminIdCall") fun setAdminId(value: String?) { adminId = value }
    @JvmName("setSuperStockistIdCall") fun setSuperStockistId(value: String?) { superStockistId = value }
    @JvmName("setDistributorRadiusCall") fun setDistributorRadius(value: String?) { distributorRadius = value }
    @JvmName("setEmployeeNameCall") fun setEmployeeName(value: String?) { employeeName = value }
    @JvmName("setAttendanceIdCall") fun setAttendanceId(value: String?) { attendanceId = value }
    @JvmName("setCheckinCall") fun setCheckin(value: Boolean) { checkin = value }
    @JvmName("setCheckOutCall") fun setCheckOut(value: Boolean) { checkOut = value }
    @JvmName("setCurrentEmployeeCountCall") fun setCurrentEmployeeCount(value: String?) { currentEmployeeCount = value }
    @JvmName("setDirectCheckinForPlaceOrderCall") fun setDirectCheckinForPlaceOrder(value: String?) { directCheckinForPlaceOrder = value }
    @JvmName("setSkipUpdateCall") fun setSkipUpdate(value: String) { skipUpdate = value }
    @JvmName("setSubAdminCountCall") fun setSubAdminCount(value: String?) { subAdminCount = value }

    // Read by the distributor list's order buttons; no login of this app stores them, so they
    // keep their defaults.
    val isDSR: Boolean
        get() = sharedPreferences.getBoolean(KEY_IS_DSR, false)
    val premiumId: String?
        get() = sharedPreferences.getString(KEY_PREMIUM_ID, null)
    val token: String?
        get() = sharedPreferences.getString(KEY_TOKEN, null)

    // The key strings are the on-disk names, so renaming one leaves values already saved under the
    // old name unreadable by these getters.
    companion object {

        private val USER_ID = "userid"
        private val DISTRIBUTOR_RADIUS = "DISTRIBUTOR_RADIUS"
        private val EMAIL = "email-id"
        private val PASSWORD = "password"
        private val SIM_NUMBER = "SIM_NUMBER"
        private val IMEI_NUMBER = "IMEI_NUMBER"
        private val USERNAME = "username"
        private val MOBILE = "mobile"
        // The key text is "Admin" even though it holds userType; ADMIN_TYPE uses the distinct key
        // "Admin Type".
        private val USER_TYPE = "Admin"
        private val ATTENDANCE_ID = "attendance id"
        private val TIME = "time"
        private val CHECKIN = "checkin"
        private val OUT_TIME = "out_time"
        private val CURRENT_TIME = "CURRENT_TIME"
        private val CHECKOUT = "checkouy"
        private val EMPLOYEE_NAME = "name"
        private val REG_ID = "regID"
        private val DIRECT_CHECKIN = "DIRECT_CHECKIN"
        private val EMPLOYEE_DESIGNATION = "designation"
        // Shared by adminId and realAdminId.
        private val ADMIN_ID = "Admin ID"
        private val ADMIN_TYPE = "Admin Type"
        private val SUPER_STOCKIST = "super_stockist"
        private val LATITUDE = "lat"
        private val LONGITUDE = "longitude"
        private val PERMISSION_HISTORY = "PERMISSION_HISTORY"
        private val PERMISSION_TA_DA = "PERMISSION_TA_DA"
        private val PERMISSION_LEAVE = "PERMISSION_LEAVE"
        private val PERMISSION_NOTICE = "PERMISSION_NOTICE"
        private val PERMISSION_CONSOLIDATE_REPORT = "PERMISSION_CONSOLIDATE_REPORT"
        private val PERMISSION_ROUTE_PLAN = "PERMISSION_ROUTE_PLAN"
        private val PREVIOUS_LAT = "PREVIOUS_LAT"
        private val PREVIOUS_LON = "PREVIOUS_LON"
        private val PREVIOUS_TIME_STAMP = "PREVIOUS_TIME_STAMP"

        /*################## FCM Preference Keys #########################*/
        private val KEY_NEW_USER = "NEW_USER"

        private val KEY_LOCATION_HISTORY = "LOCATION_HISTORY"
        private val KEY_NOTIFICATION_ON = "NOTIFICATION_ON"
        private val KEY_ASSIGN_OUTLET = "ASSIGN_OUTLET"
        private val KEY_SALES_ENABLE = "SALES_ENABLE"
        private val KEY_EMPLOYEE_COUNT = "EMPLOYEE_COUNT"
        private val KEY_LOCATION_ACCURACY = "LOCATION_ACCURACY"
        private val KEY_SKIP_UPDATE = "SKIP_UPDATE"

        /*############### Support Chat Keys ################*/
        private val KEY_SUPPORT_CHAT_ID = "SUPPORT_CHAT_ID"
        private val KEY_SUPPORT_CHAT_NAME = "SUPPORT_CHAT_NAME"
        private val KEY_SUPPORT_CHAT_EMAIL = "SUPPORT_CHAT_EMAIL"
        private val KEY_SUPPORT_CHAT_MOBILE = "SUPPORT_CHAT_MOBILE"

        /*############### Super Admin Key ##################*/
        private val KEY_SUPER_ADMIN = "SUPER_ADMIN"

        /*############## Validation Key ####################*/
        private val KEY_FACE_VALIDATION = "FACE_VALIDATION"

        /*############## Need Route Plan ###################*/
        private val KEY_NEED_ROUTE_PLAN = "NEED_ROUTE_PLAN"

        /*############# Employee Count #######################*/
        private val KEY_CURRENT_EMPLOYEE_COUNT = "CURRENT_EMPLOYEE_COUNT"

        /*############### Sub Employee count #############################*/
        private val KEY_SUBADMIN_COUNT = "SUBADMIN_COUNT"

        private val KEY_SELFIE_ENABLE = "SELFIE_ENABLE"

        private val OUTLET_ORDER_RADIUS = "OUTLET_ORDER_RADIUS"

        private val KEY_LIVE_LOCATION = "LIVE_LOCATION"

        // Used only with sharedPreferencesFCM, unlike the keys around it.
        private val KEY_AUTO_START_ALLOWED = "KEY_AUTO_START_ALLOWED"

        private val KEY_NOTIFY_BLINK = "KEY_NOTIFY_BLINK"

        private val KEY_IS_DSR = "KEY_IS_DSR"

        private val KEY_PREMIUM_ID = "KEY_PREMIUM_ID"

        private val KEY_TOKEN = "KEY_TOKEN"

        // Built eagerly when the companion initializes. As a field without setter, outside code
        // cannot replace it.
        @JvmField
        val instance = PreferenceUtils()

        // Returns the same object as instance, for callers that prefer a function.
        fun getInstance() = instance
    }
}
