package www.diandianxing.com.diandianxing.home.bean;

/**
 * 生活服务的一个分类
 */

public class ShengHuoFuWuBean {

    private String shId;
    private String shTitle;

    public String getShId() {
        return shId;
    }

    public String getShTitle() {
        return shTitle;
    }
}
