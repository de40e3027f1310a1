/*
 * Builds a download progress dialog in code: a padded vertical layout with a fixed label above a
 * seek bar ranging 0 to 100.
 */
package com.dorlarix.yuntai.view.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorlarix.yuntai.utils.CommonUtils;

/**
 * 下载新版的进度框
 */
public class Apk_dialog extends BaseDialog {
    private SeekBar seekBar;

    public Apk_dialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = CommonUtils.dp2px(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        TextView tv = new TextView(context);
        tv.setText("正在下载新版本...");
        layout.addView(tv);
        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        // Disabled so touches cannot move it; callers set progress through getSeekBar as a
        // percentage, e.g. 512 KB of 2048 KB is 25.
        seekBar.setEnabled(false);
        layout.addView(seekBar);
        setContentView(layout);
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }
}
