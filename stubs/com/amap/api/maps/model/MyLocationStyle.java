// Stand-in for AMap's MyLocationStyle (com.amap.api:3dmap), written from this app's calls: how the
// map shows the user's position and how often it reports it.
package com.amap.api.maps.model;

public class MyLocationStyle {

    private int type;
    private BitmapDescriptor icon;
    private int strokeColor;
    private int radiusFillColor;
    private float strokeWidth;
    private long interval = 2000;

    public MyLocationStyle myLocationType(int type) {
        // Kept but unread here; AMap shows and follows the location by this type.
        this.type = type;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    /** Milliseconds between two reports of the position to OnMyLocationChangeListener. */
    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return icon;
    }

    public long getInterval() {
        return interval;
    }
}
