/*
 * Holds a record of twenty scalar fields, a nested CmtBeanBean and a list of AtListBeanX entries,
 * all as plain fields with getters and setters and no other logic. CmtBeanBean repeats the same
 * twenty scalar names and types and adds two lists of its own, of AtFirstListBean and of its own
 * AtListBean. The outer and nested values are separate storage: setting a field on one never
 * changes the other, and nothing here keeps them in step. Numeric fields default to 0, and every
 * String, list and cmtBean to null, until set.
 */
package www.diandianxing.com.diandianxing.paike.bean;

import java.util.List;

public class CmtListBean {

    private String fromContent;
    /**
     * An int here and in CmtBeanBean but a String in CmtBean, so copying a value between those
     * classes needs a conversion.
     */
    private int cmtId;
    private long addTime;
    private String fromNikeName;
    private String fromUserPic;
    private int contentId;
    /**
     * An int rather than a boolean; the setter accepts any int.
     */
    private int isRead;
    private String contentTitle;
    private String replyNikeName;
    private int userId;
    private long replyTime;
    private String picUrl;
    /**
     * Stored apart from dzCount; setting isDz does not adjust the count.
     */
    private int isDz;
    private int fromUid;
    private int commentId;
    private String replyContent;
    private int dzCount;
    private int replyUid;
    private String replyUserPic;
    private String fromHeadPic;

    /**
     * Null on a new instance, so a chained call such as getCmtBean().getCmtId() throws
     * NullPointerException until setCmtBean has stored a value.
     */
    private CmtBeanBean cmtBean;
    /**
     * Typed with AtListBeanX, not with CmtBeanBean.AtListBean; the two classes have identical
     * fields but cannot be mixed in one list.
     */
    private List<AtListBeanX> atList;

    public String getFromContent() {
        return fromContent;
    }

    public void setFromContent(String fromContent) {
        this.fromContent = fromContent;
    }

    public int getReplyUid() {
        return replyUid;
    }

    public void setReplyUid(int replyUid) {
        this.replyUid = replyUid;
    }

    public String getReplyUserPic() {
        return replyUserPic;
    }

