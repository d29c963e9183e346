// Stand-in for AMap's CameraPosition (com.amap.api:3dmap), written from this app's calls: the
// map's centre and zoom level.
package com.amap.api.maps.model;

public class CameraPosition {

    public final LatLng target;
    public final float zoom;

    /**
     * There is no tilt or bearing here, though the library's camera position has both.
     */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
