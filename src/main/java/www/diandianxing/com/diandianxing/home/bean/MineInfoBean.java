package www.diandianxing.com.diandianxing.home.bean;

/**
 * 个人主页的头像和昵称
 */

public class MineInfoBean {

    private String nickName;
    private String handImg;

    public String getNickName() {
        return nickName;
    }

    public String getHandImg() {
        return handImg;
    }
}
