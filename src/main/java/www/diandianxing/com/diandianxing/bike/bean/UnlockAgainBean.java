/*
 * The message and time text shown when riding resumes after a temporary stop.
 */
package www.diandianxing.com.diandianxing.bike.bean;

/**
 * 临停后继续骑行的提示
 */

public class UnlockAgainBean {

    private String msg;
    private String time;

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }
}
