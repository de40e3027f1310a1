/*
 * Wraps a JSON string with a timestamp taken at construction and an MD5 sign of the JSON followed
 * by that timestamp; the one-argument constructor uses yyyy-MM-dd HH:mm:ss.
 */
package com.dorlarix.yuntai.utils.net;

import com.dorlarix.yuntai.utils.CommonUtils;

/**
 * 请求参数：json参数 + 时间戳 + MD5签名
 */
public class BaseParams {
    public String params;
    public String timestamp;
    public String sign;

    public BaseParams(String json) {
        this(json, "yyyy-MM-dd HH:mm:ss");
    }

    public BaseParams(String json, String dateFormat) {
        params = json;
        timestamp = CommonUtils.getTimeStamp(dateFormat);
        sign = CommonUtils.MD5(json + timestamp);
    }
}
