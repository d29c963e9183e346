package www.diandianxing.com.diandianxing.home.bean;

/**
 * 资讯详情 (gateway/information/selectInformation); the app reads none of its fields.
 */

public class ZiXunDetailBean {
}
