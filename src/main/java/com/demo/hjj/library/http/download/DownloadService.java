/*
 * Runs each intent on the IntentService worker thread, one at a time: it reads the three extras,
 * settles the base URL and the target file, fetches the body synchronously through HttpHelper's
 * RemoteApi.loadString and streams it to disk. Retrofit resolves the download URL against the
 * base, so a relative URL needs BASE_URL. Any failure is only logged; nothing is posted back to
 * the caller.
 */
package com.demo.hjj.library.http.download;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.demo.hjj.library.http.HttpHelper;
import com.demo.hjj.library.http.net.RemoteApi;
import com.demo.hjj.library.utils.PathTextUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

/**
 * Downloads DOWNLOAD_URL (relative to BASE_URL, or absolute) to DOWNLOAD_PATH, or, without a
 * path, to the app's download folder under the URL's file name.
 */
public class DownloadService extends IntentService {

    public static final String BASE_URL = "base_url";
    public static final String DOWNLOAD_URL = "download_url";
    public static final String DOWNLOAD_PATH = "download_path";

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        String url = intent.getStringExtra(DOWNLOAD_URL);
        String baseUrl = intent.getStringExtra(BASE_URL);
        String path = intent.getStringExtra(DOWNLOAD_PATH);
        try {
            if (TextUtils.isEmpty(baseUrl)) {
                // Retrofit needs a base; an absolute URL serves as its own.
                baseUrl = HttpUrl.parse(url).resolve("/").toString();
            }
            File target;
            if (TextUtils.isEmpty(path)) {
                File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                // External storage can be unavailable and give null, so the internal files folder
                // serves instead; the name is the URL's last segment.
                target = new File(dir != null ? dir : getFilesDir(), PathTextUtil.getFileName(url));
            } else {
                target = new File(path);
            }
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }

            HttpHelper httpHelper = new HttpHelper(this);
            httpHelper.setBaseUrl(baseUrl);
            // Blocks until the response arrives, which is acceptable because this runs off the
            // main thread.
            ResponseBody body = httpHelper.getApi(RemoteApi.class).loadString(url).toBlocking().first();
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                body.close();
            }
            Log.i("DownloadService", "downloaded " + url + " to " + target);
        } catch (Exception e) {
            Log.e("DownloadService", "download of " + url + " failed", e);
        }
    }
}
