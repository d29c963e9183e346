/*
 * Runs the ride map screen: it draws nearby bikes or parking areas as markers around a marker
 * pinned to the map centre, plans a walking route to whichever marker is tapped, and reacts to
 * account and promotion data delivered by MainPresenter. initViews first asks the presenter for
 * user and about-us data, builds the info-window adapters, and then sets up the map, after which
 * the first location fix and each finished camera move call loadNearbyBikes. The presenter answers
 * through showBikeUser, showNearbyBikes and showOtherData; a marker tap fills startPoint and
 * endPoint, and the asynchronous walk search returns in onWalkRouteSearched, which writes into the
 * text views the adapters inflated. Shared fields such as center, firstLocate, hdFlag, the
 * selected bike or area, and dialogType carry state between these callbacks.
 */
package www.diandianxing.com.diandianxing.bike.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.demo.hjj.library.utils.AppUtils;
import com.demo.hjj.library.utils.DensityUtils;
import com.demo.hjj.library.utils.NetworkUtils;
import com.demo.hjj.library.utils.SpUtils;
import com.demo.hjj.library.utils.ToastUtils;
import com.demo.hjj.library.widgets.RoundImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.activity.BikeActivity;
import www.diandianxing.com.diandianxing.bike.activity.InviteActivity;
import www.diandianxing.com.diandianxing.bike.activity.JiaoYaJinActivity;
import www.diandianxing.com.diandianxing.bike.activity.KeFuCenterActivity;
import www.diandianxing.com.diandianxing.bike.activity.PersonActivity;
import www.diandianxing.com.diandianxing.bike.activity.RideCompleteActivity;
import www.diandianxing.com.diandianxing.bike.activity.RidePayActivity;
import www.diandianxing.com.diandianxing.bike.activity.RidingActivity;
import www.diandianxing.com.diandianxing.bike.activity.WebActivity;
import www.diandianxing.com.diandianxing.bike.adapter.BirthYouhuiQuanAdapter;
import www.diandianxing.com.diandianxing.bike.adapter.HongBaoAdapter;
import www.diandianxing.com.diandianxing.bike.adapter.YouhuiQuanAdapter;
import www.diandianxing.com.diandianxing.bike.presenter.MainContract;
import www.diandianxing.com.diandianxing.bike.presenter.MainPresenter;
import www.diandianxing.com.diandianxing.bike.bean.BikeUserBean;
import www.diandianxing.com.diandianxing.bike.bean.MarkBean;
import www.diandianxing.com.diandianxing.bike.bean.OtherDataBean;
import www.diandianxing.com.diandianxing.bike.route.WalkRouteOverlay;
import www.diandianxing.com.diandianxing.bike.common.base.BaseFragment;
import www.diandianxing.com.diandianxing.bike.common.base.CommonDialog;
import www.diandianxing.com.diandianxing.bike.server.MyDownloadService;

/**
 * 骑行
 */
