/*
 * Dialog base that removes the window title bar; requestWindowFeature has to run before any
 * content is set.
 */
package com.dorlarix.yuntai.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
