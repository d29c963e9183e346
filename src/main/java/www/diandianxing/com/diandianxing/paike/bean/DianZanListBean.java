/*
 * Holds one flat record of int ids and counts, a long addTime and String fields. Each has a getter
 * and setter that store and return the value unchanged, and there are no nested types, lists or
 * logic. Unset fields read as 0 or null.
 */
package www.diandianxing.com.diandianxing.paike.bean;

public class DianZanListBean {

    private int dzId;
    private int dzuId;
    private int bdzuId;
    /**
     * An int rather than a boolean, and the setter accepts any value.
     */
    private int isRead;
    private int contentId;
    private int commentId;
    private String dzHeadPic;
    private long addTime;
    private String bdzHeadPic;
    private String dzNickName;
    private String bdzNickName;
    private String picUrl;
    /**
     * videoUrl and picUrl are kept side by side, and neither setter clears the other, so a record
     * can hold both or neither.
     */
    private String videoUrl;
    /**
     * Stored as given; nothing here derives it from other fields or keeps it non-negative.
     */
    private int dzCount;
    /**
     * A plain int with no check against a set of allowed values.
     */
    private int dzType;

    public int getDzId() {
        return dzId;
    }

    public void setDzId(int dzId) {
        this.dzId = dzId;
    }

    public String getDzHeadPic() {
        return dzHeadPic;
    }

    public void setDzHeadPic(String dzHeadPic) {
        this.dzHeadPic = dzHeadPic;
    }


    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getDzuId() {
        return dzuId;
    }

    public void setDzuId(int dzuId) {
        this.dzuId = dzuId;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getDzNickName() {
        return dzNickName;
    }

    public void setDzNickName(String dzNickName) {
        this.dzNickName = dzNickName;
    }

    public int getBdzuId() {
        return bdzuId;
    }

    public void setBdzuId(int bdzuId) {
        this.bdzuId = bdzuId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getDzType() {
        return dzType;
    }

    public void setDzType(int dzType) {
        this.dzType = dzType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getBdzHeadPic() {
        return bdzHeadPic;
    }

    public void setBdzHeadPic(String bdzHeadPic) {
        this.bdzHeadPic = bdzHeadPic;
    }

    public String getBdzNickName() {
        return bdzNickName;
    }

    public void setBdzNickName(String bdzNickName) {
        this.bdzNickName = bdzNickName;
    }

    public int getDzCount() {
        return dzCount;
    }

    public void setDzCount(int dzCount) {
        this.dzCount = dzCount;
    }
}
