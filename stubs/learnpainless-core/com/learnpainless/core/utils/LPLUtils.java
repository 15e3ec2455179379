// Stand-in for the learnpainless core library's LPLUtils (not in the tree, not served): progress
// dialogs, a message dialog, spinner selection by text and the screen size.
package com.learnpainless.core.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.util.Size;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

public final class LPLUtils {

    private LPLUtils() {
    }

    public static ProgressDialog showProgress(Context context) {
        return showProgress(context, "Please wait...");
    }

    /** Shows a spinning, not cancelable progress dialog with the message. */
    public static ProgressDialog showProgress(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void hideProgress(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // its window was already gone with the activity
            }
        }
    }

    /** A dialog with the message and an OK button. */
    public static void showMessage(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Selects the first item whose text equals the given text, ignoring case. */
    public static void setSpinnerText(Spinner spinner, String text) {
        SpinnerAdapter adapter = spinner == null ? null : spinner.getAdapter();
        if (adapter == null || text == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            if (text.equalsIgnoreCase(String.valueOf(adapter.getItem(i)))) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    /** The display size in pixels. */
    public static Size getScreenSize(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return new Size(point.x, point.y);
    }
}
