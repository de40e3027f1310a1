/*
 * Central constants shared across the app: service base addresses, an on-device cache directory
 * with a video subfolder, the preferences file name, activity request codes and a key string.
 * MAIN_TAB_ID alone is mutable, and HomeFragment compares it with MainActivity's first tab tag
 * before loading.
 */
package com.dorlarix.yuntai.common;

import android.os.Environment;

public class Constant
{	public static final String baseUrl = "http://app.portal.example:8066/app-api/";
	public static final String oa_Url= "http://oa.portal.example/rest/workflow/";
	public static final String ownUrl = "http://appweb.portal.example:8071/appweb/mobileApi/";
	public static final String yuanQiao_Url= "http://203.0.113.10:8088/wxapi/wxclientmenu/";
	/**
	 * Evaluated once when the class loads, from the external storage root.
	 */
	public static final String CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yuntai";
	public static final String CACHE_VIDEO= CACHE_PATH + "/video_cache/";//视频缓存
	//SharedPreferences文件名
	public static final String PREFS_USER_FILE_NAME = "YUN_TAI";

	//tab
	public static String MAIN_TAB_ID="";
	
	/**
	 * The two result codes differ so a single result handler can tell a file pick from a camera
	 * capture.
	 */
	public static final int FILE_CHOOSER_RESULT_CODE = 1;
	public static final int FILE_CAMERA_RESULT_CODE = 10;
	//更新我的页面
	public static final String UPDATE_MINE_UI="update_mine_ui";
}
