/*
 * Hosts the bike home screen: three tabs in one content frame plus a scan button. BikeFragment is
 * added at start. The message and mine fragments are created on first tap and then hidden and
 * shown instead of replaced, with the tab icons swapped to match. BikeFragment passes the loaded
 * user to setBikeUser, and the scan button uses that user to choose between the scanner, after a
 * camera permission check, and the deposit page. An RxBus "unlock" event closes this screen.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.http.RxBus;

import rx.Subscription;
import rx.functions.Action1;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.BikeUserBean;
import www.diandianxing.com.diandianxing.bike.bean.RxBusBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.fragment.BikeFragment;
import www.diandianxing.com.diandianxing.bike.fragment.BikeMineFragment;
import www.diandianxing.com.diandianxing.bike.fragment.BikeMsgFragment;

/**
 * 单车首页：地图、消息、我的三个页签，中间是扫码用车。BikeFragment 把最新的用户信息交给 setBikeUser，
 * 扫码按钮按它判断去扫码还是去交押金。
 */
@InitBase(true)
public class BikeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Matched in onRequestPermissionsResult to continue to the scanner once the camera is granted.
     */
    private static final int REQUEST_CAMERA = 201;

    private ImageView ivHome, ivMsg, ivMine;
    private BikeFragment bikeFragment;
    private BikeMsgFragment msgFragment;
    private BikeMineFragment mineFragment;
    /**
     * The fragment now visible; showTab hides it before showing the next.
     */
    private Fragment currentFragment;
    /** Null until BikeFragment has loaded the user. */
    private BikeUserBean bikeUser;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_bike;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        // 开锁成功后骑行页接手，首页关闭（与 HomeActivity 相同）
        Subscription subscription = RxBus.getDefault().toObserverable(RxBusBean.class)
                .subscribe(new Action1<RxBusBean>() {
                    @Override
                    public void call(RxBusBean bean) {
                        // Other keys on the same bus are ignored.
                        if (TextUtils.equals(bean.getKey(), "unlock")) {
                            finish();
                        }
                    }
                });
        // Kept in the base activity's mSubscriptions rather than held here.
        mSubscriptions.add(subscription);
        ivHome = (ImageView) findViewById(R.id.iv_home);
        ivMsg = (ImageView) findViewById(R.id.iv_msg);
        ivMine = (ImageView) findViewById(R.id.iv_mine);
        findViewById(R.id.ll_home).setOnClickListener(this);
        findViewById(R.id.ll_msg).setOnClickListener(this);
        findViewById(R.id.ll_mine).setOnClickListener(this);
        findViewById(R.id.ib_scan).setOnClickListener(this);

        bikeFragment = new BikeFragment();
        currentFragment = bikeFragment;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // After a restore, the fragment manager has re-added the old fragments. Removing them in
        // the same transaction that adds the new BikeFragment leaves only one fragment in the
        // frame.
        if (savedInstanceState != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragmentTransaction.remove(fragment);
            }
        }
        fragmentTransaction.add(R.id.content_frame, bikeFragment).commit();
    }

    public void setBikeUser(BikeUserBean bikeUser) {
        this.bikeUser = bikeUser;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                // All three icons are passed on every switch, which resets the ones not chosen.
                showTab(bikeFragment, R.drawable.icon_home, R.drawable.icon_msg, R.drawable.icon_mine);
                break;
            case R.id.ll_msg:
                // Created on first tap and kept, so hide and show reuse the same instance on later
                // visits.
                if (msgFragment == null) {
                    msgFragment = new BikeMsgFragment();
                }
                showTab(msgFragment, R.drawable.icon_home, R.drawable.icon_msg_s, R.drawable.icon_mine);
                break;
            case R.id.ll_mine:
                if (mineFragment == null) {
                    mineFragment = new BikeMineFragment();
                }
                showTab(mineFragment, R.drawable.icon_home, R.drawable.icon_msg, R.drawable.icon_mine_s);
                break;
            case R.id.ib_scan:
                // 已交押金才能扫码；用户信息还没加载到时按未交押金处理
                if (bikeUser != null && !"1".equals(bikeUser.getIsPay())) {
                    // Below API 23 permissions are granted at install, so only newer versions
                    // check at runtime.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                    } else {
                        startActivity(ZiXingActivity.class);
                    }
                } else {
                    // Reached both before setBikeUser has run and when isPay is "1".
                    startActivity(JiaoYaJinActivity.class);
                }
                break;
        }
    }

    private void showTab(Fragment to, int home, int msg, int mine) {
        ivHome.setImageResource(home);
        ivMsg.setImageResource(msg);
        ivMine.setImageResource(mine);
        // Icons are updated even for the current tab, but no transaction runs.
        if (to == currentFragment) {
            return;
        }
        // A fragment shown before is only unhidden; a new one is added, so each is added to the
        // frame once.
        if (to.isAdded()) {
            getSupportFragmentManager().beginTransaction().hide(currentFragment).show(to).commit();
        } else {
            getSupportFragmentManager().beginTransaction().hide(currentFragment).add(R.id.content_frame, to).commit();
        }
        currentFragment = to;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied request, or an empty result from an interrupted one, does nothing; the user can
        // tap scan again.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(ZiXingActivity.class);
        }
    }
}
