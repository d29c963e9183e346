// Stand-in for AMap's PolylineOptions (com.amap.api:3dmap), written from this app's calls: the
// points and look of a line.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PolylineOptions {

    public enum LineJoinType {
        LineJoinRound
    }

    private final List<LatLng> points = new ArrayList<>();
    private int color = 0xff000000;
    private float width = 10f;
    /**
     * These three are kept but never read, so zIndex, join type and texture have no effect in this
     * stub, unlike AMap, which uses them to order, join and texture lines.
     */
    private float zIndex;
    private LineJoinType lineJoinType;
    private BitmapDescriptor customTexture;

    public PolylineOptions add(LatLng... points) {
        Collections.addAll(this.points, points);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions lineJoinType(LineJoinType type) {
        this.lineJoinType = type;
        return this;
    }

    public void setCustomTexture(BitmapDescriptor texture) {
        this.customTexture = texture;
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
