/*
 * One purchase-history record: card name, picture, actually paid amount and activity price, all
 * kept as strings. addTime is a millisecond count in string form and must be parsed to a number
 * before it can be formatted as a date.
 */
package www.diandianxing.com.diandianxing.bike.bean;

/**
 * 购卡记录
 */

public class BuyHisBean {

    private String addTime;//毫秒
    private String cardName;
    private String cardPic;
    private String money;//实际支付
    private String originalPrice;//活动价

    public String getAddTime() {
        return addTime;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardPic() {
        return cardPic;
    }

    public String getMoney() {
        return money;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }
}
