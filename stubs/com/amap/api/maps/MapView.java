// Stand-in for AMap's MapView (com.amap.api:3dmap; the served jar needs a phone's native
// libraries), written from this app's calls: a FrameLayout that draws its AMap plainly (a
// background, areas, lines, markers, the user's position), shows the info window above its marker,
// pans on a drag and clicks a marker on a tap.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class MapView extends FrameLayout {

    private static final String STATE_KEY = "com.amap.api.maps.MapView.camera";
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean resumed;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    /** Restores the camera kept by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        // AMap requires onCreate before the map is used; in this stub getMap works without it, and
        // the call only restores a saved centre and zoom.
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(STATE_KEY);
        if (camera != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(camera[0], camera[1]), (float) camera[2]));
        }
    }

    public void onResume() {
        resumed = true;
        map.onResume();
    }

    public void onPause() {
        resumed = false;
        map.onPauseOrDestroy();
    }

    /**
     * AMap releases the map here, but this stub makes the same call as onPause.
     */
    public void onDestroy() {
        resumed = false;
        map.onPauseOrDestroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDoubleArray(STATE_KEY, new double[]{camera.target.latitude, camera.target.longitude, camera.zoom});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            map.onSized();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View window = map.infoView;
        if (window != null && map.infoMarker != null) {
            Rect marker = markerBounds(map.infoMarker);
            int w = window.getMeasuredWidth(), h = window.getMeasuredHeight();
            window.layout(marker.centerX() - w / 2, marker.top - h, marker.centerX() + w / 2 + w % 2, marker.top);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No map tiles are drawn, unlike AMap; overlays go in list order (areas, then lines, then
        // markers), with no zIndex.
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        Projection projection = map.getProjection();
        for (Polygon polygon : map.polygons) {
            PolygonOptions o = polygon.getOptions();
            Path path = path(projection, o.getPoints(), true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(o.getFillColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(o.getStrokeColor());
            paint.setStrokeWidth(o.getStrokeWidth());
            canvas.drawPath(path, paint);
        }
        for (Polyline line : map.polylines) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path(projection, line.getPoints(), false), paint);
        }
        for (Marker marker : map.markers) {
            if (marker.isVisible()) {
                drawIcon(canvas, marker.getIcon(), markerBounds(marker));
            }
        }
        // Only the icon is drawn; unlike AMap, there is no accuracy circle, so MyLocationStyle's
        // stroke and radius colours change nothing.
        if (map.myLocation != null) {
            Point p = projection.toScreenLocation(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
            BitmapDescriptor icon = map.getMyLocationStyle() == null ? null : map.getMyLocationStyle().getMyLocationIcon();
            drawIcon(canvas, icon, iconBounds(icon, p, 0.5f, 0.5f));
        }
    }

    private Path path(Projection projection, List<LatLng> points, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = projection.toScreenLocation(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        if (close) {
            path.close();
        }
        return path;
    }

    private void drawIcon(Canvas canvas, BitmapDescriptor icon, Rect bounds) {
        Drawable drawable = icon == null ? null : icon.loadDrawable(getContext());
        if (drawable != null) {
            drawable.setBounds(bounds);
            drawable.draw(canvas);
        } else {
            // An icon that is missing or fails to load becomes a blue dot here, where AMap draws
            // its default marker.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(0x12, 0x96, 0xDB));
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 3f, paint);
        }
    }

    /** Where a marker's icon is drawn, in pixels of this view. */
    Rect markerBounds(Marker marker) {
        Point p = map.getProjection().toScreenLocation(marker.getPosition());
        return iconBounds(marker.getIcon(), p, marker.getAnchorU(), marker.getAnchorV());
    }

    private Rect iconBounds(BitmapDescriptor icon, Point p, float anchorU, float anchorV) {
        Drawable drawable = icon == null ? null : icon.loadDrawable(getContext());
        int fallback = Math.round(24 * getResources().getDisplayMetrics().density);
        int w = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : fallback;
        int h = drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : fallback;
        int left = Math.round(p.x - anchorU * w), top = Math.round(p.y - anchorV * h);
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.onTouch(event);
        // Only a one-finger drag and a tap are handled; pinch zoom, rotation and tilt do nothing
        // even when UiSettings enables them, unlike AMap.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (map.getUiSettings().scrollGesturesEnabled
                        && (dragging || Math.hypot(event.getX() - downX, event.getY() - downY) > slop)) {
                    dragging = true;
                    map.panBy(lastX - event.getX(), lastY - event.getY());
                    lastX = event.getX();
                    lastY = event.getY();
                    map.cameraMoved(false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.cameraMoved(true);
                } else {
                    map.onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }
}
