package com.demo.hjj.library.http.event;

import com.demo.hjj.library.http.upload.UploadTask;

/**
 * Posted under the tag "UploadResultEvent" when the upload reply was read: on success result is
 * the reply's data, otherwise its msg.
 */
public class UploadResultEvent {

    public final UploadTask task;
    public final boolean success;
    /**
     * Holds data on success and msg otherwise, so read it together with success.
     */
    public final String result;

    public UploadResultEvent(UploadTask task, boolean success, String result) {
        this.task = task;
        this.success = success;
        this.result = result;
    }
}
