/*
 * Plain holder for one entry filled by a single constructor call: an int image value plus title,
 * note, num and url strings.
 */
package com.dorlarix.yuntai.bean;

/**
 * 后台管理的一些bean
 */

public class AdministrationBean {

    public int img;
    public String title;
    public String note;
    public String num;
    public String url;

    public AdministrationBean(int img, String title, String note, String num, String url) {
        this.img = img;
        this.title = title;
        this.note = note;
        this.num = num;
        this.url = url;
    }

}
