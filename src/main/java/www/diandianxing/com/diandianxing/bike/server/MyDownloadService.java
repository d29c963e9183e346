/*
 * Starting this service with a "url" extra shows a progress notification, then downloads that URL
 * over HTTP on a worker thread into one fixed APK path under the download directory. The worker
 * posts messages to a main-thread Handler: what 1 carries a percentage in arg1, 0 means the stream
 * ended and 3 means an exception. The handler updates or replaces the notification, and on 0 it
 * launches the package installer. notificationManager is set in onCreate, and builder and
 * notification are set in showDownloadNotification, all before the worker runs. The worker and the
 * handler share finished, progress and lastNotifiedProgress.
 */
package www.diandianxing.com.diandianxing.bike.server;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.demo.hjj.library.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.home.activity.MainActivity;

/**
 * 下载服务
 */
public class MyDownloadService extends Service {

    /**
     * Key of the intent extra that onStartCommand copies into downloadUrl.
     */
    public static final String EXTRA_URL = "url";
    private String downloadingTitle = "智慧燕郊 正在下载...";
    private String downloadUrl;
    /**
     * Every notify and cancel uses this single id, so each post replaces the same notification.
     */
    private final static int NOTIFICATION_ID = 1000;
    private Context context = this;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    /**
     * Static, so it is computed once when the class loads; it relies on
     * MyApplication.getInstance() being available at that point.
     */
    private static final String DOWNLOAD_DIR = DownloadDirs.getDownloadDir();
    /**
     * Each download rewrites this same file, because FileOutputStream opens it without append.
     */
    private static final String APK_FILE_PATH = DOWNLOAD_DIR + "ZHYJ.apk";
    /**
     * Set by the worker on its end-of-stream pass to leave the read loop; reset in beginDownload.
     */
    boolean finished;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, the main
     * thread, so every case below runs there.
     */
    private Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(Message msg) {// 定义一个Handler，用于处理下载线程与UI间通讯
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 移除通知
                    notificationManager.cancel(NOTIFICATION_ID);
                    installApk();// 安装开始
                    break;
                case 1:
                    // Example: arg1 45 sets the bar to 45 of 100; at 100 the bar is removed by
                    // setProgress(0, 0, false), the title changes and the service stops itself.
                    int rate = msg.arg1;
                    if (rate < 100) {
                        builder.setProgress(100, rate, false);// 重新显示
                        notificationManager.notify(NOTIFICATION_ID, builder.build());
                    } else {
                        // 下载完毕后变换通知形式
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        builder.setContentTitle("文件已下载完毕").setProgress(0, 0, false);
                        stopSelf();
                    }
                    //放置在"通知栏"中的可点击intent
                    PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(),
                            0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
                    notification.contentIntent = contentIntent;
                    // On the 100% branch, this is the post that shows the finished title.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        notificationManager.notify(NOTIFICATION_ID, builder.build());//设置通知栏显示内容
                    }
                    break;
                case 2:
                    // 下载暂停，取消通知
                    notificationManager.cancel(NOTIFICATION_ID);
                    break;
                // Failure: the stored notification gets a custom layout with the name text set and
                // a tap that opens MainActivity, is posted, and the service stops.
                case 3:
                    // 下载失败,通知用户
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    RemoteViews remoteViews = new RemoteViews(getPackageName(),R.layout.update_download_notification_layout);
                    remoteViews.setTextViewText(R.id.name,"下载失败");
                    notification.contentView = remoteViews;
                    //放置在"通知栏"中的可点击intent
                    Intent updateIntent = new Intent(getApplicationContext(),MainActivity.class);
                    PendingIntent contentIntent2 = PendingIntent.getActivity(getApplicationContext(),
                            0, updateIntent,PendingIntent.FLAG_UPDATE_CURRENT);
                    notification.contentIntent = contentIntent2;
                    //设置通知栏显示内容
                    notificationManager.notify(NOTIFICATION_ID, notification);
                    stopSelf();
                    break;
            }
        }
    };

    /**
     * Last percentage sent to the handler; a new update goes out only once progress reaches this
     * value plus 5.
     */
    private int lastNotifiedProgress = 0;

    /**
     * Latest computed percentage, written by the worker and reset to 0 in onStartCommand.
     */
    private int progress;
    Notification notification;
    private Thread downloadThread;
    /**
     * Kept as fields so the finally block can close them however the try block exits.
     */
    private InputStream inputStream = null;
    private FileOutputStream outputStream = null;
    /**
     * downloadTask:通过线程任务类下载
     */
    private Runnable downloadTask = new Runnable() {

        @Override
        public void run() {
            try {
                // downloadUrl is set in onStartCommand before this thread starts; a bad or null
                // URL throws and ends in the what 3 path.
                HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl)
                        .openConnection();

                // Identity encoding makes Content-Length match the raw byte count being read, so
                // the percentage reaches 100.
                conn.setRequestProperty("Accept-Encoding", "identity");// 禁用gzip压缩来得到文件大小
                conn.connect();
                final int FileSize = conn.getContentLength();
                inputStream = conn.getInputStream();
                File file = new File(DOWNLOAD_DIR);
                if (!file.exists()) {
                    file.mkdirs();
                }
                String filePath = APK_FILE_PATH;
                File apkFile = new File(filePath);
                outputStream = new FileOutputStream(apkFile);

                byte[] buffer = new byte[1024];
                int len = 0;
                int total = 0;
                while (true) {
                    len = inputStream.read(buffer);
                    total += len;
                    // Float division avoids integer truncation; for example, total 500000 of
                    // FileSize 2000000 gives 0.25 * 100 = 25.
                    progress = (int) ((float) total / FileSize * 100);
                    // 刷新进度条显示：进度每增加5%才刷新通知
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.arg1 = progress;
                    // Example: with last 20, progress 24 sends nothing; progress 25 sends and last
                    // becomes 25.
                    if (progress >= lastNotifiedProgress + 5) {
                        handler.sendMessage(message);
                        lastNotifiedProgress = progress;
                    }
                    // With a 1024-byte buffer, read returns -1 only at end of stream, so this
                    // branch marks completion.
                    if(len <= 0){
                        // 最后一次轮询，不管进度有多少，都设置下载完成的消息
                        handler.sendEmptyMessage(0);
                        // 结束通知标记置为true
                        finished = true;
                    } else { // 完成后不再写文件
                        outputStream.write(buffer, 0, len);
                    }
                    if (finished) {
                        break;
                    }
                }
                // Closed here on success; the finally block closes them again.
                outputStream.close();
                inputStream.close();
            } catch (Exception e) {
                // Any exception, whether from the connection or from I/O, becomes message 3, so
                // the handler shows the failure layout and stops the service.
                Message message = handler.obtainMessage();
                message.what = 3;
                handler.sendMessage(message);
                e.printStackTrace();
            }finally {

                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    inputStream.close();
                    if (inputStream != null) {
                        inputStream.close();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 服务开始
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Must exist before showDownloadNotification and before every handler case.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    /**
     * 服务启动
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        Log.i("DownloadService","intent="+intent+" ;           flags= " + flags + " ;    startId" + startId);
        // Without the extra, downloadUrl keeps its previous value, which is null on a first start.
        if (intent != null && intent.hasExtra(EXTRA_URL)) {
            downloadUrl = (String)(intent.getExtras().get(EXTRA_URL));
        }
        progress = 0;

        // Runs on the main thread before any worker exists, so builder and notification are set
        // before the first handler message.
        showDownloadNotification();

        // This local thread only calls beginDownload, which starts a second thread that runs
        // downloadTask; the local name shadows the downloadThread field.
        Thread downloadThread = new Thread(){
            @Override
            public void run() {
                beginDownload();
            }
        };

        // 开启新线程下载
        downloadThread.start();
        return startId;
    }

    /**
     * 开始下载
     */
    private void beginDownload(){
        // Reset so the read loop runs until its own end-of-stream pass sets it again.
        finished = false;
        startDownloadThread();
    }

    // 在8.0的设备上，设置应用的"未知应用权限"
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourcesSettings() {
        // Opens the per-app unknown-sources screen; NEW_TASK is needed because the activity is
        // started from a service context.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES );
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void installApk() {
        // 安装 APK 文件
        File file = new File(APK_FILE_PATH);
        // Returns quietly when the download produced no file.
        if (!file.exists())
            return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= 24) {
            // authority需与清单文件中配置的authorities一致
            data = FileProvider.getUriForFile(context,
                    "www.diandianxing.com.diandianxing.fileProvider",file);
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26+ without install permission, it shows a toast, opens the settings
                // screen and returns without launching the installer.
                boolean isHasInstallPermission = context.getPackageManager().canRequestPackageInstalls();
                if (!isHasInstallPermission) {
                    // 用户先前未授权，这里展示提示，并打开系统授权页面
                    ToastUtils.showAppToast(getResources().getString(R.string.string_install_unknow_apk_note));
                    // 并停止后续流程
                    openUnknownSourcesSettings();
                    return;
                }
            }
        } else {
            // Below API 24 a plain file URI is accepted by the installer.
            data = Uri.parse("file://" + file.toString());
        }
        // This MIME type routes the intent to the package installer.
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private void startDownloadThread() {
    	// The field holds the thread that actually runs downloadTask.
    	downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }

    // 在"通知栏中"显示进度
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showDownloadNotification() {
        // 如果通知渠道被关闭，打开设置页面并提示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel "aaa" is only looked up here; if its importance is NONE, its settings page
            // opens and a toast asks the user to enable it, and the flow then continues.
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel("aaa");
            if (notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, notificationChannel.getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Toast.makeText(this, "请手动将通知打开", Toast.LENGTH_SHORT).show();
            }
        }

        long now = System.currentTimeMillis();

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(),
                PendingIntent.FLAG_UPDATE_CURRENT);
        // 使用支持包的兼容性构造器来创建通知
        builder = new NotificationCompat.Builder(context,"aaa")
                .setContentTitle("正在下载...") // 下拉状态栏名称
                .setContentIntent(contentIntent)
                .setProgress(100,0,false)
                .setWhen(now)
                .setTicker("正在下载")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon_launch))
                .setSmallIcon(R.drawable.icon_launch);
        // Keeps repeated progress posts under the same id from sounding or vibrating again.
        builder.setOnlyAlertOnce(true);

        // builder is kept for the handler's progress posts; this built object is kept for the flag
        // edits and the failure post.
        notification = builder.build();
        // flags：通知的标志
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
        // Assignment replaces rather than combines, so after this line flags holds only
        // FLAG_INSISTENT.
        notification.flags = Notification.FLAG_INSISTENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            // Set after build(), so it affects the handler's later builder.build() posts, not the
            // notification posted below.
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);//设置该通知优先级
        }
        // First post under NOTIFICATION_ID; the handler's later posts replace it.
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

}
