/*
 * Request base that copies the logged-in user's id at construction; login data must exist first.
 */
package com.dorlarix.yuntai.bean;

import com.dorlarix.yuntai.MyApplication;

public class BaseBody {
    public String id;

    public BaseBody() {
        id = MyApplication.getLoginData().id;
    }
}
