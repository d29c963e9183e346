/*
 * Wraps HTTP calls to a backend as RxJava Observables of strings, and starts the background
 * services that download and upload files. The encrypted calls build a "method&key=value" string
 * and encode it with ClassLoad. They post the result under "params" to one common endpoint, and
 * postString decodes the reply. handleDataBack then parses the {status,msg,data} envelope, raises
 * errors for some statuses and emits the data text on the main thread. When the device is offline,
 * a JSON envelope with status -1 is built locally and goes through the same parsing, so callers
 * get one error path. Call setHttpBaseUrl before the first request for an API interface, because
 * HttpHelper caches each service with the base URL in force when it was created.
 */
package com.demo.hjj.library.http;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.demo.hjj.library.base.HjjBaseActivity;
import com.demo.hjj.library.http.download.DownloadService;
import com.demo.hjj.library.http.net.HttpErrorException;
import com.demo.hjj.library.http.net.HttpResult;
import com.demo.hjj.library.http.net.RemoteApi;
import com.demo.hjj.library.http.upload.UploadApi;
import com.demo.hjj.library.http.upload.UploadParam;
import com.demo.hjj.library.http.upload.UploadRequestBody;
import com.demo.hjj.library.http.upload.UploadService;
import com.demo.hjj.library.tianlin.levi.ClassLoad;
import com.demo.hjj.library.utils.FileExtensionUtil;
import com.demo.hjj.library.utils.PathTextUtil;
import com.demo.hjj.library.utils.GsonUtils;
import com.demo.hjj.library.utils.LogUtil;
import com.demo.hjj.library.utils.NetworkUtils;
import com.demo.hjj.library.utils.SpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DataManager {

    /**
     * Created in the constructor and used for every Retrofit service below; it caches each service
     * by interface name.
     */
    HttpHelper mHttpHelper;
    private Context mContext;
    /**
     * Encodes outgoing params and decodes replies; the int first argument differs by use, 0 for
     * requests and 1 or 3 for replies in postString.
     */
    private final ClassLoad jni;
    /**
     * Read once from SpUtils under "pd" when this object is built, so a later change to the stored
     * value is not seen here.
     */
    private String publicKey;
    /**
     * Overwritten by each encrypted request; every read of it in this class happens inside the
     * same call.
     */
    private String encryptedParams;
    /**
     * Null until setHttpBaseUrl is called; it is passed as an extra to the download and upload
     * services.
     */
    private String baseUrl;

    public DataManager(Context context) {
        this.mContext = context;
        this.mHttpHelper = new HttpHelper(context);
        this.publicKey = SpUtils.getString(context, "pd");
        jni = new ClassLoad();
    }

    public HttpHelper getHttpHelper() {
        return mHttpHelper;
    }

    /**
     * Also pushes the URL into the helper, but only services created after this call use it.
     */
    public void setHttpBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        if (mHttpHelper != null) {
            mHttpHelper.setBaseUrl(baseUrl);
        }
    }

    /**
     * Emits the whole raw body without decoding or threading; an IOException thrown inside flatMap
     * reaches subscribers as onError.
     */
    public Observable<String> loadString(String url) {
        return mHttpHelper.getApi(RemoteApi.class).loadString(url)
                .flatMap(new Func1<ResponseBody, Observable<String>>() {
                    @Override
                    public Observable<String> call(ResponseBody responseBody) {
                        try {
                            return Observable.just(responseBody.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw new RuntimeException("IOException when convert Response Body to String");
                        }
                    }
                });
    }

    /**
     * 加密请求参数和用户id后提交到统一接口，返回data字段
     */
    public Observable<String> loadEncipherPostJsonInfo(String method, Map<String, String> values) {
        // A null map becomes empty, so only the method name is encoded.
        if (values == null) values = new HashMap<>();
        Map<String, String> rValues = new HashMap<>();
        StringBuilder sb = new StringBuilder();

        // For example, method "user/info" with values {id=7} gives "user/info&id=7"; with several
        // entries the HashMap decides the order.
        sb.append(method);
        if (values != null) {
            for (Map.Entry<String, String> stringStringEntry : values.entrySet()) {
                sb.append("&");
                sb.append(stringStringEntry.getKey());
                sb.append("=");
                sb.append(stringStringEntry.getValue());
            }
        }

        encryptedParams = jni.rsaAesSecurity(0, sb.toString(), publicKey);
        // The user id is read from SpUtils under "userId", defaulting to "" when no value is
        // stored, and is encoded separately with mode 0.
        String encryptedUserId = jni.aesSecurity(0, SpUtils.getString(mContext, "userId", ""));

        // Both encoded parts travel in one form value joined by "=", so params A and user id B are
        // sent as "A=B".
        rValues.put("params", encryptedParams + "=" + encryptedUserId);
        Log.e("hjj", encryptedParams + "=" + encryptedUserId);

        // With statusCode 0, only status 0 in the reply counts as success in handleDataBack.
        return loadPostJsonInfoWithStatus("api/common/baseRequest", rValues, 0);
    }

    /**
     * 加密请求参数后提交到统一接口，返回data字段
     */
    public Observable<String> loadOneEncipherPostJsonInfo(String method, Map<String, String> values) {
        if (values == null) values = new HashMap<>();
        Map<String, String> rValues = new HashMap<>();
        StringBuilder sb = new StringBuilder();

        sb.append(method);
        if (values != null) {
            for (Map.Entry<String, String> stringStringEntry : values.entrySet()) {
                sb.append("&");
                sb.append(stringStringEntry.getKey());
                sb.append("=");
                sb.append(stringStringEntry.getValue());
            }
        }

        // Unlike loadEncipherPostJsonInfo, this version uses the single-argument encoding, with no
        // public key and no user id appended.
        encryptedParams = jni.aesSecurity(0, sb.toString());

        rValues.put("params", encryptedParams);
        Log.e("hjjRequest1J", encryptedParams);

        return loadPostJsonInfoWithStatus("api/common/baseRequest", rValues, 0);
    }

    /**
     * 返回的data字段，status与statusCode不符时按status处理错误
     */
    public Observable<String> loadPostJsonInfoWithStatus(String method, Map<String, String> values, int statusCode) {
        Observable<String> observable;
        // Offline, the synthetic status -1 makes handleDataBack raise HttpErrorException with the
        // network message, unless the caller passed -1 as statusCode.
        if (!NetworkUtils.isNetworkConnected(mContext)) {
            HttpResult errorResult = new HttpResult();
            errorResult.status = -1;
            errorResult.msg = "网络好像有点问题，请检查后重试";
            String resultJson = GsonUtils.getGson().toJson(errorResult);
            observable = Observable.just(resultJson);
        } else {
            if (values == null) values = new HashMap<>();
            observable = postString(method, values)
                    .doOnNext(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            LogUtil.info("response1 : " + s);
                        }
                    });
        }
        // Both branches get the same parsing and the io/main schedulers from handleDataBack.
        return handleDataBack(observable, statusCode);
    }

    /**
     * Replies are decoded here before any JSON parsing, so handleDataBack always receives the
     * decoded text.
     */
    public Observable<String> postString(String url, Map<String, String> values) {
        return mHttpHelper.getApi(RemoteApi.class).postString(url, values)
                .flatMap(new Func1<ResponseBody, Observable<String>>() {
                    @Override
                    public Observable<String> call(ResponseBody responseBody) {
                        try {
                            // Each response is held in a local value, so concurrent calls do not
                            // share it.
                            String result = responseBody.string();
                            // A trailing "=" selects the public-key decoding: "XYZ=" is cut to
                            // "XYZ" and decoded with mode 3; any other body is decoded with
                            // aesSecurity mode 1.
                            if (result.endsWith("=")) {
                                result = result.substring(0, result.length() - 1);
                                String resultJson = jni.rsaAesSecurity(3, result, publicKey);
                                return Observable.just(resultJson);
                            } else {
                                String resultJson = jni.aesSecurity(1, result);
                                return Observable.just(resultJson);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw new RuntimeException("IOException when convert Response Body to String");
                        }
                    }
                });
    }

    /**
     * 解析返回的{status,msg,data}格式json，返回data字段
     */
    private Observable<String> handleDataBack(Observable<String> charSequenceObservable, final int statusCode) {
        // optInt returns 0 for a missing status, so with statusCode 0 an envelope without status
        // is treated as success; msg and data fall back to "" when absent.
        Observable<String> charSequenceFlatMap = charSequenceObservable.flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String o) {
                HttpResult httpResult = new HttpResult();
                try {
                    JSONObject jsonObject = new JSONObject(o);
                    httpResult.status = jsonObject.optInt("status");
                    httpResult.msg = jsonObject.optString("msg");
                    httpResult.response = jsonObject.optString("data");
                    // Statuses 1 to 5 and the offline -1 that differ from statusCode raise an
                    // error; any other mismatched status still emits data, which may be empty.
                    if (httpResult.status != statusCode) {
                        // An exception thrown here becomes onError through flatMap. Statuses 4, 3
                        // and 5 first cast mContext to HjjBaseActivity, so they need DataManager
                        // to have been built with such an activity.
                        if (httpResult.status == 1 || httpResult.status == -1) {
                            throw new HttpErrorException(httpResult.status, httpResult.msg);
                        } else if (httpResult.status == 2) {
                            throw new HttpErrorException(httpResult.status, "该订单正在处理中");
                        } else if (httpResult.status == 4) {
                            ((HjjBaseActivity) mContext).goLogin();
                            throw new HttpErrorException(httpResult.status, "账号已过期，请重新登录!");
                        } else if (httpResult.status == 3) {
                            ((HjjBaseActivity) mContext).startAC(jsonObject.optString("payType"));
                            throw new HttpErrorException(httpResult.status, "退款超过平台时限，请选择手动退款");
                        } else if (httpResult.status == 5) {
                            ((HjjBaseActivity) mContext).goMH();
                            throw new HttpErrorException(httpResult.status, httpResult.msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return Observable.error(e);
                }

                // When data holds a nested object or array, optString emits its JSON text, which
                // the caller parses further.
                Observable<String> just = Observable.just(httpResult.response);
                return just;
            }
        });
        // Work, including the synchronous network call, runs on the io scheduler; results and
        // errors arrive on the Android main thread.
        return charSequenceFlatMap.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No path extra is set, so the save location is left to DownloadService.
     */
    public void downloadFile(Context context, String downloadUrl) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(DownloadService.BASE_URL, baseUrl);
        intent.putExtra(DownloadService.DOWNLOAD_URL, downloadUrl);
        context.startService(intent);
    }

    public void downloadFile(Context context, String downloadUrl, String downloadPath) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(DownloadService.BASE_URL, baseUrl);
        intent.putExtra(DownloadService.DOWNLOAD_URL, downloadUrl);
        intent.putExtra(DownloadService.DOWNLOAD_PATH, downloadPath);
        context.startService(intent);
    }

    /**
     * Files and params travel as parcelable list extras; the params extra is omitted when params
     * is null.
     */
    public void uploadFile(Context context, String uploadUrl, ArrayList<UploadParam> files
            , ArrayList<UploadParam> params) {
        Intent intent = new Intent(context, UploadService.class);
        intent.putExtra(UploadService.BASE_URL, baseUrl);
        intent.putExtra(UploadService.UPLOAD_URL, uploadUrl);
        intent.putParcelableArrayListExtra(UploadService.UPLOAD_FILES, files);
        if (params != null) {
            intent.putParcelableArrayListExtra(UploadService.UPLOAD_PARAMS, params);
        }
        context.startService(intent);
    }

    public void uploadFile(Context context, String uploadUrl, ArrayList<UploadParam> files) {
        uploadFile(context, uploadUrl, files, null);
    }

    /**
     * Unlike uploadFile, this sends the multipart request directly and parses the reply envelope
     * with statusCode, without going through a service.
     */
    public Observable<String> uploadFileWithDataBack(String uploadUrl, ArrayList<UploadParam> files
            , ArrayList<UploadParam> params, int statusCode) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();

        if (files != null) {
            for (UploadParam file : files) {
                // Each file's UploadParam.value is used as a path on disk.
                File f = new File(file.value);
                RequestBody requestBody = RequestBody.create(MediaType.parse(getContentType(f)), f);
                // The null second argument passes no listener or extra value to UploadRequestBody.
                UploadRequestBody uploadRequestBody = new UploadRequestBody(requestBody, null);
                // The part key carries a filename attribute after the field name: key "avatar" for
                // a file that PathTextUtil names a.png gives avatar"; filename="a.png.
                requestBodyMap.put(file.key + "\"; filename=\"" + PathTextUtil.getFileName(f.getAbsolutePath()),
                        uploadRequestBody);
            }
        }

        if (params != null) {
            for (UploadParam param : params) {
                // Plain params go as text/plain parts keyed by their own key; a key repeated in
                // params or files keeps only the last body.
                RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), param.value);
                requestBodyMap.put(param.key, requestBody);
            }
        }
        Observable<String> observable;
        // Parts are built before this network check, but offline the map is not sent.
        if (!NetworkUtils.isNetworkConnected(mContext)) {
            HttpResult errorResult = new HttpResult();
            errorResult.status = -1;
            errorResult.msg = "网络好像有点问题，请检查后重试";
            String resultJson = GsonUtils.getGson().toJson(errorResult);
            observable = Observable.just(resultJson);
        } else {
            observable = mHttpHelper.getApi(UploadApi.class).uploadFile(uploadUrl, requestBodyMap)
                    .flatMap(new Func1<ResponseBody, Observable<String>>() {
                        @Override
                        public Observable<String> call(ResponseBody responseBody) {
                            try {
                                // The upload reply is parsed as raw text; it skips the decoding
                                // that postString applies.
                                return Observable.just(responseBody.string());
                            } catch (IOException e) {
                                e.printStackTrace();
                                throw new RuntimeException("IOException when convert Response Body to String");
                            }
                        }
                    });
        }
        return handleDataBack(observable, statusCode);
    }

    /**
     * Any non-empty extension e gives "image/e", so photo.png becomes image/png; a null or empty
     * extension gives application/octet-stream.
     */
    private String getContentType(File file) {
        String extension = FileExtensionUtil.getExtension(file.getAbsolutePath());
        if (extension != null && !extension.equals("")) {
            return "image/" + extension;
        } else {
            return "application/octet-stream";
        }
    }

}
