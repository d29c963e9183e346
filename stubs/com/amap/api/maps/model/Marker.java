// Stand-in for AMap's Marker (com.amap.api:3dmap), written from this app's calls: a point drawn
// on the map by AMap; keeps its options, its object and its info-window state.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public class Marker {

    private final AMap map;
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private final float anchorU;
    private final float anchorV;
    private Object object;
    private boolean visible = true;
    private Point pinned;
    private Animation animation;

    /** Made by AMap.addMarker. */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
    }

    public void remove() {
        map.removeOverlay(this);
    }

    public void destroy() {
        remove();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        map.invalidate();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    public void setToTop() {
        map.bringToTop(this);
    }

    /** Pins the marker to a point of the view: it stays there while the map moves under it. */
    public void setPositionByPixels(int x, int y) {
        pinned = new Point(x, y);
        map.invalidate();
    }

    /** The position given, or for a pinned marker the point of the map under it. */
    public LatLng getPosition() {
        return pinned != null ? map.getProjection().fromScreenLocation(pinned) : position;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Kept, not played: the marker stays where it is drawn. */
    public void startAnimation() {
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }
}
