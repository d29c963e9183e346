/*
 * One trip in the ride history: order number, start and end times as millisecond strings, ride
 * time in seconds as a string, and the amount paid.
 */
package www.diandianxing.com.diandianxing.bike.bean;

/**
 * 我的行程的一条
 */

public class RouteListBean {

    private String orderNo;
    private String addTime;//毫秒
    private String endTime;//毫秒
    private String rideTime;//秒
    private String payMoney;

    public String getOrderNo() {
        return orderNo;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRideTime() {
        return rideTime;
    }

    public String getPayMoney() {
        return payMoney;
    }
}
