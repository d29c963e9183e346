/*
 * Shows the wallet: recommended card name and price, balance, red-packet total and deposit state.
 * Startup reads the profile from the intent, then asks the presenter for the recommended card and
 * to log the visit. Every onResume reloads user info, and showUserInfo then refreshes balance, red
 * packets and deposit. showWallet fills the card row. Clicks open the related screens, and the
 * deposit row picks its target from the label that showUserInfo wrote.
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
import com.demo.hjj.library.utils.SpUtils;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.presenter.WalletContract;
import www.diandianxing.com.diandianxing.bike.presenter.WalletPresenterImpl;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.bean.WalletBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

/**
 * 我的钱包Activity
 */
@InitBase(true)
public class WalletActivity extends BaseActivity implements WalletContract.WalletView {
    @BindView(R.id.tv_yueka)
    TextView tvYueka;
    @BindView(R.id.tv_yueka_info)
    TextView tvYuekaInfo;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.tv_yajin)
    TextView tvYajin;
    @BindView(R.id.tv_hongbao)
    TextView tvHongbao;
    private PersonBean person;
    /**
     * Reused for each navigation that carries extras; only the latest one is kept.
     */
    private Intent intent;

    @Override
    protected int getContentViewID() {
        return R.layout.ac_wallet;
    }

    /**
     * The casts to WalletPresenterImpl elsewhere in this class rely on this returning that
     * concrete type.
     */
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected WalletPresenterImpl createPresenter() {
        return new WalletPresenterImpl(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        // The profile stays whatever the launching screen passed, because showUserInfo does not
        // replace this field; it is forwarded to the balance and red-packet screens.
        person = getIntent().getParcelableExtra("model");
        ((WalletPresenterImpl) presenter).loadRecommendCard();
        ((WalletPresenterImpl) presenter).logOperation();
    }

    @OnClick({R.id.bt_buy, R.id.rl_yue, R.id.rl_hongbao, R.id.rl_yajin, R.id.tv_right, R.id.ib_callback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_buy://购买卡
                startActivity(BuyCardActivity.class);
                break;
            case R.id.rl_yue://我的余额
                intent = new Intent(this, YuEActivity.class);
                intent.putExtra("model", person);
                startActivity(intent);
                break;
            case R.id.rl_hongbao://我的红包
                intent = new Intent(this, HongBaoActivity.class);
                intent.putExtra("model", person);
                startActivity(intent);
                break;
            case R.id.rl_yajin://我的押金
                // The choice depends on the exact label text "未交纳" that showUserInfo sets when
                // is_pay is "1".
                if (tvYajin.getText().toString().equals("未交纳")) {
                    //跳转到未缴纳Activity
                    startActivity(JiaoYaJinActivity.class);
                } else {
                    //跳转到已缴纳Activity
                    startActivity(YaJinActivity.class);
                }
                break;
            case R.id.tv_right://交易明细
                startActivity(TransactionDetailActivity.class);
                break;
            case R.id.ib_callback:
                finish();
                break;
        }
    }

    /**
     * Reloads user info each time the screen comes to the front, so figures changed on other
     * screens show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((WalletPresenterImpl) presenter).loadUserInfo();
    }

    /**
     * Left empty, so a refund result changes nothing on this screen.
     */
    @Override
    public void showRefundSuccess() {

    }

    @Override
    public void showUserInfo(PersonBean person) {
        // Saves the deposit under key "yajin" through SpUtils, apart from what is displayed.
        SpUtils.put(this, "yajin", person.getDeposit());
        tvYue.setText(person.getWallet_balance() + "元");
        tvHongbao.setText(person.getHongbao() + "元");
        // is_pay "1" means the deposit is unpaid and "0" means it is paid; other values leave the
        // label unchanged, and a null throws NullPointerException in the switch.
        switch (person.getIs_pay()) {
            case "1"://未交押金
                tvYajin.setText("未交纳");
                break;
            case "0"://已交押金
                tvYajin.setText("已交纳" + person.getDeposit() + "元");
                break;
        }
    }

    /**
     * Fills the card row; the price gets a "元" suffix, so "30" shows as "30元".
     */
    @Override
    public void showWallet(WalletBean bean) {
        tvYueka.setText(bean.getCardName());
        tvYuekaInfo.setText(bean.getCurrentPrice() + "元");
    }

}
