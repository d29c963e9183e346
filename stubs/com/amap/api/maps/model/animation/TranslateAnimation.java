// Stand-in for AMap's marker TranslateAnimation (com.amap.api:3dmap), written from this app's
// calls: a move of a marker towards a point.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {

    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }
}
