package www.diandianxing.com.diandianxing.paike.bean;

/**
 * 用户搜索结果的一条. isAtt is an int flag, 0 = 已关注.
 */
public class PaiKeUserSearchBean {

    private int userId;
    private String nickName;
    private String headPic;
    private String signature;
    private int isAtt;

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getSignature() {
        return signature;
    }

    public int getIsAtt() {
        return isAtt;
    }

    public void setIsAtt(int isAtt) {
        this.isAtt = isAtt;
    }
}
