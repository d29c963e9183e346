/*
 * Holds the prepay parameters for paying in the points mall with WeChat Pay. Each field maps to
 * one PayReq parameter, and they are all strings as received.
 */
package www.diandianxing.com.diandianxing.bike.bean;

/**
 * 积分商城微信支付的下单参数 (PayReq)
 */

public class PayBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a reserved word in Java, so the field is called packageX; its value still goes
     * into PayReq's package parameter.
     */
    private String packageX;//微信的 "package"
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
