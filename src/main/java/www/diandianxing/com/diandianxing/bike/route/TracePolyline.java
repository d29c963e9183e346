/*
 * Draws a recorded track as one textured polyline on an AMap map. points keeps every point
 * supplied so far. The first call that has points adds the polyline to the map; later appends
 * replace its point list with the whole accumulated list. The camera helpers fit the view to a
 * given list or to the stored points. Display mode, line style and line level are plain properties
 * with accessors.
 */
package www.diandianxing.com.diandianxing.bike.route;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹组件，从轨迹点构建。
 *
 */
public class TracePolyline {

    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
    private AMap map;
    /**
     * Built once by getOrCreateOptions and reused. The list constructor adds points to it
     * directly, while appendPoints supplies them through setPoints.
     */
    private PolylineOptions polylineOptions;
    private List<LatLng> points = new ArrayList<LatLng>();
    private Polyline polyline;
    private int lineLevel;
    private int lineStyle;
    /**
     * Starts as MODE_4 until setDisplayMode is called.
     */
    private int displayMode = MODE_4;

    public TracePolyline(AMap map) {
        this.map = map;
        // Creates the options now, so a later appendPoints can add the polyline without building
        // them.
        getOrCreateOptions();
    }

    public TracePolyline(AMap map, List<LatLng> latLngs) {
        this.map = map;
        getOrCreateOptions();
        // Points go both into the options, for the first draw, and into points, so a later append
        // extends this batch rather than replacing it; a null list throws.
        polylineOptions.addAll(latLngs);
        points.addAll(latLngs);
        polyline = this.map.addPolyline(polylineOptions);
    }

    public void appendPoints(List<LatLng> latLngs) {
        // A null or empty list changes nothing, and no polyline is created.
        if (latLngs == null || latLngs.size() == 0) {
            return;
        }
        points.addAll(latLngs);
        getOrCreateOptions();
        if (polyline == null) {
            // With the one-argument constructor, the first non-empty append adds the line here.
            // Example: append [A,B] then [C], and the line shows A,B and then A,B,C.
            polyline = map.addPolyline(polylineOptions);
        }
        polyline.setPoints(points);
    }

    public void removeFromMap() {
        if (polyline != null) {
            // Only takes the line off the map; points are kept, so zoomToTrace still frames them.
            polyline.remove();
        }
    }

    public void zoomToPoints(List<LatLng> points) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        // The empty check prevents building bounds with no points.
        if(points == null || points.size() == 0) {
            return;
        }
        for (LatLng point : points) {
            b.include(point);
        }
        try {
            LatLngBounds bounds = b.build();
            // The int is padding around the bounds. moveCamera jumps without animation, unlike
            // BaseRouteOverlay.zoomToSpan.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 16));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void zoomToTrace() {
        zoomToPoints(this.points);
    }

    /**
     * Lazily builds the options once, with the texture from assets and width 40; every later call
     * returns that same instance.
     */
    private PolylineOptions getOrCreateOptions() {
        if (polylineOptions == null) {
            polylineOptions = new PolylineOptions();
            // 设置轨迹线的纹理图片
            polylineOptions.setCustomTexture(BitmapDescriptorFactory
                    .fromAsset("tracelinetexture.png"));
            // 设置轨迹线的宽度
            polylineOptions.width(40);
        }
        return polylineOptions;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * 设置轨迹线展示模式
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
    }

    public int getLineLevel() {
        return lineLevel;
    }

    public void setLineLevel(int lineLevel) {
        this.lineLevel = lineLevel;
    }
}
