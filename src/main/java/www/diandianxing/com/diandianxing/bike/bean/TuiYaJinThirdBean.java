/*
 * A deposit-refund reason the user can tick. check defaults to false and only setCheck changes it.
 */
package www.diandianxing.com.diandianxing.bike.bean;

/**
 * 退押金原因, check = 用户选中
 */

public class TuiYaJinThirdBean {

    private String keyWard;
    private boolean check;

    public String getKeyWard() {
        return keyWard;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
