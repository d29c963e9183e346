// Stand-in for AMap's AMap (com.amap.api:3dmap; the served jar needs a phone's native libraries),
// written from this app's calls. It keeps the overlays, camera, styles and listeners the app gives
// it; MapView draws them plainly. My-location reports the last fix of Android's LocationManager.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds markers, polylines, polygons, the camera and listeners in memory so that MapView can draw
 * them. It does not render through AMap's native engine. Camera changes, the loaded callback and
 * my-location fixes are each posted to the main looper. That means a listener runs only after the
 * looper is idled, not inside the call that caused it. A bounds update that arrives before the
 * view has a size is kept and applied in the same posted frame that marks the map as loaded.
 */
public class AMap {

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface ImageInfoWindowAdapter extends InfoWindowAdapter {
        long getInfoWindowUpdateTime();
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Polygon> polygons = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    /** In drawing order: the last one is on top. */
    final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(39.9, 116.4);
    private float zoom = 10f;

    private OnMapTouchListener touchListener;
    private OnMyLocationChangeListener myLocationListener;
    private OnMapLoadedListener loadedListener;
    private OnCameraChangeListener cameraListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    Marker infoMarker;
    View infoView;

    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    Location myLocation;
    private boolean sized, loaded;
    private CameraUpdate pendingBounds;

    AMap(MapView view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public Projection getProjection() {
        return new Projection(target, zoom, view.getWidth(), view.getHeight());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null && update.width <= 0 && view.getWidth() == 0) {
            pendingBounds = update;   // not laid out yet: the area is fitted once the map has its size
            return;
        }
        if (update.bounds != null) {
            fitBounds(update);
        } else {
            if (update.target != null) {
                target = update.target;
            }
            if (!Float.isNaN(update.zoom)) {
                zoom = update.zoom;
            }
        }
        cameraMoved(true);
    }

    /** Moves at once: the stand-in does not animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    private void fitBounds(CameraUpdate u) {
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        int w = u.width > 0 ? u.width : view.getWidth() > 0 ? view.getWidth() : dm.widthPixels;
        int h = u.height > 0 ? u.height : view.getHeight() > 0 ? view.getHeight() : dm.heightPixels;
        double west = Projection.worldX(u.bounds.southwest.longitude);
        double east = Projection.worldX(u.bounds.northeast.longitude);
        double north = Projection.worldY(u.bounds.northeast.latitude);
        double south = Projection.worldY(u.bounds.southwest.latitude);
        double z = Math.min(log2(Math.max(1, w - u.left - u.right) / (east - west)),
                log2(Math.max(1, h - u.top - u.bottom) / (south - north)));
        zoom = (float) Math.max(3, Math.min(19, z));
        double scale = Math.pow(2, zoom);
        target = Projection.fromWorld((west + east) / 2 + (u.right - u.left) / 2.0 / scale,
                (north + south) / 2 + (u.bottom - u.top) / 2.0 / scale);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    /** Reports a camera change to the listener as the next frame would. */
    void cameraMoved(boolean finished) {
        view.requestLayout();
        view.invalidate();
        final OnCameraChangeListener listener = cameraListener;
        if (listener != null) {
            final CameraPosition position = getCameraPosition();
            handler.post(() -> {
                listener.onCameraChange(position);
                if (finished) {
                    listener.onCameraChangeFinish(position);
                }
            });
        }
    }

    /** Pans by pixels of the view (a drag). */
    void panBy(float dx, float dy) {
        double scale = Math.pow(2, zoom);
        target = Projection.fromWorld(Projection.worldX(target.longitude) + dx / scale,
                Projection.worldY(target.latitude) + dy / scale);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        view.invalidate();
        return polygon;
    }

    /** Used by Marker and Polyline. */
    public void removeOverlay(Object overlay) {
        if (overlay == infoMarker) {
            hideInfoWindow(infoMarker);
        }
        markers.remove(overlay);
        polylines.remove(overlay);
        view.invalidate();
    }

    /** Used by Marker. */
    public void bringToTop(Marker marker) {
        if (markers.remove(marker)) {
            markers.add(marker);
        }
        view.invalidate();
    }

    /** Used by Marker and MapView. */
    public void invalidate() {
        view.invalidate();
    }

    /** Used by Marker: shows the adapter's view (or the title) above the marker. */
    public void showInfoWindow(Marker marker) {
        hideInfoWindow(infoMarker);
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        } else if (marker.getTitle() != null) {
            TextView text = new TextView(view.getContext());
            text.setText(marker.getTitle());
            window = text;
        }
        if (window != null) {
            if (window.getParent() instanceof ViewGroup) {
                ((ViewGroup) window.getParent()).removeView(window);
            }
            infoMarker = marker;
            infoView = window;
            view.addView(window, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Used by Marker. */
    public void hideInfoWindow(Marker marker) {
        if (marker != null && marker == infoMarker) {
            view.removeView(infoView);
            infoMarker = null;
            infoView = null;
        }
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.touchListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraListener = listener;
    }

    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        this.loadedListener = listener;
        if (loaded && listener != null) {
            handler.post(listener::onMapLoaded);
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    /** While on and the view resumed, reports the last fix at the style's interval. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        handler.removeCallbacks(locationTask);
        if (enabled && view.resumed) {
            handler.post(locationTask);
        }
        if (!enabled) {
            myLocation = null;
            view.invalidate();
        }
    }

    MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    private final Runnable locationTask = new Runnable() {
        @Override
        public void run() {
            Location fix = AMapLocationClient.lastFix(view.getContext());
            if (fix != null) {
                myLocation = fix;
                view.invalidate();
                if (myLocationListener != null) {
                    myLocationListener.onMyLocationChange(fix);
                }
            }
            if (myLocationEnabled) {
                handler.postDelayed(this, myLocationStyle != null ? myLocationStyle.getInterval() : 2000);
            }
        }
    };

    void onResume() {
        setMyLocationEnabled(myLocationEnabled);
    }

    void onPauseOrDestroy() {
        handler.removeCallbacks(locationTask);
    }

    /** The view has a size: the map counts as loaded from the next frame on. */
    void onSized() {
        if (!sized) {
            sized = true;
            handler.post(() -> {
                if (pendingBounds != null) {
                    moveCamera(pendingBounds);
                    pendingBounds = null;
                }
                loaded = true;
                if (loadedListener != null) {
                    loadedListener.onMapLoaded();
                }
            });
        }
    }

    /** A touch from MapView. */
    void onTouch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
    }

    /** A tap from MapView: the top marker under it is clicked. */
    void onTap(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.isVisible() && view.markerBounds(marker).contains((int) x, (int) y)) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    showInfoWindow(marker);
                }
                return;
            }
        }
    }
}
