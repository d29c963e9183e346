/*
 * One entry in the credit history: when it was added, the credit amount and a readable credit type
 * name.
 */
package www.diandianxing.com.diandianxing.bike.bean;

/**
 * 信用明细的实体类
 */

public class XinYongBean {

    /**
     * Primitive long and int fields read as 0 when unset, unlike the String field, which reads as
     * null.
     */
    private long addTime;
    private int creditNum;
    private String creditTypeCn;

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getCreditNum() {
        return creditNum;
    }

    public void setCreditNum(int creditNum) {
        this.creditNum = creditNum;
    }

    public String getCreditTypeCn() {
        return creditTypeCn;
    }

    public void setCreditTypeCn(String creditTypeCn) {
        this.creditTypeCn = creditTypeCn;
    }
}
