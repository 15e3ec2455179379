/*
 * DialogUtils calls onPositive or onNegative with the dialog. onPositive points the given intent
 * at the maker's screen and starts it.
 */
package cylanor.my.distributor.tracker.utils

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * Yes on the auto-start dialog opens the maker's own auto-start settings screen (each maker has
 * its own), and remembers that the user was sent there.
 */
class AutoStartDialogHandler(
    private val manufacturer: String,
    private val intent: Intent,
    private val context: Context
) : DialogUtils.OnHandleDialog {

    override fun onPositive(dialog: Dialog) {
        dialog.dismiss()
        // The compare ignores case. Any maker not listed, including an empty string, gets the
        // Huawei screen.
        val component = when (manufacturer.lowercase()) {
            "xiaomi" -> ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
            "oppo" -> ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity")
            "vivo" -> ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")
            "letv" -> ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity")
            else -> ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")
        }
        // This sets the component on the intent the caller passed in, replacing whatever component
        // it had.
        intent.component = component
        try {
            // startActivity throws when the screen does not exist on the device. autoStartAllowed
            // is set only after a successful start, and a failure is only logged, with the dialog
            // already closed.
            context.startActivity(intent)
            PreferenceUtils.getInstance().autoStartAllowed = true
        } catch (e: Exception) {
            L.e(TAG, "onPositive: ", e)
        }
    }

    override fun onNegative(dialog: Dialog) {
        dialog.dismiss()
    }

    companion object {
        private const val TAG = "AutoStartDialogHandler"
    }
}
