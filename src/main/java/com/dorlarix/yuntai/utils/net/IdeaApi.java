/*
 * Builds Retrofit instances for the app's HTTP services. Every request gets the headers from a
 * fresh HeadMap and, when the yuntai.server system property is set, has its scheme, host and port
 * replaced while its path and query stay. Replies are parsed with Gson, methods may return RxJava
 * 2 observables, and Retrofit Call callbacks are posted to the Android main thread.
 */
package com.dorlarix.yuntai.utils.net;

import android.os.Handler;
import android.os.Looper;

import com.dorlarix.yuntai.bean.HeadMap;
import com.dorlarix.yuntai.common.Constant;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class IdeaApi {

    public static Retrofit createRetrofit() {
        return createRetrofit(Constant.baseUrl);
    }

    public static Retrofit createRetrofit(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // A new HeadMap is built per request, so header values are read at send
                        // time; header() replaces any same-named header already on the request.
                        for (Map.Entry<String, String> head : new HeadMap().map.entrySet()) {
                            builder.header(head.getKey(), head.getValue());
                        }
                        //设置了 yuntai.server 时，请求都发到该主机和端口，路径不变
                        String server = System.getProperty("yuntai.server");
                        if (server != null && !server.isEmpty()) {
                            HttpUrl to = HttpUrl.get(server);
                            builder.url(chain.request().url().newBuilder()
                                    .scheme(to.scheme()).host(to.host()).port(to.port()).build());
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(new Executor() {//回调在主线程
                    private Handler handler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
