/*
 * Declares the Retrofit endpoints, relative to the base URL given to IdeaApi.createRetrofit. The
 * appweb and OA calls post form-encoded field maps and return Call objects wrapping ErrorResult,
 * where errorno "0" marks success. The app-api calls post a caller-built RequestBody and return
 * Observables of BasicResponse, where code 0 marks success. download fetches an absolute URL and,
 * being @Streaming, hands back the body unbuffered for the caller to read and close.
 */
package com.dorlarix.yuntai.utils.net;

import com.dorlarix.yuntai.bean.BooksListData;
import com.dorlarix.yuntai.bean.CommonReportsData;
import com.dorlarix.yuntai.bean.GetAPPTaskListData;
import com.dorlarix.yuntai.bean.InitData;
import com.dorlarix.yuntai.bean.LoginData;
import com.dorlarix.yuntai.bean.MineData;
import com.dorlarix.yuntai.bean.MsgListData;
import com.dorlarix.yuntai.bean.MsgReadData;
import com.dorlarix.yuntai.bean.NewsData;
import com.dorlarix.yuntai.bean.OfficeData;
import com.dorlarix.yuntai.bean.ProjectData;
import com.dorlarix.yuntai.bean.ReportsData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit implements this interface at runtime through Retrofit.create; each method's annotations
 * fix the HTTP verb, relative path and how arguments are encoded.
 */
public interface IdeaApiService {

    /******************** appweb ********************/
    @FormUrlEncoded
    @POST("getEdition")
    Call<ErrorResult<InitData>> getEdition(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getNews")
    Call<ErrorResult<NewsData>> getNews(@FieldMap Map<String, Object> map);

    /******************** OA ********************/
    @FormUrlEncoded
    @POST("getAPPTaskList")
    Call<ErrorResult<ArrayList<GetAPPTaskListData>>> getAPPTaskList(@FieldMap Map<String, Object> map);

    /******************** app-api ********************/
    @POST("user/login")
    Observable<BasicResponse<LoginData>> login(@Body RequestBody body);

    @POST("user/info")
    Observable<BasicResponse<LoginData>> getUserInfo(@Body RequestBody body);

    @POST("user/mine")
    Observable<BasicResponse<MineData>> mine(@Body RequestBody body);

    /**
     * The body's content type and JSON come entirely from the caller; for list calls the total
     * number of rows arrives in BasicResponse.count.
     */
    @POST("books/list")
    Observable<BasicResponse<ArrayList<BooksListData>>> booksList(@Body RequestBody body);

    @POST("project/info")
    Observable<BasicResponse<ProjectData>> project(@Body RequestBody body);

    @POST("office/info")
    Observable<BasicResponse<OfficeData>> office(@Body RequestBody body);

    @POST("reports/common")
    Observable<BasicResponse<ArrayList<CommonReportsData>>> commonReports(@Body RequestBody body);

    //parentId 为空时返回一级报表
    @POST("reports/list")
    Observable<BasicResponse<ArrayList<ReportsData>>> reports(@Body RequestBody body);

    @POST("msg/list")
    Observable<BasicResponse<MsgListData>> msgList(@Body RequestBody body);

    @POST("msg/read")
    Observable<BasicResponse<MsgReadData>> msgRead(@Body RequestBody body);

    /******************** 文件下载 ********************/
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
}
