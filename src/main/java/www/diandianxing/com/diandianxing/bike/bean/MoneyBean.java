/*
 * Carries a set of money-related strings: total and payable amounts, a level name and user
 * discount, dispatch, a total discount, a pay card discount with its amount and name, and a month
 * amount. Each field has a direct getter and setter, and no figure is computed from the others
 * here. Any check that payMoney matches sumMoney less the discounts must be done by the caller
 * after parsing.
 */
package www.diandianxing.com.diandianxing.bike.bean;

public class MoneyBean {
    private String sumMoney;
    private String payMoney;
    private String levelName;
    private String userDiscount;
    private String dispatch;
    private String sumDiscountMoney;
    private String payCardDiscount;
    /**
     * Discount rates and discount amounts are separate fields, for example payCardDiscount and
     * payCardDiscountMoney; updating one never updates the other.
     */
    private String payCardDiscountMoney;
    private String payCardName;
    private String userDiscountMoney;

    public String getPayCardDiscountMoney() {
        return payCardDiscountMoney;
    }

    public void setPayCardDiscountMoney(String payCardDiscountMoney) {
        this.payCardDiscountMoney = payCardDiscountMoney;
    }

    public String getDispatch() {
        return dispatch;
    }

    public void setDispatch(String dispatch) {
        this.dispatch = dispatch;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }

    public String getUserDiscountMoney() {
        return userDiscountMoney;
    }

    public void setUserDiscountMoney(String userDiscountMoney) {
        this.userDiscountMoney = userDiscountMoney;
    }

    public String getSumDiscountMoney() {
        return sumDiscountMoney;
    }

    public void setSumDiscountMoney(String sumDiscountMoney) {
        this.sumDiscountMoney = sumDiscountMoney;
    }

    public String getPayCardDiscount() {
        return payCardDiscount;
    }

    public void setPayCardDiscount(String payCardDiscount) {
        this.payCardDiscount = payCardDiscount;
    }

    public String getPayCardName() {
        return payCardName;
    }

    public void setPayCardName(String payCardName) {
        this.payCardName = payCardName;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getUserDiscount() {
        return userDiscount;
    }

    public void setUserDiscount(String userDiscount) {
        this.userDiscount = userDiscount;
    }

    /**
     * Declared after the other accessors; like them, it stores the string as given and defaults to
     * null.
     */
    private String monthMoney;

    public String getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(String monthMoney) {
        this.monthMoney = monthMoney;
    }
}
