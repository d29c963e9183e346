package www.diandianxing.com.diandianxing.paike.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BaseAppManager;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.http.RxBus;
import com.demo.hjj.library.utils.SpUtils;
import com.demo.hjj.library.utils.ToastUtils;

import rx.Subscription;
import rx.functions.Action1;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.RxBusBean;
import www.diandianxing.com.diandianxing.bike.common.base.CommonDialog;
import www.diandianxing.com.diandianxing.home.activity.MainActivity;
import www.diandianxing.com.diandianxing.home.util.DialogHelper;
import www.diandianxing.com.diandianxing.home.util.PermissionHelper;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.bean.MsgNumBean;
import www.diandianxing.com.diandianxing.paike.fragment.MinePaiKeFragment;
import www.diandianxing.com.diandianxing.paike.fragment.MsgPaiKeFragment;
import www.diandianxing.com.diandianxing.paike.fragment.VideoFragment;
import www.diandianxing.com.diandianxing.paike.presenter.MsgCountContract;
import www.diandianxing.com.diandianxing.paike.presenter.MsgCountPresenterImpl;

/**
 * 短视频模块
 */

@InitBase(true)
public class PaiKeActivity extends PaikeBaseActivity implements MsgCountContract.MsgCountView {
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.iv_has_msg)
    TextView ivHasMsg;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    private VideoFragment videoFragment;
    private MsgPaiKeFragment msgFragment;
    private MinePaiKeFragment mineFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private Fragment currentFragment;
    private String  currentTab = "video";
    private TextView xieyiTextView;
    private TextView confirmTextView;
    private CheckBox checkBox;
    private CommonDialog xieyiDialog; //  用户协议弹框


    @Override
    protected BasePresenter createPresenter() {
        return createPaiKePresenter();
    }

    protected MsgCountPresenterImpl createPaiKePresenter() {
        return new MsgCountPresenterImpl(this, apiClient);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        Subscription subscription = RxBus.getDefault().toObserverable(RxBusBean.class)
                     .subscribe(new Action1<RxBusBean>() {
            @Override
            public void call(RxBusBean rxBusBean) {
                handleRxBus(rxBusBean);
            }
            public void handleRxBus(RxBusBean rxBusBean) {
                if (rxBusBean.getKey().equals("msg")) {
                    if (rxBusBean.getValue().equals("false")) {
                        ivHasMsg.setVisibility(View.VISIBLE);
                        }
                    else {
                        ivHasMsg.setVisibility(View.GONE);
                        }
                    }
                if (rxBusBean.getKey().equals("mine")) {
                    currentTab = "mine";
                    if (mineFragment == null) {
                        mineFragment = new MinePaiKeFragment();
                        }
                    if (currentFragment != mineFragment) {
                        ivHome.setImageResource(R.drawable.icon_home);
                        ivVideo.setImageResource(R.drawable.icon_video);
                        ivMsg.setImageResource(R.drawable.icon_msg);
                        ivMine.setImageResource(R.drawable.icon_mine_s);
                        switchFragment(currentFragment, mineFragment);
                        currentFragment = mineFragment;
                    }
                }
            }
        });
        mSubscriptions.add(subscription);
        initStateBar(R.color.transparent);
        fragmentManager = getSupportFragmentManager();
        videoFragment = new VideoFragment();
        currentFragment = videoFragment;
        fragmentTransaction = fragmentManager.beginTransaction();
        if (savedInstanceState != null && fragmentManager.getFragments() != null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != null) {
                    fragmentTransaction.remove(fragment);
                }
            }
        }
        fragmentTransaction.add(R.id.content_frame, videoFragment).commit();
        ivVideo.setImageResource(R.drawable.icon_video_s);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.isLoggedIn()) {
            ((MsgCountPresenterImpl) presenter).loadMsgCount();}
        if (SpUtils.getBoolean(PaiKeActivity.this, "PaiKeXieYi", true)) {
            //未点击拍客服务协议，进入拍客需要跳转到拍客用户协议
            //用户协议弹框
            showXieyiDialog();
        }
    }

    private void showXieyiDialog() {
        if (xieyiDialog == null) {
            //用户协议弹框
            xieyiDialog = new CommonDialog.Builder(this)
                    .setLayout(R.layout.dialog_paikexieyi)
                    .setPaddingDp(0, 0, 0, 0)
                    .setGravity(Gravity.CENTER)
                    .setAnimation(R.style.Scale_aniamtion)
                    .setSize(-2, -2)
                    .setCancelOnTouchOutside(false)
                    .build();
            xieyiTextView = (TextView) xieyiDialog.getView(R.id.tv_xieyi);
            confirmTextView = (TextView) xieyiDialog.getView(R.id.tv_confirm);
            checkBox = (CheckBox) xieyiDialog.getView(R.id.check_box);
            //设置下划线
            xieyiTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            xieyiTextView.getPaint().setAntiAlias(true);
            xieyiDialog.getView(R.id.tv_xieyi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent1 = new Intent(PaiKeActivity.this, PaiKeWebActivity.class);
                    intent1.putExtra("title", "用户协议");
                    intent1.putExtra("textType", "2");
                    PaiKeActivity.this.startActivity(intent1);
                    }
            });
        }
        xieyiDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!checkBox.isChecked()) {
                    ToastUtils.showAppToast("不同意用户协议无法使用拍客");
                    PaiKeActivity.this.finish();
                    }
            }
        });
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox.isChecked()) {
                    SpUtils.putBoolean(PaiKeActivity.this, "PaiKeXieYi", false);
                    xieyiDialog.dismiss();
                            }
                else {
                    ToastUtils.showAppToast("请先同意用户协议");
                    }
            }
        });
        xieyiDialog.show();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_paike;
    }

    public void switchFragment(Fragment from, Fragment to) {
        fragmentTransaction = fragmentManager.beginTransaction();
        if (!to.isAdded()) {
            fragmentTransaction.hide(from).add(R.id.content_frame, to).commit();
            }
        else {
            fragmentTransaction.hide(from).show(to).commit();
            }
    }

    public String getCurrentTab () {
        return currentTab;
    }

    @OnClick({R.id.ll_home, R.id.ll_video, R.id.iv_add, R.id.rl_msg, R.id.ll_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                startActivity(MainActivity.class);
                break;
            case R.id.ll_video:
                currentTab = "video";
                if (videoFragment == null) {
                    videoFragment = new VideoFragment();
                    }
                if (currentFragment != videoFragment) {
                    ivHome.setImageResource(R.drawable.icon_home);
                    ivVideo.setImageResource(R.drawable.icon_video_s);
                    ivMsg.setImageResource(R.drawable.icon_msg);
                    ivMine.setImageResource(R.drawable.icon_mine);
                    switchFragment(currentFragment, videoFragment);
                    currentFragment = videoFragment;
                }
                break;
            case R.id.iv_add:
                //检查相关权限
                if (checkPermission()) {
                    startActivity(VideoRecordActivity.class);
                }

                break;
            case R.id.rl_msg:
                currentTab = "msg";
                if (msgFragment == null) {
                    msgFragment = new MsgPaiKeFragment();
                }
                if (currentFragment != msgFragment) {
                    ivHome.setImageResource(R.drawable.icon_home);
                    ivVideo.setImageResource(R.drawable.icon_video);
                    ivMsg.setImageResource(R.drawable.icon_msg_s);
                    ivMine.setImageResource(R.drawable.icon_mine);
                    switchFragment(currentFragment, msgFragment);
                    currentFragment = msgFragment;
                }
                break;
            case R.id.ll_mine:
                currentTab = "mine";
                if (mineFragment == null) {
                    mineFragment = new MinePaiKeFragment();
                }
                if (currentFragment != mineFragment) {
                    ivHome.setImageResource(R.drawable.icon_home);
                    ivVideo.setImageResource(R.drawable.icon_video);
                    ivMsg.setImageResource(R.drawable.icon_msg);
                    ivMine.setImageResource(R.drawable.icon_mine_s);
                    switchFragment(currentFragment, mineFragment);
                    currentFragment = mineFragment;
                }
                break;
        }
    }

    private boolean checkPermission() {
        PermissionHelper permissionHelper = new PermissionHelper(PaiKeActivity.this);
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !permissionHelper.requestMissingPermissions()) {
            result = false;
        }
        if (!result) {
            DialogHelper.showMessage(PaiKeActivity.this, "请先将必要权限开启。");
        }
        return result;
    }

    // 退出多次点击
    private boolean exitPressed = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPressed) {
                //指定时间内再次点击退出键,退出程序
                BaseAppManager.getInstance().clear();
            }else {
                ToastUtils.showAppToast("再按一次退出");
                exitPressed = true;
                //延迟2秒，如果不再按返回键则复位
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPressed = false;
                    }
                }, 2000);
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void showMsgCount(MsgNumBean msgNumBean) {
        if (msgNumBean == null) {
            Log.e("PaiKeActivity", "msg为空");
            return;
        }
        int msgCount = msgNumBean.getAtCount() + msgNumBean.getCmtCount() + msgNumBean.getDzCount() +
                msgNumBean.getFsCount();
        if (msgCount > 0) {
            ivHasMsg.setVisibility(View.VISIBLE);
        }else {
            ivHasMsg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String showMine = intent.getStringExtra("mine");
        if (!TextUtils.isEmpty(showMine)) {
            currentTab = "mine";
            if (mineFragment == null) {
                mineFragment = new MinePaiKeFragment();
                }
            if (currentFragment != mineFragment) {
                ivHome.setImageResource(R.drawable.icon_home);
                ivVideo.setImageResource(R.drawable.icon_video);
                ivMsg.setImageResource(R.drawable.icon_msg);
                ivMine.setImageResource(R.drawable.icon_mine_s);
                switchFragment(currentFragment, mineFragment);
                currentFragment = mineFragment;
            }
        }
    }
}
