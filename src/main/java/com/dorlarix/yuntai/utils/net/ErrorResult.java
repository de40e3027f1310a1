package com.dorlarix.yuntai.utils.net;

/**
 * appweb / OA 接口返回的基础结构
 */
public class ErrorResult<T> {
    public String errorno;//"0" 成功
    public String msg;
    public T data;
}
