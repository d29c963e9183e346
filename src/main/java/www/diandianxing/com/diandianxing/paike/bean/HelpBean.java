package www.diandianxing.com.diandianxing.paike.bean;

/**
 * 帮助中心的一条: 标题和内容 (html)
 */
public class HelpBean {

    private String title;
    private String helpDetail;

    public String getTitle() {
        return title;
    }

    public String getHelpDetail() {
        return helpDetail;
    }
}
