/*
 * Displays a finished ride's cost breakdown from a RouteDetailBean and handles the screen's header
 * and help links. It has no presenter. showRouteDetail is called from outside with the bean and
 * writes the time, bike number, amounts and discount rows into the bound views, so it must only
 * run after the views are bound. onViewClicked posts a back event on RxBus, offers a dial dialog
 * for the service number, or opens WebActivity.
 */
package www.diandianxing.com.diandianxing.bike.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.http.RxBus;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.activity.WebActivity;
import www.diandianxing.com.diandianxing.bike.bean.RouteDetailBean;
import www.diandianxing.com.diandianxing.bike.bean.RxBusBean;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.common.base.BaseFragment;

public class RouteDetailFragment_1 extends BaseFragment{
  @BindView(R.id.tv_time) TextView tvTime;
  @BindView(R.id.tv_allmoney) TextView tvAllmoney;
  @BindView(R.id.tv_zhekou) TextView tvZhekou;
  @BindView(R.id.tv_vipzhekou) TextView tvVipzhekou;
  @BindView(R.id.tv_zhifu) TextView tvZhifu;
  @BindView(R.id.tv_jine_youhui) TextView tvJineYouhui;
  @BindView(R.id.tv_money) TextView tvMoney;
  @BindView(R.id.tv_youhuizhekou) TextView tvYouhuizhekou;
  @BindView(R.id.rl_vip_discount) RelativeLayout rl_vip_discount;
  @BindView(R.id.rl_youhuiquan) RelativeLayout rl_youhuiquan;
  @BindView(R.id.rl_pay_diaodu) RelativeLayout rl_pay_diaodu;
  @BindView(R.id.textView) TextView textView;
  @BindView(R.id.tv_info) TextView tv_info;
  @Override protected BasePresenter createPresenter() {
    // No presenter; data arrives only through showRouteDetail.
    return null;
  }

  @Override protected int getLayoutId() {
    return R.layout.fg_routedetail_1;
  }

  @Override protected void initViews(View view, Bundle savedInstanceState) {
    // Underlines tv_info's text. setFlags replaces all of the paint's existing flags rather than
    // adding this one.
    tv_info.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

  }

  @Override protected void loadData() {

  }

  @OnClick({ R.id.iv_left, R.id.tv_contact,R.id.tv_info,R.id.tv_shuoming })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_left:
        // Posts a RxBusBean with "fragment" and "1" for a listener on the bus to act on; this
        // fragment does no navigation itself.
        RxBus.getDefault().post(new RxBusBean("fragment", "1"));
        break;
      case R.id.tv_contact:
        new AlertDialog.Builder(getActivity()).setTitle("温馨提示")
            .setMessage("客服在线时间：周一到周五9:00-18:00")
            .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppConstants.SERVICE_PHONE));
                startActivity(intent);
              }
            })
            .setNegativeButton("取消", null)
            .create()
            .show();
        break;

      case R.id.tv_info:
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // WebActivity receives the id "5" under xyid instead of a url or text.
        intent.putExtra("xyid", "5");
        startActivity(intent);
        break;
    }
  }

  public void showRouteDetail(RouteDetailBean bean) {
    // countTime is parsed as whole seconds and shown as minutes plus one: "125" gives 125/60 = 2,
    // plus 1 is 3; "0" gives 1 and "60" gives 2. A non-integer string throws
    // NumberFormatException.
    tvTime.setText((Integer.parseInt(bean.getCountTime()) / 60 + 1) + "");
    textView.setText("单车编号:" + bean.getBikeNum());
    tvAllmoney.setText("¥" + bean.getMoney());

    // A non-empty ddf other than "0" hides the VIP-discount and coupon rows, shows the ddf row,
    // clears the saving text and fixes the payment label.
    if (!TextUtils.isEmpty(bean.getDdf()) && !bean.getDdf().equals("0")) {
      rl_vip_discount.setVisibility(View.GONE);
      rl_youhuiquan.setVisibility(View.GONE);
      rl_pay_diaodu.setVisibility(View.VISIBLE);
      tvJineYouhui.setText("");
      tvZhifu.setText("余额支付");
    } else {

      // The discount is truncated to int before the comparison. "10" and "10.5" both show the
      // level alone, while "9.5" becomes 9 and shows the level, the discount and the amount taken
      // off.
      if ((int) Double.parseDouble(bean.getPayUserDiscount()) == 10) {
        tvZhekou.setText(bean.getPayUserLevel());
        tvVipzhekou.setText("");
      } else {
        tvZhekou.setText(bean.getPayUserLevel() + bean.getPayUserDiscount() + "折优惠");
        tvVipzhekou.setText("-¥" + bean.getPayUserDiscountMoney() + "元");
      }

      // Shows "无" when the card info or amount is empty or the amount parses to zero; for example,
      // "0.00" gives "无".
      if (TextUtils.isEmpty(bean.getCardInfo())
          || TextUtils.isEmpty(bean.getCardMoney())
          || Double.parseDouble(bean.getCardMoney()) == 0.0) {
        tvYouhuizhekou.setText("无");
      } else {
        tvYouhuizhekou.setText(bean.getCardInfo() + "/¥-" + bean.getCardMoney() + "元");
      }

      // payType "1" selects one label, and any other value selects the other.
      if (bean.getPayType().equals("1")) {
        tvZhifu.setText("红包支付");
      } else {
        tvZhifu.setText("余额支付");
      }

      tvJineYouhui.setText("已优惠¥" + bean.getYyh() + "元");
    }

    // The amount paid is set on both branches.
    tvMoney.setText("¥" + bean.getPayMoney());
  }
}
