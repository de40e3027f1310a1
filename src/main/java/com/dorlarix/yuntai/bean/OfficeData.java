/*
 * Office dashboard values as strings: email unread count, news and link, store map link,
 * commission unread count, update date and link.
 */
package com.dorlarix.yuntai.bean;

public class OfficeData {


    /**
     * emailUnreads : 2
     * commUnreads : 2
     * commUpdateDate : 2016-02-23
     */

    public String emailUrl;
    public String emailUnreads;
    public String emailNews;
    public String storeMapUrl;
    public String commUnreads;
    public String commUpdateDate;
    public String commissionUrl;
}
