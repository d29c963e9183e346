// Stand-in for AMap's LatLng (com.amap.api:3dmap), written from this app's calls: a point in degrees.
package com.amap.api.maps.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    /**
     * The values are stored as given, while the library's LatLng clamps the latitude to ±90 and
     * wraps the longitude into -180..180.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
