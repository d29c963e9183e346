/*
 * Bundles a user's riding state as flat strings: user and order identifiers, bike number and
 * status, order and user status, wallet balance, deposit, credit score, auth and pay flags and
 * several more. Every field is a String with a matching getter and setter that store and return
 * the value unchanged. Numeric or flag values must be parsed by the caller, and unset fields read
 * back as null. No field depends on another, so setting one never touches the rest.
 */
package www.diandianxing.com.diandianxing.bike.bean;

public class BikeUserBean {
    private String userStatus;
    private String level;
    private String orderId;
    private String userId;
    private String ddf;
    private String bikeStatus;
    private String bikeNum;
    private String platformType;
    private String orderStatus;
    private String registerDays;
    /**
     * Balance is kept as text exactly as set; any sum or comparison needs parsing first, and a
     * null or empty value will fail a numeric parse.
     */
    private String walletBalance;
    private String userTag;
    /**
     * Flag-like fields such as this one and isAuth are strings, so checks must compare text and
     * handle null rather than test a boolean.
     */
    private String isPay;
    private String deposit;
    private String userOrigin;
    /**
     * The score arrives as a string, and nothing in this class bounds its range.
     */
    private String creditScore;
    private String hongbao;
    private String packageTyp;
    private String isAuth;

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public String getHongbao() {
        return hongbao;
    }

    public void setHongbao(String hongbao) {
        this.hongbao = hongbao;
    }

    public String getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(String creditScore) {
        this.creditScore = creditScore;
    }

    public String getUserOrigin() {
        return userOrigin;
    }

    public void setUserOrigin(String userOrigin) {
        this.userOrigin = userOrigin;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBikeStatus() {
        return bikeStatus;
    }

    public void setBikeStatus(String bikeStatus) {
        this.bikeStatus = bikeStatus;
    }

    public String getBikeNum() {
        return bikeNum;
    }

    public void setBikeNum(String bikeNum) {
        this.bikeNum = bikeNum;
    }

    public String getDdf() {
        return ddf;
    }

    public void setDdf(String ddf) {
        this.ddf = ddf;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRegisterDays() {
        return registerDays;
    }

    public void setRegisterDays(String registerDays) {
        this.registerDays = registerDays;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getPackageTyp() {
        return packageTyp;
    }

    public void setPackageTyp(String packageTyp) {
        this.packageTyp = packageTyp;
    }

    /**
     * Declared after the other accessors, but it behaves like every other field: plain storage
     * with a getter and setter, null until set.
     */
    private String hd;

    public String getHd() {
        return hd;
    }

    public void setHd(String hd) {
        this.hd = hd;
    }
}
