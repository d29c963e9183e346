// Stand-in for AMap's RouteSearch (com.amap.api:search), written from this app's calls: a walk
// route is the straight line between the two points, its distance the great-circle distance in
// metres, its duration that distance at 1.2 m/s; answered on the main looper.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;

public class RouteSearch {

    /** Walking speed, m/s. */
    private static final float WALK_SPEED = 1.2f;
    /** Code for a plan without a start or end: the callers read it as "no way near the points". */
    private static final int CODE_NO_ROAD = 3001;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final LatLonPoint from = query.fromAndTo.from, to = query.fromAndTo.to;
        final OnRouteSearchListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target == null) {
                return;
            }
            if (from == null || to == null) {
                target.onWalkRouteSearched(null, CODE_NO_ROAD);
                return;
            }
            float distance = AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                    new LatLng(to.getLatitude(), to.getLongitude()));
            // One straight step, where AMap's steps follow roads; for example, 600 m gives a
            // duration of 600 / 1.2 = 500 s.
            WalkStep step = new WalkStep(distance, distance / WALK_SPEED, Arrays.asList(from, to));
            WalkPath path = new WalkPath(Collections.singletonList(step));
            target.onWalkRouteSearched(new WalkRouteResult(Collections.singletonList(path), from, to),
                    AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
