package com.dorlarix.yuntai.bean;

public class BooksListData {

    /**
     * id : 2992631025094298688
     * type : 3
     * titleImage : 2992631025094298688
     * version : 0
     * description : 《分公司岗位说明手册》
     * publishDate : 1457331385000
     * title : 《分公司岗位说明手册》
     * urlImage : 系统通知/妇女节.html
     * urlPdf : null
     * clicks : 0
     * gmtCreate : 1457331385000
     * gmtModified : 1457331385000
     */

    public String id;
    /**
     * Every field, including counts and millisecond timestamps, is a String. Numeric use needs
     * parsing.
     */
    public String type;
    public String titleImage;
    public String author;
    public String version;
    public String description;
    public String publishDate;
    public String title;
    public String urlImage;
    public String urlPdf;
    public String clicks;
    public String content;
    public String gmtCreate;
    public String gmtModified;
    /**
     * jsonString and attributes carry raw extra data.
     */
    public String jsonString;
    public String attributes;
}
