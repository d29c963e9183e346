/*
 * Carries the ride-and-payment data shown on the ride pay screen: outer money, discount and level
 * values plus an OrderInfoBean describing the order. OrderInfoBean in turn holds two point lists:
 * temporaryStop, a list of stops each with its own list of RouteBean points, and route, a list of
 * RouteBeanX points that also carry a timeStamp. There is no logic: every getter returns the
 * stored reference and every setter stores what it is given, so lists are shared with the caller,
 * not copied.
 */
package www.diandianxing.com.diandianxing.bike.bean;

import java.util.List;

/**
 * 骑行支付的骑行信息
 */

public class RidePayBean {


    /**
     * 骑行时间：sumUseTime
     * 是否实名认证：isSD
     * 支付后的等级名字：levelName
     */

    private String money;
    private String auod;
    /**
     * Stays null until set; callers reading order details must check it before use.
     */
    private OrderInfoBean orderInfo;
    /**
     * Kept as a String, so any arithmetic needs parsing by the caller and fails on null or
     * non-numeric text.
     */
    private String discount;
    private String sumUseTime;
    private String isSD;
    private String levelName;

    public String getIsSD() {
        return isSD;
    }

    public void setIsSD(String isSD) {
        this.isSD = isSD;
    }

    public String getSumUseTime() {
        return sumUseTime;
    }

    public void setSumUseTime(String sumUseTime) {
        this.sumUseTime = sumUseTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAuod() {
        return auod;
    }

    public void setAuod(String auod) {
        this.auod = auod;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * Static nested class, so it can be created without an enclosing RidePayBean instance.
     */
    public static class OrderInfoBean {
        /**
         * bikeNum : 单车编号
         * orderStatus : 0进行中    1已完成
         * rideTime : 骑行时长
         * startTime : 骑行开始时间
         * stopTime : 骑行停止时间
         * bzjg : 是否收取部分骑行费
         * zszStatus : 是否赠送时长
         */

        private String bikeNum;
        private String ddf;
        /**
         * Stored as text, so the 0/1 states are compared as the strings "0" and "1", not as
         * numbers.
         */
        private String orderStatus;
        private String rideTime;
        /**
         * Separate from the outer RidePayBean money field; the two are set independently and
         * nothing here keeps them in step.
         */
        private String money;
        private String closeTime;
        /**
         * Start, stop and close times are plain strings with no format enforced here.
         */
        private String startTime;
        private String stopTime;
        private String bzjg;
        private String zszStatus;
        private String rideMileage;
        private String orderId;
        /**
         * A string like the other amounts; a missing value is null, not zero.
         */
        private String monthCardDiscountMoney;
        private String daishiyong;

        public String getDaishiyong() {
            return daishiyong;
        }

        public void setDaishiyong(String daishiyong) {
            this.daishiyong = daishiyong;
        }

        public String getMonthCardDiscountMoney() {
            return monthCardDiscountMoney;
        }

        public void setMonthCardDiscountMoney(String monthCardDiscountMoney) {
            this.monthCardDiscountMoney = monthCardDiscountMoney;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getRideMileage() {
            return rideMileage;
        }

        public void setRideMileage(String rideMileage) {
            this.rideMileage = rideMileage;
        }

        /**
         * Null when never set; the getter returns this same list object, so changes made by a
         * caller show up here.
         */
        private List<TemporaryStopBean> temporaryStop;
        /**
         * Unlike the temporary stop points, these RouteBeanX points also carry a timeStamp.
         */
        private List<RouteBeanX> route;

        public String getBikeNum() {
            return bikeNum;
        }

        public void setBikeNum(String bikeNum) {
            this.bikeNum = bikeNum;
        }

        public String getDdf() {
            return ddf;
        }

        public void setDdf(String ddf) {
            this.ddf = ddf;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getRideTime() {
            return rideTime;
        }

        public void setRideTime(String rideTime) {
            this.rideTime = rideTime;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public String getBzjg() {
            return bzjg;
        }

        public void setBzjg(String bzjg) {
            this.bzjg = bzjg;
        }

        public String getZszStatus() {
            return zszStatus;
        }

        public void setZszStatus(String zszStatus) {
            this.zszStatus = zszStatus;
        }

        public List<TemporaryStopBean> getTemporaryStop() {
            return temporaryStop;
        }

        public void setTemporaryStop(List<TemporaryStopBean> temporaryStop) {
            this.temporaryStop = temporaryStop;
        }

        public List<RouteBeanX> getRoute() {
            return route;
        }

        public void setRoute(List<RouteBeanX> route) {
            this.route = route;
        }

        /**
         * Each temporary stop owns its own list of points, so temporaryStop is effectively a list
         * of point lists.
         */
        public static class TemporaryStopBean {
            private List<RouteBean> route;

            public List<RouteBean> getRoute() {
                return route;
            }

            public void setRoute(List<RouteBean> route) {
                this.route = route;
            }

            /**
             * Shares its simple name with the top-level RouteBean class in this package; inside
             * this nested scope the name resolves to this nested class, so code using both must
             * qualify one of them.
             */
            public static class RouteBean {
                private String lat;
                private String log;

                public String getLog() {
                    return log;
                }

                public void setLog(String log) {
                    this.log = log;
                }

                public String getLat() {
                    return lat;
                }

                public void setLat(String lat) {
                    this.lat = lat;
                }
            }
        }

        /**
         * Same lat and log strings as RouteBean, plus a timestamp per point.
         */
        public static class RouteBeanX {
            private String lat;
            private String log;
            /**
             * Primitive long, so an unset value reads as 0 rather than null, unlike the String
             * fields.
             */
            private long timeStamp;

            public long getTimeStamp() {
                return timeStamp;
            }

            public void setTimeStamp(long timeStamp) {
                this.timeStamp = timeStamp;
            }

            public String getLog() {
                return log;
            }

            public void setLog(String log) {
                this.log = log;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }
        }
    }
}
