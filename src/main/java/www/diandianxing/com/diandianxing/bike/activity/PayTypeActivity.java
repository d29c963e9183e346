/*
 * Lets the user pick a payment method. It receives a preselected method and the amount due through
 * the intent, loads the user's wallet and red-packet balances from BikeUserPresenter on every
 * resume, and shows for each method whether its balance covers the amount. Tapping a method whose
 * balance is at least the amount returns RESULT_OK with type yue or hb and closes the screen; a
 * short balance makes the tap do nothing. The pay button opens the top-up screen instead of
 * paying.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.BikeUserBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.presenter.BikeUserContract;
import www.diandianxing.com.diandianxing.bike.presenter.BikeUserPresenter;

/**
 * 支付类型
 */

public class PayTypeActivity extends BaseActivity implements BikeUserContract.View2 {
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.iv_yue)
    ImageView ivYue;
    @BindView(R.id.tv_hongbao)
    TextView tvHongbao;
    @BindView(R.id.iv_hb)
    ImageView ivHb;
    @BindView(R.id.rl_yue)
    RelativeLayout rl_yue;
    @BindView(R.id.rl_hongbao)
    RelativeLayout rl_hongbao;
    private double money;// 骑行需要支付的金额
    private String intentType;// 上一个页面跳转过来的选择的支付方式
    private String selectedType = "yue";// 调取支付的支付方式
    private double walletBalance;// 余额
    private double hongbaoBalance;// 红包
    private Intent resultIntent;// 返回的Intent

    @Override
    protected BasePresenter createPresenter() {
        // onResume casts presenter to BikeUserPresenter, so newPresenter must keep returning that
        // type.
        return newPresenter();
    }

    protected BikeUserPresenter newPresenter() {
        return new BikeUserPresenter(this, serviceHub);
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        setTitleName("支付方式");
        intentType = getIntent().getStringExtra("type");
        // The type extra must be present, because equals is called on it. Any value other than
        // 余额支付 marks the red-packet option as checked.
        if (intentType.equals("余额支付")) {
            ivYue.setImageResource(R.drawable.cb_checked);
            ivHb.setImageResource(R.drawable.cb_normal);
        } else {
            ivHb.setImageResource(R.drawable.cb_checked);
            ivYue.setImageResource(R.drawable.cb_normal);
        }
        // When the extra is absent, money defaults to 0, and a zero amount passes both balance
        // checks.
        money = getIntent().getDoubleExtra("money", 0);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_pay_type;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((BikeUserPresenter) presenter).loadBikeUser();
    }

    @OnClick({R.id.rl_yue, R.id.rl_hongbao, R.id.bt_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_yue:
                // 余额支付
                if (!(walletBalance < money)) {
                    selectedType = "yue";
                    resultIntent = new Intent();
                    // The result carries yue or hb under the type key, which is not the label form
                    // received in the incoming type extra.
                    resultIntent.putExtra("type", selectedType);
                    setResult(RESULT_OK, resultIntent);
                    ivYue.setImageResource(R.drawable.cb_checked);
                    ivHb.setImageResource(R.drawable.cb_normal);
                    finish();
                }
                break;
            case R.id.rl_hongbao:
                // 红包支付
                if (!(hongbaoBalance < money)) {
                    selectedType = "hb";
                    resultIntent = new Intent();
                    resultIntent.putExtra("type", selectedType);
                    setResult(RESULT_OK, resultIntent);
                    ivHb.setImageResource(R.drawable.cb_checked);
                    ivYue.setImageResource(R.drawable.cb_normal);
                    finish();
                }
                break;
            case R.id.bt_pay:
                // 充值
                startActivity(ChongZhiActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showBikeUser(BikeUserBean bean) {
        // 余额
        walletBalance = Double.parseDouble(bean.getWalletBalance());
        // 红包
        hongbaoBalance = Double.parseDouble(bean.getHongbao());
        if (walletBalance >= money) {
            tvYue.setText("当前余额" + walletBalance + "元");
            tvYue.setTextColor(getResources().getColor(R.color.text_8888));
        } else {
            // The shortfall text shows the amount due, not the current balance.
            tvYue.setText("当前余额不足" + money + "元,请充值");
            tvYue.setTextColor(getResources().getColor(R.color.orange_back));
        }
        if (hongbaoBalance >= money) {
            tvHongbao.setText("当前红包金额" + hongbaoBalance + "元");
            tvHongbao.setTextColor(getResources().getColor(R.color.text_8888));
        } else {
            tvHongbao.setText("当前红包金额不足,无法支付");
            tvHongbao.setTextColor(getResources().getColor(R.color.orange_back));
        }
    }
}
