/*
 * One task-list row from the server: request and workflow names, current node, creator, and create
 * and receive dates and times, all kept as strings.
 */
package com.dorlarix.yuntai.bean;

public class GetAPPTaskListData {


    /**
     * createDate : 2016-10-24
     * createTime : 12:00:37
     * requestName : 班主任推荐表-2016年10月24日
     * receiveDate : 2016-10-24
     * nodeName : 财务处审批
     * receiveTime : 14:01:15
     * creater : 161
     * requestid : 31
     * nodeId : 32
     */

    public String createDate;
    public String createTime;
    public String requestName;
    public String workflowName;
    public String receiveDate;
    public String createrName;
    public String nodeName;
    public String receiveTime;
    public String creater;
    public String requestid;
    public String nodeId;


}
