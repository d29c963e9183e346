/*
 * Holds three binding status strings, one per social login service named by the fields, each with
 * a plain getter and setter; unset values read back as null.
 */
package www.diandianxing.com.diandianxing.bike.bean;

public class BindStatusBean {
    private String wechatStatus;
    private String sinaStatus;
    private String qqStatus;

    public String getWechatStatus() {
        return wechatStatus;
    }

    public void setWechatStatus(String wechatStatus) {
        this.wechatStatus = wechatStatus;
    }

    public String getSinaStatus() {
        return sinaStatus;
    }

    public void setSinaStatus(String sinaStatus) {
        this.sinaStatus = sinaStatus;
    }

    public String getQqStatus() {
        return qqStatus;
    }

    public void setQqStatus(String qqStatus) {
        this.qqStatus = qqStatus;
    }
}
