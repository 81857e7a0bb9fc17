/*
 * Builds a loading dialog entirely in code: a vertical, centred, padded layout holding a spinner
 * and a white label, shown in a window whose own background is made transparent.
 */
package com.raldator.countdowntolife_android.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Modal loading dialog: a spinner over a line of text. It can't be cancelled by the user.
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context, String text) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // 24 dp in pixels, truncated; for example, density 2.75 gives 66.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(0xCC000000);
        content.addView(new ProgressBar(context));
        TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setText(text);
        content.addView(label);
        setContentView(content);
        // Both flags are needed: the first blocks the back key and the second blocks taps outside,
        // so only code can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // Clearing the window background leaves only the layout's own background visible
            // around the content.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
