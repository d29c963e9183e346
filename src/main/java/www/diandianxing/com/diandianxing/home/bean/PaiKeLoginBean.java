package www.diandianxing.com.diandianxing.home.bean;

/**
 * 门户登录拍客 (cas/mh/pklogin) 的结果; the app reads none of its fields.
 */

public class PaiKeLoginBean {
}
