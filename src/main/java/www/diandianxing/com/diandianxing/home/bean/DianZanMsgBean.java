/*
 * Carries one record of plain fields: an add time, tz-prefixed fields including nine numbered
 * image fields tzImgurl1 to tzImgurl9, a user id, a nike name and three separate image fields,
 * each exposed by an unchecked getter and setter. Every String defaults to null, and tzType
 * defaults to 1.
 */
package www.diandianxing.com.diandianxing.home.bean;

public class DianZanMsgBean {

    private String dzAddtime;
    private String tzTitle;
    /**
     * tzImgurl1 to tzImgurl9 are nine separate fields declared out of numeric order rather than an
     * array, so code reading them in sequence must call each numbered getter, and any slot not set
     * stays null.
     */
    private String tzImgurl1;
    private String userHandImg;
    private String userTwoHandImg;
    private String userId;
    /**
     * tzType is the only field with a non-zero default: a record whose tzType is never set reports
     * 1, while every String field reports null.
     */
    private int tzType = 1;
    private String tzContent;
    private String tzShenghuotype;
    private String tzId;
    private String tzImgurl5;
    private String tzImgurl4;
    /**
     * Spelled nikeName in the field and both accessors; code that calls these must use that exact
     * spelling.
     */
    private String nikeName;
    private String tzImgurl3;
    private String tzImgurl2;
    private String tzImgurl9;
    private String tzImgurl8;
    /**
     * handImg is kept apart from userHandImg and userTwoHandImg; the class never copies one into
     * another, so each must be set on its own.
     */
    private String handImg;
    private String tzImgurl7;
    private String tzImgurl6;

    public String getDzAddtime() {
        return dzAddtime;
    }

    public void setDzAddtime(String dzAddtime) {
        this.dzAddtime = dzAddtime;
    }

    public String getTzTitle() {
        return tzTitle;
    }

    public void setTzTitle(String tzTitle) {
        this.tzTitle = tzTitle;
    }

    public String getTzImgurl1() {
        return tzImgurl1;
    }

    public void setTzImgurl1(String tzImgurl1) {
        this.tzImgurl1 = tzImgurl1;
    }

    public String getUserHandImg() {
        return userHandImg;
    }

    public void setUserHandImg(String userHandImg) {
        this.userHandImg = userHandImg;
    }

    public String getUserTwoHandImg() {
        return userTwoHandImg;
    }

    public void setUserTwoHandImg(String userTwoHandImg) {
        this.userTwoHandImg = userTwoHandImg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns 1 unless setTzType has stored another value, because of the field initializer.
     */
    public int getTzType() {
        return tzType;
    }

    public void setTzType(int tzType) {
        this.tzType = tzType;
    }

    public String getTzContent() {
        return tzContent;
    }

    public void setTzContent(String tzContent) {
        this.tzContent = tzContent;
    }

    public String getTzShenghuotype() {
        return tzShenghuotype;
    }

    public void setTzShenghuotype(String tzShenghuotype) {
        this.tzShenghuotype = tzShenghuotype;
    }

    public String getTzId() {
        return tzId;
    }

    public void setTzId(String tzId) {
        this.tzId = tzId;
    }

    public String getTzImgurl5() {
        return tzImgurl5;
    }

    public void setTzImgurl5(String tzImgurl5) {
        this.tzImgurl5 = tzImgurl5;
    }

    public String getTzImgurl4() {
        return tzImgurl4;
    }

    public void setTzImgurl4(String tzImgurl4) {
        this.tzImgurl4 = tzImgurl4;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getTzImgurl3() {
        return tzImgurl3;
    }

    public void setTzImgurl3(String tzImgurl3) {
        this.tzImgurl3 = tzImgurl3;
    }

    public String getTzImgurl2() {
        return tzImgurl2;
    }

    public void setTzImgurl2(String tzImgurl2) {
        this.tzImgurl2 = tzImgurl2;
    }

    public String getTzImgurl9() {
        return tzImgurl9;
    }

    public void setTzImgurl9(String tzImgurl9) {
        this.tzImgurl9 = tzImgurl9;
    }

    public String getTzImgurl8() {
        return tzImgurl8;
    }

    public void setTzImgurl8(String tzImgurl8) {
        this.tzImgurl8 = tzImgurl8;
    }

    public String getHandImg() {
        return handImg;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public String getTzImgurl7() {
        return tzImgurl7;
    }

    public void setTzImgurl7(String tzImgurl7) {
        this.tzImgurl7 = tzImgurl7;
    }

    public String getTzImgurl6() {
        return tzImgurl6;
    }

    public void setTzImgurl6(String tzImgurl6) {
        this.tzImgurl6 = tzImgurl6;
    }
}
