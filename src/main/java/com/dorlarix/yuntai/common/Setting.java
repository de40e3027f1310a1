/*
 * Static holder for shared values: a translation service base address, a log tag, the animation
 * time, request codes for camera, album and crop, and mutable screen sizes and file paths that
 * start at 0 or empty until assigned.
 */
package com.dorlarix.yuntai.common;

/**
 * 存储一些公对象的域
 */
public class Setting 
{
	public static final String BASE = "http://api.fanyi.baidu.com/api/trans/vip/";
	/** 启动activity在log中的显示标识*/
	public static final String TAG = "Hi";
	/*视图动画执行的时间*/
	public static final int ANIM_TIME = 200;
	/*屏幕的显示宽度*/
	public static int DISPLAY_WIDTH = 0;
	/*屏幕的显示高度*/
	public static int DISPLAY_HEIGHT = 0;
	/*临时文件的后缀*/
	public static final String PICTURE_TEMP_EXTENSION = ".tmp";
	/*状态栏高度*/
	public static int STATUS_BAR_HEIGHT = 0;


	/*相机请求码*/
	public static final int CAMERA = 777;
	/*相册请求码*/
	public static final int ALBUM = 888;
	/*剪辑请求码*/
	public static final int CROP = 999;
	/*大图的文件存放路径*/
	public static String PIC_PATH = "";
	/*临时文件的存放路径*/
	public static String TEMP_PATH = "";
	/*apk文件存放路径*/
	public static String APK_PATH = "";

	public static long VIPLVL=10;
}
