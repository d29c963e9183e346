/*
 * Carries a request failure's message as a checked Throwable.
 */
package com.demo.hjj.library.http.net;

/**
 * 异常类 统一处理请求回来的异常状态
 *
 */
public class ApiException extends Throwable{
    public ApiException(String detailMessage) {
        super(detailMessage);
    }
}
