/*
 * Describes one card offered for purchase: its identity and type, picture, titles, pricing,
 * validity, notice text, a recommend flag and two entitlement fields. All thirteen fields are
 * strings with direct getters and setters, so the prices and the discount stay as text and nothing
 * here computes one from another.
 */
package www.diandianxing.com.diandianxing.bike.bean;

/**
 * 可购买的卡
 */

public class BuyCardBean {
    private String id;
    private String validity;//有效期
    private String cardPic;//图片url地址
    private String cardTyp;
    private String mark;//标题
    /**
     * Carries the same existing label as mark but is a separate field with its own accessors; the
     * two are never kept in step.
     */
    private String cardName;//标题
    private String originalPrice;//原价
    /**
     * No relation among the three price fields is enforced. A caller that shows or checks them
     * must parse each string and cannot assume currentPrice was derived from originalPrice and
     * discount.
     */
    private String discount;//折扣
    private String currentPrice;//现价
    private String notice;
    /**
     * Stored as text; callers decide which string value marks a card as recommended.
     */
    private String isRecommend;
    private String entitlements;
    /**
     * Paired with entitlements but held independently; setting one leaves the other unchanged.
     */
    private String entitlementsLimit;
    public String getEntitlements() {
        return entitlements;
    }
    public void setEntitlements(String entitlements) {
        this.entitlements = entitlements;
    }
    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getEntitlementsLimit() {
        return entitlementsLimit;
    }

    public void setEntitlementsLimit(String entitlementsLimit) {
        this.entitlementsLimit = entitlementsLimit;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getCardPic() {
        return cardPic;
    }

    public void setCardPic(String cardPic) {
        this.cardPic = cardPic;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getCardTyp() {
        return cardTyp;
    }

    public void setCardTyp(String cardTyp) {
        this.cardTyp = cardTyp;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
