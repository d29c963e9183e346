/*
 * Holds one text record: textDetail with textId and textType, an isDel int flag, and addTime and
 * updateTime as longs. Every member is a plain accessor, and no field depends on another.
 */
package www.diandianxing.com.diandianxing.paike.bean;

public class PaiKeWebBean {

    private long addTime;
    /**
     * isDel is an int rather than a boolean, so values other than 0 and 1 pass through unchanged.
     */
    private int isDel;
    private String textDetail;
    private int textId;
    private int textType;
    private long updateTime;

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public String getTextDetail() {
        return textDetail;
    }

    public void setTextDetail(String textDetail) {
        this.textDetail = textDetail;
    }

    public int getTextId() {
        return textId;
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }

    public int getTextType() {
        return textType;
    }

    public void setTextType(int textType) {
        this.textType = textType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
