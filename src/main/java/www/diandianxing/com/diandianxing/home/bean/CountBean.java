package www.diandianxing.com.diandianxing.home.bean;

/**
 * 个人主页的三个计数: count1 浏览, count2 点赞, count3 评论
 */

public class CountBean {

    private int count1;
    private int count2;
    private int count3;

    public int getCount1() {
        return count1;
    }

    public int getCount2() {
        return count2;
    }

    public int getCount3() {
        return count3;
    }
}
