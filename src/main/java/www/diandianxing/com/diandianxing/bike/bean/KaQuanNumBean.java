/*
 * Holds three strings with plain getters and setters. The values stay as text, so callers parse
 * them before any arithmetic, and unset ones read back as null.
 */
package www.diandianxing.com.diandianxing.bike.bean;

public class KaQuanNumBean {
    private String daishiyong;
    private String yishiyong;
    private String yiguoqi;

    public String getDaishiyong() {
        return daishiyong;
    }

    public void setDaishiyong(String daishiyong) {
        this.daishiyong = daishiyong;
    }

    public String getYishiyong() {
        return yishiyong;
    }

    public void setYishiyong(String yishiyong) {
        this.yishiyong = yishiyong;
    }

    public String getYiguoqi() {
        return yiguoqi;
    }

    public void setYiguoqi(String yiguoqi) {
        this.yiguoqi = yiguoqi;
    }
}
