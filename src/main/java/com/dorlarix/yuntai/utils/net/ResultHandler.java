/*
 * Routes an ErrorResult to a listener: null counts as a network failure, errorno "0" as success,
 * anything else as a server error, with a toast shown for both failure cases.
 */
package com.dorlarix.yuntai.utils.net;

import android.content.Context;
import android.widget.Toast;

/**
 * 处理 ErrorResult：成功、无返回、错误
 */
public class ResultHandler {

    public interface OnHandleListener<T> {
        void onSuccess(T t);

        void onNetError();

        void onError(String errorno, String msg);
    }

    public static <T extends ErrorResult> void Handle(Context context, T result, OnHandleListener<T> listener) {
        if (result == null) {
            Toast.makeText(context, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
            listener.onNetError();
        } else if ("0".equals(result.errorno)) {
            listener.onSuccess(result);
        } else {
            Toast.makeText(context, result.msg, Toast.LENGTH_SHORT).show();
            listener.onError(result.errorno, result.msg);
        }
    }
}
