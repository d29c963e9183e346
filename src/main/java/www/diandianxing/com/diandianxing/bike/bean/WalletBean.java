/*
 * The name and current price of the riding card shown on the wallet screen.
 */
package www.diandianxing.com.diandianxing.bike.bean;

/**
 * 钱包页的当前骑行卡
 */

public class WalletBean {

    private String cardName;
    private String currentPrice;

    public String getCardName() {
        return cardName;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }
}
