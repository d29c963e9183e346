/*
 * Shows one ride's details in views bound from fg_route_detail_2 and handles taps on three of
 * those views. The host pushes data in by calling showRouteDetail with a RouteDetailBean once the
 * views are bound; the fragment has no presenter, and loadData supplies nothing. Taps on the back
 * icon, the underlined info text and the contact text all reach onViewClicked. That method posts
 * an RxBus event, opens WebActivity, or shows a dialog whose call button opens the phone dialer.
 */
package www.diandianxing.com.diandianxing.bike.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.http.RxBus;
import com.demo.hjj.library.utils.DateUtils2;
import com.demo.hjj.library.utils.NumberFormatUtils;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.activity.WebActivity;
import www.diandianxing.com.diandianxing.bike.bean.RouteDetailBean;
import www.diandianxing.com.diandianxing.bike.bean.RxBusBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseFragment;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;

public class RouteDetailFragment_2 extends BaseFragment {

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_close_time)
    TextView tvCloseTime;
    @BindView(R.id.tv_linshi_time)
    TextView tvLinshiTime;
    @BindView(R.id.tv_ride_time)
    TextView tvRideTime;
    @BindView(R.id.tv_ride_distance)
    TextView tvRideDistance;
    @BindView(R.id.tv_ride_jianpai)
    TextView tvRideJianpai;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_date_1)
    TextView tv_date_1;
    @BindView(R.id.tv_date_2)
    TextView tv_date_2;
    @BindView(R.id.tv_linshi_left)
    TextView tv_linshi_left;
    @BindView(R.id.tv_linshi_right)
    TextView tv_linshi_right;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_route_detail_2;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Underlined so tv_info reads as a link; tapping it opens WebActivity in onViewClicked.
        tvInfo.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void loadData() {
    }

    /**
     * Must run after the views are bound. startTime and closeTime must be numeric strings: each is
     * parsed to a long for the date label and also passed as the raw string for the short time
     * label.
     */
    public void showRouteDetail(RouteDetailBean item) {
        tv_date_1.setText(DateUtils2.formatCnDate(Long.parseLong(item.getStartTime())));
        tv_date_2.setText(DateUtils2.formatCnDate(Long.parseLong(item.getCloseTime())));
        tvStartTime.setText(DateUtils2.formatShortTimeFromString(item.getStartTime()));
        tvCloseTime.setText(DateUtils2.formatShortTimeFromString(item.getCloseTime()));
        // Integer division truncates and then 1 is added before the string concatenation, so "125"
        // gives 125/60=2, plus 1, shown as "3", and "0" gives "1". A non-numeric or null value
        // makes parseInt throw.
        tvLinshiTime.setText(Integer.parseInt(item.getStopTime()) / 60 + 1 + "");
        tvRideTime.setText(Integer.parseInt(item.getRideTime()) / 60 + 1 + "");
        // rideMileage is parsed as a double and its display format is left to
        // NumberFormatUtils.formatDecimal.
        tvRideDistance.setText(NumberFormatUtils.formatDecimal(Double.parseDouble(item.getRideMileage())));
        tvRideJianpai.setText(item.getJianpai());
    }

    @OnClick({R.id.iv_left, R.id.tv_info, R.id.tv_contact})
    public void onViewClicked(View view) {
        // Only the tv_info case uses this intent; the dialog's call button builds its own
        // ACTION_DIAL intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_left:
                // The back icon neither finishes nor pops anything here; it posts ("fragment",
                // "2") on the default RxBus and leaves the reaction to its subscribers.
                RxBus.getDefault().post(new RxBusBean("fragment", "2"));
                break;
            case R.id.tv_info:
                intent.setClass(getActivity(), WebActivity.class);
                // The only extra WebActivity receives is the key "xyid" with the value "5".
                intent.putExtra("xyid", "5");
                startActivity(intent);
                break;
            case R.id.tv_contact:
                // The dialog shows the service hours. "呼叫" dials the service number, and "取消" has
                // a null listener, so it only dismisses the dialog.
                new AlertDialog.Builder(getActivity())
                        .setTitle("温馨提示")
                        .setMessage("客服在线时间：周一到周五9:00-18:00")
                        .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //用intent启动拨打电话
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppConstants.SERVICE_PHONE));
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create().show();
                break;
        }
    }
}
