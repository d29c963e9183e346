// Stand-in for AMap's Polyline (com.amap.api:3dmap), written from this app's calls: a line drawn
// on the map by AMap.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public class Polyline {

    private final AMap map;
    private final int color;
    private final float width;
    private List<LatLng> points;

    /** Made by AMap.addPolyline. */
    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.color = options.getColor();
        this.width = options.getWidth();
        this.points = new ArrayList<>(options.getPoints());
    }

    public void remove() {
        map.removeOverlay(this);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        map.invalidate();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
