package com.dorlarix.yuntai.bean;

import com.dorlarix.yuntai.utils.net.ErrorResult;

/**
 * Inherits the error fields from ErrorResult, so one response carries either the update info or an
 * error.
 */
public class InitData extends ErrorResult {


    /**
     * android_update_content : 1:升级的对象。详细描述:
     * is_mustdown : 0
     * download_url_android : 2:升级的APK的下载链接
     * edition_id : 3
     * edition_no_ios : 4:iOS的版本号
     * edition_no_android : 5
     * download_url_ios : 6
     * help_url : #7
     * about_url : #8
     * edition_name_android : 9:升级的对象。
     * edition_name_ios : 10:iOS新版本号
     * startRow : 0
     * endRow : 0
     * totalRow : 0
     * pageSize : 0
     * currentPage : 0
     * sort : null
     * order : null
     * orderBy : null
     * totalPage : null
     * showByPage : false
     * update_time : 1477037374000
     */

    public String android_update_content;
    /**
     * A String flag, "0" in the sample. Compare it as text, not as a boolean.
     */
    public String is_mustdown;
    public String download_url_android;
    public String edition_id;
    public String edition_no_ios;
    public String edition_no_android;
    public String download_url_ios;
    public String help_url;
    public String about_url;
    public String edition_name_android;
    public String edition_name_ios;
    /**
     * Paging fields are all 0 in the sample, and totalPage is null there.
     */
    public int startRow;
    public int endRow;
    public int totalRow;
    public int pageSize;
    public int currentPage;
    public Object sort;
    public Object order;
    public Object orderBy;
    public Object totalPage;
    public boolean showByPage;
    /**
     * Milliseconds, kept as a long.
     */
    public long update_time;
}
