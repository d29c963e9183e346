/*
 * Shows the screen that appears after a payment fails. It reads a pay-type key from the
 * application object and fills the title and message labels for a deposit, a top-up or a card
 * purchase. Both the back icon and the retry label only close the screen.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

/**
 * 支付失败
 */
@InitBase(true)
public class PayErrorActivity extends BaseActivity {
  @BindView(R.id.ib_left)
  ImageView ibLeft;
  @BindView(R.id.tv_center)
  TextView tvCenter;
  @BindView(R.id.tv_left)
  TextView tvLeft;
  @BindView(R.id.tv_happy_ride)
  TextView tvHappyRide;
  @BindView(R.id.tv_tuiyajin)
  TextView tvTuiyajin;
  @BindView(R.id.tv_ride)
  TextView tvRide;
  private String payTitle;
  private String payType;

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void initViewsAndEvents(Bundle savedInstanceState) {
    initStateBar(R.color.white);
    // The key comes from MyApplication.getAddress(). It must not be null, because a switch on a
    // null String throws NullPointerException. Any key other than the three cases leaves the
    // layout's own texts in place.
    switch (MyApplication.getInstance().getAddress()) {
      case "JIAO_YA_JIN":
        tvCenter.setText("交纳押金失败！");
        tvLeft.setText("您本次押金交纳失败");
        tvHappyRide.setText("请尝试重新交纳");
        tvRide.setText("重新交纳");
        break;
      case "CHONG_ZHI":
        tvCenter.setText("充值扣款失败！");
        tvLeft.setText("您本次余额充值扣款失败");
        tvHappyRide.setText("请尝试重新充值");
        tvRide.setText("重新充值");
        break;
      case "BUY_CARD":
        tvCenter.setText("单车卡购买扣款失败！");
        tvLeft.setText("您本次购买单车卡扣款失败");
        tvHappyRide.setText("请尝试重新购买");
        tvRide.setText("重新购买");
        break;
    }
  }

  @Override
  protected int getContentViewID() {
    return R.layout.ac_pay_error;
  }


  @OnClick({R.id.ib_left, R.id.tv_ride})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ib_left:
        finish();
        break;
      // The retry label does not start a payment itself. Calling finish returns to the activity
      // below this one in the task.
      case R.id.tv_ride:
      finish();
          break;
    }
  }
}
