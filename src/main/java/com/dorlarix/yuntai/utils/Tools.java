/*
 * Builds a loading dialog in code: a vertical, centered layout with 20dp padding, holding a
 * spinner above the message text.
 */
package com.dorlarix.yuntai.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Tools {

    /**
     * 加载框
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = CommonUtils.dp2px(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(msg);
        layout.addView(tv);
        Dialog dialog = new Dialog(context);
        // The dialog cannot be cancelled, so back presses and outside taps do not close it. It is
        // returned without being shown, and the caller must show and dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        return dialog;
    }
}
