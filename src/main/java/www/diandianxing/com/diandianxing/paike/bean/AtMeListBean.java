/*
 * Holds one record of plain values plus a list of nested AtListBean entries, with no logic beyond
 * storing and returning fields. Each setter overwrites its field without checks, and each getter
 * hands back the stored value. Any field never set keeps its Java default: 0 for numbers, null for
 * Strings and the list. The outer record and its entries share several field names, such as atId,
 * contentId, commentId, isRead and addTime, but nothing here copies values from one level to the
 * other.
 */
package www.diandianxing.com.diandianxing.paike.bean;

import java.util.List;

public class AtMeListBean {

    private int atId;
    private int atuId;
    private int batuId;
    private int contentId;
    private int commentId;
    /**
     * Kept as a long while the ids are int; no unit or range is enforced when it is set.
     */
    private long addTime;
    /**
     * An int rather than a boolean, and the setter does not limit it, so any int value is accepted
     * and returned unchanged.
     */
    private int isRead;
    private String atHeadPic;
    private String atNickeName;
    private String contentTitle;
    private String picUrl;
    private String batNickName;
    private String batHeadPic;
    private String fromConent;
    /**
     * An int here, whereas CmtBean declares its cmtId as a String, so moving a value between the
     * two needs a conversion.
     */
    private int cmtId;

    /**
     * Null until setAtList is called; the getter does not create an empty list.
     */
    private List<AtListBean> atList;

    public String getAtHeadPic() {
        return atHeadPic;
    }

    public void setAtHeadPic(String atHeadPic) {
        this.atHeadPic = atHeadPic;
    }

    public int getAtId() {
        return atId;
    }

    public void setAtId(int atId) {
        this.atId = atId;
    }

    public int getCmtId() {
        return cmtId;
    }

    public void setCmtId(int cmtId) {
        this.cmtId = cmtId;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getBatNickName() {
        return batNickName;
    }

    public void setBatNickName(String batNickName) {
        this.batNickName = batNickName;
    }

    public String getBatHeadPic() {
        return batHeadPic;
    }

    public void setBatHeadPic(String batHeadPic) {
        this.batHeadPic = batHeadPic;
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


    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getAtNickeName() {
        return atNickeName;
    }

    public void setAtNickeName(String atNickeName) {
        this.atNickeName = atNickeName;
    }

    public int getAtuId() {
        return atuId;
    }

    public void setAtuId(int atuId) {
        this.atuId = atuId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getBatuId() {
        return batuId;
    }

    public void setBatuId(int batuId) {
        this.batuId = batuId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getFromConent() {
        return fromConent;
    }

    public void setFromConent(String fromConent) {
        this.fromConent = fromConent;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this bean's
     * contents.
     */
    public List<AtListBean> getAtList() {
        return atList;
    }

    /**
     * Keeps the caller's list by reference, null included, so later changes to that list show
     * through getAtList.
     */
    public void setAtList(List<AtListBean> atList) {
        this.atList = atList;
    }

    /**
     * Static, so it can be built without an AtMeListBean instance. Its eight fields match those of
     * CmtBean.AtListBean and the entry classes in CmtListBean, but each is a distinct type, so a
     * list of one cannot be passed where another is expected.
     */
    public static class AtListBean {
        private String nickName;
        private int isRead;
        private long addTime;
        private int contentId;
        private int batuId;
        private int commentId;
        private int atuId;
        private int atId;

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public int getAtId() {
            return atId;
        }

        public void setAtId(int atId) {
            this.atId = atId;
        }

        public int getAtuId() {
            return atuId;
        }

        public void setAtuId(int atuId) {
            this.atuId = atuId;
        }

        public int getBatuId() {
            return batuId;
        }

        public void setBatuId(int batuId) {
            this.batuId = batuId;
        }

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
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

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
