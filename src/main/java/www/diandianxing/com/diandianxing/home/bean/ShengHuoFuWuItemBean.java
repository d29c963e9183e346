/*
 * Carries one record of tz-prefixed fields (id, user id, title, content, add time, status, type, a
 * type string and nine numbered image fields), together with a nick name, a mobile, an image
 * field, three int counters and an isDz int. All members are independent getter and setter pairs;
 * Strings start null and ints start 0. Unlike MhPlBean and DianZanMsgBean, tzType here is a
 * String.
 */
package www.diandianxing.com.diandianxing.home.bean;

public class ShengHuoFuWuItemBean {

    private String tzTitle;
    private String tzImgurl1;
    private String nickName;
    /**
     * count1, count2 and count3 are ints, so an unset counter reads 0 and cannot be told apart
     * from a real zero.
     */
    private int count3;
    private String tzAddtime;
    private String tzStatus;
    /**
     * A String here, so code that treats tzType as an int in the other beans must convert it, and
     * an unset value is null rather than 0.
     */
    private String tzType;
    private String tzContent;
    private String tzShenghuotype;
    /**
     * userMobile is stored as given; no format or length check happens here.
     */
    private String userMobile;
    private String tzId;
    private String tzImgurl5;
    private String tzImgurl4;
    private String tzImgurl3;
    private String tzImgurl2;
    /**
     * tzImgurl1 to tzImgurl9 are declared out of numeric order; each is a separate field that
     * stays null until set.
     */
    private String tzImgurl9;
    /**
     * tzUserid is kept apart from nickName and userMobile; the class never checks that they
     * describe the same user.
     */
    private String tzUserid;
    private String tzImgurl8;
    private String tzImgurl7;
    private String tzImgurl6;
    private String handImg;
    private int count1;


    private int count2;

    public int getCount1() {
        return count1;
    }

    public void setCount1(int count1) {
        this.count1 = count1;
    }

    public int getCount2() {
        return count2;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns the stored int unchanged. Changing a count takes a get and then a set, for example
     * getCount3() returning 4 followed by setCount3(5), with no synchronization between the two
     * calls.
     */
    public int getCount3() {
        return count3;
    }

    public void setCount3(int count3) {
        this.count3 = count3;
    }

    public String getTzAddtime() {
        return tzAddtime;
    }

    public void setTzAddtime(String tzAddtime) {
        this.tzAddtime = tzAddtime;
    }

    public String getTzStatus() {
        return tzStatus;
    }

    public void setTzStatus(String tzStatus) {
        this.tzStatus = tzStatus;
    }

    public String getTzType() {
        return tzType;
    }

    public void setTzType(String tzType) {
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

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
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

    public String getTzUserid() {
        return tzUserid;
    }

    public void setTzUserid(String tzUserid) {
        this.tzUserid = tzUserid;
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

    public String getTzImgurl6() {
        return tzImgurl6;
    }

    public void setTzImgurl6(String tzImgurl6) {
        this.tzImgurl6 = tzImgurl6;
    }

    public String getHandImg() {
        return handImg;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    /**
     * isDz is an int that defaults to 0 and is declared after its accessors at the end of the
     * class; setIsDz accepts any int.
     */
    public int getIsDz() {
        return isDz;
    }

    public void setIsDz(int isDz) {
        this.isDz = isDz;
    }

    private int isDz;
}
