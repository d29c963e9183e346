/*
 * Shows the screen that appears after a payment succeeds. It reads a pay-type key, and either an
 * amount or a card code, from the application object and adjusts label texts and visibility for
 * each case. A deposit shows the refund hint and a confirm label, a top-up shows the amount, and a
 * card purchase hides the amount and names the card. Where the main button leads depends on its
 * final text.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

/**
 * 支付成功
 */
@InitBase(true)
public class PaySuccessActivity extends BaseActivity {
  @BindView(R.id.tv_center)
  TextView tvCenter;
  @BindView(R.id.tv_left)
  TextView tvLeft;
  @BindView(R.id.tv_money)
  TextView tvMoney;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.tv_happy_ride)
  TextView tvHappyRide;
  @BindView(R.id.tv_tuiyajin)
  TextView tvTuiyajin;
  @BindView(R.id.tv_ride)
  TextView tvRide;

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void initViewsAndEvents(Bundle savedInstanceState) {
    // getAddress() supplies the pay-type key, and getCity() supplies the amount text or the card
    // code. A null key throws NullPointerException in the switch, and an unmatched key keeps the
    // layout's texts.
    String payType = MyApplication.getInstance().getAddress();
      switch (payType) {
      case "JIAO_YA_JIN":
        tvCenter.setText("交纳押金成功！");
        tvLeft.setText("您已交纳押金 ");
        tvMoney.setText(MyApplication.getInstance().getCity());
        tvRight.setText("元,可即时退款");
        tvTuiyajin.setVisibility(View.VISIBLE);
        tvHappyRide.setVisibility(View.GONE);
        tvRide.setText("知道了");
        break;
      case "CHONG_ZHI":
        tvMoney.setText(MyApplication.getInstance().getCity());
        break;
      case "BUY_CARD":
        tvMoney.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        String moneyType = MyApplication.getInstance().getCity();

        // Codes 1, 2 and 3 select the three card texts. Any other code, or a null one, is not
        // matched here; a null code instead throws NullPointerException in this switch. An
        // unmatched code leaves tvLeft at its layout text.
        switch (moneyType){
          case"1":
            tvLeft.setText("您已经成功购买乐骑单车月卡");
            break;
          case "2":
            tvLeft.setText("您已经成功购买乐骑单车季卡");
            break;
          case "3":
            tvLeft.setText("您已经成功购买乐骑单车年卡");
            break;
        }
        tvRide.setText("去骑行");
        break;
    }
  }

  @Override
  protected int getContentViewID() {
    return R.layout.ac_pay_success;
  }


  @OnClick({R.id.ib_left, R.id.tv_ride})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ib_left:
        finish();
        break;
      case R.id.tv_ride:
        // Within this class only the deposit branch sets the label to 知道了. A deposit therefore
        // opens WalletActivity and closes this screen. The other cases open BikeActivity and leave
        // this screen in the stack.
        if (tvRide.getText().toString().trim().equals("知道了")) {
          startActivity(WalletActivity.class);
          finish();
        } else {
          startActivity(BikeActivity.class);
        }
        break;
    }
  }
}
