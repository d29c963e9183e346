/*
 * Holds the details of one trip in the user's trip list: amounts, discounts, card and level data,
 * times, bike and order fields, plus the stop and route point lists. Fields are declared at
 * several places among the accessors; their position has no effect on behaviour. The nested
 * TemporaryStopBean, RouteBean and RouteBeanX have the same shape as the ones nested in
 * RidePayBean.OrderInfoBean but are distinct types, so moving data between the two beans means
 * copying field by field. Getters and setters pass references straight through with no copying or
 * validation.
 */
package www.diandianxing.com.diandianxing.bike.bean;

import java.util.List;

/**
 * 我的行程的详情
 */

public class RouteDetailBean {


    /**
     * payType : 1支付宝  2微信
     * cardDiscountMoney : 打折卡抵扣的钱
     */

    private String money;
    /**
     * Every amount field (money, cardMoney, payMoney, the discount amounts) is a String, so sums
     * or comparisons need parsing by the caller.
     */
    private String cardMoney;
    private String closeTime;
    /**
     * Stored as text, so the payment channels are told apart by comparing the strings "1" and "2".
     */
    private String payType;
    private String payUserDiscount;
    private String payMoney;
    private String jianpai;
    private String countTime;
    private String payUserDiscountMoney;
    /**
     * Kept separate from payUserDiscountMoney; nothing in this class combines the two.
     */
    private String cardDiscountMoney;
    /**
     * Time fields here, like startTime, stopTime and closeTime, are unformatted strings.
     */
    private String payTime;

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * Declared between accessor groups; like every field here it is null until set.
     */
    private String cardName;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardDiscountMoney() {
        return cardDiscountMoney;
    }

    public void setCardDiscountMoney(String cardDiscountMoney) {
        this.cardDiscountMoney = cardDiscountMoney;
    }

    private String yyh;

    public String getYyh() {
        return yyh;
    }

    public void setYyh(String yyh) {
        this.yyh = yyh;
    }

    private String ddf;

    public String getDdf() {
        return ddf;
    }

    public void setDdf(String ddf) {
        this.ddf = ddf;
    }

    /**
     * Level text as given; nothing here maps it to a level number.
     */
    private String payUserLevel;
    private String startTime;
    private String stopTime;
    /**
     * Null when never set; the getter hands back this same list, so edits by a caller change this
     * bean.
     */
    private List<TemporaryStopBean> temporaryStop;
    private List<RouteBeanX> route;

    public String getPayUserLevel() {
        return payUserLevel;
    }

    public void setPayUserLevel(String payUserLevel) {
        this.payUserLevel = payUserLevel;
    }

    private String cardInfo;

    public String getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
    }

    private String orderId;
    private String rideMileage;
    private String bikeNum;
    private String bikeStatus;
    /**
     * Stored as a string; no allowed values are checked here.
     */
    private String orderStatus;
    private String rideTime;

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

    public String getBikeNum() {
        return bikeNum;
    }

    public void setBikeNum(String bikeNum) {
        this.bikeNum = bikeNum;
    }

    public String getBikeStatus() {
        return bikeStatus;
    }

    public void setBikeStatus(String bikeStatus) {
        this.bikeStatus = bikeStatus;
    }

    public String getJianpai() {
        return jianpai;
    }

    public void setJianpai(String jianpai) {
        this.jianpai = jianpai;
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

    public String getPayUserDiscountMoney() {
        return payUserDiscountMoney;
    }

    public void setPayUserDiscountMoney(String payUserDiscountMoney) {
        this.payUserDiscountMoney = payUserDiscountMoney;
    }

    public String getCountTime() {
        return countTime;
    }

    public void setCountTime(String countTime) {
        this.countTime = countTime;
    }

    public String getPayUserDiscount() {
        return payUserDiscount;
    }

    public void setPayUserDiscount(String payUserDiscount) {
        this.payUserDiscount = payUserDiscount;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCardMoney() {
        return cardMoney;
    }

    public void setCardMoney(String cardMoney) {
        this.cardMoney = cardMoney;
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
     * Each stop holds its own point list, giving a list of point lists for temporaryStop.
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
         * Within this class the name RouteBean means this nested class, not the top-level bean of
         * the same name in this package.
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
     * Same lat and log strings as the stop points, plus a timestamp per point.
     */
    public static class RouteBeanX {
        private String lat;
        private String log;
        /**
         * Primitive long, so an unset timestamp is 0, not null.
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
