/*
 * Logged-in user's profile as returned by login: ids, name, password, contact details, department,
 * structure and group, with every value kept as a string.
 */
package com.dorlarix.yuntai.bean;

public class LoginData {


    /**
     * jsonString : 001002001
     * attributes : 001002
     * id : sdfjsk89347
     * name : test1
     * oa : sdfjkh
     * version : 1.0.0
     * structId : 5540
     * groupId : 124
     * groupName : 系统管理员
     * handUrl : null
     * sid : 68720
     */

    public String jsonString;
    public String attributes;
    public String id;
    public String name;
    public String passWord;
    public String mobile;
    public String mail;
    public String oa;
    public String version;
    public String dept;
    public String deptName;
    public String structId;
    public String structName;
    public String groupId;
    public String groupName;
    public String handUrl;
    public String sid;
    public String gmtModified;
    public String gmtCreate;

    /**
     * Prints only id and name, so the other fields, including the password, stay out of logs.
     */
    @Override
    public String toString() {
        return "LoginData{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
