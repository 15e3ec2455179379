// Stand-in for DialogSheet (com.marcoscg.dialogsheet, not served here): a bottom-sheet dialog
// (material's BottomSheetDialog) with a title, an optional message, an optional custom view and an
// optional positive button. The setters chain.
package com.marcoscg.dialogsheet;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Only a positive button exists here, while the library also offers negative and neutral buttons.
 */
public class DialogSheet {

    public interface OnPositiveClickListener {
        void onClick(View v);
    }

    private final BottomSheetDialog dialog;
    private final TextView titleView;
    private final TextView messageView;
    private final LinearLayout viewHolder;
    private final Button positiveButton;
    private View inflatedView;

    public DialogSheet(Context context) {
        dialog = new BottomSheetDialog(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        titleView = new TextView(context);
        titleView.setTextSize(20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setTextSize(16);
        messageView.setPadding(0, padding / 2, 0, 0);
        messageView.setVisibility(View.GONE);
        root.addView(messageView);

        viewHolder = new LinearLayout(context);
        viewHolder.setOrientation(LinearLayout.VERTICAL);
        root.addView(viewHolder, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        positiveButton = new Button(context);
        positiveButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = android.view.Gravity.END;
        root.addView(positiveButton, buttonParams);

        dialog.setContentView(root);
    }

    public DialogSheet setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public DialogSheet setTitle(int titleRes) {
        return setTitle(dialog.getContext().getText(titleRes));
    }

    public DialogSheet setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    /** Shows the view under the title and message. */
    public DialogSheet setView(View view) {
        viewHolder.removeAllViews();
        inflatedView = view;
        if (view != null) {
            viewHolder.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    /** The view given to setView. */
    public View getInflatedView() {
        return inflatedView;
    }

    public DialogSheet setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public DialogSheet setPositiveButton(int textRes, final OnPositiveClickListener listener) {
        positiveButton.setText(textRes);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    /** Text colour of the buttons, from a colour resource. */
    public DialogSheet setButtonsColorRes(int colorRes) {
        // Only the positive button is coloured, because it is the only button this sheet has.
        positiveButton.setTextColor(ContextCompat.getColor(dialog.getContext(), colorRes));
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
