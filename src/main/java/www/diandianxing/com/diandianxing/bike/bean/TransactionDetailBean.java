/*
 * One transaction-history line. Its addTime is a numeric long of milliseconds rather than a
 * string, unlike the other history records.
 */
package www.diandianxing.com.diandianxing.bike.bean;

/**
 * 交易明细的一条
 */

public class TransactionDetailBean {

    private long addTime;//毫秒
    private String mark;//说明
    private String money;

    public long getAddTime() {
        return addTime;
    }

    public String getMark() {
        return mark;
    }

    public String getMoney() {
        return money;
    }
}
