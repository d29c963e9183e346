/*
 * Holds one video post and lets it cross Android component boundaries as a Parcelable; the only
 * public constructor sets just a path and a Bitmap, leaving every other int and long at 0 and
 * every String at null until setters run. writeToParcel and the protected Parcel constructor must
 * agree field by field on order and type, including the bitmap slot in the middle, and CREATOR
 * routes unparceling to that constructor.
 */
package www.diandianxing.com.diandianxing.paike.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class VideoListBean implements Parcelable {


    private long addTime;
    private int dangerStatus;
    private String nickName;
    private int contentId;
    private long updateTime;
    private int likeCount;
    private String contentTitle;
    private int userId;
    private String headPic;
    private String picUrl;
    /**
     * cgxPath is the one field besides bitmap that the public constructor sets, and it is parceled
     * as an ordinary String just before the bitmap.
     */
    private String cgxPath;
    /**
     * A Bitmap can be large. It goes into the Parcel in full, so its size counts toward any limit
     * on the transaction that carries it. Local only (drafts): transient keeps Gson off it.
     */
    private transient Bitmap bitmap;
    private int shareCount;
    private String videoUrl;
    private int cmtCount;
    private int ctStatus;
    private int viewCount;
    private int dzCount;
    private int isPass;
    private int isDel;
    private int tagId;
    private int musicId;
    private int isAdv;
    private int isDz;
    private int isGz;
    /**
     * commentStatus and externalLinks are the last two values written and read; new fields must go
     * at the same spot in both writeToParcel and the Parcel constructor.
     */
    private int commentStatus;
    private String externalLinks;
    /**
     * Sets only the path and the image; bm is stored unchecked, and if it is null, writeParcelable
     * records a null entry and the reading side gets null back.
     */
    public VideoListBean(String path,Bitmap bm) {
        this.cgxPath=path;
        this.bitmap=bm;
    }
    public String getExternalLinks() {
        return externalLinks;
    }

    public void setExternalLinks(String externalLinks) {
        this.externalLinks = externalLinks;
    }

    public String getCgxPath() {
        return cgxPath;
    }

    public void setCgxPath(String cgxPath) {
        this.cgxPath = cgxPath;
    }

    /**
     * Returns the stored Bitmap object itself, not a copy; after unparceling it is a new Bitmap
     * rebuilt from the Parcel.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public int getIsGz() {
        return isGz;
    }

    public void setIsGz(int isGz) {
        this.isGz = isGz;
    }

    public int getIsDz() {
        return isDz;
    }

    public void setIsDz(int isDz) {
        this.isDz = isDz;
    }

    public int getIsAdv() {
        return isAdv;
    }

    public void setIsAdv(int isAdv) {
        this.isAdv = isAdv;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getDangerStatus() {
        return dangerStatus;
    }

    public void setDangerStatus(int dangerStatus) {
        this.dangerStatus = dangerStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getCmtCount() {
        return cmtCount;
    }

    public void setCmtCount(int cmtCount) {
        this.cmtCount = cmtCount;
    }

    public int getCtStatus() {
        return ctStatus;
    }

    public void setCtStatus(int ctStatus) {
        this.ctStatus = ctStatus;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getDzCount() {
        return dzCount;
    }

    public void setDzCount(int dzCount) {
        this.dzCount = dzCount;
    }

    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }


    /**
     * Returns 0, so the object reports no file descriptor among its contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twenty-seven values in declaration order: two longs, ints, Strings and one Parcelable
     * for the bitmap; the Parcel constructor has to read the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.addTime);
        dest.writeInt(this.dangerStatus);
        dest.writeString(this.nickName);
        dest.writeInt(this.contentId);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.likeCount);
        dest.writeString(this.contentTitle);
        dest.writeInt(this.userId);
        dest.writeString(this.headPic);
        dest.writeString(this.picUrl);
        dest.writeString(this.cgxPath);
        // writeParcelable first writes the Bitmap's class name and then its data through the
        // Bitmap's own writeToParcel, passing flags on; a null bitmap writes only a null marker.
        dest.writeParcelable(this.bitmap, flags);
        // Everything after the bitmap depends on it being read back whole; if its entry is
        // misread, shareCount and every later field are read from the wrong offset.
        dest.writeInt(this.shareCount);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.cmtCount);
        dest.writeInt(this.ctStatus);
        dest.writeInt(this.viewCount);
        dest.writeInt(this.dzCount);
        dest.writeInt(this.isPass);
        dest.writeInt(this.isDel);
        dest.writeInt(this.tagId);
        dest.writeInt(this.musicId);
        dest.writeInt(this.isAdv);
        dest.writeInt(this.isDz);
        dest.writeInt(this.isGz);
        dest.writeInt(this.commentStatus);
        dest.writeString(this.externalLinks);
    }


    /**
     * Restores fields in the order writeToParcel wrote them; for example, the eleventh write is
     * cgxPath as a String and the twelfth is the bitmap, so the eleventh read is readString and
     * the twelfth readParcelable.
     */
    protected VideoListBean(Parcel in) {
        this.addTime = in.readLong();
        this.dangerStatus = in.readInt();
        this.nickName = in.readString();
        this.contentId = in.readInt();
        this.updateTime = in.readLong();
        this.likeCount = in.readInt();
        this.contentTitle = in.readString();
        this.userId = in.readInt();
        this.headPic = in.readString();
        this.picUrl = in.readString();
        this.cgxPath = in.readString();
        // The class loader resolves the class name that writeParcelable stored, and Bitmap's
        // creator then rebuilds the image; a null entry comes back as null.
        this.bitmap=in.readParcelable(Bitmap.class.getClassLoader());
        this.shareCount = in.readInt();
        this.videoUrl = in.readString();
        this.cmtCount = in.readInt();
        this.ctStatus = in.readInt();
        this.viewCount = in.readInt();
        this.dzCount = in.readInt();
        this.isPass = in.readInt();
        this.isDel = in.readInt();
        this.tagId = in.readInt();
        this.musicId = in.readInt();
        this.isAdv = in.readInt();
        this.isDz = in.readInt();
        this.isGz = in.readInt();
        this.commentStatus = in.readInt();
        this.externalLinks = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR; createFromParcel hands the
     * Parcel to the protected constructor, so an item read from a Parcel has all fields restored,
     * not just the two the public constructor sets.
     */
    public static final Creator<VideoListBean> CREATOR = new Creator<VideoListBean>() {
        @Override
        public VideoListBean createFromParcel(Parcel source) {
            return new VideoListBean(source);
        }

        @Override
        public VideoListBean[] newArray(int size) {
            return new VideoListBean[size];
        }
    };
}
