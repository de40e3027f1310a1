/*
 * Paging request for news: page number, page size, type and is_top flag, all ints.
 */
package com.dorlarix.yuntai.bean;

public class NewsBody {


    /**
     * pageSize : 10
     * currentPage : 0
     * type : 1
     * is_top : 1
     */

    public int currentPage;
    public int pageSize;
    public int type;
    public int is_top;
}
