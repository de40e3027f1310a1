/*
 * Request fields for a task list: command, login id, user id, type.
 */
package com.dorlarix.yuntai.bean;

public class GetAPPTaskListBody {

    /**
     * cmd : getAPPTaskList
     * type : 2
     */

    public String cmd;
    public String loginid;
    public String userid;
    public int type;

}
