/*
 * Holds one coupon record: its name, a double discount, start and end times as longs and an int
 * type, all with plain getters and setters.
 */
package www.diandianxing.com.diandianxing.bike.bean;

public class InviteBean {
    private String couponname;
    /**
     * A double, so an unset value reads as 0.0.
     */
    private double discount;
    private long addTime;
    /**
     * Nothing checks that endTime is not before addTime; both default to 0 when unset.
     */
    private long endTime;
    private int type;

    public String getCouponname() {
        return couponname;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
