package www.diandianxing.com.diandianxing.home.bean;

/**
 * 启动广告
 */

public class AdvertBean {

    private String id;
    private String contentType;//1: 视频 2: 图片 3: 网页
    private String videoUrl;
    private String homePic;
    private String url;
    private String advertName;
    private String advertDetail;//详情 (html)

    public String getId() {
        return id;
    }

    public String getContentType() {
        return contentType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getHomePic() {
        return homePic;
    }

    public String getUrl() {
        return url;
    }

    public String getAdvertName() {
        return advertName;
    }

    public String getAdvertDetail() {
        return advertDetail;
    }
}
