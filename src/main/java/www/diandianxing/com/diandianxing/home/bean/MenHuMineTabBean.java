package www.diandianxing.com.diandianxing.home.bean;

/**
 * 个人主页的一个标签: 名字和条数
 */

public class MenHuMineTabBean {

    private String name;
    private int num;

    public MenHuMineTabBean(String name, int num) {
        this.name = name;
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
