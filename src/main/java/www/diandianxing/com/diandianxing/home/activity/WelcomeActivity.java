/*
 * Splash screen that requests runtime permissions each time it resumes and, once the result
 * arrives, opens the next screen after one second and finishes itself. The next screen depends on
 * the saved "isFirst" flag and on whether the request succeeded. launchPosted ensures that only
 * one delayed launch is ever posted, because every onResume repeats the request. The presenter
 * exists for the base class; showGoodsNum does nothing here.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import butterknife.BindView;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.utils.SpUtils;
import com.demo.hjj.library.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.home.presenter.GoodsCountContract;
import www.diandianxing.com.diandianxing.home.presenter.GoodsCountPresenter;

@InitBase(true)
public class WelcomeActivity extends BaseActivity implements GoodsCountContract.View2 {
    @BindView(R.id.iv_img)
    ImageView ivImg;

    private BaseActivity activity;

    /**
     * Set when a delayed launch is posted; both callbacks return early once it is true so repeated
     * resumes cannot start the next screen twice.
     */
    private boolean launchPosted;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.transparent);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_welcome;
    }

    protected GoodsCountPresenter newPresenter() {
        return new GoodsCountPresenter(this, serviceHub);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The request is made on every resume; results arrive in permissionListener with request
        // code 101.
        AndPermission.with(this)
                .requestCode(101)
                .permission("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .callback(permissionListener)
                .start();
    }

    @Override
    public void showGoodsNum(String num) {

    }

    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            //判断是否获得权限
            if (AndPermission.hasPermission(getApplicationContext(), grantPermissions)) {
                if (launchPosted) {
                    return;
                }
                launchPosted = true;
                //判断是否进入引导页面
                if (SpUtils.getBoolean(WelcomeActivity.this, "isFirst", false)) {
                    // Finishing after the launch removes the splash from the back stack.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(AdvertActivity.class);
                            finish();
                        }
                    }, 1000);
                } else {             //第一次进入 ， 进入引导页面
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(GuideActivity.class);
                            finish();
                        }
                    }, 1000);
                }
            } else {
                ToastUtils.showAppToast("获取权限失败，请打开系统设置自行授权");
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Shares the launchPosted guard with onSucceed, so only the first result that gets
            // this far posts a launch.
            if (launchPosted) {
                return;
            }
            launchPosted = true;
            // The toast appears only while the denied permissions are still missing; the launch is
            // posted either way.
            if (!AndPermission.hasPermission(getApplicationContext(), deniedPermissions)) {
                ToastUtils.showAppToast("获取权限失败，请打开系统设置自行授权");
            }
            // After a refusal it always goes to AdvertActivity, without checking the "isFirst"
            // flag.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(AdvertActivity.class);
                    finish();
                }
            }, 1000);
        }
    };


}
