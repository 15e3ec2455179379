/*
 * Gathers the app's shared helpers into one stateless object: date and time parsing and formatting
 * around the yyyy-MM-dd and HH:mm:ss text forms, multipart request parts, file paths on external
 * storage with view and share intents, spreadsheet exports, session teardown, telephony lookups
 * and small view styling. The object keeps no fields of its own. Role, user id and device
 * identifiers live in PreferenceUtils, which the role, logout, session and device-info helpers
 * read and write. Logout and session expiry queue a server logout call without waiting for it,
 * then restart the UI on a cleared task stack. Export helpers get a path from getExportFile, write
 * an .xls workbook into it, and then either offer a share action or share the file at once through
 * shareFile.
 */
package cylanor.my.distributor.tracker.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.PorterDuff
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.GridView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.google.gson.reflect.TypeToken
import com.learnpainless.core.utils.CacheManager
import com.learnpainless.core.utils.CacheManagerNew
import com.learnpainless.core.utils.LPLUtils

import it.sephiroth.android.library.tooltip.Tooltip

import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import jxl.Workbook
import jxl.WorkbookSettings
import jxl.write.Label
import jxl.write.WriteException

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.apache.commons.io.FilenameUtils
import org.apache.commons.lang.time.DurationFormatUtils

import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.GlideApp
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.SelectUserActivity
import cylanor.my.distributor.tracker.admin.LoginActivity
import cylanor.my.distributor.tracker.admin.SubscriptionActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.location.ForegroundLocationService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.PaymentCollectionDetailModel
import cylanor.my.distributor.tracker.models.PlacedOutletModel
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.tasks.DownloadTask.DownloadType
import cylanor.my.distributor.tracker.worker.PingAlarmReceiver

object M {

    /**
     * Formats the current moment as 24-hour clock time in the device locale, for example 14:05:09,
     * with no date part.
     */
    fun getTodayTime(): String {
        val formatter = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        return formatter.format(Date())
    }

    /**
     * Tests the role flags in a fixed order and returns the first one that is set, so an employee
     * flag outranks admin and so on down the list. When no flag is set the result is sub_admin.
     * logout, sessionExpired and isMyRoute all send or compare this same text.
     */
    fun getUserType(): String {
        return when {
            PreferenceUtils.getInstance().isEmployee -> "employees"

            PreferenceUtils.getInstance().isAdmin -> "admin"

            PreferenceUtils.getInstance().isDistributor -> "distributor"

            PreferenceUtils.getInstance().isSuperStocker -> "super_stockist"

            PreferenceUtils.getInstance().isAsm -> "asm"

            else -> "sub_admin"
        }
    }

    // Some callers read it as a property.
    @get:JvmName("userTypeValue")
    val userType: String
        get() = getUserType()

    /**
     * The application id test runs first, so that build returns its one label whatever isPlural
     * is. Otherwise an admin id equal to 809, compared without case, selects the customer wording.
     * Every other case uses the distributor wording, singular or plural.
     */
    fun getDistributorTitle(isPlural: Boolean = false): String {
        return when {

            BuildConfig.APPLICATION_ID == "cylanor.my.sampleclient.tracker" ->
                "Dealers"

            "809".equals(PreferenceUtils.getInstance().adminId, true) ->
                when (isPlural) {
                    true -> "Customers"
                    false -> "Customer"
                }

            else -> {
                when (isPlural) {
                    true -> "Distributors"
                    false -> "Distributor"
                }
            }
        }
    }

    /**
     * Wraps a form field value as a body typed with the multipart form media type. A null value
     * becomes an empty body instead of failing, so callers can pass optional fields straight
     * through.
     */
    fun createPartFromString(descriptionString: String?): RequestBody {
        return when (descriptionString) {
            null -> RequestBody.create(MultipartBody.FORM, "")
            else -> RequestBody.create(MultipartBody.FORM, descriptionString!!)
        }

    }

    /**
     * Create a form data for uploading file
     *
     * @param param Name of the part
     * @param path  Path of the file to be uploaded
     * @return multi part form data to be uploaded with request
     */
    fun createPart(param: String, path: String?): MultipartBody.Part {
        // The File constructor throws on a null path, so callers must pass a real path even though
        // the parameter type allows null.
        val file = File(path)
        // The file's contents become the part body under a generic multipart media type. Its bare
        // name becomes the part's filename, so a path ending in /a/b.jpg is sent as b.jpg.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        return MultipartBody.Part.createFormData(param, file.name, requestFile)
    }

