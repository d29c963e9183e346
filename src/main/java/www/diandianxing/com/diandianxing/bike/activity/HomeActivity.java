/*
 * Shows a map around the user with nearby bikes or parking areas and draws a walking route to
 * whichever marker is tapped. It also sends the user on to the riding, payment or deposit screens
 * based on account state, and shows agreement, update and promotion dialogs. The presenter loads
 * data, and the results come back through showBikeUser, showOtherData and showNearbyBikes. Each
 * finished camera move triggers animateCenterMarker, which queries nearby items around the center
 * marker. A marker tap runs planWalkRoute, and onWalkRouteSearched fills the info-window texts.
 * State shared across these steps includes cameraTarget, currentLatLng, hdFlag and
 * pendingDialogType.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.demo.hjj.library.base.BaseAppManager;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.http.RxBus;
import com.demo.hjj.library.utils.AppUtils;
import com.demo.hjj.library.utils.DensityUtils;
import com.demo.hjj.library.utils.NetworkUtils;
import com.demo.hjj.library.utils.SpUtils;
import com.demo.hjj.library.utils.ToastUtils;
import com.demo.hjj.library.widgets.RoundImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.adapter.BirthYouhuiQuanAdapter;
import www.diandianxing.com.diandianxing.bike.adapter.HongBaoAdapter;
import www.diandianxing.com.diandianxing.bike.adapter.YouhuiQuanAdapter;
import www.diandianxing.com.diandianxing.bike.presenter.MainContract;
import www.diandianxing.com.diandianxing.bike.presenter.MainPresenter;
import www.diandianxing.com.diandianxing.bike.bean.BikeUserBean;
import www.diandianxing.com.diandianxing.bike.bean.MarkBean;
import www.diandianxing.com.diandianxing.bike.bean.OtherDataBean;
import www.diandianxing.com.diandianxing.bike.bean.RxBusBean;
import www.diandianxing.com.diandianxing.bike.route.WalkRouteOverlay;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.common.base.CommonDialog;
import www.diandianxing.com.diandianxing.bike.server.MyDownloadService;

/**
 * Acts as its own map touch, location, route-search and presenter-view listener, so every callback
 * below writes into the same fields of this instance.
 */
