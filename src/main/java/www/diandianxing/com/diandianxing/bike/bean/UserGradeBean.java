/*
 * Describes one user level: discounts, relegation, added money, level name, score standard and id,
 * plus flags for gifts and other rights and a mark relating the current, next and following
 * levels. It is a plain getter/setter holder with no computation. Unlike PointForBean, it does not
 * implement Parcelable, so it cannot be put into an Intent or Bundle as a parcel without extra
 * work.
 */
package www.diandianxing.com.diandianxing.bike.bean;

/**
 * 个人等级的实体类
 */

public class UserGradeBean {

    /**
     * Discount values are strings; any rate arithmetic needs parsing and must allow for null.
     */
    private String ykDiscount;
    /**
     * Same field name as in PointForBean, but the two classes share no code, so each must be
     * filled separately.
     */
    private String relegation;
    private String jkDiscount;
    private String addMoney;
    private String discount;
    private String levelName;
    /**
     * Kept as text, so comparing against a numeric score requires parsing.
     */
    private String scoreStand;
    /**
     * A String id; equality checks must use equals, not ==.
     */
    private String id;
    /**
     * czjfStatus : PC端缴纳被取消状态
     * zszStatus : 是否赠送尾币
     * srHongbao : 是否赠送生日红包
     * quanyi : 其他权益
     */

    private String czjfStatus;
    /**
     * The flag fields hold text as given; no set of allowed values is enforced here.
     */
    private String zszStatus;
    private String srHongbao;
    private String quanyi;

    public String getYkDiscount() {
        return ykDiscount;
    }

    public void setYkDiscount(String ykDiscount) {
        this.ykDiscount = ykDiscount;
    }

    public String getRelegation() {
        return relegation;
    }

    public void setRelegation(String relegation) {
        this.relegation = relegation;
    }

    public String getJkDiscount() {
        return jkDiscount;
    }

    public void setJkDiscount(String jkDiscount) {
        this.jkDiscount = jkDiscount;
    }

    public String getAddMoney() {
        return addMoney;
    }

    public void setAddMoney(String addMoney) {
        this.addMoney = addMoney;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getScoreStand() {
        return scoreStand;
    }

    public void setScoreStand(String scoreStand) {
        this.scoreStand = scoreStand;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCzjfStatus() {
        return czjfStatus;
    }

    public void setCzjfStatus(String czjfStatus) {
        this.czjfStatus = czjfStatus;
    }

    public String getZszStatus() {
        return zszStatus;
    }

    public void setZszStatus(String zszStatus) {
        this.zszStatus = zszStatus;
    }

    public String getSrHongbao() {
        return srHongbao;
    }

    public void setSrHongbao(String srHongbao) {
        this.srHongbao = srHongbao;
    }

    public String getQuanyi() {
        return quanyi;
    }

    public void setQuanyi(String quanyi) {
        this.quanyi = quanyi;
    }

    /**
     * 当前等级和下次等级和二次的等级
     * */
    private String mark;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
