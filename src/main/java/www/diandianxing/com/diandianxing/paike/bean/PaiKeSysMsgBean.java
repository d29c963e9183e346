/*
 * Holds one message: msgTitle and msgContent text, msgId, an int jumpType and addTime as a long.
 * Plain getters and setters only.
 */
package www.diandianxing.com.diandianxing.paike.bean;

public class PaiKeSysMsgBean {


    /**
     * jumpType is an unconstrained int; this class gives its values no meaning and it reads 0
     * until set.
     */
    private int jumpType;
    private String msgContent;
    /**
     * addTime is a long, so values beyond the int range fit; no unit is enforced here.
     */
    private long addTime;
    private String msgTitle;
    private int msgId;

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }
}
