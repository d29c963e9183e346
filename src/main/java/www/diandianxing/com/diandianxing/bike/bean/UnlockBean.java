/*
 * The result of an unlock request. Its status, bike number, red-packet activity id and activity
 * code are all strings compared by value.
 */
package www.diandianxing.com.diandianxing.bike.bean;

/**
 * 开锁结果
 */

public class UnlockBean {

    private String type;//0: 开锁成功 2: 单车已被占用
    private String bikeNum;
    private String hdId;//红包活动 id, "0" = 无
    private String isActivity;//"16" = 红包车

    public String getType() {
        return type;
    }

    public String getBikeNum() {
        return bikeNum;
    }

    public String getHdId() {
        return hdId;
    }

    public String getIsActivity() {
        return isActivity;
    }
}
