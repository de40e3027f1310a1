package com.dorlarix.yuntai.bean;

public class CommonReportsData {

    /**
     * id : 2996125403881136128
     * name : 财务日管预算完成绩效
     * type : 2
     * parentId : 2996125403881136128
     * url : null
     * root : 常用报表
     * ico : 如果二级有下级就为空,否则为文件类型
     * isRead : 客户端暂时不需要考虑这个字段
     */

    public String id;
    public String name;
    public String type;
    public String parentId;
    public String url;
    public String root;
    public String ico;
    public String isRead;
    /**
     * The Object fields accept whatever value arrives, including null. Callers must check the type
     * before using them.
     */
    public Object gmtCreate;
    public Object jsonObject;
    public Object unreads;
    public Object updateDate;
    public Object attributes;
    public Object gmtModified;
    /**
     * The only numeric field here. The other scalars are strings.
     */
    public int version;
}
