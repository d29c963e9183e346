package com.demo.hjj.library.http.net;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Raw string endpoints used by DataManager. The url argument is resolved against the base URL set
 * on HttpHelper; end_point is only the fallback HttpHelper reads when none is set.
 */
public interface RemoteApi {

    String end_point = "";

    @GET
    Observable<ResponseBody> loadString(@Url String url);

    /**
     * Fields are sent form-encoded, and Retrofit's FieldMap rejects null keys or values.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postString(@Url String url, @FieldMap Map<String, String> fields);
}
