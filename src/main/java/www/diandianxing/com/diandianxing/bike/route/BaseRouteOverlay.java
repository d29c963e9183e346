/*
 * Base for drawing a planned route on an AMap map. Subclasses set map, startPoint and endPoint,
 * then draw through addMarker and addPolyline, which record each object they create in markers or
 * polylines. removeFromMap walks those lists plus the two endpoint markers to take everything off
 * the map. zoomToSpan frames the start and end points; the icon, line-width and colour getters are
 * hooks a subclass can override to restyle.
 */
package www.diandianxing.com.diandianxing.bike.route;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.demo.hjj.library.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import www.diandianxing.com.diandianxing.R;

/**
 * 路线规划叠加基类
 */
public class BaseRouteOverlay {


    private Context context;
    protected Marker startMarker;
    protected Marker endMarker;
    /**
     * Holds only non-null objects returned by the map. removeFromMap does not empty these lists,
     * so the removed objects stay referenced here.
     */
    protected List<Marker> markers = new ArrayList<Marker>();
    protected List<Polyline> polylines = new ArrayList<Polyline>();
    protected LatLng startPoint;
    protected LatLng endPoint;
    /**
     * Must be set by the subclass before addEndpointMarkers, addMarker or addPolyline, which use
     * it without a null check; only zoomToSpan checks it.
     */
    protected AMap map;
    /**
     * Records the last value passed to setVisible2; addMarker does not read it.
     */
    protected boolean visible = true;

    public BaseRouteOverlay(Context context) {
        this.context = context;
    }

    public void removeFromMap() {
        // 去掉起点，终点marker，以及中间线点的marker，以及线
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        for(Marker marker: markers) {
            marker.remove();
        }
        for(Polyline line: polylines) {
            line.remove();
        }
        // Bitmaps are recycled only after the markers and lines that could draw them are gone.
        recycleBitmaps();

    }

    /**
     * Each cached bitmap is recycled and then nulled, so a second call skips it instead of
     * touching a recycled bitmap.
     */
    private void recycleBitmaps() {
        if (cachedBitmap1 != null) {
            cachedBitmap1.recycle();
            cachedBitmap1 = null;
        }
        if (cachedBitmap2 != null) {
            cachedBitmap2.recycle();
            cachedBitmap2 = null;
        }
        if (cachedBitmap3 != null) {
            cachedBitmap3.recycle();
            cachedBitmap3 = null;
        }
        if (cachedBitmap4 != null) {
            cachedBitmap4.recycle();
            cachedBitmap4 = null;
        }
        if (cachedBitmap5 != null) {
            cachedBitmap5.recycle();
            cachedBitmap5 = null;
        }
    }

    private Bitmap cachedBitmap1;
    private Bitmap cachedBitmap2;
    private Bitmap cachedBitmap3;
    private Bitmap cachedBitmap4;
    private Bitmap cachedBitmap5;

    protected BitmapDescriptor getStartIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.amap_start);
    }

    protected BitmapDescriptor getEndIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.amap_end);
    }

    /**
     * Needs map, startPoint and endPoint set. These markers go into their own fields, not into
     * markers, so setVisible2 does not hide them.
     */
    protected void addEndpointMarkers() {
        // 添加起点marker标记
        startMarker = map.addMarker(new MarkerOptions()
                .position(startPoint).icon(getStartIcon()).title("起点"));

        // 添加终点marker标记
        endMarker = map.addMarker(new MarkerOptions()
                .position(endPoint).icon(getEndIcon()).title("终点"));
    }

    public void zoomToSpan() {
        // endPoint is not checked here; if it is null, computeBounds throws and the catch below
        // absorbs it.
        if (startPoint == null) {
            return;
        }
        if (map == null) {
            return;
        }
        try {
            LatLngBounds bounds = computeBounds();
            // Fits the bounds into a box the full screen width wide and a quarter of the screen
            // high, with 50 px padding; on a 1080x1920 screen the box is 1080x480.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    ScreenUtils.getScreenWidth(context),
                    ScreenUtils.getScreenHeight(context)/4,
                    50));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the two endpoints go into the bounds, not the points in between; it is protected so a
     * subclass can include more.
     */
    protected LatLngBounds computeBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        return b.build();
    }

    /**
     * 设置节点marker是否显示
     **/
    public void setVisible2(boolean isVisible) {
        try {
            visible = isVisible;
            // Touches only the listed node markers; the start and end markers keep their
            // visibility.
            if (markers != null && markers.size() > 0) {
                for (int i = 0; i < markers.size(); i++) {
                    Marker marker = markers.get(i);
                    marker.setVisible(isVisible);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Null options are ignored, and a null result from the map is not recorded.
     */
    protected void addMarker( MarkerOptions options) {
        if(options == null) {
            return;
        }
        Marker marker = map.addMarker(options);
        if (marker != null) {
            markers.add(marker);
        }
    }


    protected void addPolyline(PolylineOptions options) {
        if(options == null) {
            return;
        }
        Polyline polyline = map.addPolyline(options);
        if(polyline != null) {
            polylines.add(polyline);
        }
    }

    protected float getLineWidth() {
        return 12f;
    }

    protected int getPrimaryColor() {
        return Color.parseColor("#1296db");
    }
    /**
     * The secondary and tertiary colours currently return the same value.
     */
    protected int getSecondaryColor() {
        return Color.parseColor("#537edc");
    }
    protected int getTertiaryColor() {
        return Color.parseColor("#537edc");
    }
}
