/*
 * Holds a login type string together with a nested CuiBean of user fields. It is a plain data
 * holder: its getters and setters only read and write the matching field and make no checks. Every
 * field is a String, including isAuth and gender, so any parsing is left to callers. Fields that
 * are never set stay null.
 */
package www.diandianxing.com.diandianxing.home.bean;

public class ThirdBean {

    private String loginType;
    /**
     * Null until setCui is called; getCui returns whatever was last set, including null.
     */
    private CuiBean cui;

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public CuiBean getCui() {
        return cui;
    }

    public void setCui(CuiBean cui) {
        this.cui = cui;
    }

    /**
     * Static nested class, so it can be created without an enclosing ThirdBean; its seven String
     * fields default to null.
     */
    public static class CuiBean {
        private String userId;
        private String userMobile;
        private String sinaStatus;
        private String qqStatus;
        private String wechatStatus;
        private String isAuth;
        private String gender;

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

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }
    }
}
