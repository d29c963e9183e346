// Stand-in for AMap's CameraUpdateFactory (com.amap.api:3dmap), written from this app's calls.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom, null, 0, 0, 0, 0, 0, 0);
    }

    /** Keeps the centre. */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom, null, 0, 0, 0, 0, 0, 0);
    }

    /** Fits the bounds in the map view, with the padding on every side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(null, Float.NaN, bounds, 0, 0, padding, padding, padding, padding);
    }

    /** Fits the bounds in a width x height area, with the padding on every side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(null, Float.NaN, bounds, width, height, padding, padding, padding, padding);
    }

    /** Fits the bounds in the map view, with a padding of its own on each side. */
    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return new CameraUpdate(null, Float.NaN, bounds, 0, 0, left, right, top, bottom);
    }
}
