/*
 * Holds a static handle to the running Application, set in onCreate, and a list of activities that
 * add and remove themselves so finish can close them together; getLoginData reads the saved login
 * through that handle.
 */
package com.dorlarix.yuntai;

import android.app.Activity;
import android.app.Application;

import com.dorlarix.yuntai.bean.LoginData;
import com.dorlarix.yuntai.utils.SPUtil;

import java.util.ArrayList;

public class MyApplication extends Application {
    /**
     * Null until onCreate runs, so getInstance and getLoginData depend on the application having
     * been created.
     */
    private static MyApplication instance;
    private ArrayList<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void addCurrentActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeCurrentActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有打开的页面
     */
    public void finish() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    public static LoginData getLoginData() {
        return SPUtil.getLoginData(instance);
    }
}
