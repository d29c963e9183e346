/*
 * Holds seven String values for one account, each with a plain getter and setter; the fields are
 * declared in three groups between the accessors, but all behave alike and start null.
 */
package www.diandianxing.com.diandianxing.home.bean;

public class LoginBean {

    /**
     * The three status fields, gender and isAuth are Strings, so any check on them is a text
     * comparison done by the caller, and an unset value is null.
     */
    private String wechatStatus;
    private String gender;
    private String sinaStatus;
    private String qqStatus;

    public String getWechatStatus() {
        return wechatStatus;
    }

    public void setWechatStatus(String wechatStatus) {
        this.wechatStatus = wechatStatus;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    private String userId;
    private String isAuth;

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
    /**
     * Declared after its accessors; field order in the class body does not affect how methods
     * reach it.
     */
    private String userMobile;

}
