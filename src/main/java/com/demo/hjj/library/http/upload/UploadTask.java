/*
 * Uploads a set of files and string fields as one multipart POST and reports the outcome as
 * events. The constructor points an HttpHelper at the domain URL and keeps the relative URL and
 * both maps for start(). start() turns files and fields into parts, wrapping each file body in
 * UploadRequestBody together with this task, then runs the call on the io scheduler and handles
 * the reply on the main thread. A JSON status picks a success or failure UploadResultEvent through
 * RxManager, while transport or parse errors post an UploadFinishEvent on RxBus. cancel() drops
 * the subscription that start() stored.
 */
package com.demo.hjj.library.http.upload;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import com.demo.hjj.library.http.HttpHelper;
import com.demo.hjj.library.http.RxBus;
import com.demo.hjj.library.http.RxManager;
import com.demo.hjj.library.http.event.UploadFinishEvent;
import com.demo.hjj.library.http.event.UploadResultEvent;
import com.demo.hjj.library.utils.FileExtensionUtil;
import com.demo.hjj.library.utils.PathTextUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**上传任务*/
@SuppressWarnings("all")
public class UploadTask {


//   进度条用的
    public long total = 0;
    public long progress = 0;
    public int current_percent = 0;

    public int id;
    public HashMap<String, File> mFileMap;
    public HashMap<String, String> mParamMap;
    public String mUrl;
    public Notification mNotification;


    /**
     * Set only by start(), so cancel() does nothing before the upload begins.
     */
    public Subscription mSubscription;
    HttpHelper httpHelper;
    RxManager rxManager;


    public UploadTask(Context context, int id, String domainUrl, String url,
                      HashMap<String, File> fileMaps, HashMap<String, String> paramMaps
                      ) {

        this.id = id;
        mUrl                = url;

        mFileMap = fileMaps;
        mParamMap = paramMaps;
        httpHelper = new HttpHelper(context);

        httpHelper.setBaseUrl(domainUrl);
        rxManager = new RxManager();

    }


    public void start() {
        Map<String, RequestBody> map = new HashMap();


//       添加文件
        for (Map.Entry<String, File> entry : mFileMap.entrySet()) {
            String key = entry.getKey();
            File value = entry.getValue();

            // The media type comes from getContentType, so every file with an extension is
            // labelled as an image type.
            RequestBody requestBody = RequestBody.create(MediaType.parse(getContentType(value)), value);

//           这里和服务器对下参数
            map.put(key + "\"; filename=\"" + PathTextUtil.getFileName(value.getAbsolutePath()), new UploadRequestBody(requestBody, this));
        }

//       添加参数
        for (Map.Entry<String, String> entry : mParamMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // String fields are sent as text/plain parts under their bare key.
            map.put(key, RequestBody.create(MediaType.parse("text/plain"), value));
        }




        mSubscription = httpHelper.getApi(UploadApi.class).uploadFile(mUrl,map)
                .flatMap(new Func1<ResponseBody, Observable<String>>() {
            @Override
            public Observable<String> call(ResponseBody responseBody) {
                try {
                    // Reads the whole body into one string; an IOException is rethrown unchecked
                    // so it reaches the error callback below.
                    return Observable.just(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new RuntimeException("IOException when convert Response Body to String");
                }
            }
        })
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程处理结果
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        try{
                            Log.v("FileUpload",s);
                            JSONObject object = new JSONObject(s);
                            // optInt yields 0 when status is missing or not numeric, so such a
                            // reply is also treated as success.
                            if(object.optInt("status") == 0){
                                // Success carries the "data" field and failure the "msg" field;
                                // optString gives an empty string when the field is absent.
                                rxManager.post("UploadResultEvent", new UploadResultEvent(UploadTask.this, true,
                                        object.optString("data")));
                            }else{
                                rxManager.post("UploadResultEvent", new UploadResultEvent(UploadTask.this, false,
                                        object.optString("msg")));
                            }
                        }catch (Exception e){
                            // Malformed JSON lands here and is reported the same way as a failed
                            // request.
                            e.printStackTrace();
                            RxBus.getDefault().post(new UploadFinishEvent(UploadTask.this, false));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // Network errors and the rethrown IOException end here; no
                        // UploadResultEvent is posted on this path.
                        RxBus.getDefault().post(new UploadFinishEvent(UploadTask.this, false));
                    }
                });

    }

    public void cancel() {
        // The guard keeps repeated calls, and calls made before start(), harmless.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }


//   这里最好的方式是识别文件是什么类型的方式更好,在设置类型
    private String getContentType(File file){
        // No extension gives application/octet-stream; otherwise whatever extension string
        // FileExtensionUtil returns is appended after image/.
        String extension = FileExtensionUtil.getFileExtension(file.getAbsolutePath());
        if(extension == null || extension.equals("")){
            return "application/octet-stream";
        }else{
            return "image/"+extension;
        }

    }

}
