/*
 * Settings screen with a notification switch stored under the IsOpenJPush preference and rows that
 * open the about-us, help and feedback screens. The checkbox is set from the preference, which
 * defaults to on, before its listener is attached, so loading does not write anything back. After
 * that, each change is saved, whether it comes from the checkbox itself or from its row.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.utils.SpUtils;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;

public class PaiKeSettingActivity extends PaikeBaseActivity {

    @BindView(R.id.cb_xiaoxi)
    CheckBox cbXiaoxi;//是否开启消息通知按钮
    /**
     * Preference value read at start-up; later changes go to preferences only, not to this field.
     */
    private boolean jPushOpen;

    @Override
    protected BasePresenter createPresenter() {
        // The screen needs no presenter, so none is created.
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitleName("设置");
        setLeftTitleImage(R.drawable.arrow_back_white);
        setTitleBgColor(R.color.bg_black);
        setTitleTextColor(R.color.white);
        initStateBar(R.color.bg_black);
        jPushOpen = SpUtils.getBoolean(this, "IsOpenJPush", true);
        cbXiaoxi.setChecked(jPushOpen);
        cbXiaoxi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new checked state is written directly as the preference value, through the
                // application context.
                if (isChecked) {
                    SpUtils.putBoolean(MyApplication.getContext(), "IsOpenJPush", true);
                } else {
                    SpUtils.putBoolean(MyApplication.getContext(), "IsOpenJPush", false);
                }
            }
        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_paike_setting;
    }

    @OnClick({R.id.rl_aboutus, R.id.rl_help, R.id.rl_xiaoxi, R.id.rl_yjfk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_aboutus:
                // The web screen is told what to show by textType "1" together with its title.
                Intent web = new Intent(this, PaiKeWebActivity.class);
                web.putExtra("title", "关于我们");
                web.putExtra("textType", "1");
                startActivity(web);
                break;
            case R.id.rl_help:
                startActivity(PaiKeHelpActivity.class);
                break;
            case R.id.rl_xiaoxi:
                // Toggling the checkbox fires its change listener, so tapping the row also saves
                // the preference.
                cbXiaoxi.setChecked(!cbXiaoxi.isChecked());
                break;
            case R.id.rl_yjfk:
                startActivity(PaiKeYiJianFanKuiActivity.class);
                break;
        }
    }
}
