/*
 * Wallet screen that shows the balance and links to related screens. On start it asks
 * UserPresenter for person info of type 1. It then shows the balance from the "model" PersonBean
 * extra if one was given, or requests person info when it was not. The presenter answers through
 * showPersonInfo, which writes wallet_balance into tvYue. Clicks on six views go to onViewClicked,
 * which opens another screen or finishes.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.presenter.PersonalContract;
import www.diandianxing.com.diandianxing.bike.presenter.UserPresenter;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

/**
 * desc：钱包页面
 */
@InitBase(true)
public class YuEActivity extends BaseActivity implements PersonalContract.View2 {

    @BindView(R.id.tv_yue)
    TextView tvYue;

    /**
     * Set from the "model" extra; it stays null when the caller passed none.
     */
    private PersonBean personBean;

    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * The presenter field ends up holding a UserPresenter, which the casts in initViewsAndEvents
     * depend on.
     */
    protected UserPresenter createPresenter() {
        return new UserPresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        ((UserPresenter) presenter).loadPersonInfoByType(1);
        // A bean passed in by the caller is shown at once without a request; a null bean triggers
        // loadPersonInfo, whose answer arrives in showPersonInfo.
        personBean = getIntent().getParcelableExtra("model");
        if (null == personBean) {
            ((UserPresenter) presenter).loadPersonInfo();
        } else {
            showPersonInfo(personBean);
        }
    }


    @Override
    protected int getContentViewID() {
        return R.layout.ac_yue;
    }

    /**
     * Each bound ID leads to one action. tv_info opens WebActivity with xyid "3", ib_callback
     * finishes, and the rest start their own screens.
     */
    @OnClick({R.id.tv_info, R.id.tv_question, R.id.bt_pay, R.id.bt_yueka, R.id.tv_right, R.id.ib_callback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_info:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("xyid", "3");
                startActivity(intent);
                break;
            case R.id.tv_question:
                startActivity(KeFuCenterActivity.class);
                break;
            case R.id.bt_pay:
                startActivity(ChongZhiActivity.class);
                break;
            case R.id.bt_yueka:
                startActivity(BuyCardActivity.class);
                break;
            case R.id.tv_right:
                startActivity(TransactionDetailActivity.class);
                break;
            case R.id.ib_callback:
                finish();
                break;
        }
    }

    /**
     * Called directly from initViewsAndEvents or later by the presenter; either way only the
     * wallet balance is shown.
     */
    @Override
    public void showPersonInfo(PersonBean bean) {
        tvYue.setText(bean.getWallet_balance());
    }
}
