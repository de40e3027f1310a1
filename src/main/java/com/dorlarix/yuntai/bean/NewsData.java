package com.dorlarix.yuntai.bean;

import java.util.ArrayList;

public class NewsData {

    /**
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
     * id : 1
     * img : sts20160226001.png
     * type : 1
     * is_top : 1
     * create_date : 1456466712000
     */

    public ArrayList<News> news_list;

    public static class News {
        /**
         * Each item repeats the paging fields. In the sample they are zeros.
         */
        public int startRow;
        public int endRow;
        public int totalRow;
        public int pageSize;
        public int currentPage;
        public String sort;
        public String order;
        public String orderBy;
        public String totalPage;
        public boolean showByPage;
        public int id;
        public String title;
        public String img;
        public String content_html;
        public String url;
        public int type;
        public int is_top;
        public int is_show;
        /**
         * Milliseconds, kept as a long.
         */
        public long create_date;
    }
}
