/*
 * Sets the title and tv_money, then calls loadPersonInfoByType(2) on every open, whether or not
 * the extra is present. It fills the balance either straight from the PersonBean extra or after a
 * loadPersonInfo round trip that ends in showPersonInfo.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.demo.hjj.library.base.BasePresenter;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.presenter.PersonalContract;
import www.diandianxing.com.diandianxing.bike.presenter.UserPresenter;

/**
 * 我的红包：红包余额取自钱包页传来的 "model"，没有时再向服务器取。打开时记一条"红包页"日志。
 */
public class HongBaoActivity extends BaseActivity implements PersonalContract.View2 {

    private TextView tvMoney;

    @Override
    protected BasePresenter createPresenter() {
        return new UserPresenter(this, serviceHub);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_hongbao;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        setTitleName("我的红包");
        tvMoney = (TextView) findViewById(R.id.tv_money);
        ((UserPresenter) presenter).loadPersonInfoByType(2);
        PersonBean personBean = getIntent().getParcelableExtra("model");
        // Without the extra, the balance stays empty until the presenter answers through
        // showPersonInfo.
        if (personBean == null) {
            ((UserPresenter) presenter).loadPersonInfo();
        } else {
            showPersonInfo(personBean);
        }
    }

    @Override
    public void showPersonInfo(PersonBean bean) {
        // A null bean leaves the previous text in place rather than clearing it.
        if (bean != null) {
            tvMoney.setText(bean.getHongbao());
        }
    }
}
