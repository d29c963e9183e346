/*
 * Declares a Retrofit multipart POST whose full URL is given on each call; every map entry becomes
 * one form part, and the raw response body is emitted as an RxJava Observable.
 */
package com.demo.hjj.library.http.upload;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 上传文件接口
 *
 */
public interface UploadApi {

    String end_point = "";


    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url,
                                        @PartMap Map<String, RequestBody> files
                                        );



}
