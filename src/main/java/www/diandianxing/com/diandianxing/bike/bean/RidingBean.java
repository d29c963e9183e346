package www.diandianxing.com.diandianxing.bike.bean;

import java.util.List;

/**
 * 当前订单 (骑行中 / 临停 / 待支付). Times are millisecond strings, rideTime and stopTime seconds.
 */

public class RidingBean {

    private String orderId;
    /**
     * Status codes are strings; compare them as text.
     */
    private String orderStatus;//1: 骑行中 3: 待支付
    private String bikeNum;
    private String bikeStatus;
    private String startTime;
    private String closeTime;
    private String stopTime;//临停秒数
    /**
     * rideTime and stopTime are seconds while the times are milliseconds. For example, 90 s of
     * riding is "90", but the start time looks like "1500000000000".
     */
    private String rideTime;//秒
    private String rideMileage;//米
    private String money;
    private String ddf;//调度费
    private List<RouteBean> route;
    private List<TemporaryStopBean> temporaryStop;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getBikeNum() {
        return bikeNum;
    }

    public String getBikeStatus() {
        return bikeStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getRideTime() {
        return rideTime;
    }

    public String getRideMileage() {
        return rideMileage;
    }

    public String getMoney() {
        return money;
    }

    public String getDdf() {
        return ddf;
    }

    public List<RouteBean> getRoute() {
        return route;
    }

    public List<TemporaryStopBean> getTemporaryStop() {
        return temporaryStop;
    }

    /**
     * A point of the ride's track; the app also sends its own fixes back as a JSON list of these.
     */
    public static class RouteBean {
        private String lat;
        private String log;
        /**
         * No getter. This value reaches the server only inside the JSON list of fixes.
         */
        private long timeStamp;

        /**
         * Longitude first, as the riding screen passes them.
         */
        public RouteBean(String log, String lat, long timeStamp) {
            // Both coordinates are Strings, so swapping the arguments compiles and silently swaps
            // longitude and latitude.
            this.log = log;
            this.lat = lat;
            this.timeStamp = timeStamp;
        }

        public String getLat() {
            return lat;
        }

        public String getLog() {
            return log;
        }
    }

    /**
     * 一次临停, route.get(0) is where the bike stands.
     */
    public static class TemporaryStopBean {
        /**
         * Callers read get(0), so the list must not be null or empty.
         */
        private List<RouteBean> route;

        public List<RouteBean> getRoute() {
            return route;
        }
    }
}
