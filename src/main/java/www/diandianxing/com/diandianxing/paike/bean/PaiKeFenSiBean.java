/*
 * Holds one row of a user list: nickName, signature and headPic for display, the ints bgzId, gzId
 * and attentionId, and isAtt as an int flag rather than a boolean. Each field has a plain getter
 * and setter; nothing is checked or computed.
 */
package www.diandianxing.com.diandianxing.paike.bean;

public class PaiKeFenSiBean {

    private int bgzId;
    private String signature;
    private String nickName;
    private int attentionId;
    /**
     * isAtt is an int, so any value, not only 0 or 1, is stored as given; it reads 0 until set.
     */
    private int isAtt;
    private String headPic;
    private int gzId;


    public int getBgzId() {
        return bgzId;
    }

    public void setBgzId(int bgzId) {
        this.bgzId = bgzId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getAttentionId() {
        return attentionId;
    }

    public void setAttentionId(int attentionId) {
        this.attentionId = attentionId;
    }

    public int getIsAtt() {
        return isAtt;
    }

    public void setIsAtt(int isAtt) {
        this.isAtt = isAtt;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getGzId() {
        return gzId;
    }

    public void setGzId(int gzId) {
        this.gzId = gzId;
    }
}