@InitBase(true)
@Deprecated
public class HomeActivity extends BaseActivity implements AMap.OnMapTouchListener, AMap.OnMyLocationChangeListener,
        RouteSearch.OnRouteSearchListener, MainContract.View2 {
    /**
     * Set to true in onResume and false in onPause, and static so it can be read without a
     * reference to this screen.
     */
    public static boolean isForeground;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.rl_yajin)
    RelativeLayout rl_yajin;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.rb_bike)
    RadioButton rbBike;
    @BindView(R.id.rb_park)
    RadioButton rbPark;
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    /**
     * Taken from the MapView once in initMap; drawFence and every marker, camera and overlay call
     * depend on initMap having run first.
     */
    AMap aMap;
    private RouteSearch routeSearch;
    /**
     * centerMarker is created only after the map finishes loading; selectedMarker is the last bike
     * or park marker the user tapped.
     */
    private Marker centerMarker, selectedMarker;
    /**
     * Holds at most one walking route; it is removed before each new search, whenever markers are
     * reloaded, and when the user taps empty map.
     */
    private WalkRouteOverlay routeOverlay;
    private MyLocationStyle locationStyle;
    /**
     * cameraTarget is the map point under the center marker and is the origin for nearby queries
     * and walking routes; currentLatLng is the latest GPS fix, seeded with a fixed default in
     * initMap so the recenter buttons have a value before the first fix.
     */
    private LatLng cameraTarget, currentLatLng;
    /**
     * Rebuilt together in showNearbyBikes, so index i of markerLatLngs and of markers refers to
     * the same bike or area.
     */
    private ArrayList<LatLng> markerLatLngs = new ArrayList<>();
    private ArrayList<Marker> markers = new ArrayList<>();
    private MarkerOptions markerOptions;
    /**
     * Set by the marker click handlers right before planWalkRoute, which reads them to build the
     * route query.
     */
    private LatLonPoint startPoint, endPoint;
    /**
     * Recomputed from zero each time the red-packet detail dialog opens.
     */
    private BigDecimal totalRedPacketMoney;

    /**
     * 当前定位位置的经度
     */
    private double currentLongitude;

    /**
     * 当前定位位置的纬度
     */
    private double currentLatitude;
    /**
     * Set to true on resume and cleared on pause and on any map touch.
     */
    private boolean isFollowing = true;
    /**
     * Stays true until the first location fix; while true, animateCenterMarker does nothing, so
     * camera moves made before a fix send no nearby queries.
     */
    private boolean isFirstLocation = true;

    /**
     * 同意协议后要弹出的对话框类型：1-活动，2-优惠券，3-红包，4-生日礼券，5-广告
     */
    private int pendingDialogType = -1;
    private BikeUserBean userBean;
    /**
     * Arms the double-back-to-exit window in onKeyDown and is cleared 2000 ms later.
     */
    private boolean exitPending;
    private OtherDataBean otherData;
    /**
     * Screen coordinates of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    private float touchDownX, touchDownY;
    /**
     * Inflated lazily by the text info-window adapters and reused afterwards; the TextView fields
     * below are only assigned once the matching adapter has inflated its view.
     */
    private View bikeInfoView, parkInfoView, hongbaoInfoView;
    private TextView hongbaoMinText, bikeMinText, parkMinText, stayParkNumText, remainParkNumText,
            hongbaoDistanceText, bikeDistanceText, parkDistanceText;
    /**
     * The three text adapters show minutes and distance for a selected marker; the three image
     * adapters show a small colored badge on the first marker of a list.
     */
    private AMap.InfoWindowAdapter bikeInfoAdapter, parkInfoAdapter, hongbaoInfoAdapter;
    private AMap.ImageInfoWindowAdapter orangeBikeIconAdapter, redBikeIconAdapter, greenParkIconAdapter;

    /**
     * 选中的单车
     */
    private MarkBean.BikeListBean selectedBike;

    /**
     * 选中的停车区域
     */
    private MarkBean.AreaListBean selectedArea;

    /**
     * Totals of the steps of the first walking path, reset at the start of every route result.
     */
    private double walkDistance;
    private float walkDuration;
    private WebView disclaimerWebView;
    private LayoutInflater inflater;
    /**
     * Reassigned by every activity or ad dialog, so it only refers to the close button of the
     * latest one.
     */
    private View closeView;

    /**
     * Replaced by each nearby response's getHd value; "1" turns on the red-packet bike icon and
     * info window for bikes whose isActivity is "16".
     */
    private String hdFlag = "1";//1-红包车活动开启

    /**
     * Every call builds a fresh MainPresenter through createPresenter.
     */
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    protected MainPresenter createPresenter() {
        return new MainPresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Listens on the app-wide RxBus for RxBusBean events; an event keyed "unlock" closes this
        // screen.
        Subscription rxSubscription = RxBus.getDefault()
                .toObserverable(RxBusBean.class)
                .subscribe(new Action1<RxBusBean>() {
                    @Override
                    public void call(RxBusBean list) {
                        onRxBusMessage(list);
                    }

                    public void onRxBusMessage(RxBusBean s) {
                        if (TextUtils.equals(s.getKey(), "unlock")) {
                            finish();
                        }
                    }

                });

        // Kept with the screen's other subscriptions in mSubscriptions rather than dropped.
        mSubscriptions.add(rxSubscription);

        // The user and about-us loads that follow report back through showBikeUser and
        // showOtherData.
        initStateBar(R.color.white);

        ((MainPresenter) presenter).loadUserMessage();
        ((MainPresenter) presenter).loadAboutUs();

        // From API 26 a notification must name an existing channel, so a low-importance channel is
        // registered up front.
        if (Build.VERSION.SDK_INT >= 26) {
            createChannel("aaa", "下载", NotificationManager.IMPORTANCE_LOW);
        }

        // Switching between the bike and park tabs reloads for the same center; showNearbyBikes
        // checks rbBike to decide which list to draw and which click handler to install.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (cameraTarget != null) {
                    ((MainPresenter) presenter).loadNearbyBikes(cameraTarget.longitude, cameraTarget.latitude);
                }
            }
        });

        // Returning null from getInfoWindow lets the map wrap getInfoContents in its default
        // info-window frame.
        bikeInfoAdapter = new AMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker arg0) {
                return null;
            }

            @Override
            public View getInfoContents(Marker arg0) {
                // The view is inflated only on first use and the same instance is returned after
                // that, so texts written later in onWalkRouteSearched show up in it.
                if (bikeInfoView == null) {
                    bikeInfoView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.bike_info_window, null);
                    bikeMinText = (TextView) bikeInfoView.findViewById(R.id.tv_min);
                    bikeDistanceText = (TextView) bikeInfoView.findViewById(R.id.tv_distance);
                }
                return bikeInfoView;
            }
        };

        hongbaoInfoAdapter = new AMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker arg0) {
                return null;
            }

            @Override
            public View getInfoContents(Marker arg0) {
                if (hongbaoInfoView == null) {
                    hongbaoInfoView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.hongbao_bike_info_window, null);
                    hongbaoMinText = (TextView) hongbaoInfoView.findViewById(R.id.tv_min);
                    hongbaoDistanceText = (TextView) hongbaoInfoView.findViewById(R.id.tv_distance);
                }
                return hongbaoInfoView;
            }
        };

        // Unlike the text adapters, each image adapter builds a new ImageView on every call, on a
        // transparent background so only the badge drawable shows.
        orangeBikeIconAdapter = new AMap.ImageInfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker arg0) {
                return null;
            }

            @Override
            public View getInfoContents(Marker arg0) {
                ImageView imageView = new ImageView(HomeActivity.this);
                imageView.setImageResource(R.drawable.dis_orange);
                imageView.setBackgroundColor(getResources().getColor(R.color.transparent));
                return imageView;
            }

            @Override
            public long getInfoWindowUpdateTime() {
                return 0;
            }
        };

        redBikeIconAdapter = new AMap.ImageInfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker arg0) {
                return null;
            }

            @Override
            public View getInfoContents(Marker arg0) {
                ImageView imageView = new ImageView(HomeActivity.this);
                imageView.setImageResource(R.drawable.dis_red);
                imageView.setBackgroundColor(getResources().getColor(R.color.transparent));
                return imageView;
            }

            @Override
            public long getInfoWindowUpdateTime() {
                return 0;
            }
        };

        greenParkIconAdapter = new AMap.ImageInfoWindowAdapter() {
            @Override
            public long getInfoWindowUpdateTime() {
                return 0;
            }

            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                ImageView imageView = new ImageView(HomeActivity.this);
                imageView.setImageResource(R.drawable.dis_green);
                imageView.setBackgroundColor(getResources().getColor(R.color.transparent));
                return imageView;
            }
        };

        // Also caches the two parking-count TextViews that onWalkRouteSearched fills from
        // selectedArea.
        parkInfoAdapter = new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                if (parkInfoView == null) {
                    parkInfoView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.park_info_window, null);
                    parkMinText = (TextView) parkInfoView.findViewById(R.id.tv_min);
                    parkDistanceText = (TextView) parkInfoView.findViewById(R.id.tv_distance);
                    remainParkNumText = (TextView) parkInfoView.findViewById(R.id.tv_remain_park_num);
                    stayParkNumText = (TextView) parkInfoView.findViewById(R.id.tv_stay_park_num);
                }
                return parkInfoView;
            }
        };

        // initMap must run before drawFence because drawFence adds its polygon through aMap, which
        // initMap obtains.
        initMap(savedInstanceState);
        drawFence();
    }

    /**
     * Android 8.0 创建NotificationChannel
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(String id, String name, int importance) {
        // Setting the sound to null makes notifications on this channel silent.
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setSound(null, null);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

    /**
     * 绘制电子围栏
     */
    private void drawFence() {
        // Builds a closed polygon from a fixed list of coordinates, listed in drawing order.
        ArrayList<LatLng> latLngList = new ArrayList<>();
        latLngList.add(new LatLng(40.024820, 116.778320));
        latLngList.add(new LatLng(40.031660, 116.778470));
        latLngList.add(new LatLng(40.032660, 116.791510));
        latLngList.add(new LatLng(40.029650, 116.802070));
        latLngList.add(new LatLng(40.031560, 116.807840));
        latLngList.add(new LatLng(40.024360, 116.809690));
        latLngList.add(new LatLng(40.024330, 116.823160));
        latLngList.add(new LatLng(40.014530, 116.826510));
        latLngList.add(new LatLng(40.013520, 116.829430));
        latLngList.add(new LatLng(39.999250, 116.829560));
        latLngList.add(new LatLng(39.992440, 116.839990));
        latLngList.add(new LatLng(39.983200, 116.856760));
        latLngList.add(new LatLng(39.983200, 116.855330));
        latLngList.add(new LatLng(39.973160, 116.874980));
        latLngList.add(new LatLng(39.973960, 116.880410));
        latLngList.add(new LatLng(39.961230, 116.871100));
        latLngList.add(new LatLng(39.934060, 116.868350));
        latLngList.add(new LatLng(39.934060, 116.868400));
        latLngList.add(new LatLng(39.931680, 116.843890));
        latLngList.add(new LatLng(39.920990, 116.846810));
        latLngList.add(new LatLng(39.905460, 116.849210));
        latLngList.add(new LatLng(39.902030, 116.808400));
        latLngList.add(new LatLng(39.900520, 116.788620));
        latLngList.add(new LatLng(39.924320, 116.788920));
        latLngList.add(new LatLng(39.941820, 116.784540));
        latLngList.add(new LatLng(39.949520, 116.783250));
        latLngList.add(new LatLng(39.955150, 116.775180));
        latLngList.add(new LatLng(39.956400, 116.765610));
        latLngList.add(new LatLng(39.962120, 116.759180));
        latLngList.add(new LatLng(39.968080, 116.761240));
        latLngList.add(new LatLng(39.987250, 116.773210));
        latLngList.add(new LatLng(39.995070, 116.778360));
        latLngList.add(new LatLng(40.004410, 116.776560));
        latLngList.add(new LatLng(40.010460, 116.772740));
        latLngList.add(new LatLng(40.014070, 116.774200));
        latLngList.add(new LatLng(40.024070, 116.778660));
        PolygonOptions polygonOptions = new PolygonOptions();
        for (LatLng latLng : latLngList) {
            polygonOptions.add(latLng);
        }
        // The stroke is opaque red and 10 px wide; the fill has alpha 0, so only the outline shows
        // and the map stays visible inside.
        polygonOptions.strokeWidth(10).strokeColor(Color.argb(255, 255, 0, 0)).fillColor(Color.argb(0, 255, 255, 255));
        aMap.addPolygon(polygonOptions);
    }


    /*
     * 初始化AMap对象
     */
    private void initMap(Bundle savedInstanceState) {
        // MapView needs the activity lifecycle passed on to it, which happens here and in
        // onResume, onPause, onSaveInstanceState and onDestroy below.
        mMapView.onCreate(savedInstanceState);

        // Runs only on the first call; it centers the camera at zoom 16 on a fixed default point,
        // which also serves as currentLatLng until a real fix arrives.
        if (aMap == null) {
            aMap = mMapView.getMap();
            currentLatLng = new LatLng(39.9597540454, 116.8169403076);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16));
        }

        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(5);

        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location));
        // A transparent stroke and fill hide the accuracy circle, leaving only the location icon.
        locationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        locationStyle.strokeWidth(0);
        aMap.setMyLocationStyle(locationStyle);
        aMap.setOnMyLocationChangeListener(this);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMapTouchListener(this);

        // 设置缩放控件失效
        aMap.getUiSettings().setZoomControlsEnabled(false);

        // The center marker waits for map load so the projection can turn the camera target into
        // on-screen pixels.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                addCenterMarker();
            }
        });

        // Only the end of a camera move is handled, so a drag sends one nearby query instead of
        // one per frame.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

            @Override
            public void onCameraChangeFinish(CameraPosition arg0) {
                animateCenterMarker();
            }

            @Override
            public void onCameraChange(CameraPosition arg0) {
            }
        });
        // A single RouteSearch is reused for every query; its results come back to
        // onWalkRouteSearched on this activity.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    /**
     * 在地图中心添加Marker
     */
    private void addCenterMarker() {
        // setPositionByPixels pins the marker to a screen point, so it stays at the screen center
        // while the map pans, and its getPosition then gives the map point under that pixel.
        cameraTarget = aMap.getCameraPosition().target;
        Point point = aMap.getProjection().toScreenLocation(cameraTarget);
        centerMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.iv_location)));
        centerMarker.setToTop();
        centerMarker.setPositionByPixels(point.x, point.y);
    }

    /**
     * Reads the map point under the center marker, queries nearby items there, and plays a short
     * hop of the marker as feedback. The interpolator maps input 0 to 0, 0.25 to 0.375, 0.5 to
     * 0.5, 0.75 to about 0.067 and 1 back to 0. With a 125 dp target the marker therefore rises
     * about 62 dp at mid-animation and lands back where it started.
     */
    public void animateCenterMarker() {
        if (centerMarker == null || isFirstLocation)
            return;

        cameraTarget = centerMarker.getPosition();
        ((MainPresenter) presenter).loadNearbyBikes(cameraTarget.longitude, cameraTarget.latitude);

        Point point = aMap.getProjection().toScreenLocation(cameraTarget);
        // Screen y grows downward, so subtracting 125 dp places the animation target above the
        // marker.
        point.y -= DensityUtils.dp2px(HomeActivity.this, 125);
        LatLng latLng = aMap.getProjection().fromScreenLocation(point);
        Animation animation = new TranslateAnimation(latLng);
        animation.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                if (input <= 0.5) {
                    return (float) (0.5 - 2 * (0.5 - input) * (0.5 - input));
                } else
                    return (float) (0.5 - Math.sqrt((input - 0.5f) * (1.5f - input)));
            }
        });
        animation.setDuration(600);
        centerMarker.setAnimation(animation);
        centerMarker.startAnimation();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_home;
    }

    /**
     * ButterKnife routes the clicks of all eight listed views to this one switch.
     */
    @OnClick({R.id.iv_kefu, R.id.ib_scan, R.id.bt_pay, R.id.iv_my,
            R.id.iv_msg, R.id.iv_share, R.id.iv_location, R.id.iv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_scan:
                // showBikeUser shows isPay "1" as deposit not paid. Only a loaded user with any
                // other isPay value goes on to scanning; a user with isPay "1", or no user loaded
                // yet, goes to the deposit screen.
                if (userBean != null && !userBean.getIsPay().equals("1")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                        // 0 is PackageManager.PERMISSION_GRANTED; if the camera permission is
                        // missing it is requested under code 201, and scanning is not opened from
                        // here.
                        if (permissionCheck != 0) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 201);
                        } else {
                            startActivity(ZiXingActivity.class);
                        }
                    } else {
                        startActivity(ZiXingActivity.class);
                    }
                } else
                    startActivity(JiaoYaJinActivity.class);
                break;
            case R.id.iv_my:
                startActivity(MineActivity.class);
                break;
            case R.id.iv_msg:
                startActivity(MsgActivity.class);
                break;
            case R.id.iv_kefu:
                startActivity(KeFuCenterActivity.class);
                break;
            case R.id.bt_pay:
                // The button text is set in showBikeUser, so this branch follows whichever state
                // that method last displayed.
                if (btPay.getText().toString().equals("交押金"))
                    startActivity(JiaoYaJinActivity.class);
                else
                    startActivity(PersonActivity.class);
                break;
            // Reloads user state, about-us data and nearby items, and recenters on the last fix;
            // resetting pendingDialogType to -1 forgets any promo waiting on the agreement.
            case R.id.iv_refresh:
                ((MainPresenter) presenter).loadUserMessage();
                ((MainPresenter) presenter).loadAboutUs();
                if (cameraTarget != null) {
                    ((MainPresenter) presenter).loadNearbyBikes(cameraTarget.longitude, cameraTarget.latitude);
                }
                // currentLatLng is seeded in initMap, so this works even before the first fix.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16));
                pendingDialogType = -1;
                break;
            case R.id.iv_location:
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16));
                break;
            case R.id.iv_share:
                startActivity(InviteActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mMapView) {
            mMapView.onDestroy();
        }
        aMap.setMyLocationEnabled(false);
    }

    /**
     * Also reloads the bike user on every resume, so returning from another screen refreshes the
     * deposit banner and may redirect to riding or payment.
     */
    @Override
    public void onResume() {
        isForeground = true;
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
        isFollowing = true;
        ((MainPresenter) presenter).loadBikeUser();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        isForeground = false;
        if (null != mMapView) {
            mMapView.onPause();
        }
        super.onPause();
        isFollowing = false;
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Each fix is stored both here and in the application object. Only the first fix queries
     * nearby items at the GPS position and centers the camera; clearing isFirstLocation then lets
     * later camera moves trigger queries through animateCenterMarker.
     */
    @Override
    public void onMyLocationChange(Location location) {
        currentLatitude = location.getLatitude();
        currentLongitude = location.getLongitude();

        currentLatLng = new LatLng(currentLatitude, currentLongitude);

        MyApplication.getInstance().setLocation(currentLatLng);

        if (isFirstLocation) {
            ((MainPresenter) presenter).loadNearbyBikes(currentLongitude, currentLatitude);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16));
            isFirstLocation = false;
        }

        if (!isFollowing)
            return;
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Any touch, tap or drag, stops following the user's location.
        isFollowing = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // 判断是否是点击而不是拖动地图
                if (Math.abs(event.getX() - touchDownX) < 10 && Math.abs(event.getY() - touchDownY) < 10) {
                    if (routeOverlay != null) {
                        routeOverlay.removeFromMap();
                        selectedMarker.hideInfoWindow();
                    }
                }
                break;
        }
    }

    /**
     * 开始搜索路径规划方案
     */
    private void planWalkRoute() {
        // startPoint comes from the camera target at tap time; the progress dialog shown below is
        // hidden at the start of onWalkRouteSearched.
        if (startPoint == null) {
            ToastUtils.showAppToast("定位中，稍后再试...");
            return;
        }
        if (endPoint == null) {
            ToastUtils.showAppToast("终点未设置");
        }
        showProgressDialog();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);
        // 参数为路径规划的起点和终点
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(
                fromAndTo);
        routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
    }

    /**
     * Handles only the first returned path: it draws that path, sums its steps, and writes minutes
     * and distance into the info window of the active tab. Minutes are computed as (int)(seconds /
     * 60 + 1). For example, 130 s gives 3, 120 s also gives 3, and 0 s gives 1.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        hideProgressDialog();
        // Reset before the error check, so a failed search leaves the totals at zero.
        walkDuration = 0;
        walkDistance = 0;
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (routeOverlay != null) {
                routeOverlay.removeFromMap();
            }

            // A successful code can still come with a null result or null path list, which is
            // reported as no route found.
            if (result == null || result.getPaths() == null) {
                ToastUtils.showAppToast("未查到路线");
                return;
            }

            if (result.getPaths().size() > 0) {
                WalkPath walkPath = result.getPaths().get(0);
                if (walkPath == null) {
                    return;
                }
                routeOverlay = new WalkRouteOverlay(
                        HomeActivity.this, aMap, walkPath,
                        result.getStartPos(),
                        result.getTargetPos());
                routeOverlay.removeFromMap();

                for (WalkStep walk : result.getPaths().get(0).getSteps()) {
                    walkDistance += walk.getDistance();
                    walkDuration += walk.getDuration();
                }

                // The selected tab picks the mode passed to addToMap and which info-window texts
                // get filled.
                if (rbBike.isChecked()) {
                    routeOverlay.addToMap(1);
                    // Must use the same test as the marker click handler, so the red-packet texts
                    // are written into the view that hongbaoInfoAdapter returned.
                    if ((hdFlag.equals("1") && selectedBike.getIsActivity().equals("16"))) {
                        hongbaoMinText.setText((int) ((walkDuration / 60) + 1) + "");
                        hongbaoDistanceText.setText("距离" + walkDistance + "米");
                    } else {
                        bikeMinText.setText((int) ((walkDuration / 60) + 1) + "");
                        bikeDistanceText.setText("距离" + walkDistance + "米");
                    }
                } else {
                    routeOverlay.addToMap(2);
                    parkMinText.setText((int) ((walkDuration / 60) + 1) + "");
                    parkDistanceText.setText("距离" + walkDistance + "米");
                    // Parking counts come from the area saved in selectedArea by the park click
                    // handler.
                    remainParkNumText.setText("剩余停车位：" + selectedArea.getPutNum() + "个");
                    stayParkNumText.setText("已停靠车辆数：" + selectedArea.getIsPutNum() + "辆");
                }

                routeOverlay.zoomToSpan();
            } else if (result != null && result.getPaths() == null) {
                ToastUtils.showAppToast("未查到路线");
            }

        } else {
            // Only these four error codes get a message; any other failure code is ignored without
            // feedback.
            switch (errorCode) {
                case 3001: {
                    ToastUtils.showAppToast("规划点（包括起点、终点、途经点）附近搜不到路");
                    break;
                }
                case 3002: {
                    ToastUtils.showAppToast("路线计算失败，通常是由于道路连通关系导致");
                    break;
                }
                case 3003: {
                    ToastUtils.showAppToast("查询失败，起点终点距离过长");
                    break;
                }
                case 3000: {
                    ToastUtils.showAppToast("规划点（包括起点、终点、途经点）不在中国陆地范围内");
                    break;
                }
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
    }

    @Override
    public void showBikeUser(BikeUserBean bean) {
        // Stored before the null check, so after a failed load userBean is null and the scan
        // button sends the user to the deposit screen.
        userBean = bean;
        if (bean == null) {
            ToastUtils.showAppToast("网络异常");
            return;
        }
        MyApplication.getInstance().setPdCode(bean.getCreditScore());
        // For isPay "0", an empty isAuth or any value other than "0" shows the edit-profile
        // banner, and isAuth "0" hides it; isPay "1" shows the deposit banner.
        switch (bean.getIsPay()) {
            case "0":
                if (TextUtils.isEmpty(bean.getIsAuth())) {
                    rl_yajin.setVisibility(View.VISIBLE);
                    tvInfo.setText("完善个人信息及实名认证将获得更多权益");
                    btPay.setText("编辑个人信息");
                } else {
                    switch (bean.getIsAuth()) {
                        case "0":
                            rl_yajin.setVisibility(View.GONE);
                            break;
                        default:
                            rl_yajin.setVisibility(View.VISIBLE);
                            tvInfo.setText("完善个人信息及实名认证将获得更多权益");
                            btPay.setText("编辑个人信息");
                            break;
                    }
                }
                break;
            case "1":
                rl_yajin.setVisibility(View.VISIBLE);
                tvInfo.setText("您还未交纳押金，交押金后即刻骑行");
                btPay.setText("交押金");
                break;
        }
        // An open order ("1") in bike status 2 or 4 opens the riding screen, and in status 3 or 12
        // opens the ride-complete screen. Status "3" opens payment for getOrderId. Each redirect
        // finishes this screen, and other values leave it as is.
        switch (bean.getOrderStatus()) {
            case "0":
                break;
            case "1":
                // 根据车辆状态进入骑行中或骑行结束页面
                switch (bean.getBikeStatus()) {
                    case "2":
                    case "4":
                        startActivity(RidingActivity.class);
                        finish();
                        break;
                    case "12":
                    case "3":
                        startActivity(RideCompleteActivity.class);
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            case "3":
                // 去骑行支付
                Intent intent = new Intent(HomeActivity.this, RidePayActivity.class);
                intent.putExtra("orderId", bean.getOrderId());
                startActivity(intent);
                finish();
                break;
            case "2":
                break;

        }
    }

    /**
     * Not cancelable, so it closes only through its confirm button.
     */
    private void showBirthdayDialog(OtherDataBean.HuodongBean bean) {
        inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(R.layout.dialog_birthday, null);
        AlertDialog.Builder builder1 = new AlertDialog.Builder(HomeActivity.this, R.style.AlertDialog);
        builder1.setView(inflate);
        builder1.setCancelable(false);
        Button bt_confirm = (Button) inflate.findViewById(R.id.bt_confirm);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BirthYouhuiQuanAdapter(R.layout.item_youhuiquan, bean.getList()));
        final AlertDialog dialog1 = builder1.create();
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
        dialog1.getWindow().setWindowAnimations(R.style.Scale_aniamtion);
        dialog1.show();
    }

    /**
     * Uses CommonDialog with full width and wrapped height, is cancelable, and also closes through
     * its confirm button.
     */
    private void showCouponDialog(List<OtherDataBean.YouhuiBean> list) {
        final CommonDialog dialog = new CommonDialog.Builder(HomeActivity.this)
                .setLayout(R.layout.dialog_youhuiquan)
                .setPadding(0, 0, 0, 0)
                .setGravity(Gravity.CENTER)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(true)
                .build();
        dialog.getView(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView tv_1 = (TextView) dialog.getView(R.id.tv_1);
        TextView tv_2 = (TextView) dialog.getView(R.id.tv_2);
        RecyclerView recyclerView = (RecyclerView) dialog.getView(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new YouhuiQuanAdapter(R.layout.item_youhuiquan, list));
        tv_1.setText("送您几张优惠券");
        tv_2.setText("赶快扫码骑行吧");
        dialog.show();
    }

    private void showRedPacketDialog(List<OtherDataBean.HongbaoBean> list) {
        inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(R.layout.dialog_hongbao, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.AlertDialog);
        builder.setView(inflate);
        builder.setCancelable(false);
        TextView hbSize = (TextView) inflate.findViewById(R.id.tv_text);
        TextView hbMoney = (TextView) inflate.findViewById(R.id.tv_money);
        // Each amount is cut, not rounded, to two decimals before it is added. For example,
        // "1.239" and "0.5" become 1.23 and 0.50, for a total of 1.73.
        totalRedPacketMoney = BigDecimal.valueOf(0).setScale(2, BigDecimal.ROUND_DOWN);
        for (OtherDataBean.HongbaoBean hongbaoBean : list) {
            Double money = Double.parseDouble(hongbaoBean.getMoney());
            totalRedPacketMoney = totalRedPacketMoney.add(BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_DOWN));
        }
        hbMoney.setText(totalRedPacketMoney + "");
        hbSize.setText("恭喜你捡到" + list.size() + "个红包");
        Button bt_confirm = (Button) inflate.findViewById(R.id.bt_confirm);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_list);
        final AlertDialog dialog = builder.create();
        // Confirming tells the presenter to collect the packets before the dialog closes; the
        // dialog cannot be cancelled any other way.
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainPresenter) presenter).collectRedPacket();
                dialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new HongBaoAdapter(R.layout.item_hongbao, list));
        dialog.getWindow().setWindowAnimations(R.style.Scale_aniamtion);
        dialog.show();
    }

    /**
     * Replaces every marker on each response: it clears the route, destroys the old markers, and
     * redraws either bikes or parking areas for the current tab. Each marker carries its bean
     * through setObject, which the click handler reads back, so a marker with no object is
     * consumed without doing anything.
     */
    @Override
    public void showNearbyBikes(MarkBean bean) {
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }

        markerLatLngs.clear();
        for (Marker m : markers) {
            m.destroy();
        }
        markers.clear();

        if (bean != null) {
            hdFlag = bean.getHd();
        }

        if (rbBike.isChecked()) {
            if (bean != null && bean.getBikeList().size() > 0) {
                for (int i = 0; i < bean.getBikeList().size(); i++) {
                    // Coordinates arrive as strings and are trimmed before parsing; a value that
                    // is not a number throws NumberFormatException.
                    LatLng latLng = new LatLng(Double.valueOf(bean.getBikeList().get(i).getLatitude().toString().trim()),
                            Double.valueOf(bean.getBikeList().get(i).getLongitude().toString().trim()));
                    markerLatLngs.add(latLng);
                    markerOptions = new MarkerOptions();
                    markerOptions.position(markerLatLngs.get(i));
                    markerOptions.draggable(false);
                    if (bean.getBikeList().get(i).getIsActivity().equals("16") && hdFlag.equals("1")) {
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hongbao_bike)));
                    } else {
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.orange_bike)));
                    }

                    markerOptions.setFlat(false);
                    Marker marker = aMap.addMarker(markerOptions);
                    markers.add(marker);
                    marker.setObject(bean.getBikeList().get(i));
                    // Only the first marker gets a badge window; the adapter is chosen from
                    // getBikeStatus here, while the icon test above uses getIsActivity.
                    if (i == 0) {
                        if (hdFlag.equals("1") && bean.getBikeList().get(i).getBikeStatus().equals("16")) {
                            aMap.setInfoWindowAdapter(redBikeIconAdapter);
                        } else {
                            aMap.setInfoWindowAdapter(orangeBikeIconAdapter);
                        }

                        marker.showInfoWindow();
                    }
                }
            }

            // The listener is replaced on every response so it matches the tab that was drawn;
            // returning true marks the click as handled, so the handler itself opens the info
            // window.
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

                @Override
                public boolean onMarkerClick(Marker marker) {
                    if (marker.getObject() == null) return true;
                    selectedMarker = marker;
                    selectedBike = (MarkBean.BikeListBean) marker.getObject();
                    if (hdFlag.equals("1") && selectedBike.getIsActivity().equals("16")) {
                        aMap.setInfoWindowAdapter(hongbaoInfoAdapter);
                    } else {
                        aMap.setInfoWindowAdapter(bikeInfoAdapter);
                    }
                    if (routeOverlay != null) {
                        routeOverlay.removeFromMap();
                    }
                    // The route starts at the map center under the pinned marker, not at the GPS
                    // fix.
                    startPoint = new LatLonPoint(cameraTarget.latitude, cameraTarget.longitude);
                    endPoint = new LatLonPoint(Double.parseDouble(selectedBike.getLatitude()), Double.parseDouble(selectedBike.getLongitude()));
                    planWalkRoute();
                    marker.showInfoWindow();
                    return true;
                }
            });

        } else {

            // Parking areas all share the green badge adapter, which is set before the markers are
            // added.
            aMap.setInfoWindowAdapter(greenParkIconAdapter);

            if (bean != null && bean.getAreaList().size() > 0) {
                for (int i = 0; i < bean.getAreaList().size(); i++) {

                    LatLng latLng = new LatLng(Double.valueOf(bean.getAreaList().get(i).getLatitude().toString().trim()),
                            Double.valueOf(bean.getAreaList().get(i).getLongitude().toString().trim()));
                    markerLatLngs.add(latLng);
                    markerOptions = new MarkerOptions();
                    markerOptions.position(markerLatLngs.get(i));
                    markerOptions.draggable(false);
                    markerOptions
                            .icon(BitmapDescriptorFactory.fromBitmap((BitmapFactory.decodeResource(getResources(), R.drawable.green_park))));
                    markerOptions.setFlat(false);
                    Marker marker = aMap.addMarker(markerOptions);
                    markers.add(marker);
                    marker.setObject(bean.getAreaList().get(i));
                    if (i == 0) {
                        marker.showInfoWindow();
                    }
                }
            }

            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

                @Override
                public boolean onMarkerClick(Marker marker) {
                    if (marker.getObject() == null) return true;
                    selectedMarker = marker;
                    aMap.setInfoWindowAdapter(parkInfoAdapter);
                    selectedArea = (MarkBean.AreaListBean) marker.getObject();
                    if (routeOverlay != null) {
                        routeOverlay.removeFromMap();
                    }
                    startPoint = new LatLonPoint(cameraTarget.latitude, cameraTarget.longitude);
                    endPoint = new LatLonPoint(Double.parseDouble(selectedArea.getLatitude()), Double.parseDouble(selectedArea.getLongitude()));
                    planWalkRoute();
                    marker.showInfoWindow();

                    return true;
                }
            });
        }

    }

    /**
     * Checks in priority order. A forced update (server version differs and qiangUpdate is "1")
     * shows only the update dialog. Otherwise a new agreement version, compared with the stored
     * "XIEYI" value (default "-1"), shows the disclaimer and queues one promo for after
     * acceptance. Otherwise the first available promo shows directly: red packets, then the
     * activity (amtype "0") or birthday dialog, then coupons, then an ad.
     */
    @Override
    public void showOtherData(OtherDataBean bean) {
        otherData = bean;
        if (otherData != null) {
            if (!bean.getXieyi().getAppVersion().equals(AppUtils.getVersionName(this)) && !TextUtils.isEmpty(bean.getXieyi().getQiangUpdate()) && bean.getXieyi().getQiangUpdate().equals("1")) {//服务器版本号不等于本地版本号且强制更新时，更新
                showUpdateDialog(bean);
            } else if (!bean.getXieyi().getVersionNo().equals(SpUtils.get(this, "XIEYI", "-1"))) {// 协议有新版本
                showDisclaimer(bean);
                if (bean.getHongbao() != null && bean.getHongbao().size() > 0) {
                    pendingDialogType = 3;
                } else if (bean.getHuodong() != null && bean.getHuodong().getAmtype() != null) {
                    if (bean.getHuodong().getAmtype().equals("0")) {
                        pendingDialogType = 1;
                    } else {
                        pendingDialogType = 4;
                    }
                } else if (bean.getYouhui() != null && bean.getYouhui().size() > 0) {
                    pendingDialogType = 2;
                } else if (bean.getGuanggao() != null) {
                    pendingDialogType = 5;
                } else {
                    // 0 matches no case in the confirm handler, so accepting the agreement shows
                    // nothing further.
                    pendingDialogType = 0;
                }
            } else if (bean.getHongbao() != null && bean.getHongbao().size() > 0) {
                showRedPacketOpenDialog(bean.getHongbao());
            } else if (bean.getHuodong() != null && bean.getHuodong().getAmtype() != null) {
                if (bean.getHuodong().getAmtype().equals("0")) {
                    showActivityDialog(bean.getHuodong());
                } else {
                    showBirthdayDialog(bean.getHuodong());
                }
            } else if (bean.getYouhui() != null && bean.getYouhui().size() > 0) {
                showCouponDialog(bean.getYouhui());

            } else if (bean.getGuanggao() != null) {
                showAdDialog(bean.getGuanggao());
            }
        }
    }

    /**
     * Cancelable ad popup. Tapping the image closes it and opens WebActivity with the ad text, id
     * and name, plus ggwz "2"; the close icon only dismisses it.
     */
    private void showAdDialog(OtherDataBean.GuangGaoBean bean) {
        inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(R.layout.dialog_huodong, null);
        closeView = inflate.findViewById(R.id.iv_close);
        RoundImageView iv_img = (RoundImageView) inflate.findViewById(R.id.iv_img);
        AlertDialog.Builder builder1 = new AlertDialog.Builder(HomeActivity.this, R.style.AlertDialog);
        builder1.setView(inflate);
        builder1.setCancelable(true);
        final AlertDialog dialog1 = builder1.create();
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.huodong_default).error(R.drawable.huodong_default);

        options.placeholder(R.drawable.huodong_default).error(R.drawable.huodong_default);
        Glide.with(this).load(bean.getPopPic()).apply(options).into(iv_img);
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
                Intent intent = new Intent(HomeActivity.this, WebActivity.class);
                intent.putExtra("txt", bean.getAdvertDetail());
                intent.putExtra("advertId", bean.getId());
                intent.putExtra("faqName", bean.getAdvertName());
                intent.putExtra("ggwz", "2");
                startActivity(intent);
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
        dialog1.getWindow().setWindowAnimations(R.style.Scale_aniamtion);
        dialog1.show();
    }

    /**
     * A tap on the image swaps this non-cancelable teaser for the detail dialog that lists and
     * totals the same packets.
     */
    private void showRedPacketOpenDialog(List<OtherDataBean.HongbaoBean> list) {
        inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(R.layout.dialog_hongbao_kai, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.AlertDialog);
        builder.setView(inflate);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        View openImg = inflate.findViewById(R.id.iv_img);
        openImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showRedPacketDialog(list);
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.Scale_aniamtion);
        dialog.show();
    }

    /**
     * The first back press shows a hint and arms a 2000 ms window, and a second press inside it
     * clears the app's activity stack. For example, presses at 0 s and 1.5 s exit, while a second
     * press at 2.5 s only re-arms. Back always returns true, so it never falls through to the
     * default finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                BaseAppManager.getInstance().clear();
            } else {
                ToastUtils.showAppToast("再按一次退出");
                exitPending = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cannot be dismissed by back or outside touch. Confirm stores the agreement version so later
     * showOtherData calls skip it, then shows the queued promo. Cancel clears the whole activity
     * stack.
     */
    public void showDisclaimer(final OtherDataBean bean) {
        inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(R.layout.dialog_disclaimer, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        builder.setView(inflate);
        builder.setCancelable(false);
        disclaimerWebView = (WebView) inflate.findViewById(R.id.wb_view);
        ViewGroup.LayoutParams layoutParams = disclaimerWebView.getLayoutParams();
        // The WebView takes 65% of the screen height; for example, a 1920 px screen gives 1248 px.
        layoutParams.height = (int) (DensityUtils.getScreenHeight((Context) this) * 0.65);
        disclaimerWebView.setLayoutParams(layoutParams);
        loadDisclaimerHtml(bean.getXieyi().getContentText());
        Button confirm = (Button) inflate.findViewById(R.id.bt_confirm);
        Button cancel = (Button) inflate.findViewById(R.id.bt_cancel);
        final AlertDialog dialog = builder.create();
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpUtils.put(HomeActivity.this, "XIEYI", bean.getXieyi().getVersionNo());
                switch (pendingDialogType) {
                    case 1:
                        showActivityDialog(bean.getHuodong());
                        break;
                    case 2:
                        showCouponDialog(bean.getYouhui());
                        break;
                    case 3:
                        showRedPacketOpenDialog(bean.getHongbao());
                        break;
                    case 5:
                        showAdDialog(bean.getGuanggao());
                        break;
                    case 4:
                        showBirthdayDialog(bean.getHuodong());
                        break;
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseAppManager.getInstance().clear();
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.Bottom_Top_aniamtion);
        dialog.show();
    }

    /**
     * Tapping the image dismisses the dialog, first asks the presenter to exchange a coupon for
     * types "3" and "4" or receive a red packet for "5", and then opens WebActivity. Type "7"
     * passes an external URL, and every other type passes the detail text.
     */
    private void showActivityDialog(final OtherDataBean.HuodongBean bean1) {
        inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(R.layout.dialog_huodong, null);
        closeView = inflate.findViewById(R.id.iv_close);
        RoundImageView iv_img = (RoundImageView) inflate.findViewById(R.id.iv_img);
        AlertDialog.Builder builder1 = new AlertDialog.Builder(HomeActivity.this, R.style.AlertDialog);
        builder1.setView(inflate);
        builder1.setCancelable(true);
        final AlertDialog dialog1 = builder1.create();
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.huodong_default).error(R.drawable.huodong_default);
        Glide.with(this).load(bean1.getHome_pic()).apply(options).into(iv_img);
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
                switch (bean1.getActivity_type()) {
                    case "3":
                    case "4":
                        ((MainPresenter) presenter).exchangeCoupon(bean1.getAmId());
                        break;
                    case "5":
                        ((MainPresenter) presenter).receiveRedPacket(bean1.getAmId());
                        break;
                }
                Intent intent = new Intent(HomeActivity.this, WebActivity.class);
                if (bean1.getActivity_type().equals("7")) {
                    intent.putExtra("url", bean1.getExternal_url());
                } else {
                    intent.putExtra("txt", bean1.getActivity_detail());
                }
                intent.putExtra("faqName", bean1.getActivity_name());
                startActivity(intent);
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
        dialog1.getWindow().setWindowAnimations(R.style.Scale_aniamtion);
        dialog1.show();
    }

    /**
     * Not cancelable, and none of its handlers dismiss it, so it stays up while the download
     * starts.
     */
    private void showUpdateDialog(OtherDataBean bean) {
        inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(R.layout.dialog_update, null);
        ImageView iv_update = (ImageView) inflate.findViewById(R.id.iv_update);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.huodong_default).error(R.drawable.huodong_default);
        Glide.with(this).load(bean.getXieyi().getUpdateImg()).apply(options).into(iv_update);
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.AlertDialog);
        builder.setView(inflate);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        iv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network only a toast is shown. On Wi-Fi the download starts at once if
                // the URL is non-empty, and on other networks a confirm dialog asks first.
                if (NetworkUtils.isNetworkAvailable(HomeActivity.this)) {
                    if (NetworkUtils.isWifi(HomeActivity.this)) {
                        String url = bean.getXieyi().getAppUrl();
                        if (!TextUtils.isEmpty(url)) {
                            try {
                                ToastUtils.showAppToast("正在下载...");
                                downloadApp(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(HomeActivity.this)
                                .setTitle("提示")
                                .setMessage("您当前不是WIFI网络，是否继续下载？")
                                .setNegativeButton("稍候再说", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setNeutralButton("确认下载", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        String url = bean.getXieyi().getAppUrl();
                                        try {
                                            ToastUtils.showAppToast("正在下载...");
                                            downloadApp(url);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                        builder1.create().show();
                    }
                } else {
                    ToastUtils.showAppToast("当前网络不可用，请稍候再试！");
                }
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.Scale_aniamtion);
        dialog.show();
    }

    /*
    * 加载协议内容
    * */
    private void loadDisclaimerHtml(String text) {
        // Configures the WebView and then loads the agreement text, wrapped by wrapHtml, as UTF-8
        // HTML with no base URL.
        disclaimerWebView.getSettings().setJavaScriptEnabled(true);
        disclaimerWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        disclaimerWebView.getSettings().setUseWideViewPort(true);
        disclaimerWebView.setWebViewClient(new HomeWebViewClient());
        disclaimerWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Drops any JavaScript interfaces registered under these two names before content loads.
        disclaimerWebView.removeJavascriptInterface("accessibility");
        disclaimerWebView.removeJavascriptInterface("accessibilityTraversal");
        disclaimerWebView.setWebChromeClient(new WebChromeClient());
        disclaimerWebView.getSettings().setSavePassword(false);
        disclaimerWebView.getSettings().setDomStorageEnabled(true);
        disclaimerWebView.getSettings().setGeolocationEnabled(true);
        disclaimerWebView.requestFocus();
        disclaimerWebView.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());
        disclaimerWebView.loadDataWithBaseURL(null, wrapHtml(text), "text/html", "UTF-8", null);
    }

    /**
     * Scales images again after every page finishes loading, and loads clicked links in this same
     * WebView.
     */
    private class HomeWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            injectImageScaling();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);//网页中有的点击事件需要进行的操作
            return false;
        }
    }

    /**
     * 通过js对图片进行缩放
     */
    private void injectImageScaling() {
        // Caps every img at 100% width with automatic height, repeating the CSS from wrapHtml as
        // script once the page is loaded.
        String js = "javascript:(function(){" +
                "var objs = document.getElementsByTagName('img');" +
                " for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i]; " +
                "   img.style.maxWidth = '100%';img.style.height='auto';" +
                "}" +
                "})()";
        disclaimerWebView.loadUrl(js);
    }

    private String wrapHtml(String html) {
        // The viewport meta fixes the width to the device and turns off user zoom, and the style
        // rule keeps images within that width.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>" + html + "</body></html>";
    }

    /**
     * 下载应用
     */
    private void downloadApp(String url) {
        Log.e("url", url);
        // On API 9 and above, MyDownloadService gets the URL and an app name; below that, the URL
        // is handed to whatever activity handles ACTION_VIEW.
        if (Build.VERSION.SDK_INT >= 9) {
            Intent startService = new Intent(this, MyDownloadService.class);
            // 开启Service，参数为下载应用网址
            startService.putExtra("url", url);
            startService.putExtra("appName", "智慧燕郊");
            startService(startService);
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }
    }
}
