package com.demo.hjj.library.http.event;

import com.demo.hjj.library.http.upload.UploadTask;

/**
 * Posted on RxBus when an upload ends without a readable reply (network or parse failure).
 */
public class UploadFinishEvent {

    public final UploadTask task;
    public final boolean success;

    /**
     * The fields are final, so subscribers see the event exactly as it was posted.
     */
    public UploadFinishEvent(UploadTask task, boolean success) {
        this.task = task;
        this.success = success;
    }
}
