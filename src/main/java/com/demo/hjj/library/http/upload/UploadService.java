/*
 * Converts the two parcelable lists into maps, files to File objects by key and fields to strings,
 * then hands them to a new UploadTask with the next id. A missing list gives an empty map, and a
 * repeated key keeps its last value.
 */
package com.demo.hjj.library.http.upload;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Uploads the files and text fields that DataManager.uploadFile puts in the intent, through an
 * UploadTask. The result is posted by the task (UploadResultEvent / UploadFinishEvent).
 */
public class UploadService extends IntentService {

    public static final String BASE_URL = "base_url";
    public static final String UPLOAD_URL = "upload_url";
    public static final String UPLOAD_FILES = "upload_files";
    public static final String UPLOAD_PARAMS = "upload_params";

    /**
     * Counts across every intent in the process, incremented on the worker thread, and starts
     * again at 0 when the process restarts.
     */
    private static int sNextId = 0;

    public UploadService() {
        super("UploadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        String baseUrl = intent.getStringExtra(BASE_URL);
        String uploadUrl = intent.getStringExtra(UPLOAD_URL);
        ArrayList<UploadParam> files = intent.getParcelableArrayListExtra(UPLOAD_FILES);
        ArrayList<UploadParam> params = intent.getParcelableArrayListExtra(UPLOAD_PARAMS);

        HashMap<String, File> fileMap = new HashMap<>();
        if (files != null) {
            for (UploadParam file : files) {
                fileMap.put(file.key, new File(file.value));
            }
        }
        HashMap<String, String> paramMap = new HashMap<>();
        if (params != null) {
            for (UploadParam param : params) {
                paramMap.put(param.key, param.value);
            }
        }
        try {
            // A RuntimeException from building or starting the task is only logged, so no result
            // event follows for that intent.
            new UploadTask(this, sNextId++, baseUrl, uploadUrl, fileMap, paramMap).start();
        } catch (RuntimeException e) {
            Log.e("UploadService", "upload to " + uploadUrl + " not started", e);
        }
    }
}
