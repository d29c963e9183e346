/*
 * Holds an int hotId, a String hotTitle and a long addTime, stored and returned unchanged by plain
 * getters and setters; hotTitle is null until set.
 */
package www.diandianxing.com.diandianxing.paike.bean;

public class HotListBean {

    private int hotId;
    private String hotTitle;
    private long addTime;

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getHotId() {
        return hotId;
    }

    public void setHotId(int hotId) {
        this.hotId = hotId;
    }

    public String getHotTitle() {
        return hotTitle;
    }

    public void setHotTitle(String hotTitle) {
        this.hotTitle = hotTitle;
    }
}
