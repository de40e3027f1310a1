/*
 * Builds a confirm dialog in code: the message above a 确定 and a 取消 button, each of which closes
 * the dialog and then reports the choice to the given Callback.
 */
package com.dorlarix.yuntai.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlarix.yuntai.utils.CommonUtils;

/**
 * 提示框：确定 / 取消
 */
public class SimpleDialog extends BaseDialog {

    public interface Callback {
        void yes();

        void no();
    }

    public SimpleDialog(Context context, String msg, final Callback callback) {
        super(context);
        // Back and outside taps do not close it, so a user leaves through a button, which fires
        // one callback; a null callback makes either click throw.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = CommonUtils.dp2px(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        TextView tv = new TextView(context);
        tv.setText(msg);
        layout.addView(tv);
        Button yes = new Button(context);
        yes.setText("确定");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the dialog is already closing when the callback runs, even
                // if that callback opens another dialog.
                dismiss();
                callback.yes();
            }
        });
        layout.addView(yes);
        Button no = new Button(context);
        no.setText("取消");
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.no();
            }
        });
        layout.addView(no);
        setContentView(layout);
    }
}
