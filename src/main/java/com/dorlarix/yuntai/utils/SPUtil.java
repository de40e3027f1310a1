/*
 * Reads and writes the user preferences file named by Constant.PREFS_USER_FILE_NAME in private
 * mode. It stores single strings, the window size, the login record as one Gson JSON string, and
 * init data as one string per field. Every write uses apply, so it returns before the data reaches
 * disk.
 */
package com.dorlarix.yuntai.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorlarix.yuntai.bean.InitData;
import com.dorlarix.yuntai.bean.LoginData;
import com.dorlarix.yuntai.common.Constant;
import com.google.gson.Gson;

import java.util.Map;

/**
 * SharedPreferences 存取
 */
public class SPUtil {

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(Constant.PREFS_USER_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSP(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getSP(context).edit().putString(key, value).apply();
    }

    public static void putWindowsWidth(Context context, int width) {
        getSP(context).edit().putInt("windows_width", width).apply();
    }

    public static void putWindowsHeight(Context context, int height) {
        getSP(context).edit().putInt("windows_height", height).apply();
    }

    /**
     * 未登录时返回空的 LoginData
     */
    public static LoginData getLoginData(Context context) {
        // Before any login is saved the key is missing, so the default "" is parsed; Gson returns
        // null for empty input, and that becomes a new LoginData.
        LoginData data = new Gson().fromJson(getString(context, "login_data", ""), LoginData.class);
        return data == null ? new LoginData() : data;
    }

    public static void saveLoginData(Context context, LoginData data) {
        putString(context, "login_data", new Gson().toJson(data));
    }

    /**
     * 版本信息按字段名保存
     */
    public static void saveInitData(Context context, InitData data) {
        SharedPreferences.Editor editor = getSP(context).edit();
        for (Map.Entry<String, Object> entry : CommonUtils.getPostMap(data).entrySet()) {
            // Each map value is cast to String, so CommonUtils.getPostMap must yield only strings
            // or the cast throws ClassCastException.
            editor.putString(entry.getKey(), (String) entry.getValue());
        }
        editor.apply();
    }
}
