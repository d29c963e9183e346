package com.demo.hjj.library.http;

/**
 * Posts tagged events on the default RxBus for a screen or a task. It holds no subscriptions of
 * its own, so clear() has nothing to release; the base screens call it from onDestroy.
 */
public class RxManager {

    /**
     * Each call goes to the process-wide default bus, and tag picks which subscribers receive
     * content.
     */
    public void post(String tag, Object content) {
        RxBus.getDefault().post(tag, content);
    }

    public void clear() {
    }
}
