package com.demo.hjj.library.http.net;

/**
 * A {status,msg,data} reply whose status is an error. Unchecked, so DataManager can throw it from
 * inside an Rx function and it reaches the subscriber's onError.
 */
public class HttpErrorException extends RuntimeException {

    /**
     * The server's status code. The message passed to super is the reply's msg, which
     * HttpSubscriber shows.
     */
    private final int status;

    public HttpErrorException(int status, String msg) {
        super(msg);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
