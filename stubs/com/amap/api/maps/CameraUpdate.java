// Stand-in for AMap's CameraUpdate (com.amap.api:3dmap), written from this app's calls: a camera
// change made by CameraUpdateFactory, applied by AMap.moveCamera/animateCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final int width, height;
    final int left, right, top, bottom;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int width, int height,
                 int left, int right, int top, int bottom) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }
}
