/*
 * Project details: main picture URL, store map URL and area, all strings.
 */
package com.dorlarix.yuntai.bean;

public class ProjectData {
    public String mainPicUrl;
    public String storeMapUrl;
    public String area;
}
