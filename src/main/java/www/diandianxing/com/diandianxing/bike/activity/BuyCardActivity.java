/*
 * Shows the purchasable membership cards in a swiping pager and keeps the selected card's type, id
 * and current price in fields. It runs the purchase through a bottom dialog. Tapping buy asks the
 * presenter for the card's discount and coupon info, and the dialog is opened by showCardCoupons,
 * the view callback that receives that info. A coupon picked in a separate screen returns through
 * onActivityResult, which recomputes the shown amounts from the same discount fields. Pressing pay
 * hands a WeChat or Alipay order to the presenter, and showWxPayInfo and showOrderBody receive the
 * payment data. Alipay is paid on a background thread that reports back to mHandler, which opens
 * the success or failure screen.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.utils.ArithUtils;
import com.demo.hjj.library.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.pay.PayResult;
import www.diandianxing.com.diandianxing.bike.adapter.CardPagerAdapter;
import www.diandianxing.com.diandianxing.bike.presenter.BuyCardContract;
import www.diandianxing.com.diandianxing.bike.presenter.BuyCardPresenter;
import www.diandianxing.com.diandianxing.bike.bean.BuyCardBean;
import www.diandianxing.com.diandianxing.bike.bean.BuyCardInfoBean;
import www.diandianxing.com.diandianxing.bike.bean.WxBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.common.base.CommonDialog;
import www.diandianxing.com.diandianxing.bike.common.utils.RotationPageTransformer;

@InitBase(true)
public class BuyCardActivity extends BaseActivity implements BuyCardContract.BuyCardView {
    @BindView(R.id.rv_top)
    ViewPager mViewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_yuanjia)
    TextView tvYuanjia;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_quanyu)
    TextView tvQuanyu;
    @BindView(R.id.tv_quanyi_time)
    TextView tvQuanyiTime;
    @BindView(R.id.tv_need_know)
    TextView tv_need_know;

    /**
     * Message code for an Alipay result posted from the pay thread to mHandler.
     */
    private static final int ALIPAY_FLAG = 1;
    private CommonDialog buyDialog;
    private CommonDialog errorDialog;
    private List<BuyCardBean> cards;
    private CardPagerAdapter cardAdapter;
    /**
     * Selection state: set from the first card in showCards and replaced on every page swipe, so
     * buy and pay always use whichever card is shown at that moment.
     */
    private String cardType; // 卡类型（选中的时候）
    private String cardId;
    private double currentPrice; // 卡现价
    private RelativeLayout vipDiscountLayout;
    private double discountRate; // 会员折扣比率
    private double discountedPrice; // 会员折扣优惠的金额
    private TextView levelDiscountText;
    private TextView vipDiscountText;
    private TextView discountText;
    private TextView discountSavedText;
    private TextView dialogMoney;
    private LinearLayout payTypeLayout;
    private ImageView yhkCheck;
    private ImageView zfbCheck;
    private ImageView wxCheck;
    private TextView payTypeText;
    /**
     * Coupon state is written only when a coupon is chosen in onActivityResult; choosing none
     * leaves these at their old values, but they are then no longer used in the shown amounts.
     */
    private double couponDiscountRate; // 优惠券折扣比率
    private double couponPrice; // 优惠券优惠的金额
    /**
     * Null after each dialog opening, empty string once "none" is picked, otherwise the chosen
     * coupon's id; passed as-is to both order calls.
     */
    private String selectedCouponId; // 选中的优惠券id
    private double savedAmount; // 已优惠的金额
    private BuyCardInfoBean cardInfo; // 会员卡详情
    private TextView dialogTitle;
    private BuyCardInfoBean.ListBean selectedCoupon; // 选中的优惠券

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALIPAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // The status must equal exactly "9000" to count as paid; every other status,
                    // or a missing one, goes to the failure screen.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        ToastUtils.showAppToast("支付成功");
                        startActivity(PaySuccessActivity.class);
                    } else {
                        ToastUtils.showAppToast("支付失败");
                        startActivity(PayErrorActivity.class);
                    }
                    break;
            }
        }

        ;
    };


    /**
     * Supplies the BuyCardPresenter that every later presenter cast in this class relies on.
     */
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected BuyCardPresenter createPresenter() {
        return new BuyCardPresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        tvYuanjia.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces the whole flag set, so ANTI_ALIAS_FLAG is passed again alongside the
        // strike-through that marks the original price.
        tvYuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ((BuyCardPresenter) presenter).loadCards();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_buy_card;
    }

    /**
     * One handler for the three bound clicks: back closes the screen, the right title action opens
     * MyCardActivity, and buy starts the purchase.
     */
    @OnClick({R.id.buy, R.id.tv_right, R.id.ib_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                finish();
                break;
            case R.id.tv_right:
                startActivity(MyCardActivity.class);
                break;
            case R.id.buy:
                // cardType stays null until showCards has run, so buy does nothing before the card
                // list has loaded; otherwise the presenter is asked for the coupon info of the
                // selected card type.
                if (cardType != null) {
                    ((BuyCardPresenter) presenter).loadCardCoupons(cardType);
                }
                break;
        }
    }

    /**
     * 展示购买会员卡的弹窗
     *
     * @param bean
     */
    private void showBuyDialog(final BuyCardInfoBean bean) {
        // cardInfo keeps the bean for onActivityResult, and the coupon id is cleared so each
        // opening starts with no coupon applied.
        cardInfo = bean;
        selectedCouponId = null;
        // The dialog and its view references are built once and reused; the listeners below are
        // set again on every call so they capture the current bean.
        if (buyDialog == null) {
            buyDialog = new CommonDialog.Builder(this)
                    .setLayout(R.layout.dialog_buy_card)
                    .setPadding(0, 0, 0, 0)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimation(R.style.Bottom_Top_aniamtion)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelable(true)
                    .build();

            dialogTitle = (TextView) buyDialog.getView(R.id.tv_center);
            vipDiscountLayout = (RelativeLayout) buyDialog.getView(R.id.rl_vip_discount);
            payTypeLayout = (LinearLayout) buyDialog.getView(R.id.rl_select);
            levelDiscountText = (TextView) buyDialog.getView(R.id.tv_zhekou);
            vipDiscountText = (TextView) buyDialog.getView(R.id.tv_vipzhekou);
            discountText = (TextView) buyDialog.getView(R.id.tv_youhuizhekou);
            discountSavedText = (TextView) buyDialog.getView(R.id.tv_jine_youhui);
            dialogMoney = (TextView) buyDialog.getView(R.id.tv_money);
            payTypeText = (TextView) buyDialog.getView(R.id.tv_zhifu);
            wxCheck = (ImageView) buyDialog.getView(R.id.cb_wx);
            zfbCheck = (ImageView) buyDialog.getView(R.id.cb_zfb);
            yhkCheck = (ImageView) buyDialog.getView(R.id.cb_yhk);
        }

        // Restores the member-discount row, since a non-stacking coupon chosen during an earlier
        // opening may have hidden it.
        vipDiscountLayout.setVisibility(View.VISIBLE);
        // discount is in tenths, for example "8" means 80 percent: discountRate is discount/10 and
        // discountedPrice the amount it takes off.
        discountRate = ArithUtils.div(Double.parseDouble(bean.getDiscount()), 10.0);
        // Example: current price 30 and discount "8" give discountRate 0.8 and discountedPrice 30
        // × 0.2 = 6, so the dialog shows 6 saved and ¥24 to pay.
        discountedPrice = ArithUtils.mul(currentPrice, ArithUtils.sub(1.0, discountRate));
        // A discount of 10 means full price and a discountedPrice of 0, so only the level name is
        // shown and the deduction text is blanked; the int cast makes a value such as "10.0" match
        // too.
        if ((int) Double.parseDouble(bean.getDiscount()) == 10) {
            levelDiscountText.setText(bean.getLevelname());
            vipDiscountText.setText("");
        } else {
            levelDiscountText.setText(bean.getLevelname() + bean.getDiscount() + "折优惠");
            vipDiscountText.setText("-¥" + discountedPrice + "元");
        }
        // The count comes from the bean's coupon list; the totals shown at this point include only
        // the member discount.
        discountText.setText(bean.getList().size() + "张可用");
        discountSavedText.setText("已优惠 ¥" + discountedPrice + "元");
        dialogMoney.setText("¥" + ArithUtils.sub(currentPrice, discountedPrice) + "元");
        dialogTitle.setText("请确认支付金额");

        // The three payment rows share one pattern: mark one check icon, set payTypeText, and fold
        // the selection panel. The exact wording put in payTypeText is what the pay button later
        // compares against.
        buyDialog.getView(R.id.rl_yhk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxCheck.setImageResource(R.drawable.cb_normal);
                zfbCheck.setImageResource(R.drawable.cb_normal);
                yhkCheck.setImageResource(R.drawable.cb_checked);
                payTypeText.setText("银行卡支付");
                payTypeLayout.setVisibility(View.GONE);
            }
        });

        buyDialog.getView(R.id.rl_zfb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxCheck.setImageResource(R.drawable.cb_normal);
                zfbCheck.setImageResource(R.drawable.cb_checked);
                yhkCheck.setImageResource(R.drawable.cb_normal);
                payTypeText.setText("支付宝支付");
                payTypeLayout.setVisibility(View.GONE);
            }
        });

        buyDialog.getView(R.id.rl_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxCheck.setImageResource(R.drawable.cb_checked);
                zfbCheck.setImageResource(R.drawable.cb_normal);
                yhkCheck.setImageResource(R.drawable.cb_normal);
                payTypeText.setText("微信支付");
                payTypeLayout.setVisibility(View.GONE);
            }
        });

        // Opens the coupon picker with the bean's coupon list; the chosen position comes back in
        // onActivityResult under request code 334 and indexes into cardInfo's list, which is this
        // same bean.
        buyDialog.getView(R.id.rl_youhuiquan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BuyCardActivity.this, YouhuiQuanActivity.class);
                intent.putExtra("type", "buyCard");
                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) bean.getList());
                startActivityForResult(intent, 334);
            }
        });

        // Back inside the dialog first closes the payment-type panel and restores the title; only
        // when the panel is already hidden does it dismiss the dialog.
        buyDialog.getView(R.id.ib_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payTypeLayout.getVisibility() == View.VISIBLE) {
                    payTypeLayout.setVisibility(View.GONE);
                    dialogTitle.setText("请确认支付金额");
                } else {
                    buyDialog.dismiss();
                }
            }
        });

        buyDialog.getView(R.id.tv_shuoming).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Opens the payment-type panel; picking a row or pressing back folds it again.
        buyDialog.getView(R.id.rl_pay_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payTypeLayout.setVisibility(View.VISIBLE);
                dialogTitle.setText("请选择支付方式");
            }
        });

        buyDialog.getView(R.id.bt_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay does nothing while getPdCode() returns "0". Otherwise the dialog closes,
                // "BUY_CARD" and the card type are stored on the application object, and the order
                // request goes to the presenter call that matches the payment label.
                if (!MyApplication.getInstance().getPdCode().equals("0")) {
                    buyDialog.dismiss();
                    MyApplication.getInstance().setAddress("BUY_CARD");
                    MyApplication.getInstance().setCity(cardType);
                    if (payTypeText.getText().toString().trim().equals("微信支付")) {
                        ((BuyCardPresenter) presenter).createWxCardOrder(cardId, selectedCouponId, cardType);
                    }
                    if (payTypeText.getText().toString().trim().equals("支付宝支付")) {
                        ((BuyCardPresenter) presenter).createCardOrder(cardId, selectedCouponId, cardType);
                    }
                    if (payTypeText.getText().toString().trim().equals("银行卡支付")) {
                    }
                }
            }
        });
        buyDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker leaves the previous coupon choice and
        // amounts unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 334: // 选择优惠券后重新计算金额
                        // data is read without a null check, so a RESULT_OK from the picker must
                        // carry an intent with "type" set; "num" defaults to position 0.
                        String type = data.getStringExtra("type");
                        int position = data.getIntExtra("num", 0);
                        // Picking "none" brings back the member-discount-only totals computed in
                        // showBuyDialog.
                        if (type.equals("none")) {
                            selectedCouponId = "";
                            vipDiscountLayout.setVisibility(View.VISIBLE);
                            discountText.setText(cardInfo.getList().size() + "张可用");
                            discountSavedText.setText("已优惠 ¥" + discountedPrice + "元");
                            dialogMoney.setText("¥" + ArithUtils.sub(currentPrice, discountedPrice) + "元");
                        } else {
                            // 选中优惠券
                            selectedCouponId = cardInfo.getList().get(position).getId() + "";
                            if (cardInfo.getZszStatus().equals("0")) { // 0:会员折扣和赠送券可以叠加使用 1：不可以叠加使用

                                vipDiscountLayout.setVisibility(View.VISIBLE);
                                selectedCoupon = cardInfo.getList().get(position);
                                couponDiscountRate = ArithUtils.div(selectedCoupon.getDiscount(), 10.0);
                                // Stacking: the coupon applies to the already-discounted price.
                                // Example: price 30, member discount 6 and coupon discount 9 give
                                // a coupon rate of 0.9, couponPrice (30 − 6) × 0.1 = 2.4, 8.4
                                // saved and ¥21.6 to pay.
                                couponPrice = ArithUtils.mul(ArithUtils.sub(currentPrice, discountedPrice), ArithUtils.sub(1.0, couponDiscountRate));
                                discountText.setText(selectedCoupon.getDiscount() + "折券/¥" + couponPrice + "元");
                                savedAmount = ArithUtils.add(discountedPrice, couponPrice);
                                discountSavedText.setText("已优惠 ¥" + savedAmount + "元");
                                dialogMoney.setText("¥" + ArithUtils.sub(currentPrice, savedAmount) + "元");
                            } else {
                                // Not stackable: the member-discount row is hidden and the coupon
                                // alone applies to the full price; with price 30 and a 9 coupon,
                                // couponPrice is 30 × 0.1 = 3 and ¥27 is shown.
                                vipDiscountLayout.setVisibility(View.GONE);
                                selectedCoupon = cardInfo.getList().get(position);
                                couponDiscountRate = ArithUtils.div(selectedCoupon.getDiscount(), 10.0);
                                couponPrice = ArithUtils.mul(currentPrice, ArithUtils.sub(1.0, couponDiscountRate));
                                discountText.setText(selectedCoupon.getDiscount() + "折券/¥" + couponPrice + "元");
                                discountSavedText.setText("已优惠 ¥" + couponPrice + "元");
                                dialogMoney.setText("¥" + ArithUtils.sub(currentPrice, couponPrice) + "元");
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Expects a non-empty list. The first card fills the header and becomes the selection, since
     * ViewPager does not call onPageSelected for the page shown at the start.
     */
    @Override
    public void showCards(final List<BuyCardBean> list) {
        cardType = list.get(0).getCardTyp();
        cardId = list.get(0).getId();
        currentPrice = Double.parseDouble(list.get(0).getCurrentPrice());
        tvTitle.setText(list.get(0).getCardName());
        tvYuanjia.setText(list.get(0).getOriginalPrice());
        tvMoney.setText(list.get(0).getCurrentPrice());
        tv_need_know.setText(Html.fromHtml(list.get(0).getNotice()));
        tvQuanyiTime.setText(list.get(0).getEntitlementsLimit());
        tvQuanyu.setText(list.get(0).getEntitlements());
        cardAdapter = new CardPagerAdapter(this, list);
        mViewPager.setAdapter(cardAdapter);
        mViewPager.setPageTransformer(true, new RotationPageTransformer());
        // Keeps up to two pages on each side of the current one created while swiping.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each swipe replaces the selection fields, so a later buy tap uses the newly
                // shown card and its price.
                cardType = list.get(position).getCardTyp();
                cardId = list.get(position).getId();
                currentPrice = Double.parseDouble(list.get(position).getCurrentPrice());
                tvTitle.setText(list.get(position).getCardName());
                tvYuanjia.setText(list.get(position).getOriginalPrice());
                tvMoney.setText(list.get(position).getCurrentPrice());
                tvQuanyiTime.setText(list.get(position).getEntitlementsLimit());
                tvQuanyu.setText(list.get(position).getEntitlements());
                tv_need_know.setText(Html.fromHtml(list.get(position).getNotice()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showLoadCardsError() {
        // A full-screen, non-cancelable error dialog built once; its back button leaves the screen
        // and its reload button asks the presenter for the cards again.
        if (errorDialog == null) {
            errorDialog = new CommonDialog.Builder(this)
                    .setLayout(R.layout.dialog_error)
                    .setPadding(0, 0, 0, 0)
                    .setGravity(Gravity.CENTER)
                    .setStyle(R.style.WhiteDialog)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setCancelable(false)
                    .setCancelOnTouchOutside(false)
                    .build();
            errorDialog.getView(R.id.ib_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    errorDialog.dismiss();
                }
            });
            errorDialog.getView(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BuyCardPresenter) presenter).loadCards();
                    errorDialog.dismiss();
                }
            });
        }
        // The isShowing guard keeps repeated failures from calling show again on the dialog that
        // is already visible.
        if (!errorDialog.isShowing()) {
            errorDialog.show();
        }
    }

    @Override
    public void showCardCoupons(BuyCardInfoBean bean) {
        showBuyDialog(bean);
    }

    @Override
    public void showWxPayInfo(WxBean bean) {
        // Copies the payment fields from the bean, signature included, unchanged into a WeChat
        // PayReq and sends it through the shared WeChat API; the outcome is not handled in this
        // class.
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageX();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        MyApplication.getInstance().getWxApi().sendReq(req);
    }

    @Override
    public void showOrderBody(final String orderBody) {
        // An empty or null order string goes straight to the failure screen without contacting
        // Alipay.
        if (TextUtils.isEmpty(orderBody)) {
            startActivity(PayErrorActivity.class);
        } else {
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread; true asks
            // Alipay to show its loading indicator, and the result map is handed to mHandler
            // instead of touching the UI here.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(BuyCardActivity.this);
                    Map<String, String> result = alipay.payV2(orderBody, true);
                    Log.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = ALIPAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

}
