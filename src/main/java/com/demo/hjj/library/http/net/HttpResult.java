/*
 * Holds a serializable response envelope: message, status code, and the JSON "datas" field mapped
 * by Gson into response.
 */
package com.demo.hjj.library.http.net;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 统一格式的返回数据
 *
 *
 */
public class HttpResult implements Serializable {


    public String msg;

    @SerializedName("datas")//数据
    public String response;

    public int status;//接口状态


}
