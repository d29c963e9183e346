/*
 * One points-history entry: its source, a signed amount as text ("-5" or "5") and the time in
 * milliseconds as a string.
 */
package www.diandianxing.com.diandianxing.bike.bean;

/**
 * 积分明细的一条
 */

public class PointListBean {

    private String creditTypeCn;//积分来源
    private String levelNum;//"-5" 或 "5"
    private String addTime;//毫秒

    public String getCreditTypeCn() {
        return creditTypeCn;
    }

    public String getLevelNum() {
        return levelNum;
    }

    public String getAddTime() {
        return addTime;
    }
}
