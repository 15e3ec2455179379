/*
 * Shows an update prompt that cannot be cancelled. Its HTML text, version string and major flag
 * come from the fragment arguments. Update hands the context to M.openPlayStore and closes the
 * dialog. Skip records the version through PreferenceUtils, shows a toast and closes the dialog.
 * For a major update Skip is hidden, so Update is the only way out.
 */
package cylanor.my.distributor.tracker.fragments

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class NewUpdateDialog: DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_update)

        dialog.window?.attributes?.width = FrameLayout.LayoutParams.MATCH_PARENT

        if (arguments != null) {
            val versionLog: String = arguments!!.getString("desc", "")
            val version: String = arguments!!.getString("version", "")

            // API 24 and later use the flag-based fromHtml overload in compact mode. Older
            // releases use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dialog.findViewById<TextView>(R.id.update_text).text = Html.fromHtml(versionLog, Html.FROM_HTML_MODE_COMPACT)
            } else {
                dialog.findViewById<TextView>(R.id.update_text).text = Html.fromHtml(versionLog)
            }

            val major: Boolean = arguments!!.getBoolean("major", false)

            val skip: AppCompatButton = dialog.findViewById(R.id.skip)
            // Hiding Skip for a major update removes the only path to setSkipUpdate in this
            // dialog.
            skip.visibility = if (major) View.GONE else View.VISIBLE


            dialog.findViewById<AppCompatButton>(R.id.update).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The context is null once the fragment is detached. In that case the
                    // M.openPlayStore call is skipped, but dismiss still runs.
                    context?.let {
                        M.openPlayStore(it)
                    }
                    dismiss()
                }
            })

            dialog.findViewById<AppCompatButton>(R.id.skip).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    PreferenceUtils.getInstance().setSkipUpdate(version)
                    Toast.makeText(context, "You skipped this update", Toast.LENGTH_SHORT).show()
                    dismiss()
                }
            })
        }
        // Blocks dismissal by the back button or an outside touch, so the dialog closes only
        // through dismiss().
        isCancelable = false
        return dialog
    }
}
