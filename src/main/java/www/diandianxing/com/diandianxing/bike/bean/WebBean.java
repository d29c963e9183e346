/*
 * A title plus HTML content, shown on an agreement or explanation page.
 */
package www.diandianxing.com.diandianxing.bike.bean;

/**
 * 协议 / 说明页: 标题和 html 内容
 */

public class WebBean {

    private String name;
    private String contentText;

    public String getName() {
        return name;
    }

    public String getContentText() {
        return contentText;
    }
}
