package com.demo.hjj.library.http.net;

import android.content.Context;
import android.util.Log;

import com.demo.hjj.library.base.BaseApplication;
import com.demo.hjj.library.utils.ToastUtils;

import rx.Subscriber;

/**
 * Subscriber for DataManager's observables. onNext hands the value to onSuccess; subclasses
 * override either one. The default onError shows the server's message for an HttpErrorException
 * and a network hint for anything else.
 */
public abstract class HttpSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        // A subclass that overrides onNext skips onSuccess unless it calls super.
        onSuccess(t);
    }

    public void onSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("HttpSubscriber", "request failed", e);
        // Only server errors show their own text. Timeouts and other throwables get the fixed
        // network hint.
        String msg = e instanceof HttpErrorException ? e.getMessage() : "网络好像有点问题，请检查后重试";
        Context context = BaseApplication.getContext();
        // No toast appears before the application context is set, or for an empty server message.
        if (context != null && msg != null && msg.length() > 0) {
            ToastUtils.showAppToast(msg);
        }
    }
}