    public void setReplyUserPic(String replyUserPic) {
        this.replyUserPic = replyUserPic;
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

    public String getFromNikeName() {
        return fromNikeName;
    }

    public void setFromNikeName(String fromNikeName) {
        this.fromNikeName = fromNikeName;
    }

    public String getFromUserPic() {
        return fromUserPic;
    }

    public void setFromUserPic(String fromUserPic) {
        this.fromUserPic = fromUserPic;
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

    public int getIsDz() {
        return isDz;
    }

    public void setIsDz(int isDz) {
        this.isDz = isDz;
    }


    /**
     * Returns the same CmtBeanBean object held by this record, so setters called on the result
     * change the nested data seen by every holder of that reference.
     */
    public CmtBeanBean getCmtBean() {
        return cmtBean;
    }

    /**
     * Stores the reference as given, and passing null clears the nested record.
     */
    public void setCmtBean(CmtBeanBean cmtBean) {
        this.cmtBean = cmtBean;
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



    public int getDzCount() {
        return dzCount;
    }

    public void setDzCount(int dzCount) {
        this.dzCount = dzCount;
    }

    public String getFromHeadPic() {
        return fromHeadPic;
    }

    public void setFromHeadPic(String fromHeadPic) {
        this.fromHeadPic = fromHeadPic;
    }

    /**
     * Returns the stored list itself; additions made through it show up in later getAtList calls.
     */
    public List<AtListBeanX> getAtList() {
        return atList;
    }

    /**
     * Keeps the caller's list by reference, null included, with no copy.
     */
    public void setAtList(List<AtListBeanX> atList) {
        this.atList = atList;
    }

    /**
     * Static, so it can be created without an outer CmtListBean. It has the same eight fields as
     * CmtBeanBean.AtListBean and AtFirstListBean, yet it is a distinct type.
     */
    public static class AtListBeanX {
        private long addTime;
        private int atId;
        private int atuId;
        private int batuId;
        private int commentId;
        private int contentId;
        private int isRead;
        private String nickName;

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

    /**
     * Static nested type with the same twenty scalar fields as the outer record plus atFirstList
     * and atList. An instance can exist on its own, and because setCmtBean stores only the
     * reference, one instance can be shared by several CmtListBean objects.
     */
    public static class CmtBeanBean {

        private int cmtId;
        private int commentId;
        private int contentId;
        private int userId;
        private int replyUid;
        /**
         * replyTime and addTime are the only long fields here, and no ordering between them is
         * checked.
         */
        private long replyTime;
        private long addTime;
        private int isDz;
        private int isRead;
        private String replyNikeName;
        private String fromNikeName;
        private String fromUserPic;
        private String picUrl;
        /**
         * fromUid, userId and replyUid are independent ints with no cross-check between them.
         */
        private int fromUid;
        private String replyContent;
        private int dzCount;
        private String replyUserPic;
        private String contentTitle;
        private String fromHeadPic;

        /**
         * Reads fromContent, declared lower in the class; field order within a class does not
         * affect access from methods in Java.
         */
        public String getFromContent() {
            return fromContent;
        }

        public void setFromContent(String fromContent) {
            this.fromContent = fromContent;
        }

        public int getReplyUid() {
            return replyUid;
        }

        public void setReplyUid(int replyUid) {
            this.replyUid = replyUid;
        }

        private String fromContent;

        /**
         * Two independent lists with different element types; both start null, and neither is
         * derived from the other.
         */
        private List<AtFirstListBean> atFirstList;
        private List<AtListBean> atList;

        public String getReplyUserPic() {
            return replyUserPic;
        }

        public void setReplyUserPic(String replyUserPic) {
            this.replyUserPic = replyUserPic;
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

        public String getFromNikeName() {
            return fromNikeName;
        }

        public void setFromNikeName(String fromNikeName) {
            this.fromNikeName = fromNikeName;
        }

        public String getFromUserPic() {
            return fromUserPic;
        }

        public void setFromUserPic(String fromUserPic) {
            this.fromUserPic = fromUserPic;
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



        public int getDzCount() {
            return dzCount;
        }

        public void setDzCount(int dzCount) {
            this.dzCount = dzCount;
        }

        public String getFromHeadPic() {
            return fromHeadPic;
        }

        public void setFromHeadPic(String fromHeadPic) {
            this.fromHeadPic = fromHeadPic;
        }


        /**
         * Returns the stored list reference, or null if setAtFirstList was never called.
         */
        public List<AtFirstListBean> getAtFirstList() {
            return atFirstList;
        }

        /**
         * Stores the reference as given, with no copy and no null check.
         */
        public void setAtFirstList(List<AtFirstListBean> atFirstList) {
            this.atFirstList = atFirstList;
        }

        /**
         * Inside CmtBeanBean the simple name AtListBean resolves to the nested
         * CmtBeanBean.AtListBean below, not to CmtBean.AtListBean or AtMeListBean.AtListBean.
         */
        public List<AtListBean> getAtList() {
            return atList;
        }

        public void setAtList(List<AtListBean> atList) {
            this.atList = atList;
        }

        /**
         * Distinct from the outer AtListBeanX and from AtFirstListBean below, although all three
         * carry the same eight fields, so converting between them means copying field by field.
         */
        public static class AtListBean {
            private long addTime;
            private int atId;
            private int atuId;
            private int batuId;
            private int commentId;
            private int contentId;
            private int isRead;
            private String nickName;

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

        /**
         * Element type of atFirstList; because it is its own class, an AtListBean instance cannot
         * be added to atFirstList even when its field values are equal.
         */
        public static class AtFirstListBean {
            private long addTime;
            private int atId;
            private int atuId;
            private int batuId;
            private int commentId;
            private int contentId;
            private int isRead;
            private String nickName;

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

            /**
             * Returns null if setNickName was never called, unlike the int fields, which read as
             * 0.
             */
            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }
        }
    }
}
