package com.dorlarix.yuntai.bean;

import java.util.ArrayList;

public class MsgListData {

    /**
     * unReads : 3
     * list : [{"id":"3067172084373221376","title":"【系统通知】修改密码重置","url":null,"content":null,"isRead":"0","type":2,"version":null,"sendDate":"2016-03-29 16:35:37","pushType":"2","urlTitle":null,
     * "useType":null,"useLogin":"test3","userId":null,"gmtCreate":null,"gmtModified":null,"jsonObject":null,"attributes":null}]
     */

    public String unReads;
    /**
     * Null if the response has no list.
     */
    public ArrayList<MsgListBean> list;

    public static class MsgListBean {
        /**
         * id : 3067172084373221376
         * title : 【系统通知】修改密码重置
         * url : null
         * content : null
         * isRead : 0
         * type : 2
         * version : null
         * sendDate : 2016-03-29 16:35:37
         * pushType : 2
         * urlTitle : null
         * useType : null
         * useLogin : test3
         * userId : null
         * gmtCreate : null
         * gmtModified : null
         * jsonObject : null
         * attributes : null
         */

        public String id;
        public String title;
        public String url;
        public String content;
        /**
         * A String flag, "0" in the sample, while type is an int.
         */
        public String isRead;
        public int type;
        public Object version;
        /**
         * Text in yyyy-MM-dd HH:mm:ss form, not a timestamp.
         */
        public String sendDate;
        public String pushType;
        public String urlTitle;
        public String useType;
        public String useLogin;
        public String userId;
        public Object gmtCreate;
        public Object gmtModified;
        public Object jsonObject;
        public Object attributes;
    }
}
