/*
 * A place offered on the location-picker screen, with its name, address and coordinates. It also
 * has a selection flag that the screen can change, while every other field is set once in the
 * constructor.
 */
package www.diandianxing.com.diandianxing.bike.bean;

/**
 * 选点页的一个地点 (搜索结果), check = 当前选中
 */

public class MyPoiBean {

    private String name;
    private String location;//地址
    private double lat;
    private double log;
    /**
     * Starts false and changes only through setCheck; the constructor does not set it.
     */
    private boolean check;

    /**
     * Coordinates are taken in latitude-then-longitude order, and log holds the longitude.
     */
    public MyPoiBean(String name, String location, double lat, double log) {
        this.name = name;
        this.location = location;
        this.lat = lat;
        this.log = log;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public double getLat() {
        return lat;
    }

    public double getLog() {
        return log;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
