/*
 * Holds one record of plain values plus a list of nested AtListBean entries; it has no logic, only
 * fields with getters and setters that store and return values unchanged. Unset fields keep Java
 * defaults: 0 for int and long, null for String and for atList. Unlike AtMeListBean and
 * CmtListBean, it declares cmtId as a String, and it adds a cmtCount int that neither of those
 * classes has.
 */
package www.diandianxing.com.diandianxing.paike.bean;

import java.util.List;

public class CmtBean {

    /**
     * The one id here held as a String, so getCmtId can return null on a fresh object, whereas the
     * int ids read as 0.
     */
    private String cmtId;
    private int dzCount;
    private int commentId;
    private int replyUid;
    private int userId;
    private long replyTime;
    private long addTime;
    /**
     * Held as an int rather than a boolean, with no range check when set.
     */
    private int isDz;
    private int isRead;
    private String replyNikeName;
    private String fromNikeName;
    private String picUrl;
    private int fromUid;
    private String replyContent;
    private String replyUserPic;
    private int contentId;
    private String contentTitle;
    private String fromHeadPic;

    /**
     * Reads fromContent, which is declared further down; Java lets a method use a field declared
     * later in the class, so this ordering has no effect.
     */
    public String getFromContent() {
        return fromContent;
    }

    public void setFromContent(String fromContent) {
        this.fromContent = fromContent;
    }

    /**
     * Stored as given; nothing here ties it to the size of atList or to any other field.
     */
    private int cmtCount;


    /**
     * fromUserPic, replyUserPic and fromHeadPic are separate fields, and setting one leaves the
     * others untouched.
     */
    private String fromUserPic;
    private String fromContent;
    /**
     * Null until set; getAtList returns this same reference, so changes made through the result
     * alter the bean.
     */
    private List<AtListBean> atList;

    public int getReplyUid() {
        return replyUid;
    }

    public void setReplyUid(int replyUid) {
        this.replyUid = replyUid;
    }


    public String getCmtId() {
        return cmtId;
    }

    public void setCmtId(String cmtId) {
        this.cmtId = cmtId;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getFromNikeName() {
        return fromNikeName;
    }

    public void setFromNikeName(String fromNikeName) {
        this.fromNikeName = fromNikeName;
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

    public String getReplyNikeName() {
        return replyNikeName;
    }

    public void setReplyNikeName(String replyNikeName) {
        this.replyNikeName = replyNikeName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }


    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getDzCount() {
        return dzCount;
    }

    public void setDzCount(int dzCount) {
        this.dzCount = dzCount;
    }

    /**
     * isDz and dzCount are independent ints, and changing one through its setter does not update
     * the other.
     */
    public int getIsDz() {
        return isDz;
    }

    public void setIsDz(int isDz) {
        this.isDz = isDz;
    }

    public int getFromUid() {
        return fromUid;
    }

    public void setFromUid(int fromUid) {
        this.fromUid = fromUid;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }



    public List<AtListBean> getAtList() {
        return atList;
    }

    /**
     * Stores the passed list by reference, null included; no copy is taken.
     */
    public void setAtList(List<AtListBean> atList) {
        this.atList = atList;
    }

    public String getReplyUserPic() {
        return replyUserPic;
    }

    public void setReplyUserPic(String replyUserPic) {
        this.replyUserPic = replyUserPic;
    }

    public String getFromUserPic() {
        return fromUserPic;
    }

    public void setFromUserPic(String fromUserPic) {
        this.fromUserPic = fromUserPic;
    }

    public int getCmtCount() {
        return cmtCount;
    }

    public void setCmtCount(int cmtCount) {
        this.cmtCount = cmtCount;
    }

    public String getFromHeadPic() {
        return fromHeadPic;
    }

    public void setFromHeadPic(String fromHeadPic) {
        this.fromHeadPic = fromHeadPic;
    }

    /**
     * A separate type from AtMeListBean.AtListBean even though the eight fields match, so a list
     * of one cannot be assigned to the other. It is static and needs no enclosing CmtBean
     * instance.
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
