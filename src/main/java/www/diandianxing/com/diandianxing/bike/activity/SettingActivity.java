/*
 * Offers a bluetooth-unlock switch stored in SharedPreferences, a link to AboutUsActivity and a
 * logout that asks for confirmation. There is no presenter, so createPresenter returns null, and
 * the two text rows share onClick and are told apart by view id.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.utils.SpUtils;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.home.activity.LoginActivity;

/**
 * 设置：蓝牙开锁开关（SP "IsOpenBlueTooth"，扫码页读取）、关于我们、退出登录。
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_setting;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        setTitleName("设置");
        Switch swBluetooth = (Switch) findViewById(R.id.sw_bluetooth);
        // A key that was never written reads as true, so bluetooth unlock is on by default.
        swBluetooth.setChecked(SpUtils.getBoolean(this, "IsOpenBlueTooth", true));
        // The listener is attached after the initial setChecked, so restoring the saved state does
        // not write it back. Each later toggle is saved at once.
        swBluetooth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtils.putBoolean(SettingActivity.this, "IsOpenBlueTooth", isChecked);
            }
        });
        findViewById(R.id.tv_about).setOnClickListener(this);
        findViewById(R.id.tv_exit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_about:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.tv_exit:
                // Logout waits for confirmation; the null cancel listener just lets the dialog
                // close.
                new AlertDialog.Builder(this)
                        .setMessage("确定退出登录吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Logs out before opening the login page, then finishes this page
                                // so pressing back does not return to settings.
                                MyApplication.getInstance().logout();
                                startActivity(LoginActivity.class);
                                finish();
                            }
                        }).show();
                break;
        }
    }
}
