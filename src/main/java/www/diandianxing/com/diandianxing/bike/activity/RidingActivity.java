/*
 * Shows a bike ride in progress on an AMap map: the current route, temporary-stop markers,
 * parking-area markers and a fixed fence polygon, with ride statistics in a bottom panel. The
 * first map location fix asks the presenter for parking areas and the active order. The order
 * callback redraws the route, opens the payment or waiting screens, or leaves for the completion
 * screen. A separate location client runs continuously, also in the background under a
 * notification, and appends filtered fixes to the shared route list. Every fifth or tenth fix it
 * uploads that list. Tapping a parking marker starts a walking-route search, and the result fills
 * that marker's info window.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.demo.hjj.library.base.BaseAppManager;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.utils.CommonUtils;
import com.demo.hjj.library.utils.DateUtils2;
import com.demo.hjj.library.utils.GsonUtils;
import com.demo.hjj.library.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.adapter.HongBaoAdapter;
import www.diandianxing.com.diandianxing.bike.presenter.MapContract;
import www.diandianxing.com.diandianxing.bike.presenter.MapPresenter;
import www.diandianxing.com.diandianxing.bike.bean.MarkBean;
import www.diandianxing.com.diandianxing.bike.bean.OtherDataBean;
import www.diandianxing.com.diandianxing.bike.bean.RidingBean;
import www.diandianxing.com.diandianxing.bike.route.WalkRouteOverlay;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.common.base.CommonDialog;
import www.diandianxing.com.diandianxing.bike.common.utils.LeakUtil;

@InitBase(true)
public class RidingActivity extends BaseActivity implements AMapLocationListener, AMap.OnMapTouchListener, AMap.OnMyLocationChangeListener, RouteSearch.OnRouteSearchListener, MapContract.MapContractView {


    /**
     * Bound by ButterKnife; its lifecycle methods are forwarded by hand from this activity's
     * onCreate, onResume, onPause, onSaveInstanceState and onDestroy.
     */
    @BindView(R.id.map)
    MapView mMapView;

    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.tv_stop_time)
    TextView tv_stop_time;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_ride_time)
    TextView tvRideTime;
    @BindView(R.id.tv_dis)
    TextView tvDis;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_stop_left)
    TextView tv_stop_left;
    @BindView(R.id.tv_stop_right)
    TextView tv_stop_right;
    private AMap aMap;
    /**
     * Set to false by the first onMyLocationChange, so the initial area and order requests are
     * sent only once.
     */
    private boolean firstLocation = true;
    private double latitude;
    private double longitude;
    private LatLng currentLatLng;
    private RouteSearch routeSearch;
    private WalkRouteOverlay walkOverlay;
    private LatLonPoint startPoint;
    /**
     * Screen position of the last ACTION_DOWN; onTouch compares the ACTION_UP position against it
     * to tell a tap from a drag.
     */
    private float touchDownX;
    private float touchDownY;
    private LatLonPoint destPoint;
    private float walkDuration;
    private double walkDistance;
    private AMap.InfoWindowAdapter infoWindowAdapter;
    private View infoWindowView;
    private TextView minText;
    private TextView distanceText;
    private TextView remainParkText;
    private TextView staySpotText;
    private TextView dispatchFeeText;
    /**
     * Holds one marker per parking area added by showBikesAndArea, in the same order as the area
     * list.
     */
    private ArrayList<Marker> areaMarkers = new ArrayList<>();
    /**
     * Temporary-stop markers; showRidingOrder destroys and clears them before adding the markers
     * for a new order update.
     */
    private ArrayList<Marker> stopMarkers = new ArrayList<>();
    private MarkerOptions markerOptions;
    private Marker clickedMarker;
    private MyLocationStyle myLocationStyle;
    private CommonDialog waitingDialog;
    private String bikeNum;
    private LatLng lastLatLng;
    /**
     * LatLngs rebuilt from the server route on each order update; they feed both the polyline and
     * the camera bounds.
     */
    List<LatLng> pathPoints = new ArrayList<>();
    /**
     * Route points uploaded to the server. showRidingOrder replaces this with the order's route
     * list, and onLocationChanged then appends to that same list.
     */
    List<RidingBean.RouteBean> recordedRoute = new ArrayList<>();
    private Polyline routePolyline;
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;
    private Marker startMarker;
    private LatLngBounds.Builder boundsBuilder;
    /**
     * Parking area of the last tapped marker; the walk-route callback reads its space counts into
     * the info window.
     */
    private MarkBean.AreaListBean selectedArea;
    private List<RidingBean.RouteBean> routeList;
    /**
     * Set after the first unlock-retry request and assigned nowhere else here, so later taps only
     * show a toast.
     */
    private boolean unlocking;
    private RidingBean riding;
    /**
     * Number of accepted (non-zero) fixes from the location client; 0 means the next fix only
     * seeds lastLatLng.
     */
    private int locationCount;
    private NotificationManager notificationManager = null;
    boolean channelCreated = false;
    private LayoutInflater inflater;
    private BigDecimal totalRedPacket;
    /**
     * True during the 2-second window after the first back press, in which a second press exits.
     */
    private boolean exitPending;

    /**
     * Every presenter call in this class casts to MapPresenter, which relies on this factory
     * returning one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createRidingPresenter();
    }

    protected MapPresenter createRidingPresenter() {
        return new MapPresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        tvInfo.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        initStateBar(R.color.white);
        initMap(savedInstanceState);
        // Optional extra; when present, the red-packet update is sent along with the bike number
        // from the same intent.
        String hdId = getIntent().getStringExtra("hdId");
        ((MapPresenter) presenter).recordRidingLog();
        if (!TextUtils.isEmpty(hdId)) {
            ((MapPresenter) presenter).updateRedbag(hdId, getIntent().getStringExtra("bikeNum"));
        }
        // getInfoWindow returns null, so the map draws its default frame around the view from
        // getInfoContents.
        infoWindowAdapter = new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // The info-window view is inflated once and reused for every marker. Its text
                // views only become non-null after the map has asked for contents the first time.
                if (infoWindowView == null) {
                    infoWindowView = LayoutInflater.from(RidingActivity.this).inflate(R.layout.park_info_window, null);
                    minText = infoWindowView.findViewById(R.id.tv_min);
                    distanceText = infoWindowView.findViewById(R.id.tv_distance);
                    remainParkText = infoWindowView.findViewById(R.id.tv_remain_park_num);
                    staySpotText = infoWindowView.findViewById(R.id.tv_stay_park_num);
                }
                return infoWindowView;
            }
        };
        // Must run after initMap, because it draws on aMap, which initMap assigns.
        drawFencePolygon();
    }

    /**
     * Draws a closed fence outline from 36 hard-coded vertices as a red polygon with a 10-pixel
     * border. The fill has alpha 0, so the map stays visible inside it.
     */
    private void drawFencePolygon() {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        latLngs.add(new LatLng(40.024820, 116.778320));
        latLngs.add(new LatLng(40.031660, 116.778470));
        latLngs.add(new LatLng(40.032660, 116.791510));
        latLngs.add(new LatLng(40.029650, 116.802070));
        latLngs.add(new LatLng(40.031560, 116.807840));
        latLngs.add(new LatLng(40.024360, 116.809690));
        latLngs.add(new LatLng(40.024330, 116.823160));
        latLngs.add(new LatLng(40.014530, 116.826510));
        latLngs.add(new LatLng(40.013520, 116.829430));
        latLngs.add(new LatLng(39.999250, 116.829560));
        latLngs.add(new LatLng(39.992440, 116.839990));
        latLngs.add(new LatLng(39.983200, 116.856760));
        latLngs.add(new LatLng(39.983200, 116.855330));
        latLngs.add(new LatLng(39.973160, 116.874980));
        latLngs.add(new LatLng(39.973960, 116.880410));
        latLngs.add(new LatLng(39.961230, 116.871100));
        latLngs.add(new LatLng(39.934060, 116.868350));
        latLngs.add(new LatLng(39.934060, 116.868400));
        latLngs.add(new LatLng(39.931680, 116.843890));
        latLngs.add(new LatLng(39.920990, 116.846810));
        latLngs.add(new LatLng(39.905460, 116.849210));
        latLngs.add(new LatLng(39.902030, 116.808400));
        latLngs.add(new LatLng(39.900520, 116.788620));
        latLngs.add(new LatLng(39.924320, 116.788920));
        latLngs.add(new LatLng(39.941820, 116.784540));
        latLngs.add(new LatLng(39.949520, 116.783250));
        latLngs.add(new LatLng(39.955150, 116.775180));
        latLngs.add(new LatLng(39.956400, 116.765610));
        latLngs.add(new LatLng(39.962120, 116.759180));
        latLngs.add(new LatLng(39.968080, 116.761240));
        latLngs.add(new LatLng(39.987250, 116.773210));
        latLngs.add(new LatLng(39.995070, 116.778360));
        latLngs.add(new LatLng(40.004410, 116.776560));
        latLngs.add(new LatLng(40.010460, 116.772740));
        latLngs.add(new LatLng(40.014070, 116.774200));
        latLngs.add(new LatLng(40.024070, 116.778660));


        // 绘制围栏多边形
        PolygonOptions pOption = new PolygonOptions();
        // Vertices are added in list order, and the polygon closes the last vertex back to the
        // first.
        for (LatLng p : latLngs) {
            pOption.add(p);
        }
        pOption.strokeWidth(10).strokeColor(Color.argb(255, 255, 0, 0)) // 边框
                .fillColor(Color.argb(0, 255, 255, 255)); // 透明填充
        aMap.addPolygon(pOption);
    }


    /**
     * Sets up the map view, the my-location layer, touch and route-search listeners, and the
     * continuous location client. mMapView.onCreate must receive the saved state before getMap is
     * used.
     */
    private void initMap(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        // The null check keeps an existing map from being replaced, and the initial zoom level is
        // 16.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(6);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.icon_location));
        // Border and accuracy-circle fill are fully transparent with zero stroke width, so only
        // the location icon shows.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(0f);
        aMap.setMyLocationStyle(myLocationStyle);
        // Map location updates feed onMyLocationChange, which acts only on the first one. The
        // route is recorded from locationClient instead.
        aMap.setOnMyLocationChangeListener(this);
        aMap.setMyLocationEnabled(true);

        aMap.setOnMapTouchListener(this);

        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

        //初始化定位
        locationClient = new AMapLocationClient(this);
        //设置定位回调监听
        locationClient.setLocationListener(this);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // With a 1 s interval here and an upload every 10 fixes in onLocationChanged, uploads
            // happen about every 10 s. The 2 s interval below with every 5 fixes gives the same
            // period.
            locationOption.setInterval(1000);
        } else {
            locationOption.setInterval(2000);
        }
        //设置定位场景为运动
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //开启后台定位并重新启动连续定位，定位结果由定位监听接收
        locationClient.enableBackgroundLocation(2001, buildNotification());
        // Stopping first and then starting restarts continuous location with the options just set.
        locationClient.stopLocation();
        locationClient.startLocation();
    }

    /**
     * Turns off the my-location layer, then drops the background notification and shuts down the
     * location client, so no further onLocationChanged uploads arrive.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (aMap != null) {
            aMap.setMyLocationEnabled(false);
        }
        if (locationClient != null) {
            locationClient.disableBackgroundLocation(true);
            locationClient.stopLocation();  //停止定位后，本地定位服务并不会被销毁
            locationClient.onDestroy();  //销毁定位客户端，同时销毁本地定位服务。
        }

    }

    /**
     * The map view is resumed before the superclass runs.
     */
    @Override
    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the state to the map view, so initMap's mMapView.onCreate can restore it after
        // recreation.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_ride;
    }

    /**
     * Handles the report icon, the customer-service call, the info link and the unlock-retry
     * button.
     */
    @OnClick({R.id.iv_right, R.id.tv_contact, R.id.tv_info,R.id.tv_kaisuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                // Passes the bike number from the last order update, so it is null if no order has
                // arrived yet.
                Intent intentEww = new Intent(RidingActivity.this, ShenBaoActivity.class);
                intentEww.putExtra("num", bikeNum);
                startActivity(intentEww);
                break;
            case R.id.tv_contact:
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("客服在线时间：周一到周五9:00-18:00")
                        .setPositiveButton("呼叫", (dialog, which) -> {
                            //用intent启动拨打电话
                            Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppConstants.SERVICE_PHONE));
                            startActivity(intentPhone);
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show();
                break;
            case R.id.tv_info:
                Intent intentM = new Intent(RidingActivity.this, WebActivity.class);
                intentM.putExtra("xyid","5");
                startActivity(intentM);
                break;
            case R.id.tv_kaisuo:
                // The first tap sends a reset-lock request. Any later tap skips the request and
                // only shows the toast.
                if (!unlocking) {
                    ((MapPresenter) presenter).resetLock(bikeNum);
                    unlocking = true;
                    break;
                }
                ToastUtils.showAppToast("尝试重新开锁成功！");
                break;
            default:
                break;
        }
    }

    //定位回调
    @Override
    public void onMyLocationChange(Location location) {
        // Only the first fix is used: it stores the position globally, seeds lastLatLng and asks
        // the presenter for nearby areas and the current order. Later map fixes are ignored here.
        if (firstLocation) {
            firstLocation = false;
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            currentLatLng = new LatLng(latitude, longitude);
            MyApplication.getInstance().setLocation(currentLatLng);
            lastLatLng = currentLatLng;
            ((MapPresenter) presenter).getBikesAndAreaInfo(longitude, latitude);
            ((MapPresenter) presenter).getRidingOrder();
        }
    }

    //地图触摸回调
    @Override
    public void onTouch(MotionEvent motionEvent) {
        // A press and release that move less than 10 pixels on both axes count as a tap. A tap
        // clears the walking route and hides the open info window.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = motionEvent.getX();
                touchDownY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(motionEvent.getX() - touchDownX) < 10
                        && Math.abs(motionEvent.getY() - touchDownY) < 10
                        && walkOverlay != null) {
                    walkOverlay.removeFromMap(); //清除掉地图上的路线
                    // Reached only when a route overlay exists, and an overlay is only built after
                    // a marker tap sets clickedMarker.
                    clickedMarker.hideInfoWindow();
                }
                break;
            default:
                break;
        }
    }

    //路径规划
    private void searchWalkRoute() {
        // startPoint is built from the latest coordinates when a marker is tapped; it is null only
        // before any tap.
        if (startPoint == null) {
            ToastUtils.showAppToast("定位中，稍后再试...");
            return;
        }
        if (destPoint == null) {
            ToastUtils.showAppToast("终点未设置");
        }
        showProgressDialog();
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, destPoint);
        // 步行路径规划
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
        // Asynchronous: onWalkRouteSearched receives the result and hides the progress dialog
        // shown just above.
        routeSearch.calculateWalkRouteAsyn(query);
    }

    //公交路线规划结果回调（interface RouteSearch.OnRouteSearchListener）
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    //驾车路线规划结果回调（interface RouteSearch.OnRouteSearchListener）
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    //步行路线规划结果回调（interface RouteSearch.OnRouteSearchListener）
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // Totals are reset before parsing, so a failed search leaves zeros rather than the
        // previous route's values.
        hideProgressDialog();
        walkDuration = 0;
        walkDistance = 0;
        // 1000 is the success code. Any other code falls to the switch below, which has messages
        // for 3000 to 3003 only.
        if (errorCode == 1000) {
            // Removes the previous route before drawing the new one, so only one walking route is
            // on the map.
            if (walkOverlay != null) walkOverlay.removeFromMap();
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    WalkPath walkPath = result.getPaths().get(0);
                    if (walkPath != null) {
                        walkOverlay = new WalkRouteOverlay(this, aMap, walkPath, result.getStartPos(), result.getTargetPos());
                        walkOverlay.removeFromMap();
                        // Distance and duration are summed over the steps of the first path only.
                        // For example, steps of 120 m/90 s and 80 m/60 s give 200 m and 150 s.
                        for (WalkStep walkstep : result.getPaths().get(0).getSteps()) {
                            walkDistance += walkstep.getDistance();
                            walkDuration += walkstep.getDuration();
                        }
                        walkOverlay.addToMap(2);

                        // Shows whole minutes plus one, so 150 s gives 2 + 1 = 3 and even 0 s
                        // shows 1.
                        minText.setText((int) (walkDuration / 60) + 1 + "");
                        distanceText.setText("距离" + walkDistance + "米");
                        // selectedArea was set by the marker click that started this search, so
                        // the counts belong to the tapped area.
                        remainParkText.setText("剩余停车位：" + selectedArea.getPutNum() + "个");
                        staySpotText.setText("已停靠车辆数：" + selectedArea.getIsPutNum() + "辆");
                        // Moves the camera so the whole walking route is visible.
                        walkOverlay.zoomToSpan();
                    }
                } else if (result != null && result.getPaths() == null) {
                    ToastUtils.showAppToast("未查到路线");
                }
            } else {
                ToastUtils.showAppToast("未查到路线");
            }
        } else {
            switch (errorCode) {
                case 3000:
                    ToastUtils.showAppToast("规划点（包括起点、终点、途经点）不在中国陆地范围内");
                    break;
                case 3001:
                    ToastUtils.showAppToast("规划点（包括起点、终点、途经点）附近搜不到路");
                    break;
                case 3002:
                    ToastUtils.showAppToast("路线计算失败，通常是由于道路连通关系导致");
                    break;
                case 3003:
                    ToastUtils.showAppToast("查询失败，起点终点距离过长");
                    break;
            }
        }

    }

    //骑行路线规划结果回调（interface RouteSearch.OnRouteSearchListener）
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void showBikesAndArea(MarkBean bean) {
        // One parking marker is added per area. Latitude and longitude come from strings that are
        // trimmed before parsing.
        if (null != bean && bean.getAreaList().size() > 0) {
            for (int i = 0; i < bean.getAreaList().size(); i++) {
                LatLng locationLatLng = new LatLng(Double.valueOf(bean.getAreaList().get(i).getLatitude().toString().trim()), Double.valueOf(bean.getAreaList().get(i).getLongitude().toString().trim()));
                // 停车区
                markerOptions = new MarkerOptions();
                markerOptions.position(locationLatLng);
                markerOptions.draggable(false);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.green_park)));
                markerOptions.setFlat(false);
                Marker marker = aMap.addMarker(markerOptions);
                areaMarkers.add(marker);
                // Attaching the area object marks this as a parking marker; the click listener
                // ignores markers without one.
                marker.setObject(bean.getAreaList().get(i));
                // Only the first area's info window is opened automatically.
                if (i == 0) marker.showInfoWindow();
            }
        }
        // The listener is set again each time areas arrive, and the newest listener replaces the
        // earlier one.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes the click, so markers without an area get no default
                // behaviour.
                if (marker.getObject() == null) return true;
                clickedMarker = marker;
                aMap.setInfoWindowAdapter(infoWindowAdapter);
                MarkBean.AreaListBean area = (MarkBean.AreaListBean) marker.getObject();
                selectedArea = area;
                if (walkOverlay != null) walkOverlay.removeFromMap();
                // The walk starts from the latest coordinates stored by either location callback,
                // not from a stored LatLng.
                startPoint = new LatLonPoint(latitude, longitude);
                destPoint = new LatLonPoint(Double.parseDouble(selectedArea.getLatitude()), Double.parseDouble(selectedArea.getLongitude()));
                searchWalkRoute();
                marker.showInfoWindow();
                return true;
            }
        });
    }


    /**
     * Acts on the order status. Status "3" opens payment with the order id and finishes. Status
     * "1" with bike status "4" shows the waiting dialog. Every other case redraws the route, stops
     * and statistics, and bike status "12" also opens the completion screen.
     */
    @Override
    public void showRidingOrder(RidingBean bean) {
        riding = bean;
        if (bean.getOrderStatus().equals("3")) {
            Intent Ride = new Intent(RidingActivity.this, RidePayActivity.class);
            Ride.putExtra("orderId", bean.getOrderId());
            startActivity(Ride);
            finish();
        }
        if (bean.getOrderStatus().equals("1") && bean.getBikeStatus().equals("4")) {
            showWaitingDialog(bean);
        } else {
            if (bean.getOrderStatus().equals("1") && bean.getBikeStatus().equals("12")) {
                startActivity(RideCompleteActivity.class);
                finish();
            }
            // The server route is treated as authoritative: it is both redrawn and made the list
            // that new fixes are appended to.
            this.routeList = bean.getRoute();
            pathPoints.clear();
            for (Marker stopPoint : stopMarkers) {
                stopPoint.destroy();
            }
            stopMarkers.clear();

            this.recordedRoute = routeList;
            for (RidingBean.RouteBean point : routeList) {
                pathPoints.add(new LatLng(Double.parseDouble(point.getLat()), Double.parseDouble(point.getLog())));
            }
            // The start marker is added once, at the first route point, and later updates leave it
            // in place.
            if (startMarker == null && !pathPoints.isEmpty()) {
                MarkerOptions startMarkerOption = new MarkerOptions();
                startMarkerOption.position(pathPoints.get(0));
                startMarkerOption.draggable(false);
                startMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.icon_start)));
                startMarkerOption.setFlat(false);
                startMarker = aMap.addMarker(startMarkerOption);
            }
            // The loop stops at the first null stop or stop without route points, so stops after
            // it get no marker.
            if (null != bean.getTemporaryStop() && bean.getTemporaryStop().size() > 0) {
                for (RidingBean.TemporaryStopBean stopPoint : bean.getTemporaryStop()) {
                    if(stopPoint==null)break;
                    if (stopPoint.getRoute() == null || stopPoint.getRoute().size() == 0) break;
                    tv_stop_left.setVisibility(View.VISIBLE);
                    tv_stop_right.setVisibility(View.VISIBLE);
                    tv_stop_time.setVisibility(View.VISIBLE);
                    // Stop time is in seconds and shown as whole minutes plus one, e.g. "125"
                    // gives 125/60 + 1 = 3.
                    tv_stop_time.setText("" + (Integer.parseInt(bean.getStopTime())/60+1));
                    MarkerOptions stopMarkerOptions = new MarkerOptions();
                    // Each stop marker sits at the first point of that stop's route.
                    stopMarkerOptions.position(new LatLng(Double.parseDouble(stopPoint.getRoute().get(0).getLat()), Double.parseDouble(stopPoint.getRoute().get(0).getLog())));
                    stopMarkerOptions.draggable(false);
                    stopMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.icon_linshi)));
                    stopMarkerOptions.setFlat(false);
                    Marker marker = aMap.addMarker(stopMarkerOptions);
                    stopMarkers.add(marker);
                }
            }
            // The polyline is created on the first update and then only has its points replaced,
            // so exactly one ride line exists.
            if (routePolyline == null) {
                routePolyline = aMap.addPolyline(new PolylineOptions().
                        lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                        .addAll(pathPoints)
                        .width(12)
                        .color(Color.argb(255, 243, 91, 16))
                        .zIndex(10));
            } else {
                routePolyline.setPoints(pathPoints);
            }
            boundsBuilder = LatLngBounds.builder();
            for (LatLng point : pathPoints) {
                boundsBuilder.include(point);

            }
            if (!pathPoints.isEmpty()) {
                // Fits the camera to all route points, with left/right padding 100 and top 150.
                // The bottom padding is 150 plus the panel height, so the panel does not cover the
                // route.
                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), 100, 100, 150, 150 + rl_bottom.getHeight()));
            }
            bikeNum = bean.getBikeNum();
            tvNum.setText("正在骑行单车编号：" + bikeNum);
            tvStartTime.setText(DateUtils2.formatShortTimeFromString(bean.getStartTime()));
            // Ride time in seconds shown as minutes plus one, e.g. "59" gives 0 + 1 = 1.
            tvRideTime.setText("" +  (Integer.parseInt(bean.getRideTime()) / 60+1));

            tvDis.setText(CommonUtils.formatDistance(Double.parseDouble(bean.getRideMileage())));
            tvMoney.setText(bean.getMoney());
            tv_date.setText(DateUtils2.formatCnDate(Long.parseLong(bean.getStartTime())));
        }
    }

    /**
     * The dialog is built once and reused. Its button listeners are attached again on every call,
     * so they use the latest order's id.
     */
    private void showWaitingDialog(RidingBean bean) {
        if (waitingDialog == null) {
            waitingDialog = new CommonDialog.Builder(RidingActivity.this).setLayout(R.layout.dialog_weiting).setPadding(50, 0, 50, 0).setGravity(Gravity.CENTER)
                    .setAnimation(R.style.Scale_aniamtion).setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setCancelable(false).setCancelOnTouchOutside(false).build();
            dispatchFeeText = (TextView) waitingDialog.getView(R.id.tv_ddf);
        }
        // The dispatch fee comes straight from the order bean.
        dispatchFeeText.setText("承担" + bean.getDdf() + "元平台调度费用");
        waitingDialog.getView(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses the dialog, opens payment for this order and closes the riding
                // screen.
                waitingDialog.dismiss();
                //用户选择结算调度费
                Intent Ride = new Intent(RidingActivity.this, RidePayActivity.class);
                Ride.putExtra("orderId", bean.getOrderId());
                startActivity(Ride);
                finish();
            }
        });
        waitingDialog.getView(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户选择继续骑行
                Intent intentDialog = new Intent(RidingActivity.this, ZiXingActivity.class);
                intentDialog.putExtra("orderId", bean.getOrderId());
                startActivity(intentDialog);
            }
        });
        waitingDialog.show();
    }

    @Override
    public void showRedbagList(List<OtherDataBean.HongbaoBean> bean) {
        showRedPacketDialog(bean);
    }

    /**
     * Shows the unopened red-packet dialog. Dismissing it in any way, including a touch outside,
     * opens the result dialog with the same list.
     */
    private void showRedPacketDialog(List<OtherDataBean.HongbaoBean> bean) {
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layoutView = inflater.inflate(R.layout.dialog_hongbao_kai, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        builder.setView(layoutView);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showRedPacketResult(bean);
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.Scale_aniamtion);
        dialog.show();
    }

    /**
     * Sums the packet amounts for display, truncating each to two decimals before adding. For
     * example "1.239" and "0.5" give 1.23 + 0.50 = 1.73. An empty list shows 0.00 and a count of
     * 0.
     */
    private void showRedPacketResult(List<OtherDataBean.HongbaoBean> bean) {
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layoutView = inflater.inflate(R.layout.dialog_hongbao, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        builder.setView(layoutView);
        TextView textView = layoutView.findViewById(R.id.tv_text);
        TextView tvMoney = layoutView.findViewById(R.id.tv_money);
        // The starting scale of 2 keeps the printed total at two decimals even when the sum is
        // zero.
        totalRedPacket = BigDecimal.valueOf(0.0).setScale(2, BigDecimal.ROUND_DOWN);
        for (OtherDataBean.HongbaoBean item : bean) {
            // Amounts are parsed as double and then converted with BigDecimal.valueOf, which uses
            // the double's decimal string, so "0.1" stays 0.1.
            Double money = Double.parseDouble(item.getMoney());
            totalRedPacket = totalRedPacket.add(BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_DOWN));
        }
        tvMoney.setText("" + totalRedPacket);
        textView.setText("恭喜你捡到" + bean.size() + "个红包");
        RecyclerView reRecyclerView = layoutView.findViewById(R.id.rv_list);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        reRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        reRecyclerView.setAdapter(new HongBaoAdapter(R.layout.item_hongbao, bean));
        dialog.getWindow().setWindowAnimations(R.style.Scale_aniamtion);
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. The first press arms exitPending for 2000 ms, and
        // a second press within that window clears the app's activity stack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                //退出
                LeakUtil.fixLeak(MyApplication.get(this));
                BaseAppManager.getInstance().clear();
            } else {
                ToastUtils.showAppToast("再按一次退出");
                exitPending = true;
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000L);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Distance in metres between the two latest accepted fixes; onLocationChanged overwrites it on
     * every fix after the first.
     */
    private double stepDistance;

    /**
     * 算地球上任意两点(经纬度)距离
     *
     * @param point1
     * @param point2
     * @return 米
     */
    public double calculateDistance(LatLng point1, LatLng point2) {
        // Turns both points into unit vectors, takes the straight-line chord c between them, and
        // returns asin(c/2) times 2R. With R the Earth's radius in metres, that is the
        // great-circle distance. Identical points give 0. Two points one degree of latitude apart
        // on the same meridian give about 111 km.
        if (point1 == null || point2 == null) {
            throw new IllegalArgumentException("非法坐标值，不能为null");
        }
        // pi/180, converting degrees to radians.
        double d1 = 0.01745329251994329;
        double lon1 = point1.longitude; // 第一点经度
        double lat1 = point1.latitude; // 第一点纬度
        double lon2 = point2.longitude; // 第二点经度
        double lat2 = point2.latitude; // 第二点纬度
        double vLon1 = lon1 * d1, vLat1 = lat1 * d1, vLon2 = lon2 * d1, vLat2 = lat2 * d1;
        // 转为单位球面上的直角坐标，由弦长求球面距离
        double[] p1 = new double[3];
        double[] p2 = new double[3];
        p1[0] = Math.cos(vLon1) * Math.cos(vLat1);
        p1[1] = Math.cos(vLat1) * Math.sin(vLon1);
        p1[2] = Math.sin(vLat1);
        p2[0] = Math.cos(vLat2) * Math.cos(vLon2);
        p2[1] = Math.cos(vLat2) * Math.sin(vLon2);
        p2[2] = Math.sin(vLat2);
        // 2*asin(c/2) is the central angle for a chord of length c on the unit sphere. Multiplying
        // by the Earth's radius gives the arc, so the constant here is twice that radius in
        // metres.
        return Math.asin(Math.sqrt((p1[0] - p2[0]) * (p1[0] - p2[0]) + (p1[1] - p2[1]) * (p1[1] - p2[1])
                + (p1[2] - p2[2]) * (p1[2] - p2[2])) / 2.0) * 1.27420015798544E7;
    }

    /**
     * Called for every fix from the continuous location client, including in the background. It
     * records the position, appends filtered route points and periodically uploads the whole
     * recorded list.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        latitude = aMapLocation.getLatitude();
        longitude = aMapLocation.getLongitude();
        // A fix at exactly (0,0) is dropped before any state changes and is not counted.
        if (latitude == 0 && longitude == 0) return;
        currentLatLng = new LatLng(latitude, longitude);
        MyApplication.getInstance().setLocation(currentLatLng);
        // The first accepted fix only seeds lastLatLng, since there is no earlier point to measure
        // from.
        if (locationCount == 0) {
            lastLatLng = currentLatLng;
        } else {
            // lastLatLng moves on every fix, even when the point is not recorded, so each step is
            // measured from the previous fix.
            stepDistance = calculateDistance(currentLatLng, lastLatLng);
            lastLatLng = currentLatLng;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // At 1-second fixes a step must be above 0 and below 50 m to be kept. At 2-second
                // fixes it must be above 2 and below 10 m. Steps outside these bands are not
                // added.
                if (stepDistance > 0 && stepDistance < 50)
                    recordedRoute.add(new RidingBean.RouteBean("" + aMapLocation.getLongitude(), "" + aMapLocation.getLatitude(), aMapLocation.getTime()));
            } else {
                if (stepDistance > 2 && stepDistance < 10)
                    recordedRoute.add(new RidingBean.RouteBean("" + aMapLocation.getLongitude(), "" + aMapLocation.getLatitude(), aMapLocation.getTime()));
            }
        }
        locationCount++;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Uploads the full list as JSON, not just new points. For example, on the 10th, 20th
            // and 30th fixes on Android O and above.
            if (locationCount % 10 == 0) {
                System.out.println("listArray:" + GsonUtils.getGson().toJson(recordedRoute));
                ((MapPresenter) presenter).updateOrderRoute(GsonUtils.getGson().toJson(recordedRoute));
            }
        } else {
            if (locationCount % 5 == 0) {
                System.out.println("listArray:" + GsonUtils.getGson().toJson(recordedRoute));
                ((MapPresenter) presenter).updateOrderRoute(GsonUtils.getGson().toJson(recordedRoute));
            }
        }
    }

    private static final String CHANNEL_NAME = "BackgroundLocation";

    /**
     * Builds the notification shown while background location runs. On Android O and above it
     * needs a channel, whose id is the package name.
     */
    @SuppressLint("NewApi")
    private Notification buildNotification() {

        Notification.Builder builder = null;
        Notification notification = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //Android O上对Notification进行了修改，如果设置的targetSDKVersion>=26建议使用此种方式创建通知栏
            if (null == notificationManager) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = getPackageName();
            // The channel is created once per activity instance and is then reused for any later
            // notifications.
            if (!channelCreated) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
                channelCreated = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        builder.setSmallIcon(R.drawable.icon_launch)
                .setContentTitle(CommonUtils.getAppName(this))
                .setContentText("正在后台定位")
                .setWhen(System.currentTimeMillis());

        // Below Jelly Bean the builder only offers the older getNotification call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        return notification;
    }
}
