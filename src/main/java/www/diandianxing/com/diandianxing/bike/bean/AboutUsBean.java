/*
 * Holds ten string values for an about-us style screen: contact details, an app version and
 * download URL, a user status and an update flag. Each field has a plain getter and setter that
 * store and return the reference with no checks, so any field left unset reads back as null.
 */
package www.diandianxing.com.diandianxing.bike.bean;

public class AboutUsBean {
    private String wechat;
    private String telephone;
    private String cname;
    private String mail;
    private String netAddress;
    private String publicNo;
    private String appVersion;
    private String userStatus;
    /**
     * Kept as a string like every other field here; callers compare or parse it themselves, since
     * nothing in this class turns it into a boolean.
     */
    private String qiangUpdate;
    /**
     * Returned exactly as set; nothing here checks that it is a well-formed URL.
     */
    private String appUrl;

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getQiangUpdate() {
        return qiangUpdate;
    }

    public void setQiangUpdate(String qiangUpdate) {
        this.qiangUpdate = qiangUpdate;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPublicNo() {
        return publicNo;
    }

    public void setPublicNo(String publicNo) {
        this.publicNo = publicNo;
    }

    public String getNetAddress() {
        return netAddress;
    }

    public void setNetAddress(String netAddress) {
        this.netAddress = netAddress;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