public class BikeFragment extends BaseFragment implements AMap.OnMapTouchListener,
        AMap.OnMyLocationChangeListener, RouteSearch.OnRouteSearchListener, MainContract.View2 {

    /**
     * Static flag set true in onResume and false in onPause; being static, it is one value shared
     * by every instance and readable without a reference to the fragment.
     */
    public static boolean resumed = false;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.rl_yajin)
    RelativeLayout rl_yajin;
    @BindView(R.id.map)
    MapView mMapView;
    /**
     * Obtained once from mMapView in initMap; every map call made after initViews relies on it
     * being non-null, including drawServiceArea and the clean-up in onDestroyView.
     */
    AMap aMap;
    /**
     * Set true in onResume, and false in onPause and on any map touch; its only reader in
     * onMyLocationChange has an empty body.
     */
    private boolean active = true;
    /**
     * These stay null until the matching info-window adapter first inflates its layout, and
     * onWalkRouteSearched then writes the walking minutes and distance into them.
     */
    private TextView bikeMinText, bikeDistanceText, parkMinText, parkDistanceText, hongbaoMinText, hongbaoDistanceText;
    /**
     * Geographic point under the centre marker; null until the map has loaded, which is why tab
     * switches and refresh check it before loading bikes. It is also the start of every walking
     * route.
     */
    private LatLng center;
    private RouteSearch routeSearch;
    /**
     * Most recent walking route drawn on the map; it is removed before markers are redrawn, before
     * a new search, and when the map is tapped.
     */
    private WalkRouteOverlay routeOverlay;
    /**
     * Start and end of the next walking query, both filled by the marker click listeners just
     * before planWalkRoute runs.
     */
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    /**
     * True until the first location fix arrives; while it is true onMapMoved ignores camera
     * changes, so the first bike load is made around the user's own position.
     */
    private boolean firstLocate = true;
    /**
     * Adapters used when a marker is tapped; each inflates its layout once and hands back the same
     * cached view afterwards.
     */
    private AMap.InfoWindowAdapter bikeInfoAdapter;
    private AMap.InfoWindowAdapter parkInfoAdapter;
    private AMap.InfoWindowAdapter hongbaoBikeInfoAdapter;

    /**
     * Rebuilt for each marker in showNearbyBikes; a marker does not depend on it once it has been
     * added.
     */
    private MarkerOptions markerOption;
    /**
     * Screen position of the last ACTION_DOWN, compared in onTouch with ACTION_UP to tell a tap
     * from a drag.
     */
    private float touchDownX, touchDownY;
    /**
     * Last marker the user tapped; a map tap hides its info window.
     */
    private Marker selectedMarker;
    // 自行车图标覆盖物
    private ArrayList<LatLng> markerLatLngs = new ArrayList<>();// 全部自行车的坐标
    private ArrayList<Marker> markers = new ArrayList<>();// 全部自行车的Marker
    /**
     * Icon-only info windows that showNearbyBikes opens over the first marker of a fresh load;
     * each call builds a new ImageView on a transparent background.
     */
    private AMap.ImageInfoWindowAdapter orangeBikeIconAdapter;
    private AMap.ImageInfoWindowAdapter redBikeIconAdapter;
    private AMap.ImageInfoWindowAdapter greenParkIconAdapter;

    private ServiceConnection serviceConnection;

    /**
     * Sum of the received red-packet amounts, computed in showHongbaoDialog.
     */
    private BigDecimal hongbaoTotal;
    /**
     * Last promotion and agreement data passed to showOtherData.
     */
    private OtherDataBean otherData;
    /**
     * Fetched again from the system service at the start of each dialog method before use.
     */
    private LayoutInflater inflater;

    /**
     * Follow-up dialog to open after the disclaimer is confirmed: 1 activity, 2 coupon, 3 red
     * packet, 4 birthday, 5 ad, 0 nothing. showOtherData sets it and the refresh button resets it
     * to -1.
     */
    private int dialogType = -1;
    /**
     * Parking counts inside the park info window, filled in onWalkRouteSearched from the selected
     * area.
     */
    private TextView stayParkNumText;
    private TextView remainParkNumText;
    /**
     * Marker pinned to the centre of the screen; its position is read as the map centre after each
     * camera move.
     */
    private Marker centerMarker;

    /**
     * Replaced from bean.getHd() on each non-null bike load; only the value "1" lets bikes whose
     * activity field equals "16" get the special icon and info window.
     */
    private String hdFlag = "1";
    /**
     * Coordinates of the latest location fix.
     */
    private double currentLat;

    /**
     * Web view inside the disclaimer dialog; loadHtmlContent and injectImageScaling both use this
     * field, so showDisclaimerDialog assigns it before loading content.
     */
    private WebView webView;
    private double currentLng;
    /**
     * Starts as a fixed point in initMap and is replaced by every location fix; the location and
     * refresh buttons move the camera here at zoom 16.
     */
    private LatLng homeLatLng;
    @BindView(R.id.rb_bike)
    RadioButton rbBike;
    @BindView(R.id.rb_park)
    RadioButton rbPark;
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;
    private MyLocationStyle locationStyle;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    /**
     * Info-window layouts inflated lazily by their adapters and reused for every later tap.
     */
    private View bikeInfoView;
    private View hongbaoBikeInfoView;
    private View parkInfoView;

    /**
     * Totals built by onWalkRouteSearched from the route's steps, in metres and seconds; both are
     * reset to zero at the start of each result.
     */
    private double walkDistance;
    private float walkDuration;
    /**
     * Bean attached to the last tapped bike or parking marker, read again when the walking result
     * arrives.
     */
    private MarkBean.BikeListBean selectedBike;
    private MarkBean.AreaListBean selectedArea;
    private View closeView;

    /**
     * Delegates to createBikePresenter; every use casts presenter to MainPresenter, so the
     * instance built there is the one all calls reach.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createBikePresenter();
    }

    protected MainPresenter createBikePresenter() {
        return new MainPresenter(getActivity(), serviceHub);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_home;
    }

    /**
     * Order matters here: initMap must run before drawServiceArea because initMap assigns aMap,
     * and the adapters are built first so that the first marker load can use them.
     */
    @Override
    protected void initViews(View inflate, Bundle savedInstanceState) {
        ((MainPresenter) presenter).loadUserMessage();
        ((MainPresenter) presenter).loadAboutUs();
        // Notification channels exist only from API 26, so the channel is registered only on those
        // versions; creating a channel whose id already exists does not make a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "aaa";
            String channelName = "下载";
            // The user-visible importance level of the channel.
            int importance = NotificationManager.IMPORTANCE_LOW;
            createNotificationChannel2(channelId, channelName, importance);
        }
        // showNearbyBikes reads rbBike.isChecked() to choose between bikes and parking areas, so a
        // tab change only needs a reload at the current centre; with center still null the list is
        // drawn only after the first camera move.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (center != null) {
                    ((MainPresenter) presenter).loadNearbyBikes(center.longitude, center.latitude);
                }
            }
        });
        // getInfoWindow returns null, so the map draws its default frame around getInfoContents;
        // the cached view keeps the same TextViews that onWalkRouteSearched later updates.
        bikeInfoAdapter = new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                if (bikeInfoView == null) {
                    bikeInfoView = LayoutInflater.from(getActivity()).inflate(
                            R.layout.bike_info_window, null);
                    bikeMinText = (TextView) bikeInfoView
                            .findViewById(R.id.tv_min);
                    bikeDistanceText = (TextView) bikeInfoView
                            .findViewById(R.id.tv_distance);
                }
                return bikeInfoView;
            }
        };
        // Same caching as the bike adapter, but with the layout used for special bikes while
        // hdFlag is "1".
        hongbaoBikeInfoAdapter = new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                if (hongbaoBikeInfoView == null) {
                    hongbaoBikeInfoView = LayoutInflater.from(getActivity()).inflate(
                            R.layout.hongbao_bike_info_window, null);
                    hongbaoMinText = (TextView) hongbaoBikeInfoView
                            .findViewById(R.id.tv_min);
                    hongbaoDistanceText = (TextView) hongbaoBikeInfoView
                            .findViewById(R.id.tv_distance);
                }
                return hongbaoBikeInfoView;
            }
        };
        // getInfoContents builds a new ImageView on each call, so nothing is cached for the
        // icon-only windows.
        orangeBikeIconAdapter = new AMap.ImageInfoWindowAdapter() {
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
                ImageView imageView = new ImageView(getActivity());
                imageView.setImageResource(R.drawable.dis_orange);
                imageView.setBackgroundColor(getResources().getColor(R.color.transparent));
                return imageView;
            }
        };
        redBikeIconAdapter = new AMap.ImageInfoWindowAdapter() {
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
                ImageView imageView = new ImageView(getActivity());
                imageView.setImageResource(R.drawable.dis_red);
                imageView.setBackgroundColor(getResources().getColor(R.color.transparent));
                return imageView;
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
                ImageView imageView = new ImageView(getActivity());
                imageView.setImageResource(R.drawable.dis_green);
                imageView.setBackgroundColor(getResources().getColor(R.color.transparent));
                return imageView;
            }
        };
        // Besides minutes and distance, this layout also holds the two parking-count views that
        // onWalkRouteSearched fills from the selected area.
        parkInfoAdapter = new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                if (parkInfoView == null) {
                    parkInfoView = LayoutInflater.from(getActivity()).inflate(
                            R.layout.park_info_window, null);
                    parkMinText = (TextView) parkInfoView.findViewById(R.id.tv_min);
                    parkDistanceText = (TextView) parkInfoView
                            .findViewById(R.id.tv_distance);
                    remainParkNumText = parkInfoView.findViewById(R.id.tv_remain_park_num);
                    stayParkNumText = parkInfoView.findViewById(R.id.tv_stay_park_num);
                }
                return parkInfoView;
            }
        };
        initMap(savedInstanceState);
        drawServiceArea();
    }

    /**
     * Passing a null sound makes notifications posted on this channel silent.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel2(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setSound(null, null);
        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(
                Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Draws a fixed closed polygon as a 10-pixel red outline; the fill alpha is 0, so the map
     * inside stays fully visible.
     */
    private void drawServiceArea() {
        ArrayList<LatLng> pList = new ArrayList<LatLng>();
        pList.add(new LatLng(40.02482, 116.77832));
        pList.add(new LatLng(40.03166, 116.77847));
        pList.add(new LatLng(40.03266, 116.79151));
        pList.add(new LatLng(40.02965, 116.80207));
        pList.add(new LatLng(40.03156, 116.80784));
        pList.add(new LatLng(40.02436, 116.80969));
        pList.add(new LatLng(40.02433, 116.82316));
        pList.add(new LatLng(40.01453, 116.82651));
        pList.add(new LatLng(40.01352, 116.82943));
        pList.add(new LatLng(39.99925, 116.82956));
        pList.add(new LatLng(39.99244, 116.83999));
        pList.add(new LatLng(39.98320, 116.85676));
        pList.add(new LatLng(39.98320, 116.85533));
        pList.add(new LatLng(39.97316, 116.87498));
        pList.add(new LatLng(39.97396, 116.88041));
        pList.add(new LatLng(39.96123, 116.87110));
        pList.add(new LatLng(39.93406, 116.86835));
        pList.add(new LatLng(39.93406, 116.86840));
        pList.add(new LatLng(39.93168, 116.84389));
        pList.add(new LatLng(39.92099, 116.84681));
        pList.add(new LatLng(39.90546, 116.84921));
        pList.add(new LatLng(39.90203, 116.80840));
        pList.add(new LatLng(39.90052, 116.78862));
        pList.add(new LatLng(39.92432, 116.78892));
        pList.add(new LatLng(39.94182, 116.78454));
        pList.add(new LatLng(39.94952, 116.78325));
        pList.add(new LatLng(39.95515, 116.77518));
        pList.add(new LatLng(39.95640, 116.76561));
        pList.add(new LatLng(39.96212, 116.75918));
        pList.add(new LatLng(39.96808, 116.76124));
        pList.add(new LatLng(39.98725, 116.77321));
        pList.add(new LatLng(39.99507, 116.77836));
        pList.add(new LatLng(40.00441, 116.77656));
        pList.add(new LatLng(40.01046, 116.77274));
        pList.add(new LatLng(40.01407, 116.77420));
        pList.add(new LatLng(40.02407, 116.77866));

        // Vertices are added in list order, and that order defines the outline drawn.
        PolygonOptions polygonOptions = new PolygonOptions();
        for (LatLng ll : pList) {
            polygonOptions.add(ll);
        }
        polygonOptions.strokeWidth(10)
                .strokeColor(Color.argb(255, 255, 0, 0))
                .fillColor(Color.argb(0, 255, 255, 255));
        aMap.addPolygon(polygonOptions);
    }

    // 初始化地图
    private void initMap(Bundle savedInstanceState) {
        // The MapView needs its lifecycle forwarded: onCreate here, then onResume, onPause,
        // onSaveInstanceState and onDestroy in the matching fragment callbacks.
        mMapView.onCreate(savedInstanceState);
        // Only when no map has been fetched yet does the camera go to the fixed start point at
        // zoom 16; the first location fix moves it again.
        if (aMap == null) {
            aMap = mMapView.getMap();
            homeLatLng = new LatLng(39.9597540454, 116.8169403076);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(homeLatLng, 16));
        }

        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(5);
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.icon_location));// 设置默认定位图表
        locationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置定位蓝点精度圆圈的边框颜色
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置定位蓝点精度圆圈的填充颜色
        locationStyle.strokeWidth(0.0f);// 设置定位蓝点精度圆圈的边框宽度
        aMap.setMyLocationStyle(locationStyle);
        // Once location is enabled, fixes arrive in onMyLocationChange, which sets homeLatLng and
        // starts the first bike load.
        aMap.setOnMyLocationChangeListener(this);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMapTouchListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // The centre marker is added in the map-loaded callback, so the camera target and screen
        // projection it reads belong to the loaded map.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                addCenterMarker();
            }
        });
        // Only the finish event is handled, so bikes reload once per pan or zoom and not on every
        // intermediate frame.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                onMapMoved();
            }
        });
        // 初始化导航查询对象
        routeSearch = new RouteSearch(getActivity());
        // Results from calculateWalkRouteAsyn come back to this fragment's onWalkRouteSearched.
        routeSearch.setRouteSearchListener(this);
    }

    /**
     * setPositionByPixels pins the marker to the screen pixel of the camera target, so it stays at
     * the centre while the map pans, and getPosition then gives the new centre in onMapMoved.
     * setToTop keeps it drawn above the bike markers.
     */
    private void addCenterMarker() {
        center = aMap.getCameraPosition().target;
        Point px = aMap.getProjection().toScreenLocation(center);
        centerMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.iv_location)));
        centerMarker.setToTop();
        centerMarker.setPositionByPixels(px.x, px.y);
    }

    /**
     * Loads bikes around the new centre, then bounces the centre marker. The target is the point
     * 125 dp above it on screen; the interpolator gives 0 at input 0, 0.5 at input 0.5 and 0 again
     * at input 1, so the marker rises about 62 dp by 300 ms and falls back by 600 ms.
     */
    public void onMapMoved() {
        if (centerMarker != null && !firstLocate) {
            center = centerMarker.getPosition();
            ((MainPresenter) presenter).loadNearbyBikes(center.longitude, center.latitude);
            Point startPoint = aMap.getProjection().toScreenLocation(center);
            startPoint.y -= DensityUtils.dp2px(getActivity(), 125);
            LatLng endLatLng = aMap.getProjection().fromScreenLocation(startPoint);
            TranslateAnimation animation = new TranslateAnimation(endLatLng);
            // 中心标记先弹起再落下
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    if (input <= 0.5) {
                        return (float) (0.5 - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5 - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            animation.setDuration(600);
            centerMarker.setAnimation(animation);
            centerMarker.startAnimation();
        }
    }

    /**
     * Nothing is requested here; loading starts from initViews, onResume and the map callbacks.
     */
    @Override
    protected void loadData() {
    }

    /**
     * The deposit button branches on its own label, which showBikeUser sets; "交押金" is written only
     * when isPay is "1", so the two strings must stay in step.
     */
    @OnClick({R.id.bt_pay, R.id.iv_location, R.id.iv_refresh, R.id.iv_kefu, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_pay:
                if (btPay.getText().toString().equals("交押金")) {
                    startActivity(JiaoYaJinActivity.class);
                } else {
                    startActivity(PersonActivity.class);
                }
                break;
            case R.id.iv_share:
                startActivity(InviteActivity.class);
                break;
            // Returns the camera to the latest fix, or to the fixed start point if no fix has
            // arrived yet.
            case R.id.iv_location:
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(homeLatLng, 16));
                break;
            case R.id.iv_kefu:
                startActivity(KeFuCenterActivity.class);
                break;
            // Reloads user, about-us and bike data, and sets dialogType back to -1; showOtherData
            // sets it again when the new about-us data arrives.
            case R.id.iv_refresh:
                ((MainPresenter) presenter).loadUserMessage();
                ((MainPresenter) presenter).loadAboutUs();
                if (center != null) {
                    ((MainPresenter) presenter).loadNearbyBikes(center.longitude, center.latitude);
                }
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(homeLatLng, 16));
                dialogType = -1;
                break;
        }
    }

    /**
     * Forwards destruction to the MapView and turns off location updates, so no more fixes reach
     * onMyLocationChange.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        aMap.setMyLocationEnabled(false);
    }

    /**
     * loadBikeUser runs on every resume, so coming back from another screen checks the order
     * status in showBikeUser again and can reopen the ride or payment screen.
     */
    @Override
    public void onResume() {
        resumed = true;
        if (mMapView != null)
            mMapView.onResume();
        super.onResume();
        active = true;
        ((MainPresenter) presenter).loadBikeUser();
    }

    /**
     * Pauses the MapView along with the fragment and clears both the static and instance flags.
     */
    @Override
    public void onPause() {
        resumed = false;
        if (mMapView != null)
            mMapView.onPause();
        super.onPause();
        active = false;
    }

    /**
     * The MapView state is stored in the same bundle that onCreate receives later in initMap.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Requires the host activity to be a BikeActivity. A null bean only shows a network-error
     * toast; otherwise isPay picks the banner and orderStatus may open another screen. Switching
     * on a null String throws NullPointerException, so both fields must be present.
     */
    @Override
    public void showBikeUser(final BikeUserBean bean) {
        ((BikeActivity) getActivity()).setBikeUser(bean);
        if (bean != null) {
            MyApplication.getInstance().setPdCode(bean.getCreditScore());
        }
        if (bean == null) {
            ToastUtils.showAppToast("网络异常");
        } else {
            // isPay "0" hides the banner only when isAuth is "0"; any other isAuth, or an empty
            // one, shows the profile prompt. isPay "1" shows the deposit prompt, and other values
            // leave the banner as it was.
            switch (bean.getIsPay()) {
                case "0":
                    if (!TextUtils.isEmpty(bean.getIsAuth())) {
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
                    } else {
                        rl_yajin.setVisibility(View.VISIBLE);
                        tvInfo.setText("完善个人信息及实名认证将获得更多权益");
                        btPay.setText("编辑个人信息");
                    }
                    break;
                case "1":
                    rl_yajin.setVisibility(View.VISIBLE);
                    tvInfo.setText("您还未交纳押金，交押金后即刻骑行");
                    btPay.setText("交押金");
                    break;
            }
            // Only order status "1" (bike status 2 or 4 opens the riding screen, 3 or 12 the
            // completion screen) and "3" (payment screen with the order id) lead anywhere; other
            // values do nothing.
            switch (bean.getOrderStatus()) {
                case "0":
                    break;
                case "1":
                    String bikeStatus = bean.getBikeStatus();
                    switch (bikeStatus) {
                        case "2":
                        case "4":
                            startActivity(RidingActivity.class);
                            break;
                        case "3":
                        case "12":
                            startActivity(RideCompleteActivity.class);
                            break;
                        default:
                            break;
                    }
                    break;
                case "2":
                    break;
                case "3":
                    Intent intent = new Intent(getActivity(), RidePayActivity.class);
                    intent.putExtra("orderId", bean.getOrderId());
                    startActivity(intent);
                    break;

            }
        }
    }

    /**
     * Each load first clears the old route, destroys every old marker and empties both lists, then
     * draws either the bike list or the area list and installs a click listener to match. For
     * example, three bikes give three markers, and only the one at index 0 opens its icon window
     * at once.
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
        // A null bean or an empty list leaves the map with no markers, but the click listener is
        // still replaced.
        if (rbBike.isChecked()) {
            if (bean != null && bean.getBikeList().size() > 0) {
                for (int i = 0; i < bean.getBikeList().size(); i++) {
                    // Coordinates arrive as strings and are trimmed and parsed; a value that does
                    // not parse throws NumberFormatException and stops the load.
                    LatLng latlng = new LatLng(
                            Double.valueOf(bean.getBikeList().get(i).getLatitude().toString().trim()),
                            Double.valueOf(bean.getBikeList().get(i).getLongitude().toString().trim()));
                    markerLatLngs.add(latlng);
                    markerOption = new MarkerOptions();
                    markerOption.position(markerLatLngs.get(i));
                    markerOption.draggable(false);
                    // The special icon needs both the bike's activity field equal to "16" and
                    // hdFlag equal to "1"; in every other case the orange icon is used.
                    if (bean.getBikeList().get(i).getIsActivity().equals("16") && hdFlag.equals("1")) {
                        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.hongbao_bike)));
                    } else {
                        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.orange_bike)));
                    }
                    markerOption.setFlat(false);
                    Marker m = aMap.addMarker(markerOption);
                    markers.add(m);
                    // The bean attached here is how the click listener gets the bike back; the
                    // centre marker carries no object, so clicks on it are consumed and ignored.
                    m.setObject(bean.getBikeList().get(i));
                    // Only the first marker opens an icon window; with hdFlag "1" the red or
                    // orange variant is chosen from the bike's status field.
                    if (i == 0) {
                        if (hdFlag.equals("1")) {
                            if (bean.getBikeList().get(i).getBikeStatus().equals("16")) {
                                aMap.setInfoWindowAdapter(redBikeIconAdapter);
                            } else {
                                aMap.setInfoWindowAdapter(orangeBikeIconAdapter);
                            }
                        } else {
                            aMap.setInfoWindowAdapter(orangeBikeIconAdapter);
                        }
                        m.showInfoWindow();
                    }
                }
            }
            // The adapter is chosen before showInfoWindow so the tapped marker opens with the
            // matching layout; returning true stops the map's default click handling.
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    if (marker.getObject() == null) return true;
                    selectedMarker = marker;
                    selectedBike = (MarkBean.BikeListBean) marker.getObject();
                    if (hdFlag.equals("1") && selectedBike.getIsActivity().equals("16")) {
                        aMap.setInfoWindowAdapter(hongbaoBikeInfoAdapter);
                    } else {
                        aMap.setInfoWindowAdapter(bikeInfoAdapter);
                    }
                    if (routeOverlay != null) {
                        routeOverlay.removeFromMap();
                    }
                    // The route starts at the map centre, not at the user's fix, so it runs from
                    // wherever the centre marker sits.
                    startPoint = new LatLonPoint(center.latitude, center.longitude);
                    endPoint = new LatLonPoint(Double.parseDouble(selectedBike.getLatitude()), Double.parseDouble(selectedBike.getLongitude()));
                    planWalkRoute();
                    marker.showInfoWindow();
                    return true;
                }
            });
        } else {
            // Set before any area marker is added, so the first area's window shows the green
            // icon.
            aMap.setInfoWindowAdapter(greenParkIconAdapter);
            if (bean != null && bean.getAreaList().size() > 0) {
                for (int i = 0; i < bean.getAreaList().size(); i++) {
                    LatLng latlng = new LatLng(
                            Double.valueOf(bean.getAreaList().get(i).getLatitude().toString().trim()),
                            Double.valueOf(bean.getAreaList().get(i).getLongitude().toString().trim()));
                    markerLatLngs.add(latlng);
                    markerOption = new MarkerOptions();
                    markerOption.position(markerLatLngs.get(i));
                    markerOption.draggable(false);
                    markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.green_park)));
                    markerOption.setFlat(false);
                    Marker m = aMap.addMarker(markerOption);
                    markers.add(m);
                    m.setObject(bean.getAreaList().get(i));
                    if (i == 0) {
                        m.showInfoWindow();
                    }
                }
            }
            // Parking taps always use the park adapter; selectedArea is stored so the result
            // handler can show its counts.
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
                    startPoint = new LatLonPoint(center.latitude, center.longitude);
                    endPoint = new LatLonPoint(Double.parseDouble(selectedArea.getLatitude()), Double.parseDouble(selectedArea.getLongitude()));
                    planWalkRoute();
                    marker.showInfoWindow();
                    return true;
                }
            });
        }
    }


    /**
     * Needs startPoint, which only a marker tap sets. The progress dialog shown here is hidden in
     * onWalkRouteSearched, which receives the asynchronous result.
     */
    private void planWalkRoute() {
        if (startPoint == null) {
            ToastUtils.showAppToast("定位中，稍后再试...");
            return;
        }
        if (endPoint == null) {
            ToastUtils.showAppToast("终点未设置");
        }
        showProgressDialog();
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
        routeSearch.calculateWalkRouteAsyn(query);

    }

    /**
     * Requires getXieyi to be non-null. A different app version with the force-update flag "1"
     * shows only the non-cancelable update dialog. Otherwise, if the stored agreement version
     * (default "-1") differs, the disclaimer comes first and dialogType records the promotion for
     * later; if not, that promotion is shown at once. The priority is red packet, then activity
     * (amtype "0") or birthday, then coupons, then ad.
     */
    @Override
    public void showOtherData(OtherDataBean bean) {
        otherData = bean;
        if (otherData != null) {
            if (!bean.getXieyi().getAppVersion().equals(AppUtils.getVersionName(getActivity()))) {
                if (!TextUtils.isEmpty(bean.getXieyi().getQiangUpdate()) && bean.getXieyi().getQiangUpdate().equals("1")) {
                    showUpdateDialog(bean);
                } else {
                    if (!bean.getXieyi().getVersionNo().equals(SpUtils.get(getActivity(), "XIEYI", "-1"))) {
                        showDisclaimerDialog(bean);
                        if (bean.getHongbao() != null && bean.getHongbao().size() > 0) {
                            dialogType = 3;
                        } else if (bean.getHuodong() != null && bean.getHuodong().getAmtype() != null) {
                            if (bean.getHuodong().getAmtype().equals("0")) {
                                dialogType = 1;
                            } else {
                                dialogType = 4;
                            }
                        } else if (bean.getYouhui() != null && bean.getYouhui().size() > 0) {
                            dialogType = 2;
                        } else if (bean.getGuanggao() != null) {
                            dialogType = 5;
                        } else {
                            dialogType = 0;
                        }
                    } else {
                        if (bean.getHongbao() != null && bean.getHongbao().size() > 0) {
                            showHongbaoOpenDialog(bean.getHongbao());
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
            } else if (!bean.getXieyi().getVersionNo().equals(
                    SpUtils.get(getActivity(), "XIEYI", "-1"))) {
                showDisclaimerDialog(bean);
                if (bean.getHongbao() != null && bean.getHongbao().size() > 0) {
                    dialogType = 3;
                } else if (bean.getHuodong() != null && bean.getHuodong().getAmtype() != null) {
                    if (bean.getHuodong().getAmtype().equals("0")) {
                        dialogType = 1;
                    } else {
                        dialogType = 4;
                    }
                } else if (bean.getYouhui() != null && bean.getYouhui().size() > 0) {
                    dialogType = 2;
                } else if (bean.getGuanggao() != null) {
                    dialogType = 5;
                } else {
                    dialogType = 0;
                }
            } else {
                if (bean.getHongbao() != null && bean.getHongbao().size() > 0) {
                    showHongbaoOpenDialog(bean.getHongbao());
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
    }

    // 免责声明
    public void showDisclaimerDialog(final OtherDataBean bean) {
        // The dialog can't be dismissed by back or an outside tap, so the user must press one of
        // its two buttons; the web view is sized to 65% of the screen height before content loads.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.dialog_disclaimer, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);
        builder.setCancelable(false);
        // Assigned here before loadHtmlContent, which reads this field rather than taking the view
        // as a parameter.
        webView = v.findViewById(R.id.wb_view);
        ViewGroup.LayoutParams webParams = webView.getLayoutParams();
        webParams.height = (int) (DensityUtils.getScreenHeight(getActivity()) * 0.65);
        webView.setLayoutParams(webParams);
        loadHtmlContent(bean.getXieyi().getContentText());
        Button confirmButton = v.findViewById(R.id.bt_confirm);
        Button cancelButton = v.findViewById(R.id.bt_cancel);
        final AlertDialog dialog = builder.create();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving the accepted version first means the next showOtherData with the same
                // version skips the disclaimer and opens the promotion directly.
                SpUtils.put(getActivity(), "XIEYI", bean.getXieyi().getVersionNo());
                switch (dialogType) {
                    case 1:
                        showActivityDialog(bean.getHuodong());
                        break;
                    case 2:
                        showCouponDialog(bean.getYouhui());
                        break;
                    case 3:
                        showHongbaoOpenDialog(bean.getHongbao());
                        break;
                    case 4:
                        showBirthdayDialog(bean.getHuodong());
                        break;
                    case 5:
                        showAdDialog(bean.getGuanggao());
                        break;
                }
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves this dialog open and calls BaseAppManager.clear().
                BaseAppManager.getInstance().clear();
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.Bottom_Top_aniamtion);
        dialog.show();
    }

    /**
     * Shows the activity image, with a placeholder while loading and on error. A tap dismisses the
     * dialog, sends the exchange-coupon request for types "3" and "4" or the receive-red-packet
     * request for type "5", and then opens WebActivity for every type: external_url for type "7",
     * the detail text otherwise.
     */
    private void showActivityDialog(final OtherDataBean.HuodongBean bean) {
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.dialog_huodong, null);
        closeView = v.findViewById(R.id.iv_close);
        RoundImageView imageView = v.findViewById(R.id.iv_img);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
        builder.setView(v);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.huodong_default)
                .error(R.drawable.huodong_default);
        Glide.with(this).load(bean.getHome_pic()).apply(requestOptions).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                switch (bean.getActivity_type()) {
                    case "3":
                    case "4": //兑换优惠券
                        ((MainPresenter) presenter).exchangeCoupon(bean.getAmId());
                        break;
                    case "5":
                        ((MainPresenter) presenter).receiveRedPacket(bean.getAmId());
                        break;
                }

                Intent intent = new Intent(getActivity(), WebActivity.class);
                if (bean.getActivity_type().equals("7")) {
                    intent.putExtra("url", bean.getExternal_url());
                } else {
                    intent.putExtra("txt", bean.getActivity_detail());
                }
                intent.putExtra("faqName", bean.getActivity_name());
                startActivity(intent);
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.Scale_aniamtion);
        dialog.show();
    }

    /**
     * Non-cancelable and never dismissed in this code, so the update dialog stays up. Tapping the
     * image downloads at once on Wi-Fi, asks for confirmation on other networks, and only shows a
     * toast when there is no network.
     */
    private void showUpdateDialog(final OtherDataBean bean) {
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.dialog_update, null);
        ImageView imageView = v.findViewById(R.id.iv_update);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.huodong_default)
                .error(R.drawable.huodong_default);
        Glide.with(this).load(bean.getXieyi().getUpdateImg()).apply(requestOptions).into(imageView);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
        builder.setView(v);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (NetworkUtils.isWifi(getActivity())) {
                        String url = bean.getXieyi().getAppUrl();
                        if (!TextUtils.isEmpty(url)) {
                            try {
                                ToastUtils.showAppToast("正在下载...");
                                downloadApk(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        new AlertDialog.Builder(getActivity()).setTitle("提示")
                                .setMessage("您当前不是WIFI网络，是否继续下载？")
                                .setNegativeButton("稍候再说", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setNeutralButton("确认下载", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                String url = bean.getXieyi().getAppUrl();
                                try {
                                    ToastUtils.showAppToast("正在下载...");
                                    downloadApk(url);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }).create().show();
                    }
                } else {
                    ToastUtils.showAppToast("当前网络不可用，请稍候再试！");
                }
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.Scale_aniamtion);
        dialog.show();
    }

    /**
     * Same layout as the activity dialog; a tap opens WebActivity with the ad's detail text, id
     * and name, plus a fixed "ggwz" extra of "2".
     */
    private void showAdDialog(final OtherDataBean.GuangGaoBean bean) {
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.dialog_huodong, null);
        closeView = v.findViewById(R.id.iv_close);
        RoundImageView imageView = v.findViewById(R.id.iv_img);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
        builder.setView(v);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.huodong_default).error(R.drawable.huodong_default);
        // Repeats the placeholder and error settings of the line above on the same options object.
        requestOptions.placeholder(R.drawable.huodong_default).error(R.drawable.huodong_default);
        Glide.with(this).load(bean.getPopPic()).apply(requestOptions).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), WebActivity.class);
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
                dialog.dismiss();
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.Scale_aniamtion);
        dialog.show();
    }

    /**
     * First step of the red-packet flow: a tap on the image closes this dialog and opens
     * showHongbaoDialog with the same list.
     */
    private void showHongbaoOpenDialog(final List<OtherDataBean.HongbaoBean> list) {
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.dialog_hongbao_kai, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
        builder.setView(v);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        v.findViewById(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showHongbaoDialog(list);
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.Scale_aniamtion);
        dialog.show();
    }

    /**
     * Lists the birthday coupons from bean.getList() and closes only from its confirm button.
     */
    private void showBirthdayDialog(final OtherDataBean.HuodongBean bean) {
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.dialog_birthday, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
        builder.setView(v);
        builder.setCancelable(false);
        Button confirmButton = v.findViewById(R.id.bt_confirm);
        RecyclerView rvList = v.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        BirthYouhuiQuanAdapter adapter = new BirthYouhuiQuanAdapter(
                R.layout.item_youhuiquan, bean.getList());
        rvList.setAdapter(adapter);
        final AlertDialog dialog = builder.create();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.Scale_aniamtion);
        dialog.show();
    }

    /**
     * Full-width centred dialog listing the coupons; the fixed texts are set after the adapter is
     * attached.
     */
    private void showCouponDialog(final List<OtherDataBean.YouhuiBean> list) {
        final CommonDialog dialog = new CommonDialog.Builder(getActivity())
                .setLayout(R.layout.dialog_youhuiquan)
                .setPadding(0, 0, 0, 0)
                .setGravity(Gravity.CENTER)
                .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelable(true)
                .build();
        dialog.getView(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView tv1 = (TextView) dialog.getView(R.id.tv_1);
        TextView tv2 = (TextView) dialog.getView(R.id.tv_2);
        RecyclerView rvList = (RecyclerView) dialog.getView(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        YouhuiQuanAdapter adapter = new YouhuiQuanAdapter(R.layout.item_youhuiquan, list);
        rvList.setAdapter(adapter);
        tv1.setText("送您几张优惠券");
        tv2.setText("赶快扫码骑行吧");
        dialog.show();
    }

    /**
     * Adds each amount after cutting it to two decimals toward zero. For example, "1.239" and
     * "0.5" give 1.23 + 0.50 = 1.73. An amount that does not parse throws NumberFormatException.
     * Confirming asks the presenter to collect the packets.
     */
    private void showHongbaoDialog(final List<OtherDataBean.HongbaoBean> list) {
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.dialog_hongbao, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
        builder.setView(v);
        builder.setCancelable(false);
        TextView tv_text = v.findViewById(R.id.tv_text);
        TextView tv_money = v.findViewById(R.id.tv_money);
        hongbaoTotal = BigDecimal.valueOf(0D).setScale(2, BigDecimal.ROUND_DOWN);
        for (OtherDataBean.HongbaoBean m : list) {
            Double money = Double.parseDouble(m.getMoney());
            hongbaoTotal = hongbaoTotal.add(BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_DOWN));
        }
        tv_money.setText(hongbaoTotal + "");
        tv_text.setText("恭喜你捡到" + list.size() + "个红包");
        Button confirmButton = v.findViewById(R.id.bt_confirm);
        RecyclerView rvList = v.findViewById(R.id.rv_list);
        final AlertDialog dialog = builder.create();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainPresenter) presenter).collectRedPacket();
                dialog.dismiss();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        HongBaoAdapter adapter = new HongBaoAdapter(R.layout.item_hongbao, list);
        rvList.setAdapter(adapter);
        dialog.getWindow().setWindowAnimations(R.style.Scale_aniamtion);
        dialog.show();
    }


    /**
     * Every fix updates homeLatLng and the app-wide location. Only the first one loads bikes
     * around the user, centres the camera at zoom 16 and clears firstLocate, which lets onMapMoved
     * act from then on.
     */
    @Override
    public void onMyLocationChange(Location location) {
        currentLat = location.getLatitude();
        currentLng = location.getLongitude();
        homeLatLng = new LatLng(currentLat, currentLng);
        MyApplication.getInstance().setLocation(homeLatLng);
        if (firstLocate) {
            ((MainPresenter) presenter).loadNearbyBikes(currentLng, currentLat);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(homeLatLng, 16));
            firstLocate = false;
        }
        if (active) {
        }
    }

    /**
     * Any touch clears active. A release within 10 pixels of the press on both axes counts as a
     * tap: a press at (100,200) released at (105,206) is a tap, while a release at (100,215) is a
     * drag. A tap clears the route and hides the tapped marker's window only when a route exists.
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        active = false;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = motionEvent.getX();
                touchDownY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                // 单击地图时清除路线并隐藏信息窗
                if (Math.abs(motionEvent.getX() - touchDownX) < 10 && Math.abs(motionEvent.getY() - touchDownY) < 10) {
                    if (routeOverlay != null) {
                        routeOverlay.removeFromMap();
                        selectedMarker.hideInfoWindow();
                    }
                }
                break;
        }
    }

    /**
     * Only walking searches are started in this code, so the bus, drive and ride callbacks have
     * nothing to handle.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    /**
     * Uses the first path only. Step distances (metres) and durations (seconds) are summed;
     * minutes are shown as whole minutes plus one, so 250 s shows 5 and 59 s shows 1, and the
     * distance is shown as a double such as 312.0. Known failure codes 3000 to 3003 get their own
     * toasts, and other codes show nothing.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        hideProgressDialog();
        walkDuration = 0f;
        walkDistance = 0d;
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (routeOverlay != null) {
                routeOverlay.removeFromMap();
            }
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    WalkPath walkPath = result.getPaths().get(0);
                    if (walkPath != null) {
                        routeOverlay = new WalkRouteOverlay(getActivity(), aMap, walkPath, result.getStartPos(), result.getTargetPos());
                        routeOverlay.removeFromMap();
                        List<WalkStep> steps = result.getPaths().get(0).getSteps();
                        for (WalkStep step : steps) {
                            walkDistance += step.getDistance();
                            walkDuration += step.getDuration();
                        }
                        // The click listener calls showInfoWindow right after starting the search,
                        // and that call makes the adapter inflate the TextViews written here; the
                        // bike-or-park check repeats the one used when the markers were drawn.
                        if (rbBike.isChecked()) {
                            routeOverlay.setRouteType(1);
                            if (hdFlag.equals("1") && selectedBike.getIsActivity().equals("16")) {
                                hongbaoMinText.setText((int) (walkDuration / 60) + 1 + "");
                                hongbaoDistanceText.setText("距离" + walkDistance + "米");
                            } else {
                                bikeMinText.setText((int) (walkDuration / 60) + 1 + "");
                                bikeDistanceText.setText("距离" + walkDistance + "米");
                            }

                        } else {
                            routeOverlay.setRouteType(2);
                            parkMinText.setText((int) (walkDuration / 60) + 1 + "");
                            parkDistanceText.setText("距离" + walkDistance + "米");
                            remainParkNumText.setText("剩余停车位：" + selectedArea.getPutNum() + "个");
                            stayParkNumText.setText("已停靠车辆数：" + selectedArea.getIsPutNum() + "辆");
                        }
                        // Moves the camera to fit the route's span.
                        routeOverlay.zoomToSpan();
                    }
                } else if (result != null && result.getPaths() == null) {
                    ToastUtils.showAppToast("未查到路线");
                }
            } else {
                ToastUtils.showAppToast("未查到路线");
            }
        } else if (rCode == 3000) {
            ToastUtils.showAppToast("规划点（包括起点、终点、途经点）不在中国陆地范围内");
        } else if (rCode == 3001) {
            ToastUtils.showAppToast("规划点（包括起点、终点、途经点）附近搜不到路");
        } else if (rCode == 3002) {
            ToastUtils.showAppToast("路线计算失败，通常是由于道路连通关系导致");
        } else if (rCode == 3003) {
            ToastUtils.showAppToast("查询失败，起点终点距离过长");
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * Configures the disclaimer web view and loads the agreement HTML with a null base URL,
     * wrapped by wrapHtml so it fits the screen width.
     */
    private void loadHtmlContent(String h5Code) {
        // 设置 WebView 属性，能够执行 JavaScript 脚本
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置适应屏幕
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new ScaleWebViewClient());
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Removes these two named JavaScript interfaces in case the platform registered them, so
        // page script cannot call them.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.requestFocus();
        webView.getSettings().setGeolocationDatabasePath(
                getActivity().getFilesDir().getPath());
        webView.loadDataWithBaseURL(null, wrapHtml(h5Code), "text/html",
                "UTF-8", null);
    }

    /**
     * After every page finish it runs the image-scaling script again; shouldOverrideUrlLoading
     * loads each link inside the same view.
     */
    private class ScaleWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
            injectImageScaling();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }
    }

    /**
     * Runs script in the disclaimer web view that caps every img at the page width with automatic
     * height, on top of the CSS rule that wrapHtml puts in the head.
     */
    private void injectImageScaling() {
        webView.loadUrl(
                "javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img'); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{" +
                        "var img = objs[i];    " +
                        "img.style.maxWidth = '100%';" +
                        "img.style.height='auto';" +
                        "}" +
                        "})()");
    }

    /**
     * Adds a device-width viewport with zoom turned off and an image-width rule, then inserts the
     * content into the body unchanged; for example, "<p>x</p>" becomes the head followed by
     * "<body><p>x</p></body></html>".
     */
    private String wrapHtml(String h5Code) {
        final String head = "<html><head>" + "<meta name=\"viewport\" "
                + "content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>" + "img{max-width: 100%; width:auto; height:auto;}"
                + "</style>" + "</head>";
        final String body = "<body>" + h5Code + "</body></html>";
        return head + body;
    }


    /**
     * From API 9 the URL and a display name go to MyDownloadService, which runs the download;
     * below that the URL is handed to whatever app handles ACTION_VIEW.
     */
    private void downloadApk(final String url) {
        Log.e("url", url);
        if (Build.VERSION.SDK_INT >= 9) {
            Intent intent = new Intent(getActivity(), MyDownloadService.class);
            intent.putExtra("url", url);
            intent.putExtra("appName", "智慧燕郊");
            getActivity().startService(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }
}
