// Stand-in for AMap's Projection (com.amap.api:3dmap), written from this app's calls: turns
// points of the map into pixels of the view and back (Web Mercator, 256 px world at zoom 0,
// camera target at the view's centre).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {

    private final double centerX, centerY, scale;
    private final int width, height;

    Projection(LatLng target, float zoom, int width, int height) {
        this.centerX = worldX(target.longitude);
        this.centerY = worldY(target.latitude);
        this.scale = Math.pow(2, zoom);
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng point) {
        return new Point((int) Math.round((worldX(point.longitude) - centerX) * scale + width / 2.0),
                (int) Math.round((worldY(point.latitude) - centerY) * scale + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        return fromWorld(centerX + (point.x - width / 2.0) / scale, centerY + (point.y - height / 2.0) / scale);
    }

    static double worldX(double longitude) {
        return (longitude + 180) / 360 * 256;
    }

    static double worldY(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256;
    }

    static LatLng fromWorld(double x, double y) {
        double n = Math.PI - 2 * Math.PI * y / 256;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / 256 * 360 - 180);
    }
}
