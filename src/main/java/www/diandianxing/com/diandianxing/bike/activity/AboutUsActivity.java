/*
 * Shows an about page with two parts. The first is the installed app's version name, read from the
 * package manager. The second is a block of company contact details that the presenter loads and
 * delivers to showAboutUs.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.demo.hjj.library.base.BasePresenter;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.AboutUsBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.presenter.AboutUsContract;
import www.diandianxing.com.diandianxing.bike.presenter.AboutUsPresenterImpl;

/**
 * 关于我们：本机版本号，以及服务器给出的公司名、客服电话、邮箱、微信、公众号和网址。
 */
public class AboutUsActivity extends BaseActivity implements AboutUsContract.View2 {

    private TextView tvInfo;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter gets this view and serviceHub; initViewsAndEvents casts it back to this
        // type to call loadAboutUs.
        return new AboutUsPresenterImpl(this, serviceHub);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_about_us;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        setTitleName("关于我们");
        tvInfo = (TextView) findViewById(R.id.tv_info);
        try {
            // If the package lookup fails, the version label keeps its layout text.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText("版本号：" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((AboutUsPresenterImpl) presenter).loadAboutUs();
    }

    @Override
    public void showAboutUs(AboutUsBean body) {
        // A null response leaves tv_info with the text it already had.
        if (body == null) {
            return;
        }
        tvInfo.setText(body.getCname()
                + "\n客服电话：" + body.getTelephone()
                + "\n邮箱：" + body.getMail()
                + "\n微信：" + body.getWechat()
                + "\n公众号：" + body.getPublicNo()
                + "\n网址：" + body.getNetAddress());
    }
}
