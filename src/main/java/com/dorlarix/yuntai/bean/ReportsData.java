package com.dorlarix.yuntai.bean;

public class ReportsData {


    /**
     * id : 2993433110344593408
     * type : 1
     * parentId : 2993433110344593408
     * url : /app/app004/rptsPs?rptCd=060901&jxphead=TrueBI&Content-Type=application/jxphtml
     * isRead : 0
     * name : 维系竞争力分析
     * ico : icon/iicon/CA-ChannelReportMain.png
     * unreads : 3
     * attributes : null
     * updateDate : 2016-03-23
     * jsonObject : null
     * gmtCreate : null
     * gmtModified : null
     * version : 0
     */

    public String id;
    public String type;
    public String parentId;
    /**
     * A relative path with its own query string. It must be joined to a base address before
     * opening.
     */
    public String url;
    public String isRead;
    public String name;
    public String ico;
    /**
     * A number in the sample but typed Object, so it needs a type check before arithmetic.
     */
    public Object unreads;
    public Object attributes;
    public String updateDate;
    public Object jsonObject;
    public Object gmtCreate;
    public Object gmtModified;
    public Object version;
}
