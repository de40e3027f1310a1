/*
 * Generic app-api reply: code, message, total count and typed results via getResults.
 */
package com.dorlarix.yuntai.utils.net;

/**
 * app-api 接口返回的基础结构
 */
public class BasicResponse<T> {
    public int code;//0 成功
    public String message;
    public int count;//总条数
    private T results;

    public T getResults() {
        return results;
    }
}
