/*
 * Carries one record combining pl-prefixed fields (id, content, add time, status, two user ids and
 * a tz id) with tz-prefixed fields (type, title, content, a type string and nine numbered image
 * fields), plus names and image fields for two users. Each field has an unchecked getter and
 * setter, and Strings default to null. Unlike DianZanMsgBean, tzType has no initializer here, so
 * an unset record reports 0 instead of 1.
 */
package www.diandianxing.com.diandianxing.home.bean;

public class MhPlBean {

    /**
     * An int defaulting to 0, while the other type-like field, tzShenghuotype, is a String that
     * defaults to null.
     */
    private int tzType;
    private String plId;
    private String plContent;
    private String plAddtime;
    /**
     * The nine tzImgurl fields are declared out of numeric order, and each has its own accessor
     * pair; any of them stays null if never set.
     */
    private String tzImgurl5;
    private String plStatus;
    private String tzImgurl4;
    private String tzImgurl3;
    private String tzImgurl2;
    private String tzImgurl9;
    private String tzImgurl8;
    private String tzImgurl7;
    /**
     * handImg is separate from userHandImg and userTwoHandImg; each is set and read only through
     * its own accessor pair.
     */
    private String handImg;
    private String tzImgurl6;
    private String tzTitle;
    private String tzImgurl1;
    private String userTwoHandImg;
    private String userName;
    private String userTwoName;
    /**
     * plUserid and plUseridtwo, userName and userTwoName, and userHandImg and userTwoHandImg are
     * independent fields; nothing here ties the first of one pair to the first of another, so
     * callers must keep them consistent.
     */
    private String plUseridtwo;
    private String tzShenghuotype;
    private String plUserid;
    /**
     * pingluncount is a String, not a number: to do arithmetic a caller must parse it, and
     * Integer.parseInt on null or non-numeric text throws NumberFormatException.
     */
    private String pingluncount;
    /**
     * No tzId field exists in this class, so plTzid is the only tz identifier this record carries.
     */
    private String plTzid;
    private String tzContent;
    private String userHandImg;

    public String getPlContent() {
        return plContent;
    }

    public void setPlContent(String plContent) {
        this.plContent = plContent;
    }

    public String getPlId() {
        return plId;
    }

    public void setPlId(String plId) {
        this.plId = plId;
    }

    public String getUserHandImg() {
        return userHandImg;
    }

    public void setUserHandImg(String userHandImg) {
        this.userHandImg = userHandImg;
    }

    public String getPlTzid() {
        return plTzid;
    }

    public void setPlTzid(String plTzid) {
        this.plTzid = plTzid;
    }

    public String getUserTwoName() {
        return userTwoName;
    }

    public void setUserTwoName(String userTwoName) {
        this.userTwoName = userTwoName;
    }

    public String getTzContent() {
        return tzContent;
    }

    public void setTzContent(String tzContent) {
        this.tzContent = tzContent;
    }

    public String getPlAddtime() {
        return plAddtime;
    }

    public void setPlAddtime(String plAddtime) {
        this.plAddtime = plAddtime;
    }

    public String getTzImgurl5() {
        return tzImgurl5;
    }

    public void setTzImgurl5(String tzImgurl5) {
        this.tzImgurl5 = tzImgurl5;
    }

    public String getPlStatus() {
        return plStatus;
    }

    public void setPlStatus(String plStatus) {
        this.plStatus = plStatus;
    }

    public String getTzImgurl4() {
        return tzImgurl4;
    }

    public void setTzImgurl4(String tzImgurl4) {
        this.tzImgurl4 = tzImgurl4;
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

    public String getTzImgurl7() {
        return tzImgurl7;
    }

    public void setTzImgurl7(String tzImgurl7) {
        this.tzImgurl7 = tzImgurl7;
    }

    public String getHandImg() {
        return handImg;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public String getTzImgurl6() {
        return tzImgurl6;
    }

    public void setTzImgurl6(String tzImgurl6) {
        this.tzImgurl6 = tzImgurl6;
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

    public String getUserTwoHandImg() {
        return userTwoHandImg;
    }

    public void setUserTwoHandImg(String userTwoHandImg) {
        this.userTwoHandImg = userTwoHandImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPingluncount() {
        return pingluncount;
    }

    public void setPingluncount(String pingluncount) {
        this.pingluncount = pingluncount;
    }

    /**
     * Returns 0 for a record whose tzType was never set.
     */
    public int getTzType() {
        return tzType;
    }

    public void setTzType(int tzType) {
        this.tzType = tzType;
    }

    public String getPlUseridtwo() {
        return plUseridtwo;
    }

    public void setPlUseridtwo(String plUseridtwo) {
        this.plUseridtwo = plUseridtwo;
    }

    public String getTzShenghuotype() {
        return tzShenghuotype;
    }

    public void setTzShenghuotype(String tzShenghuotype) {
        this.tzShenghuotype = tzShenghuotype;
    }

    public String getPlUserid() {
        return plUserid;
    }

    public void setPlUserid(String plUserid) {
        this.plUserid = plUserid;
    }
}
