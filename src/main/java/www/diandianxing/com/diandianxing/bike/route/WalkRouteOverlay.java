/*
 * Draws a walking route from an AMap search WalkPath as one polyline coloured by route type. The
 * constructor converts the start and end points. addToMap rebuilds the options with the colour for
 * routeType, then adds the start point, every step's points in order, and the end point. It passes
 * the result to the base class's addPolyline, so removeFromMap can take the line off again.
 */
package www.diandianxing.com.diandianxing.bike.route;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.List;

public class WalkRouteOverlay extends BaseRouteOverlay {

    private WalkPath walkPath;
    private PolylineOptions routeOptions;
    private int routeType;

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    /**
     * Start and end are converted immediately; a null point throws here, outside any catch.
     */
    public WalkRouteOverlay(Context context, AMap amap, WalkPath path, LatLonPoint start,
                            LatLonPoint end) {
        super(context);
        this.map = amap;
        this.walkPath = path;
        startPoint = MapUtils.toLatLng(start);
        endPoint = MapUtils.toLatLng(end);
    }


    /** Draws the route in the colour of routeType (1 riding to a bike, else walking to a park). */
    public void addToMap(int routeType) {
        // The type is stored before drawing because resetOptions reads it. addToMap(1) gives
        // argb(255,243,91,16); any other value, such as 2, gives argb(255,94,180,0).
        setRouteType(routeType);
        addToMap();
    }

    public void addToMap() {
        // Fresh options on each call, so calling addToMap twice adds a second line rather than
        // updating the first.
        resetOptions();
        // Any failure, such as a null path or steps list, is printed and swallowed; nothing is
        // drawn because the line is added only at the end.
        try {
            List<WalkStep> allSteps = this.walkPath.getSteps();

            // Putting the exact start and end around the step points ties the drawn line to those
            // points even where the first or last step begins or ends elsewhere.
            routeOptions.add(startPoint); // 添加路线开始点

            for (int i = 0; i < allSteps.size(); i++) {

                addStepPolyline(allSteps.get(i));
            }
            routeOptions.add(endPoint); // 添加路线结束点
            addRouteToMap();




        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a two-point segment when one step's last point differs from the next step's first; each
     * step's polyline must be non-empty or the index lookups throw.
     */
    private void connectSteps(WalkStep prevStep, WalkStep firstStep) {
        LatLonPoint last = lastPoint(prevStep);
        LatLonPoint first = firstPoint(firstStep);
        if (!last.equals(first)) {
            addConnector(last, first);
        }
    }

    private LatLonPoint lastPoint(WalkStep step) {
        return step.getPolyline().get(step.getPolyline().size()-1);
    }

    private LatLonPoint firstPoint(WalkStep step) {
        return step.getPolyline().get(0);
    }

    // 将拐接点与下一条道路的起点链接
    private void addConnector(LatLonPoint last, LatLonPoint first) {
        addLine(MapUtils.toLatLng(last), MapUtils.toLatLng(first));
    }


    private void addLine(LatLng a, LatLng b) {
        // Both points are appended to the same options, so they become part of the one polyline
        // rather than a separate segment.
        routeOptions.add(a, b);
    }

    private void addStepPolyline(WalkStep step) {

        routeOptions.addAll(MapUtils.toLatLngList(step.getPolyline()));

    }

    private void resetOptions() {
        routeOptions = null;
        routeOptions = new PolylineOptions();
        if(routeType == 1) {
            routeOptions.color(Color.argb(255, 243, 91, 16)).width(getLineWidth());
        } else {
            routeOptions.color(Color.argb(255, 94, 180, 0)).width(getLineWidth());
        }
    }

    private void addRouteToMap() {
        addPolyline(routeOptions);
    }

}
