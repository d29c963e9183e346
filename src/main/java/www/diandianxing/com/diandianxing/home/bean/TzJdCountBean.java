/*
 * Holds two int counts, both 0 until set; the accessors for tZCount are named getTZCount and
 * setTZCount.
 */
package www.diandianxing.com.diandianxing.home.bean;

public class TzJdCountBean {

    private int tZCount;
    private int jdCount;

    public int getTZCount() {
        return tZCount;
    }

    public void setTZCount(int tZCount) {
        this.tZCount = tZCount;
    }

    public int getJdCount() {
        return jdCount;
    }

    public void setJdCount(int jdCount) {
        this.jdCount = jdCount;
    }
}
