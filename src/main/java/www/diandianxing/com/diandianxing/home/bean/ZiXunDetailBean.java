package www.diandianxing.com.diandianxing.home.bean;

/**
 * 资讯详情 (gateway/information/selectInformation)
 */

public class ZiXunDetailBean {
    private String infoTitle;
    private String infoContent;

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getInfoContent() {
        return infoContent;
    }
}
