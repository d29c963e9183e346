// Stand-in for AMap's WalkStep (com.amap.api:search), written from this app's calls: one leg of a
// walk route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkStep {

    private final float distance;
    private final float duration;
    private final List<LatLonPoint> polyline;

    WalkStep(float distance, float duration, List<LatLonPoint> polyline) {
        this.distance = distance;
        this.duration = duration;
        this.polyline = polyline;
    }

    /** metres */
    public float getDistance() {
        return distance;
    }

    /** seconds */
    public float getDuration() {
        return duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
