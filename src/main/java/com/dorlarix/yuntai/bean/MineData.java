/*
 * Personal page counts and links: unread payments and warnings, each with a URL.
 */
package com.dorlarix.yuntai.bean;

public class MineData {


    /**
     * payUnreads : 4
     * warnings : 3
     */

    public String payUnreads;
    public String payUrl;
    public String warnings;
    public String warningUrl;
}
