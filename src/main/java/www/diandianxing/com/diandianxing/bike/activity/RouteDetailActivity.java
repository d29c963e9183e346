/*
 * Shows one finished ride. The id from the intent is sent to RouteDetailPresenter; when the
 * presenter calls showRouteDetail back, the route is drawn on an AMap map and the same bean is
 * handed to the two fragments paged in a ViewPager. RxBusBean events with key "fragment" switch
 * which pager page is shown. The MapView's lifecycle is forwarded from the activity's own
 * callbacks. The right icon is shown only for rides paid at most seven whole days ago, and it
 * opens ShenBaoActivity with the bike number.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.base.AbsBaseFragment;
import com.demo.hjj.library.base.BasePagerAdapter;
import com.demo.hjj.library.http.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.presenter.RouteDetailContract;
import www.diandianxing.com.diandianxing.bike.presenter.RouteDetailPresenter;
import www.diandianxing.com.diandianxing.bike.bean.RouteDetailBean;
import www.diandianxing.com.diandianxing.bike.bean.RxBusBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.fragment.RouteDetailFragment_1;
import www.diandianxing.com.diandianxing.bike.fragment.RouteDetailFragment_2;

@InitBase(true)
public class RouteDetailActivity extends BaseActivity implements RouteDetailContract.RouteDetailContractView {
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    /**
     * Set once in initMap. showRouteDetail adds markers, the polyline and the camera move to it,
     * so it must exist before the presenter's result is shown.
     */
    private AMap aMap;
    private Polyline routePolyline;
    /**
     * Ride id taken from the "id" intent extra and passed to the presenter.
     */
    private String routeId;
    private ArrayList<AbsBaseFragment> fragments;
    private RouteDetailFragment_1 fragment1;
    private RouteDetailFragment_2 fragment2;
    private Subscription busSubscription;
    private LatLngBounds.Builder boundsBuilder;
    /**
     * Route points in route order, appended by showRouteDetail. The first becomes the start marker
     * and the last the end marker.
     */
    List<LatLng> latLngs = new ArrayList<>();
    /**
     * Null until showRouteDetail runs, so tapping the right icon earlier starts ShenBaoActivity
     * with a null "num" extra.
     */
    private String bikeNum;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_route_detail;
    }

    /**
     * Returns the concrete RouteDetailPresenter. initViewsAndEvents casts the base presenter back
     * to this type to call getRouteDetail.
     */
    protected RouteDetailPresenter newPresenter() {
        return new RouteDetailPresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Only events with key "fragment" are handled. Value "1" shows page index 1 (fragment2)
        // and "2" shows index 0 (fragment1); any other value leaves the pager as it is.
        busSubscription = RxBus.getDefault().toObserverable(RxBusBean.class)
                .subscribe(new Action1<RxBusBean>() {
                    @Override
                    public void call(RxBusBean rxBusBean) {
                        handleRxBus(rxBusBean);
                    }

                    public void handleRxBus(RxBusBean rxBusBean) {
                        if (rxBusBean.getKey().equals("fragment")) {
                            switch (rxBusBean.getValue()) {
                                case "1":
                                    vpPager.setCurrentItem(1);
                                    break;
                                case "2":
                                    vpPager.setCurrentItem(0);
                                    break;
                            }
                        }
                    }
                });
        mSubscriptions.add(busSubscription);
        initStateBar(R.color.white);
        // showRouteDetail relies on aMap and both fragments, which are created after this request
        // is sent. It may therefore only run once initViewsAndEvents has finished.
        routeId = getIntent().getStringExtra("id");
        ((RouteDetailPresenter) presenter).getRouteDetail(routeId);
        initMap(savedInstanceState);
        // Page 0 is fragment1 and page 1 is fragment2, and the RxBus handler above depends on this
        // order.
        fragments = new ArrayList<>();
        fragment1 = new RouteDetailFragment_1();
        fragment2 = new RouteDetailFragment_2();
        fragments.add(fragment1);
        fragments.add(fragment2);
        vpPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragments));
    }

    private void initMap(Bundle savedInstanceState) {
        // MapView.onCreate must receive the saved state before getMap is used. That state is the
        // one written by onSaveInstanceState below.
        mMapView.onCreate(savedInstanceState);
        // The null check keeps the map lookup and the initial zoom of 16 from being applied a
        // second time if initMap runs again.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        }
        UiSettings uiSettings = aMap.getUiSettings();
        // Hides AMap's built-in zoom buttons.
        uiSettings.setZoomControlsEnabled(false);
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onResume() {
        // The map is resumed before super.onResume and, in onPause, paused before super.onPause,
        // so the MapView follows the activity's lifecycle.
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
        // Writes the map's state into outState so initMap can restore it through
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                Intent intent = new Intent(this, ShenBaoActivity.class);
                intent.putExtra("num", bikeNum);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showRouteDetail(RouteDetailBean bean) {
        long currenttime1 = System.currentTimeMillis();
        // payTime is parsed as epoch milliseconds. A non-numeric value throws
        // NumberFormatException before anything is drawn.
        long date = Long.parseLong(bean.getPayTime());
        long diftime = currenttime1 - date;
        // Whole days elapsed, truncated. A ride paid 8.5 days ago gives day 8 and hides iv_right,
        // while 7.9 days gives 7 and keeps it visible. A payTime in the future gives a day of 0 or
        // less, so the icon shows.
        long day = diftime / (24 * 60 * 60 * 1000);
        if (day > 7) {
            iv_right.setVisibility(View.GONE);
        } else {
            iv_right.setVisibility(View.VISIBLE);
        }
        bikeNum = bean.getBikeNum();
        // Both pager pages get the same bean, so fragment1 and fragment2 must already exist.
        fragment1.showRouteDetail(bean);
        fragment2.showRouteDetail(bean);
        for (int i = 0; i < bean.getRoute().size(); i++) {
            // Each point is built as LatLng(lat, log), latitude first. parseDouble throws on a
            // non-numeric coordinate.
            latLngs.add(new LatLng(Double.parseDouble(bean.getRoute().get(i).getLat()), Double.parseDouble(bean.getRoute().get(i).getLog())));
        }
        // With no route point there is nothing to mark or fit, so the map stays as it is.
        if (latLngs.isEmpty()) {
            return;
        }
        MarkerOptions markerOption2 = new MarkerOptions();
        // The end marker goes on the last point and the start marker on the first. With a single
        // point, both sit on the same spot.
        markerOption2.position(latLngs.get(latLngs.size() - 1));
        markerOption2.draggable(true);//设置Marker可拖动
        markerOption2.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_end)));
        markerOption2.setFlat(false);//设置marker平贴地图效果
        aMap.addMarker(markerOption2);
        MarkerOptions markerOption1 = new MarkerOptions();
        markerOption1.position(latLngs.get(0));
        markerOption1.draggable(true);//设置Marker可拖动
        markerOption1.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_start)));
        markerOption1.setFlat(false);//设置marker平贴地图效果
        aMap.addMarker(markerOption1);

        // Each temporary stop is marked at the first point of its own route. A stop whose route is
        // empty makes get(0) throw.
        for (RouteDetailBean.TemporaryStopBean stopBean : bean.getTemporaryStop()) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(Double.parseDouble(stopBean.getRoute().get(0).getLat()), Double.parseDouble(stopBean.getRoute().get(0).getLog())));
            markerOption.draggable(true);//设置Marker可拖动
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_linshi)));
            markerOption.setFlat(false);//设置marker平贴地图效果
            aMap.addMarker(markerOption);
        }

        // Drawn 12 pixels wide in opaque orange-red with round joins. zIndex 10 keeps it above
        // overlays with a lower z-index.
        routePolyline = aMap.addPolyline(new PolylineOptions().
                lineJoinType(PolylineOptions.LineJoinType.LineJoinRound).
                addAll(latLngs).width(12).
                color(Color.argb(255, 243, 91, 16)).zIndex(10));
        // The bounds take in every route point. Temporary-stop positions are added only as
        // markers, not to the bounds.
        boundsBuilder = LatLngBounds.builder();
        for (LatLng coordinate : latLngs) {
            boundsBuilder.include(coordinate);
        }
        // Padding is left 50, right 50, top 150, and bottom 150 plus the pager's height, in
        // pixels, reserving the pager's height at the bottom. With a 400-pixel pager the bottom
        // padding is 550. If the pager has not been laid out yet, its height is 0 and only 150 is
        // added.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), 50, 50, 150, 150 + vpPager.getHeight()));
    }
}
