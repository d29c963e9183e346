/*
 * Shows a fixed area outline on an AMap map. On creation the MapView is initialised, gestures are
 * limited to zooming and panning, a red polygon built from hard-coded coordinates is added, and
 * the camera animates to fit it. The activity forwards its resume, pause, destroy and state-saving
 * callbacks to the MapView, which the map SDK needs in order to render and release its resources.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolygonOptions;
import com.demo.hjj.library.base.BasePresenter;

import java.util.ArrayList;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

public class LookAreaActivity extends BaseActivity {

    /**
     * Taken from the MapView in initMap; the null check stops a map that is already set from being
     * replaced.
     */
    AMap aMap;
    @BindView(R.id.map)
    MapView mMapView;
    private UiSettings uiSettings;
    private LatLngBounds.Builder boundsBuilder;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitleName("青禾出行运营区域");
        initMap(savedInstanceState);
    }

    private void initMap(Bundle savedInstanceState) {
        // MapView.onCreate is forwarded first, with the saved state, so the map can restore
        // itself; getMap and all drawing come after it.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // The zoom buttons, compass and scale bar are hidden, and rotate and tilt are off, so the
        // only interactions left are pinch-zoom and drag.
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        drawAreaPolygon();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_look_area;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onResume() {
        // The map is resumed before super.onResume and, in onPause, paused before super.onPause;
        // the null checks guard against an unset MapView field.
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    //绘制区域，然后将指定区域移动至可视区域
    private void drawAreaPolygon() {
        // The 36 vertices are listed in order around the outline, and neighbouring points become
        // polygon edges, so reordering them changes the shape. The same list feeds both the
        // polygon and the camera bounds.
        ArrayList<LatLng> latLngs = new ArrayList<>();

        latLngs.add(new LatLng(40.02482,116.77832));
        latLngs.add(new LatLng(40.03166,116.77847));
        latLngs.add(new LatLng(40.03266,116.79151));
        latLngs.add(new LatLng(40.02965,116.80207));
        latLngs.add(new LatLng(40.03156,116.80784));
        latLngs.add(new LatLng(40.02436,116.80969));
        latLngs.add(new LatLng(40.02433,116.82316));
        latLngs.add(new LatLng(40.01453,116.82651));
        latLngs.add(new LatLng(40.01352,116.82943));
        latLngs.add(new LatLng(39.99925,116.82956));
        latLngs.add(new LatLng(39.99244,116.83999));
        latLngs.add(new LatLng(39.98320,116.85676));
        latLngs.add(new LatLng(39.98320,116.85533));
        latLngs.add(new LatLng(39.97316,116.87498));
        latLngs.add(new LatLng(39.97396,116.88041));
        latLngs.add(new LatLng(39.96123,116.87110));
        latLngs.add(new LatLng(39.93406,116.86835));
        latLngs.add(new LatLng(39.93406,116.86840));
        latLngs.add(new LatLng(39.93168,116.84389));
        latLngs.add(new LatLng(39.92099,116.84681));
        latLngs.add(new LatLng(39.90546,116.84921));
        latLngs.add(new LatLng(39.90203,116.80840));
        latLngs.add(new LatLng(39.90052,116.78862));
        latLngs.add(new LatLng(39.92432,116.78892));
        latLngs.add(new LatLng(39.94182,116.78454));
        latLngs.add(new LatLng(39.94952,116.78325));
        latLngs.add(new LatLng(39.95515,116.77518));
        latLngs.add(new LatLng(39.95640,116.76561));
        latLngs.add(new LatLng(39.96212,116.75918));
        latLngs.add(new LatLng(39.96808,116.76124));
        latLngs.add(new LatLng(39.98725,116.77321));
        latLngs.add(new LatLng(39.99507,116.77836));
        latLngs.add(new LatLng(40.00441,116.77656));
        latLngs.add(new LatLng(40.01046,116.77274));
        latLngs.add(new LatLng(40.01407,116.77420));
        latLngs.add(new LatLng(40.02407,116.77866));


        PolygonOptions polygonOptions = new PolygonOptions();

        for (LatLng latlng :
                latLngs) {
            polygonOptions.add(latlng);
        }

        // The stroke is opaque red, and the fill has alpha 0, so only the outline shows and the
        // map beneath stays unshaded.
        polygonOptions.strokeWidth(10) // 多边形的边框
                .strokeColor(Color.argb(255, 255, 0, 0)) // 边框颜色
                .fillColor(Color.argb(0, 255, 255, 255));   // 多边形的填充色

        aMap.addPolygon(polygonOptions);

        //将多边形移至可视区域
        boundsBuilder = LatLngBounds.builder();
        // Every vertex is included, so the built bounds are the smallest box that holds the whole
        // outline.
        for (LatLng latlng :
                latLngs) {
            boundsBuilder.include(latlng);
        }

        // Zero padding on all four sides fits that box edge to edge in the map view; animateCamera
        // moves there smoothly instead of jumping.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), 0, 0, 0, 0));//移动可视区域
    }

}