    /**
     * Returns nothing and changes the dialog window's layout attributes in place. On extra-large
     * screens the width becomes two thirds of the screen, for example 1800 - 1800 / 3 = 1200 px.
     * On all other screens it fills the parent. The dialog must already have a window, because
     * window is dereferenced with !!.
     */
    fun getPopupWidth(activity: Activity, dialog: Dialog) {
        if (isXLargeTablet(activity)) {
            dialog.window!!.attributes.width =
                LPLUtils.getScreenSize(activity).width - LPLUtils.getScreenSize(
                    activity
                ).width / 3
        } else {
            dialog.window!!.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Keeps only the size bits of the screen layout, then counts XLARGE, or any size the platform
     * ranks above it, as a large tablet.
     */
    private fun isXLargeTablet(context: Context): Boolean {
        return context.resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_XLARGE
    }

    fun isEmailValid(email: String?): Boolean {
        val expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}\$"
        val inputStr: CharSequence = email ?: ""
        val pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(inputStr)
        return matcher.matches()
    }

    /**
     * A path that starts with a slash becomes a content URI under this app's FileProvider
     * authority, so other apps can be granted read access. getUriForFile throws if the file lies
     * outside the provider's configured roots. A null url gives Uri.EMPTY, and any other text,
     * such as a content or web address, is parsed unchanged.
     */
    fun getFileUri(url: String?): Uri {

        return when {
            url?.startsWith("/") == true -> {
                val newFile = File(url)
                val contentUri = FileProvider.getUriForFile(
                    App.getInstance(), BuildConfig.APPLICATION_ID + ".fileProvider", newFile
                )
                contentUri
            }

            url == null -> Uri.EMPTY

            else -> Uri.parse(url)
        }
    }

    /**
     * Picks the MIME type by searching the path for substrings rather than reading its real
     * extension. The branches are checked top to bottom and the first match wins, so a path such
     * as report.pdf.zip contains .pdf and opens as a PDF. Because .doc is part of .docx, the first
     * test in that pair already catches both; the same holds for .ppt and .xls.
     */
    fun openFile(context: Context, uri: Uri, view: View) {

        val file = File(uri.path)
        val intent = Intent(Intent.ACTION_VIEW)

        val path = file.toString()
        when {
            path.contains(".doc") || path.contains(".docx") ->
                // Word document
                intent.setDataAndType(uri, "application/msword")
            path.contains(".pdf") ->
                // PDF file
                intent.setDataAndType(uri, "application/pdf")
            path.contains(".ppt") || path.contains(".pptx") ->
                // Powerpoint file
                intent.setDataAndType(uri, "application/vnd.ms-powerpoint")
            path.contains(".xls") || path.contains(".xlsx") ->
                // Excel file
                intent.setDataAndType(uri, "application/vnd.ms-excel")
            path.contains(".zip") || path.contains(".rar") ->
                // ZIP or RAR archive
                intent.setDataAndType(uri, if (path.contains(".zip")) "application/zip" else "application/x-rar-compressed")
            path.contains(".rtf") ->
                // RTF file
                intent.setDataAndType(uri, "application/rtf")
            path.contains(".wav") || path.contains(".mp3") ->
                // WAV audio file
                intent.setDataAndType(uri, "audio/x-wav")
            path.contains(".gif") ->
                // GIF file
                intent.setDataAndType(uri, "image/gif")
            path.contains(".jpg") || path.contains(".jpeg") || path.contains(".png") ->
                // JPG file
                intent.setDataAndType(uri, "image/jpeg")
            path.contains(".txt") ->
                // Text file
                intent.setDataAndType(uri, "text/plain")
            path.contains(".3gp") || path.contains(".mpg") || path.contains(".mpeg") || path.contains(".mpe")
                    || path.contains(".mp4") || path.contains(".avi") ->
                // Video files
                intent.setDataAndType(uri, "video/*")
            else ->
                //for unknown extensions Android will show all applications installed on the device
                //so you can choose which application to use
                intent.setDataAndType(uri, "*/*")
        }


        // The read grant lets the receiving app open a content URI from getFileUri. NEW_TASK lets
        // the activity start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // When no installed app handles the type, a short message appears first. Then an
            // indefinite snackbar offers to open the store page of a document viewer app.
            SnackBarUtils.show(
                view, "No handler for this type of file."
            )
            val snackbar = Snackbar.make(
                view, "Please Install WPS  Application To View Files", Snackbar.LENGTH_INDEFINITE
            )
            snackbar
                .setAction("INSTALL",
                    View.OnClickListener {
                        // The market scheme is tried first. If no store app resolves it, the web
                        // store page opens instead.
                        try {
                            val appPackageName = "com.cn.wps.moffice_eng"
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=$appPackageName")
                                )
                            )
                        } catch (anfe: android.content.ActivityNotFoundException) {
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=com.cn.wps.moffice_eng")
                                )
                            )
                        }
                    })
                .show()
        }

    }

    /**
     * Sends the URI through a share with a wildcard application type and a fixed subject and text.
     * Both export helpers in this object pass FileProvider URIs here.
     */
    fun shareFile(context: Context, uri: Uri) {
        val intentShareFile = Intent(Intent.ACTION_SEND)
        intentShareFile.type = "application/*"
        intentShareFile.putExtra(Intent.EXTRA_STREAM, uri)

        intentShareFile.putExtra(
            Intent.EXTRA_SUBJECT,
            "Sharing File..."
        )
        intentShareFile.putExtra(Intent.EXTRA_TEXT, "Sharing File...")

        // Wrapping the share in a chooser makes the system list every app that accepts it instead
        // of using a default app.
        context.startActivity(Intent.createChooser(intentShareFile, "Share File"))
    }

    /**
     * Matches by substring only and does not check that the text ends with the extension. In MIME
     * mode, jpg, jpeg or png anywhere in the text counts, so image/png passes. In path mode the
     * leading dot is required, so photo.png passes and photopng does not. A null value returns
     * false in both modes.
     */
    fun isImageFile(path: String?, isMimeType: Boolean): Boolean {
        if (isMimeType) {
            return if (path?.contains("jpg") == true || path?.contains("jpeg") == true || path?.contains("png") == true) {
                true
            } else false
        } else {
            return if (path?.contains(".jpg") == true || path?.contains(".jpeg") == true || path?.contains(".png") == true) {
                true
            } else false
        }
    }

    /**
     * Maps the download type to a folder under the app's directory on external storage, creates
     * that folder, then names the file. Without a name, the URL's last path segment is reused, so
     * a URL ending in /a/bill.pdf gives bill.pdf. With a name, the file becomes
     * Card_<name>_<millis>.<ext>, taking the extension from the URL.
     */
    fun getFile(
        url: String, name: String?, type: DownloadType
    ): File {
        // The when has no else branch and is used as a value, so it covers every DownloadType
        // constant. A new constant will not compile until it gets a folder here. The two
        // consolidate export types share the Consolidate Products folder.
        val file: File = when (type) {
            DownloadType.BILLS -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Bills")
            }

            DownloadType.NOTICE -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Notice")
            }

            DownloadType.DAILY_RECORD ->
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Daily Record")


            DownloadType.EXCEL_REPORTS -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Excel Reports")
            }

            DownloadType.SALES_TEAM -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Sales Record")
            }

            DownloadType.SERVICE_TEAM -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Service Record")
            }

            DownloadType.LIAISON -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Liaison Status")
            }

            DownloadType.LEAVE -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Leaves")
            }

            DownloadType.TADA -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Allowances")
            }

            DownloadType.LOCATION -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Excel Locations")
            }

            DownloadType.QUOTATION_FORM -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Enquiry Form")
            }

            DownloadType.CLIENT_LIST -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Client List")
            }

            DownloadType.CHAT -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Chat Attachments")
            }

            DownloadType.CONSOLIDATE_ATTENDANCE -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Consolidate Attendance")
            }

            DownloadType.CONSOLIDATE_LEAVES -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Consolidate Leaves")
            }

            DownloadType.CONSOLIDATE_QUOTATION_FORM -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Consolidate Quotation Form")
            }

            DownloadType.CONSOLIDATE_TARGETS -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Consolidate Targets")
            }

            DownloadType.CONSOLIDATE_ROUTE_PLAN -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Consolidate Route Plan")
            }

            DownloadType.CONSOLIDATE_ALLOWANCE -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Consolidate Allowance")
            }

            DownloadType.CONSOLIDATE_CLIENTLIST -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Consolidate Clients List")
            }

            DownloadType.CONSOLIDATE_TASK -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Consolidate Tasks")
            }

            DownloadType.CONSOLIDATE_DAILY_REPORT -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Consolidate Daily Report")
            }

            DownloadType.CONSOLIDATE_DISTRIBUTORS -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Consolidate Distributor Orders")
            }

            DownloadType.CONSOLIDATE_OUTLETS -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Consolidate Outlet Orders")
            }

            DownloadType.CONSOLIDATE_DISTRIBUTORS_EXPORT -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Consolidate Products")
            }

            DownloadType.CONSOLIDATE_OUTLETS_EXPORT -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Consolidate Products")
            }

            DownloadType.DISTRIBUTION_ENQUIRY_FORM -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Distribution Enquiry Form")
            }

            DownloadType.EXPORT_OVERALL_TARGETS -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Overall Targets")
            }
            DownloadType.EXPORT_TARGETS -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Exported Targets")
            }
            DownloadType.COLLECTED_DISTRIBUTOR_PAYMENT -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Distribution Collection")
            }
            DownloadType.COLLECTED_OUTLET_PAYMENT -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Outlet Collection")
            }
            DownloadType.EXPORT_DISPATCH -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Dispatch Order")
            }
            DownloadType.EXPORT_PENDING -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Pending Quantity")
            }
            DownloadType.EXPORT_REQUEST_ORDER -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Requested Order")
            }
            DownloadType.CHECK_IN_IMAGE_OUTLET -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Outlet Checkins")
            }
            DownloadType.CHECK_IN_IMAGE_DISTRIBUTOR -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Distributor Checkins")
            }
            DownloadType.PRODUCTS -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Products")
            }
            DownloadType.REQUEST_ORDER_SS -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Super Stockist")
            }
            DownloadType.TECHNICAL -> {
                File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/Technical")
            }
        }

        // mkdirs creates any missing parent folders and does nothing when the folder already
        // exists.
        file.mkdirs()
        return if (name == null) {
            File(file, FilenameUtils.getName(url))
        } else {
            // The millisecond timestamp keeps downloads made at different moments under the same
            // name from overwriting each other.
            File(
                file, "Card_" + name + "_" +
                        System.currentTimeMillis() + "." +
                        FilenameUtils.getExtension(url)
            )
        }
    }

    /**
     * Treats null, empty text and the all-zero time 00:00:00 as missing. Any other text, even a
     * malformed one, counts as present.
     */
    fun isTimeNull(time: String?): Boolean {
        return TextUtils.isEmpty(time) || "00:00:00".equals(time, ignoreCase = true)
    }

    /**
     * Same rule for dates: null, empty text and 0000-00-00 count as missing, and anything else
     * counts as present.
     */
    fun isDateNull(date: String?): Boolean {
        return TextUtils.isEmpty(date) || "0000-00-00".equals(date, ignoreCase = true)
    }

    /**
     * Uses one formatter twice: it parses the numeric year-month-day text, switches the pattern,
     * then prints an abbreviated month name, a two-digit day and the year. On any failure the
     * input comes back unchanged. The string concatenation turns a null input into the text null,
     * whereas getFormattedTime returns an empty string for null.
     */
    fun getFormattedDate(oldDate: String?): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return try {
            val date = dateFormat.parse(oldDate)
            dateFormat.applyPattern("MMM dd, yyyy")
            dateFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            oldDate + ""
        }

    }

    /**
     * The current date in the same yyyy-MM-dd pattern that isToday and isAfterToday parse, using
     * the device's default time zone.
     */
    fun todayDate(): String {
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return date.format(Date())
    }

    /**
     * The current date and time in the yyyy-MM-dd HH:mm:ss pattern that getFormattedTimeOnly,
     * getFormattedDateTime and calculateSpeed parse.
     */
    fun todayDateTime(): String {
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return date.format(Date())
    }

    /**
     * Parses 24-hour HH:mm:ss text and prints it as 12-hour time with a marker, for example
     * 14:05:00 becomes 2:05 PM in an English locale. Any exception returns the original text, or
     * an empty string for null.
     */
    fun getFormattedTime(oldTime: String?): String {
        val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        return try {
            val date = dateFormat.parse(oldTime)
            dateFormat.applyPattern("h:mm a")
            dateFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            oldTime ?: ""
        }

    }

    /**
     * Keeps only the clock part of a full timestamp, so 18:30:00 in the time portion becomes 6:30
     * PM. Only ParseException is caught here, so other exceptions reach the caller, unlike
     * getFormattedTime, which catches everything.
     */
    fun getFormattedTimeOnly(dateTime: String?): String {
        val parseFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return try {
            val date = parseFormat.parse(dateTime)
            parseFormat.applyPattern("h:mm a")
            parseFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            dateTime ?: ""
        }

    }

    /**
     * Prints a full timestamp as abbreviated month, day and year, then @, then 12-hour time. Text
     * that cannot be parsed comes back unchanged.
     */
    fun getFormattedDateTime(dateTime: String?): String {
        val parseFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return try {
            val date = parseFormat.parse(dateTime)
            parseFormat.applyPattern("MMM dd, yyyy @ h:mm a")
            parseFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            dateTime ?: ""
        }

    }

    /**
     * Order matters here. The logout request reads the user id and role before PreferenceUtils is
     * cleared a few lines later. The call is queued and LogoutCallback handles the reply, so
     * nothing waits for it. After that the location service stops, the ping alarm is cancelled and
     * the caches are cleared before the next screen opens.
     */
    fun logout(context: Context) {

        APIService.getEmployeeApi().logoutEmployee(PreferenceUtils.getInstance().userId, getUserType())
            .enqueue(LogoutCallback())

        context.stopService(Intent(context, ForegroundLocationService::class.java))
        cancelAllAlarms(context)
        CacheManagerNew.clearAll(context)
        PreferenceUtils.getInstance().clear()

        val intent: Intent

        // A boolean resource chooses the next screen: builds flagged as sub-admin only go to
        // LoginActivity, and all others go to SelectUserActivity.
        intent = if (context.getBool(R.bool.is_only_sub_admin)) {
            Intent(context, LoginActivity::class.java)
        } else {
            Intent(context, SelectUserActivity::class.java)
        }

        // CLEAR_TASK together with NEW_TASK empties the back stack, so pressing back cannot return
        // to screens of the ended session. NEW_TASK also allows the start from a context that is
        // not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)

    }

    /**
     * cancel only removes an alarm whose PendingIntent is equal to this one. Equality means the
     * same receiver component, action, data and request code 0; extras are ignored. Only the
     * PingAlarmReceiver alarm is matched here.
     */
    private fun cancelAllAlarms(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Intent of the ping alarm to be cancelled
        val pingIntent = Intent(context, PingAlarmReceiver::class.java)

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            pingIntent,
            0
        )

        try {
            // A failure from cancel is logged instead of thrown, so logout goes on to clear the
            // caches and preferences.
            alarmManager.cancel(pendingIntent)
        } catch (e: Exception) {
            L.e("M", "cancelAllAlarms: ", e)
        }

    }

    /**
     * Admins go to SubscriptionActivity and keep their stored preferences. Everyone else has
     * preferences cleared and returns to SelectUserActivity. Unlike logout, this leaves the
     * location service, alarms and caches as they are.
     */
    fun sessionExpired(context: Context, isAdmin: Boolean) {
        Toast.makeText(context, "Subscription expired.", Toast.LENGTH_SHORT).show()

        // The user id is read here, before the non-admin branch below clears preferences.
        APIService.getEmployeeApi().logoutEmployee(PreferenceUtils.getInstance().userId, getUserType())
            .enqueue(SessionExpiredCallback())

        val intent: Intent

        if (isAdmin) {
            intent = Intent(context, SubscriptionActivity::class.java)
        } else {
            intent = Intent(context, SelectUserActivity::class.java)
            // Clearing happens after the logout call is queued, since that call already took the
            // user id as an argument.
            PreferenceUtils.getInstance().clear()
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)

    }

    /**
     * Returns nothing. It finds the snackbar's message view by its snackbar_text id and allows up
     * to three lines, so a longer message wraps instead of being cut off.
     */
    fun getSnackBarText(snackbar: Snackbar) {
        val snackbarView = snackbar.view
        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
        textView.maxLines = 3  // show multiple line
    }

    fun getEmployeeFromId(id: String?): EmployeeModel? {
        // Reads and deserializes employees.json from the cache on every call, then scans it in
        // order. The first entry whose id equals the given one, ignoring case, is returned. A null
        // id matches only an entry whose id is also null.
        val employeeList = CacheManager(App.getInstance())
            .readJson(object : TypeToken<List<EmployeeModel>>() {}.type, "employees.json") as List<EmployeeModel>
        if (employeeList != null) {
            for (model in employeeList) {
                if (id.equals(model.id, true)) {
                    return model
                }
            }
        }
        return null
    }

    /*
        * To fetch imei and sim numbers
        * */

    fun getDeviceInfo(context: Context) {
        // Collects device identifiers and saves them as comma-joined text in PreferenceUtils. On
        // Android 8.0 and later it reads IMEIs from up to four slots; before that it reads the
        // single device id. SIM serials come from slots 1 and 2 through reflection. Slots that
        // return null are skipped, so a device with one SIM stores one serial with no extra comma.
        // getImei is given indexes from 0, while the reflective lookup is given 1 and 2.
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val sim1Id = getOutput(context, "getSimSerialNumber", 1)
        val sim2Id = getOutput(context, "getSimSerialNumber", 2)

        var imeiNumber: String? = null
        val imeiList = ArrayList<String>()
        val imeiSNList = ArrayList<String>()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.getImei(0) != null) {
                imeiList.add(manager.getImei(0)) // SIM Slot: 1
            }
            if (manager.getImei(1) != null) {
                imeiList.add(manager.getImei(1)) // SIM Slot: 2
            }
            if (manager.getImei(2) != null) {
                imeiList.add(manager.getImei(2)) // SIM Slot: 3
            }
            if (manager.getImei(3) != null) {
                imeiList.add(manager.getImei(3)) // SIM Slot: 4
            }

            // Joining an empty list gives empty text, so a device with no readable IMEI stores an
            // empty string, not null.
            imeiNumber = TextUtils.join(",", imeiList)
        } else {
            // Before Android 8.0, deviceId gives one identifier, and its value, null included,
            // goes straight into preferences.
            imeiNumber = manager.deviceId
        }

        if (sim1Id != null) {
            imeiSNList.add(sim1Id)
        }
        if (sim2Id != null) {
            imeiSNList.add(sim2Id)
        }
        val simNumber = TextUtils.join(",", imeiSNList)

        PreferenceUtils.getInstance().imeiNumber = imeiNumber
        PreferenceUtils.getInstance().simNumber = simNumber

    }

    /*
    * Calls the telephony method whose name contains methodName for the given SIM slot
    * */

    fun getOutput(context: Context, methodName: String, slotId: Int): String? {

        // Scans every public method of the runtime telephony class for a name that contains
        // methodName and takes a single int parameter. If several match, the last one met wins,
        // and reflection does not define that order. A match is invoked for slotId through
        // getOpByReflection; no match, or any failure, returns null.
        var ret: String? = null
        var reflectionMethod: String? = null

        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        try {
            // Loading the object's own class name finds the concrete subclass the device provides,
            // and its public methods, inherited ones included, are searched.
            val telephonyClass = Class.forName(telephony.javaClass.name)

            for (method in telephonyClass.methods) {
                val name = method.name

                if (name.contains(methodName)) {

                    val parameters = method.parameterTypes
                    if (parameters.size == 1) {
                        // A primitive int reports its class name as int, so this accepts f(int)
                        // but not f(Integer).
                        if (parameters[0].name == "int") {
                            reflectionMethod = name
                        }
                    }
                }
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

        if (reflectionMethod != null) {
            try {
                // isPrivate is false, so the lookup uses getMethod, which finds only public
                // methods.
                ret = getOpByReflection(telephony, reflectionMethod, slotId, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        return ret
    }

    /**
     * Looks a method up by its exact name. With slotID -1 it takes no arguments; otherwise it
     * takes one primitive int, which receives slotID. isPrivate switches to getDeclaredMethod,
     * which searches only the class itself but includes non-public methods. The return value is
     * turned into text with toString. Any exception, including a missing method or a failed
     * invocation, gives null.
     */
    private fun getOpByReflection(
        telephony: TelephonyManager,
        predictedMethodName: String, slotID: Int, isPrivate: Boolean
    ): String? {
        var result: String? = null

        try {
            val telephonyClass = Class.forName(telephony.javaClass.name)
            val parameter = arrayOfNulls<Class<*>>(1)
            parameter[0] = Int::class.javaPrimitiveType

            val getSimID: Method?

            if (slotID != -1) {
                if (isPrivate) {
                    getSimID = telephonyClass.getDeclaredMethod(predictedMethodName, *parameter)
                } else {
                    getSimID = telephonyClass.getMethod(predictedMethodName, *parameter)
                }
            } else {
                if (isPrivate) {
                    getSimID = telephonyClass.getDeclaredMethod(predictedMethodName)
                } else {
                    getSimID = telephonyClass.getMethod(predictedMethodName)
                }
            }

            val obParameter = arrayOfNulls<Any>(1)
            obParameter[0] = slotID
            val ob_phone: Any?

            if (getSimID != null) {
                if (slotID != -1) {

                    ob_phone = getSimID.invoke(telephony, *obParameter)

                } else {

                    ob_phone = getSimID.invoke(telephony)

                }

                if (ob_phone != null) {
                    result = ob_phone.toString()

                }
            }
        } catch (e: Exception) {
            return null
        }

        return result
    }

    /**
     * Starts the given package's launch activity when it can. If anything goes wrong while
     * launching, it falls back to the package's store page: the market scheme first, then the web
     * store page when no store app handles that.
     */
    fun handlePortal(context: Context, mPackage: String) {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(mPackage)
        try {
            context.startActivity(launchIntent)
        } catch (e: Exception) {
            val uri = Uri.parse("market://details?id=$mPackage")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
            // NEW_DOCUMENT with MULTIPLE_TASK opens the store screen as a separate task in
            // recents.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            try {
                context.startActivity(intent)

            } catch (e1: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=$mPackage")
                    )
                )
            }
        }
    }

    /**
     * Uses the same two-step store opening as handlePortal, but for this app's own application id,
     * and does not try to launch anything first.
     */
    fun openPlayStore(context: Context) {
        val uri = Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            context.startActivity(intent)

        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID)
                )
            )
        }
    }

    /**
     * Builds midnight of the current local day and checks it for equality with the parsed date.
     * The pattern has no time fields, so the parsed date also lands on midnight, and only an exact
     * calendar-day match is true. parse ignores any text after the date part. Empty or null input
     * returns false, and malformed text throws ParseException to the caller.
     */
    @Throws(ParseException::class)
    fun isToday(apiDate: String?): Boolean {
        return if (TextUtils.isEmpty(apiDate)) {
            false
        } else {

            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

            val activityDate = inputFormat.parse(apiDate)

            // Get current date
            val today = Calendar.getInstance()
            val todaysYear = today.get(Calendar.YEAR)
            val todaysMonth = today.get(Calendar.MONTH)
            val todaysDay = today.get(Calendar.DAY_OF_MONTH)
            val calToday = Calendar.getInstance()
            // clear resets every field, hour and milliseconds included, so the set date is exactly
            // midnight. Without it the current time of day would remain and the equality below
            // would fail.
            calToday.clear()
            calToday.set(todaysYear, todaysMonth, todaysDay)

            val todayDate = calToday.time
            activityDate == todayDate
        }

    }

    /**
     * Writes one sheet: a header row at row 0, then one row per employee from row 1, with the
     * columns in a fixed order. finally closes the workbook even if a cell write throws. With a
     * null list the file is created but write is never called. The SHARE snackbar appears only
     * when both a list and a view are given.
     */
    @Throws(IOException::class, WriteException::class)
    fun exportEmployees(context: Context, view: View?, employeeList: List<EmployeeModel>?) {
        val wbSettings = WorkbookSettings()
        // The workbook locale is fixed to en-IN and does not follow the device locale.
        wbSettings.locale = Locale("en", "IN")
        val exportFile = getExportFile("Employee List")
        val xlsWorkBook = Workbook.createWorkbook(exportFile, wbSettings)
        try {
            val sheet = xlsWorkBook.createSheet("Employee List", 0)

            if (employeeList != null) {
                //titles
                sheet.addCell(Label(0, 0, "Employee ID"))
                sheet.addCell(Label(1, 0, "Name"))
                sheet.addCell(Label(2, 0, "Designation"))
                sheet.addCell(Label(3, 0, "Mobile No."))
                sheet.addCell(Label(4, 0, "Address"))
                sheet.addCell(Label(5, 0, "Email ID"))

                // i is increased before use, so the first employee lands on row 1 below the
                // titles. Label takes the column first, then the row.
                var i = 0
                for (item in employeeList) {
                    i++
                    sheet.addCell(Label(0, i, item.id))
                    sheet.addCell(Label(1, i, item.name))
                    sheet.addCell(Label(2, i, item.designation))
                    sheet.addCell(Label(3, i, item.phone))
                    sheet.addCell(Label(4, i, item.address))
                    sheet.addCell(Label(5, i, item.email))
                }

                // write is called only when a list exists. Because it sits inside the try, the
                // finally still closes the workbook if write throws.
                xlsWorkBook.write()
            }
        } finally {
            xlsWorkBook.close()
        }

        if (employeeList != null && view != null) {
            Snackbar.make(
                view, "Employee List exported successfully.",
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction("SHARE", ShareExportListener(context, exportFile))
                .show()
        }

    }

    /**
     * Creates the named folder under the app's directory on external storage and returns a path
     * inside it named XLS_<millis>.xls. The workbook creates the file itself later.
     */
    private fun getExportFile(folderName: String): File {
        val file = File(Environment.getExternalStorageDirectory().toString() + "/ChaseApp/$folderName")
        file.mkdirs()
        return File(file, "XLS_" + System.currentTimeMillis().toString() + ".xls")
    }

    /**
     * Splits hyphen-separated text into at most three ints, kept in order: 10-4-1 gives [10, 4,
     * 1]. Empty trailing pieces are dropped and unused slots stay 0, so 10-4- gives [10, 4, 0].
     * The input must have no more than three parts, and each part must be numeric, or parseInt
     * throws NumberFormatException.
     */
    fun getDaysArray(day: String): IntArray {
        val intDays = IntArray(3)
        val pages = day.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (i in pages.indices) {
            intDays[i] = Integer.parseInt(pages[i])
        }
        return intDays
    }

    /**
     * Treats a coordinate as missing when it is null, empty, or exactly 0 or 0.0. Either value
     * being missing makes the result false. Only those exact texts count as zero, so 0.00 counts
     * as present.
     */
    fun isLatLonExist(latitude: String?, longitude: String?): Boolean {

        return !TextUtils.isEmpty(latitude) &&
                !TextUtils.isEmpty(longitude) &&
                !("0").equals(latitude, true) &&
                !("0").equals(longitude, true) &&
                !("0.0").equals(latitude, true) &&
                !("0.0").equals(longitude, true)
    }


    /**
     * Switches the bar to the indeterminate spinner and tints its drawable with the green button
     * color using MULTIPLY, which keeps the drawable's own shading. A null bar does nothing,
     * because the safe calls skip the whole chain.
     */
    fun changeCircleProgressColor(progressBar: ProgressBar?) {
        progressBar?.isIndeterminate = true
        progressBar?.indeterminateDrawable?.setColorFilter(
            ContextCompat.getColor(progressBar.context, R.color.btn_green), PorterDuff.Mode.MULTIPLY
        )
    }

    /**
     * Both role and user id are compared without case; the role is getUserType's, as logout
     * sends it.
     */
    fun isMyRoute(uType: String, userId: String): Boolean {
        return getUserType().equals(uType, true) && PreferenceUtils.getInstance().userId.equals(
            userId,
            true
        )
    }

    /**
     * Anchors a tooltip above the view, with its text taken from a string resource id. The timings
     * are in milliseconds: 300 before showing, 800 passed as the activate delay, and 3000 passed
     * with a close policy that closes on touches inside and outside the tooltip.
     */
    fun showTooltip(context: Context, view: View, text: Int) {
        Tooltip.make(
            context,
            Tooltip.Builder(101)
                .anchor(view, Tooltip.Gravity.TOP)
                .closePolicy(
                    Tooltip.ClosePolicy()
                        .insidePolicy(true, false)
                        .outsidePolicy(true, false), 3000
                )
                .activateDelay(800)
                .withStyleId(R.style.ToolTipOverlayStyle)
                .withStyleId(R.style.ToolTipLayoutStyle)
                .showDelay(300)
                .text(context.resources, text)
                .maxWidth(500)
                .withArrow(true)
                .withOverlay(true)
                .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                .build()
        ).show()
    }

    /**
     * Appends the link text after the fixed sentence and gives exactly its last 18 characters the
     * TermsSpan, counting back from the end. That 18 must stay equal to the length of Terms &
     * Conditions if the wording changes. The red span runs from the end of the sentence to the end
     * of the text, so the final period is red too. LinkMovementMethod makes the clickable span
     * respond to taps.
     */
    fun setupPolicies(context: Context, redirectText: TextView?) {
        val policyTxt = "I certify that the information provided is true & correct and  I also agree with the "
        val builder = SpannableStringBuilder(policyTxt)
        builder.append("Terms & Conditions")
        builder.setSpan(TermsSpan(context), builder.length - 18, builder.length, 0)
        builder.append(".")
        builder.setSpan(ForegroundColorSpan(Color.RED), policyTxt.length, builder.length, 0)
        redirectText?.movementMethod = LinkMovementMethod.getInstance()
        redirectText?.setText(builder, TextView.BufferType.SPANNABLE)
    }

    /**
     * A null or empty picture does nothing. Otherwise a dialog with no title loads the picture
     * through Glide into its image view. Its close button gets a CloseDialogListener that holds
     * the dialog.
     */
    fun openProfilePic(context: Context, picture: String?) {
        if (TextUtils.isEmpty(picture)) {
            return
        }
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_profile_pic_view)
        GlideApp.with(context).load(picture).into(dialog.findViewById<ImageView>(R.id.profilePic))
        dialog.findViewById<ImageView>(R.id.btnClose).setOnClickListener(CloseDialogListener(dialog))
        dialog.show()
    }

    /*
    * Asks the user to add the app to the device's autostart list.
    * Each Oem has done it's own implementation to manage this.
    * So here are some conditions to manage them.
    * */
    fun addToAutoStart(context: Context) {
        // Only the five listed manufacturers, compared without case, get the dialog; on any other
        // device nothing is shown. The intent handed to AutoStartDialogHandler has no action or
        // component set here. Any exception is logged and swallowed.
        try {
            val intent = Intent()
            val manufacturer = android.os.Build.MANUFACTURER
            if ("xiaomi".equals(
                    manufacturer,
                    true
                ) || "oppo".equals(manufacturer, true) || "vivo".equals(
                    manufacturer,
                    true
                ) || "Letv".equals(manufacturer, true) || "Honor".equals(
                    manufacturer,
                    true
                )
            ) {
                DialogUtils.showGenericDialog(
                    context,
                    AutoStartDialogHandler(manufacturer, intent, context),
                    "Ask for permission",
                    "We need some special permission on your device, please grant them manually.",
                    true,
                    "Grant",
                    "Deny"
                )
            }
        } catch (e: Exception) {
            L.e("M", "addToAutoStart: ", e)
        }

    }

    /**
     * Row height is taken from the view's current height. Rows come from integer division: 5 items
     * in 3 columns gives (5 + 2) / 3 = 2 rows. A zero column count throws ArithmeticException.
     * Before layout the height is 0, so the result is 0.
     */
    fun setListViewHeightBasedOnChildren(gridView: GridView, items: Int, numColumns: Int) {

        val params = gridView.layoutParams
        val growCount = numColumns - 1
        // The growCount of numColumns - 1 is added before dividing, so the division rounds up to the next row.
        params.height = gridView.height * ((items + growCount) / numColumns)
        // Assigning layoutParams back requests a new layout with the changed height; changing the
        // params object alone would not.
        gridView.layoutParams = params
    }

    /**
     * Zero saturation removes all color and alpha 0.3 dims the view. The new filter replaces any
     * color filter already on the image.
     */
    fun setGreyScale(imageView: ImageView) {
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)

        val filter = ColorMatrixColorFilter(matrix)
        imageView.colorFilter = filter
        imageView.alpha = 0.3f
    }

    /**
     * The enabled state applies the red icon tint, which replaces any greyscale filter left by
     * setGreyScale, and restores full opacity on both views. The disabled state greys the icon
     * through setGreyScale and dims the label to the same 0.3.
     */
    fun setButtonState(context: Context, imageView: ImageView, textView: TextView, isEnable: Boolean) {
        if (isEnable) {
            imageView.setColorFilter(ContextCompat.getColor(context, R.color.icon_color_red))
            imageView.alpha = 1.0f
            textView.alpha = 1.0f
        } else {
            setGreyScale(imageView)
            textView.alpha = 0.3f
        }
    }

    /**
     * The start, end and current time must all be 24-hour HH:mm, as checked by the regex; anything
     * else returns false. When the end sorts before the start, the window crosses midnight. For a
     * 22:00 to 06:00 window at 01:30, both 06:00 and 01:30 move one day forward, so 01:30 falls
     * inside. At 21:00 only the end moves, and 21:00 is before 22:00, so the result is false.
     */
    @Throws(ParseException::class)
    fun isTimeBetweenTwoTime(initialTime: String, finalTime: String)
            : Boolean {
        val now = Date()
        // The current time is formatted to HH:mm and parsed back, which drops seconds, so it is
        // compared by whole minutes on the same day as the start and end.
        val currentTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(now)
        var reg = """^([0-1][0-9]|2[0-3]):([0-5][0-9])$"""

        if (initialTime.matches(reg.toRegex()) && finalTime.matches(reg.toRegex()) && currentTime.matches(reg.toRegex())) {
            var valid = false
            //Start Time
            val inTime = SimpleDateFormat("HH:mm", Locale.getDefault()).parse(initialTime)
            val inCalendar = Calendar.getInstance()
            inCalendar.time = inTime

            //Current Time
            val checkTime = SimpleDateFormat("HH:mm", Locale.getDefault()).parse(currentTime)
            val checkCalendar = Calendar.getInstance()
            checkCalendar.time = checkTime

            //End Time
            val finTime = SimpleDateFormat("HH:mm", Locale.getDefault()).parse(finalTime)
            val finCalendar = Calendar.getInstance()
            finCalendar.time = finTime

            // Comparing the texts works as time order only because the regex guarantees
            // zero-padded two-digit fields.
            if (finalTime.compareTo(initialTime) < 0) {
                //Means next day
                finCalendar.add(Calendar.DATE, 1)
                if (currentTime.compareTo(initialTime) < 0) checkCalendar.add(Calendar.DATE, 1)
            }

            val actualTime = checkCalendar.time
            // After-or-equal makes the start minute inclusive, and before makes the end minute
            // exclusive, so exactly at the end time the result is false.
            if ((actualTime.after(inCalendar.time) || actualTime.compareTo(inCalendar.time) == 0)
                && actualTime.before(finCalendar.time)
            ) {
                valid = true
            } else {
                valid = false
            }
            return valid

        } else {
            return false //Invalid date format
        }

    }

    /**
     * Gives the average speed between two timestamped points: great-circle meters divided by 1000
     * give km, and the gap in milliseconds divided by 3,600,000 gives hours. For example, 1500 m
     * over 10 minutes is 1.5 / 0.1667, printed as 9 KM/hour. The English locale makes parsing
     * independent of the device language. Equal timestamps divide a double by zero and produce
     * infinity or NaN text, not an exception.
     */
    @Throws(ParseException::class)
    fun calculateSpeed(firstDate: String, secondDate: String, firstLocation: LatLng, secondLocation: LatLng): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val oldDate = format.parse(firstDate)
        val newDate = format.parse(secondDate)

        val difference = newDate.time - oldDate.time
        val distanceInMeters = DistanceCalculator.greatCircleInMeters(firstLocation, secondLocation)
        // Despite its name, hoursAsMilliSeconds holds hours.
        val hoursAsMilliSeconds = difference.toDouble() / (1000 * 60 * 60)

        val speedInMeters = distanceInMeters / 1000 / hoursAsMilliSeconds

        // At most two decimals are shown, and the decimal separator follows the default locale.
        return DecimalFormat("##.##").format(speedInMeters) + " KM/hour"
    }

    /**
     * Converts meters per second to km per hour by multiplying by 3600 and dividing by 1000, so 5
     * m/s gives 18.0 KM/hour. Unlike calculateSpeed, the result is not rounded.
     */
    fun getFormattedLocationSpeed(speed: Float): String {
        return (speed * 3600 / 1000).toString() + " KM/hour"
    }

    /**
     * Returns the automatic network-time setting as text: 1 when on and 0 when off. 0 is also the
     * fallback when the setting is absent. From API 17 the Global key is read; before that, the
     * System key.
     */
    fun isTimeAutomatic(c: Context): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            Settings.Global.getInt(c.contentResolver, Settings.Global.AUTO_TIME, 0).toString()
        else
            Settings.System.getInt(c.contentResolver, Settings.System.AUTO_TIME, 0).toString()
    }

    /**
     * Compares class names against the running services list. On Android 8.0 and later that list
     * reports only the caller's own services, so this fits checks of this app's services.
     */
    fun isMyServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Registering a null receiver for the sticky battery broadcast returns the last battery intent
     * at once, without keeping a registration. The percentage is level divided by scale,
     * truncated: 57 of 100 gives 57%, and 1 of 3 gives 33%. If the intent is missing, both values
     * default to -1, which gives 100%.
     */
    fun getBatteryPercentage(context: Context): String {
        val batteryStatus = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

        val level: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1

        val scale: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1

        return ((level.toFloat() / scale.toFloat()) * 100).toInt().toString() + "%"
    }

    /**
     * FLAG_NO_CREATE makes getBroadcast return null instead of creating a PendingIntent. A
     * non-null result therefore means a matching one with request code 0 still exists. That says
     * whether the PendingIntent exists, not whether the alarm manager still holds an alarm for it.
     */
    fun isAlarmSet(context: Context, intent: Intent): Boolean {
        return PendingIntent.getBroadcast(
            context, 0, intent,
            PendingIntent.FLAG_NO_CREATE
        ) != null //Alarm is set
    }

    /**
     * Under 1000 the value stays in meters; otherwise it is divided into km. Both keep at most two
     * decimals, so 845.678 gives 845.68 meters away and 2500 gives 2.5 km away.
     */
    fun getFormattedDistance(meters: Double): String {
        return if (meters < 1000) {
            DecimalFormat("##.##").format(meters) + " meters away"
        } else {
            DecimalFormat("##.##").format(meters / 1000) + " km away"
        }
    }

    /**
     * True when the stored previous-location timestamp, in epoch milliseconds, falls on the
     * current local calendar day according to DateUtils.isToday.
     */
    fun isLocationSavedToday(): Boolean {
        val timestamp = PreferenceUtils.getInstance().previousLocationTimeStamp
        return DateUtils.isToday(timestamp)
    }

    fun calculateLocationDuration(start: String, end: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val oldDate = format.parse(start)
        val newDate = format.parse(end)

        val difference = oldDate.time - newDate.time

        // Leading zero units are dropped and trailing ones kept, so 3,900,000 ms reads as 1 hour 5
        // minutes 0 seconds.
        return DurationFormatUtils.formatDurationWords(difference, true, false)
    }

    /**
     * Returns the currency of the default locale's country, for example INR for en-IN.
     * Currency.getInstance throws IllegalArgumentException when the locale has no supported
     * country, such as a language-only locale.
     */
    fun getCurrencyCode(): String {
        val currency = Currency.getInstance(Locale.getDefault())
        return currency.currencyCode
    }

    /**
     * True only when the user id is exactly 809, compared with case; getDistributorTitle tests the
     * admin id instead.
     */
    fun kenyaClient(): Boolean {
        return "809" == PreferenceUtils.getInstance().userId
    }

    /**
     * Builds today's midnight the same way as isToday, but returns true only for dates strictly
     * later than today; today and past dates give false.
     */
    @Throws(ParseException::class)
    fun isAfterToday(apiDate: String?): Boolean {
        return if (TextUtils.isEmpty(apiDate)) {
            false
        } else {

            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

            val activityDate = inputFormat.parse(apiDate)

            // Get current date
            val today = Calendar.getInstance()
            val todaysYear = today.get(Calendar.YEAR)
            val todaysMonth = today.get(Calendar.MONTH)
            val todaysDay = today.get(Calendar.DAY_OF_MONTH)
            val calToday = Calendar.getInstance()
            calToday.clear()
            calToday.set(todaysYear, todaysMonth, todaysDay)

            val todayDate = calToday.time
            activityDate.after(todayDate)
        }
    }

    /**
     * Writes a header row and then one row per product. Each row repeats the order's creation
     * date, the given outlet name and the outlet id. The file is then shared at once through a
     * FileProvider URI, so the export folder must be inside that provider's configured paths.
     */
    fun exportOutletOrder(
        context: Context,
        model: PlacedOutletModel,
        outletName: String?
    ) {
        val wbSettings = WorkbookSettings()
        wbSettings.locale = Locale("en", "IN")
        val exportFile = getExportFile("Order Detail")
        val xlsWorkBook = Workbook.createWorkbook(exportFile, wbSettings)
        val sheet = xlsWorkBook.createSheet("Order Detail", 0)

        //titles
        sheet.addCell(Label(0, 0, "Date"))
        sheet.addCell(Label(1, 0, "Party Name"))
        sheet.addCell(Label(2, 0, "Party ID"))
        sheet.addCell(Label(3, 0, "Product Name"))
        sheet.addCell(Label(4, 0, "Previous Stock"))
        sheet.addCell(Label(5, 0, "Quantity"))
        sheet.addCell(Label(6, 0, "Price Inc. TAX"))
        sheet.addCell(Label(7, 0, "Total Price"))

        val productList = model.products
        var i = 0

        // The safe call skips a null product list, leaving a file that holds only the header row.
        productList?.forEach {
            i++
            sheet.addCell(Label(0, i, model.created))
            sheet.addCell(Label(1, i, outletName))
            sheet.addCell(Label(2, i, model.outletId))
            sheet.addCell(Label(3, i, it.productName))
            sheet.addCell(Label(4, i, it.previousStock))
            sheet.addCell(Label(5, i, it.quantity))
            sheet.addCell(Label(6, i, it.price))
            sheet.addCell(Label(7, i, it.total))
        }

        // write produces the sheet contents and close finishes the file; the share below runs only
        // after both.
        xlsWorkBook.write()
        xlsWorkBook.close()

        shareFile(
            context, FileProvider.getUriForFile(
                context, BuildConfig.APPLICATION_ID +
                        ".fileProvider", exportFile
            )
        )
    }

    /**
     * Same layout and sharing as exportOutletOrder, but for payment collections. Timestamps go
     * through getFormattedDateTime, and null or empty transaction ids and remarks are written as a
     * dash, so those cells are never blank.
     */
    fun exportCollectionDetail(
        context: Context,
        data: List<PaymentCollectionDetailModel>,
        outletName: String?
    ) {
        val wbSettings = WorkbookSettings()
        wbSettings.locale = Locale("en", "IN")
        val exportFile = getExportFile("Collection Detail")
        val xlsWorkBook = Workbook.createWorkbook(exportFile, wbSettings)
        val sheet = xlsWorkBook.createSheet("Collection Detail", 0)

        //titles
        sheet.addCell(Label(0, 0, "Date & Time"))
        sheet.addCell(Label(1, 0, "Party Name"))
        sheet.addCell(Label(2, 0, "Payment Collected"))
        sheet.addCell(Label(3, 0, "Payment Mode"))
        sheet.addCell(Label(4, 0, "Transaction ID"))
        sheet.addCell(Label(5, 0, "Remarks"))

        var i = 0

        data.forEach {
            i++
            sheet.addCell(Label(0, i, getFormattedDateTime(it.updated)))
            sheet.addCell(Label(1, i, outletName))
            sheet.addCell(Label(2, i, it.collected))
            sheet.addCell(Label(3, i, it.paymentMode))
            sheet.addCell(Label(4, i, if (TextUtils.isEmpty(it.transactionId)) "-" else it.transactionId))
            sheet.addCell(Label(5, i, if (!TextUtils.isEmpty(it.remarks)) it.remarks else "-"))
        }

        xlsWorkBook.write()
        xlsWorkBook.close()

        shareFile(
            context, FileProvider.getUriForFile(
                context, BuildConfig.APPLICATION_ID + ".fileProvider", exportFile
            )
        )
    }

    /**
     * The exponent is the floor of the logarithm of bytes in the chosen base, and it selects the
     * prefix letter at index exp - 1; binary mode appends i. For example, 1536 in base 1024 gives
     * exp 1 and 1536 / 1024 = 1.5, printed as 1.5 KiB; with si true it prints 1.5 kB. Values below
     * one unit print as plain bytes.
     */
    fun humanReadableByteCount(bytes: Long, si: Boolean = false /*true for 1000 : 1024*/
    ): String {
        val unit = if (si) 1000 else 1024
        if (bytes < unit) return "$bytes B"
        val exp = (Math.log(bytes.toDouble()) / Math.log(unit.toDouble())).toInt()
        // Each prefix string has six letters, so exp must be between 1 and 6. Long.MAX_VALUE gives
        // exp 6 in both bases, so it stays in range.
        val pre = ((if (si) "kMGTPE" else "KMGTPE")[exp-1] + if (si) "" else "i")
        return String.format("%.1f %sB", bytes / Math.pow(unit.toDouble(), exp.toDouble()), pre)
    }

    /**
     * Keeps an entry, ignoring case, when any listed field starts with the query, or when address
     * contains it anywhere. Null fields never match. An empty query keeps every entry with at
     * least one non-null listed field, because every string starts with and contains the empty
     * string. Input order is preserved.
     */
    fun searchOutlet(
        arrayList: ArrayList<GetDistributorModel>,
        query: String
    ): List<GetDistributorModel> {
        val filteredList: ArrayList<GetDistributorModel> = ArrayList()
        arrayList.forEach {
            if (
                (it.id?.startsWith(query, true) == true) ||
                (it.name?.startsWith(query, true) == true) ||
                (it.distributorName?.startsWith(query, true) == true) ||
                (it.phone?.startsWith(query, true) == true) ||
                (it.concernedPerson?.startsWith(query, true) == true) ||
                (it.street_address?.startsWith(query, true) == true) ||
                (it.state?.startsWith(query, true) == true) ||
                (it.city?.startsWith(query, true) == true) ||
                (it.dealer_category?.startsWith(query, true) == true) ||
                (it.dealer_area?.startsWith(query, true) == true) ||
                (it.email?.startsWith(query, true) == true) ||
                (it.address?.contains(query, true) == true)
            ) {
                filteredList.add(it)
            }
        }

        return filteredList
    }

    /**
     * Applies the same matching rule as searchOutlet over fewer fields: id, name, phone and email
     * must start with the query, and address may contain it anywhere.
     */
    fun searchSuperStockist(
        arrayList: ArrayList<SuperStockist>,
        query: String
    ): List<SuperStockist> {
        val filteredList: ArrayList<SuperStockist> = ArrayList()
        arrayList.forEach {
            if (
                (it.id?.startsWith(query, true) == true) ||
                (it.name?.startsWith(query, true) == true) ||
                (it.phone?.startsWith(query, true) == true) ||
                (it.email?.startsWith(query, true) == true) ||
                (it.address?.contains(query, true) == true)
            ) {
                filteredList.add(it)
            }
        }

        return filteredList
    }

    fun getUnsignedInt(x : Int): Int {
        return x and 0xffffffffL.toInt()
    }

}
