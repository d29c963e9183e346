/*
 * Base activity for screens that use a presenter. On creation it builds a ServiceHub API client
 * and attaches the presenter returned by createPresenter; on destruction it clears the client's Rx
 * work and detaches the presenter. On every resume it makes sure a watermark image exists on disk,
 * copying it from assets if it is absent, and resumes JPush if push was stopped. It also handles
 * three shared navigation callbacks: manual handling, re-login and returning to the main screen.
 */
package www.diandianxing.com.diandianxing.paike.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BaseView;
import com.demo.hjj.library.base.AbsBaseActivity;
import com.demo.hjj.library.utils.ActivityUtils;
import com.demo.hjj.library.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.activity.TuiYaJinRenGongActivity;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.home.activity.LoginActivity;
import www.diandianxing.com.diandianxing.home.activity.MainActivity;

public abstract  class PaikeBaseActivity<V extends BaseView<T>, T extends BasePresenter<V>> extends AbsBaseActivity {
    public ServiceHub apiClient;
    protected T presenter;
    private File waterFile;
    private File outputFile;
    /**
     * Watermark location under the app root directory; onResume checks whether it exists.
     */
    private String waterPath= AppConstants.rootDir + "water.jpg";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // These fields are all set before super.onCreate, so anything that call triggers already
        // sees the client and an attached presenter.
        waterFile = new File(waterPath);
        ActivityUtils.init(this);
        apiClient = new ServiceHub(this, "http://app.paike.example:8085/");
        presenter = createPresenter();
        if (presenter != null) {
            // The unchecked cast requires every subclass to implement V.
            presenter.onAttach((V) this);
        }

        super.onCreate(savedInstanceState);
    }
    /**
     * Streams the bundled water.png asset to desFilePath in fixed-size chunks after creating its
     * parent directories. Any exception is only printed, so the caller gets no sign of a failed
     * copy.
     */
    public void copyWaterAsset(String desFilePath) {

        try {
            int bytesum = 0;
            int byteread = 0;

            outputFile = new File(desFilePath);
            outputFile.getParentFile().mkdirs();
            InputStream inStream = getAssets().open("water.png"); //读入原文件
            FileOutputStream fs = new FileOutputStream(outputFile);
            byte[] buffer = new byte[1444];
            // read returns -1 at the end of the stream, and each write uses only the byteread
            // bytes that were actually filled.
            while ((byteread = inStream.read(buffer)) != -1) {
                bytesum += byteread; //字节数 文件大小
                System.out.println(bytesum);
                fs.write(buffer, 0, byteread);
            }
            inStream.close();
            fs.close();
        } catch (Exception e) {
            e.printStackTrace();

        }


    }
    @Override
    protected void onResume() {
        super.onResume();
        // The copy runs only when the file is missing, so an existing file is never overwritten
        // here.
        if (!waterFile.exists())
            copyWaterAsset(waterPath);

        if(JPushInterface.isPushStopped(getApplicationContext()))
            JPushInterface.resumePush(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the Rx work held by the client's manager before the presenter is detached.
        if (apiClient != null)
            apiClient.getRxManager().clear();

        if (presenter != null)
            presenter.onDetach();
    }
    protected abstract T createPresenter();


    @Override
    public void startAC(String type) {
        // Shows a toast saying the time limit was exceeded and to go to manual handling, then
        // opens TuiYaJinRenGongActivity with type passed through as an extra.
        ToastUtils.showAppToast("超出时间限制，请转人工处理");
        Intent intent=new Intent(this, TuiYaJinRenGongActivity.class);
        intent.putExtra("type",type);
        startActivity(intent);
    }

    @Override
    public void goLogin() {
        // Logs out through the application instance before opening the login screen.
        MyApplication.getInstance().logout();
        startActivity(LoginActivity.class);
    }

    @Override
    public void goMH() {
        startActivity(MainActivity.class);
    }
}
