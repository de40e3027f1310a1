/*
 * Forwards info-level messages to android.util.Log under the given tag.
 */
package com.dorlarix.yuntai.utils;

import android.util.Log;

public class LogUtils {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
